package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.PhotoModel;

/**
 * Items are PhotoModel values bound through plain BaseViewHolder instances.
 */
public final class CropAndSortAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

}
