/*
 * Holds typed references to the camera layout's views, including the library CameraView, so code
 * holding the binding reads fields instead of searching the view tree.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

/** Views of activity_camera, in the order ActivityCameraBindingImpl passes them. */
public abstract class ActivityCameraBinding extends ViewDataBinding {

    public final CameraView cameraView;
    public final ImageView imgBack;
    public final ImageView imgCapture;
    public final ImageView imgFlash;
    public final ImageView imgSwapCamera;
    public final FrameLayout layoutContainerCamera;

    /**
     * Four parameters share the type ImageView, so swapping two of them still compiles but wires
     * each field to the wrong view.
     */
    protected ActivityCameraBinding(View root, CameraView cameraView, ImageView imgBack, ImageView imgCapture, ImageView imgFlash, ImageView imgSwapCamera, FrameLayout layoutContainerCamera) {
        // A null binding component and a local field count of zero mean ViewDataBinding tracks no
        // observable variables for this layout.
        super(null, root, 0);
        this.cameraView = cameraView;
        this.imgBack = imgBack;
        this.imgCapture = imgCapture;
        this.imgFlash = imgFlash;
        this.imgSwapCamera = imgSwapCamera;
        this.layoutContainerCamera = layoutContainerCamera;
    }
}
