package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the settings screen views: four option rows and a title. Fields are final and set once in
 * the constructor, in parameter order.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {

    public final LinearLayout llClearCache;

    public final LinearLayout llFeedback;

    public final LinearLayout llRate;

    public final LinearLayout llShare;

    public final TextView txtTitle;

    public FragmentSettingBinding(View view,
        LinearLayout llClearCache, LinearLayout llFeedback, LinearLayout llRate, LinearLayout llShare,
        TextView txtTitle) {
        super(view, 0, null);
        this.llClearCache = llClearCache;
        this.llFeedback = llFeedback;
        this.llRate = llRate;
        this.llShare = llShare;
        this.txtTitle = txtTitle;
    }
}
