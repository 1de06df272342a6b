/*
 * Stores final references to four LinearLayouts and a TextView that a subclass passes in once. The
 * base ViewDataBinding gets no binding component and zero observed fields, so nothing here is
 * bound by expression.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingBinding extends ViewDataBinding {

    public final LinearLayout llLanguage;

    public final LinearLayout llPolicy;

    public final LinearLayout llRate;

    public final LinearLayout llShare;

    public final TextView titleText;

    public FragmentSettingBinding(View view,
        LinearLayout llLanguage, LinearLayout llPolicy, LinearLayout llRate, LinearLayout llShare,
        TextView titleText) {
        super(null, view, 0);
        this.llLanguage = llLanguage;
        this.llPolicy = llPolicy;
        this.llRate = llRate;
        this.llShare = llShare;
        this.titleText = titleText;
    }
}
