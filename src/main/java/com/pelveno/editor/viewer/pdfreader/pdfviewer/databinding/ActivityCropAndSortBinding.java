/*
 * Holds typed references to the crop-and-sort layout's views, from the plain View banner through
 * to the photo RecyclerView, each set once in the constructor.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of activity_crop_and_sort, in the order ActivityCropAndSortBindingImpl passes them. */
public abstract class ActivityCropAndSortBinding extends ViewDataBinding {

    public final View banner;
    public final ImageView btnAddPhoto;
    public final ImageView btnClose;
    public final TextView btnConvert;
    public final ImageView btnScan;
    public final ImageView btnSort;
    public final FrameLayout layoutLoading;
    public final FrameLayout lnBanner;
    public final RecyclerView rvPhoto;

    /**
     * The list holds four ImageView parameters and two FrameLayout ones, so the arguments must
     * follow the declared order exactly; a swap compiles and binds the wrong view without any
     * error.
     */
    protected ActivityCropAndSortBinding(View root, View banner, ImageView btnAddPhoto, ImageView btnClose, TextView btnConvert, ImageView btnScan, ImageView btnSort, FrameLayout layoutLoading, FrameLayout lnBanner, RecyclerView rvPhoto) {
        // With no binding component and zero local fields, the binding observes nothing and only
        // keeps these view references.
        super(null, root, 0);
        this.banner = banner;
        this.btnAddPhoto = btnAddPhoto;
        this.btnClose = btnClose;
        this.btnConvert = btnConvert;
        this.btnScan = btnScan;
        this.btnSort = btnSort;
        this.layoutLoading = layoutLoading;
        this.lnBanner = lnBanner;
        this.rvPhoto = rvPhoto;
    }
}
