/*
 * Stores final references to seventeen views of an inflated layout: a ConstraintLayout, three
 * ImageViews, a ViewPager2, and four LinearLayout, TextView and View sets named Pdf, Word, Excel
 * and PPT. A subclass locates the views and the constructor assigns each field once. No binding
 * expressions run here; the class only offers typed access to views that were found elsewhere.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentRecentBinding extends ViewDataBinding {

    public final ConstraintLayout ctlToolBar;

    public final ImageView imgSearch;

    public final ImageView imgSign;

    public final ImageView imgSort;

    public final View lineExcel;

    public final View linePDF;

    public final View linePPT;

    public final View lineWord;

    public final LinearLayout llExcel;

    public final LinearLayout llPPT;

    public final LinearLayout llPdf;

    public final LinearLayout llWord;

    public final TextView txtExcel;

    public final TextView txtPPT;

    public final TextView txtPdf;

    public final TextView txtWord;

    public final ViewPager2 viewPager;

    /**
     * Parameters are in the ASCII order of the field names, with long runs of the same type.
     * Exchanging lineWord and linePPT, for example, compiles but attaches each field to the other
     * view.
     */
    public FragmentRecentBinding(View view,
        ConstraintLayout ctlToolBar, ImageView imgSearch, ImageView imgSign, ImageView imgSort,
        View lineExcel, View linePDF, View linePPT, View lineWord, LinearLayout llExcel,
        LinearLayout llPPT, LinearLayout llPdf, LinearLayout llWord, TextView txtExcel,
        TextView txtPPT, TextView txtPdf, TextView txtWord, ViewPager2 viewPager) {
        // With no binding component and zero local fields, the base class tracks no observable
        // data for this layout.
        super(null, view, 0);
        this.ctlToolBar = ctlToolBar;
        this.imgSearch = imgSearch;
        this.imgSign = imgSign;
        this.imgSort = imgSort;
        this.lineExcel = lineExcel;
        this.linePDF = linePDF;
        this.linePPT = linePPT;
        this.lineWord = lineWord;
        this.llExcel = llExcel;
        this.llPPT = llPPT;
        this.llPdf = llPdf;
        this.llWord = llWord;
        this.txtExcel = txtExcel;
        this.txtPPT = txtPPT;
        this.txtPdf = txtPdf;
        this.txtWord = txtWord;
        this.viewPager = viewPager;
    }
}
