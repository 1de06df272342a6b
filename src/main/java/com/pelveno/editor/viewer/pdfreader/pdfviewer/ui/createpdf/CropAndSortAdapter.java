/*
 * Shows PhotoModel items as thumbnails in a list whose rows can be dragged, loading each image
 * through Glide.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.PhotoModel;

public final class CropAndSortAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> implements DraggableModule {

    public CropAndSortAdapter() {
        // Every row inflates item_sort_photo, which must contain the imgThumbnail view that
        // convert fills.
        super(R.layout.item_sort_photo);
    }

    // A cropped copy is shown in place of the original.
    @Override
    protected void convert(BaseViewHolder holder, PhotoModel item) {
        // getCropPath must not return null, since isEmpty is called on it; the 250 by 250 override
        // keeps each decoded thumbnail small.
        Glide.with(getContext())
                .load(item.getCropPath().isEmpty() ? item.getPath() : item.getCropPath())
                .override(250, 250)
                .into((ImageView) holder.getView(R.id.imgThumbnail));
    }
}
