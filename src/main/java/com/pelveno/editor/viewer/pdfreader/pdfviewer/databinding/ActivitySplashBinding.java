/*
 * Exposes the splash screen's progress bar and loading text as final fields, set once by the
 * constructor.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final TextView txtLoading;

	/**
	 * No component and no observable fields (0).
	 */
	public ActivitySplashBinding(View view, ProgressBar progressBar, TextView textView) {
		super(null, view, 0);
		this.progressBar = progressBar;
		this.txtLoading = textView;
	}
}
