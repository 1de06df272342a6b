/*
 * Holds typed references to the permission layout's views: the skip button, the native-ad frame,
 * the two permission switches and their rows, and the go text.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/** Views of activity_permission, in the order ActivityPermissionBindingImpl passes them. */
public abstract class ActivityPermissionBinding extends ViewDataBinding {

    public final AppCompatButton btSkip;
    public final FrameLayout frNativeAds;
    public final SwitchCompat switchAllFile;
    public final SwitchCompat switchCamera;
    public final TextView txtGo;
    public final View viewPermissionAllFile;
    public final View viewPermissionCamera;

    /**
     * SwitchCompat and View each appear twice in a row here, so a swapped argument would tie each
     * switch or row to the other permission without any compile error.
     */
    protected ActivityPermissionBinding(View root, AppCompatButton btSkip, FrameLayout frNativeAds, SwitchCompat switchAllFile, SwitchCompat switchCamera, TextView txtGo, View viewPermissionAllFile, View viewPermissionCamera) {
        // A null component and zero local fields leave ViewDataBinding with no observed variables
        // to track.
        super(null, root, 0);
        this.btSkip = btSkip;
        this.frNativeAds = frNativeAds;
        this.switchAllFile = switchAllFile;
        this.switchCamera = switchCamera;
        this.txtGo = txtGo;
        this.viewPermissionAllFile = viewPermissionAllFile;
        this.viewPermissionCamera = viewPermissionCamera;
    }
}
