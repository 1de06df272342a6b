/*
 * Holds typed references to the pick-photo layout's views, including the folder list, the photo
 * grid and the ad container and its frame, all assigned once.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of activity_pick_photo, in the order ActivityPickPhotoBindingImpl passes them. */
public abstract class ActivityPickPhotoBinding extends ViewDataBinding {

    public final ImageView btnClose;
    public final ImageView btnTick;
    public final FrameLayout adContainer;
    public final ImageView ivArrow;
    public final ConstraintLayout adLayout;
    public final RelativeLayout adBorder;
    public final LinearLayout llFolder;
    public final RecyclerView rvFolder;
    public final RecyclerView rvPhoto;

    /**
     * Three ImageView and two RecyclerView parameters share types, so rvFolder and rvPhoto in
     * particular must arrive in this order or the folder list and the photo grid get swapped.
     */
    protected ActivityPickPhotoBinding(View root, ImageView btnClose, ImageView btnTick, FrameLayout adContainer, ImageView ivArrow, ConstraintLayout adLayout, RelativeLayout adBorder, LinearLayout llFolder, RecyclerView rvFolder, RecyclerView rvPhoto) {
        // Passing no binding component and zero local fields means no observable variables are
        // tracked.
        super(null, root, 0);
        this.btnClose = btnClose;
        this.btnTick = btnTick;
        this.adContainer = adContainer;
        this.ivArrow = ivArrow;
        this.adLayout = adLayout;
        this.adBorder = adBorder;
        this.llFolder = llFolder;
        this.rvFolder = rvFolder;
        this.rvPhoto = rvPhoto;
    }
}
