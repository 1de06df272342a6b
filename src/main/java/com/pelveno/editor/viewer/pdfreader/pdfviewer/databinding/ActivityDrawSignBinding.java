/*
 * Gives typed access to the draw-signature layout's views, among them the app's SignatureView and
 * a VerticalRangeSeekBar, with every field final and public.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.SignatureView;

/** Views of activity_draw_sign, in the order ActivityDrawSignBindingImpl passes them. */
public abstract class ActivityDrawSignBinding extends ViewDataBinding {

    /**
     * Each field is written once by the constructor below and is never reassigned or null-checked
     * in this class.
     */
    public final LinearLayout actionClear;
    public final FrameLayout drawingView;
    public final ImageView imgBack;
    public final ImageView imgSave;
    public final ConstraintLayout rootLayout;
    public final RadioButton radioBlack;
    public final RadioButton radioBlue;
    public final RadioButton radioRed;
    public final RadioButton radiogreen;
    public final VerticalRangeSeekBar seekBar;
    public final SignatureView signatureView;
    public final View viewSeekBar;

    /**
     * The four RadioButton parameters sit next to each other and share a type, so their order must
     * match the order the subclass passes; the compiler cannot catch a swap between them.
     */
    protected ActivityDrawSignBinding(View root, LinearLayout actionClear, FrameLayout drawingView, ImageView imgBack, ImageView imgSave, ConstraintLayout rootLayout, RadioButton radioBlack, RadioButton radioBlue, RadioButton radioRed, RadioButton radiogreen, VerticalRangeSeekBar seekBar, SignatureView signatureView, View viewSeekBar) {
        // No binding component is passed and no local fields are counted, so this binding holds
        // views but watches no observable data.
        super(null, root, 0);
        this.actionClear = actionClear;
        this.drawingView = drawingView;
        this.imgBack = imgBack;
        this.imgSave = imgSave;
        this.rootLayout = rootLayout;
        this.radioBlack = radioBlack;
        this.radioBlue = radioBlue;
        this.radioRed = radioRed;
        this.radiogreen = radiogreen;
        this.seekBar = seekBar;
        this.signatureView = signatureView;
        this.viewSeekBar = viewSeekBar;
    }
}
