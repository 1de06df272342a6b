/*
 * Exposes the notification screen's one RelativeLayout as a final field, set once in the
 * constructor, with no observable fields registered.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityNotificationBinding extends ViewDataBinding {

    public final RelativeLayout layoutNotification;

	public ActivityNotificationBinding(View view, RelativeLayout relativeLayout) {
		super(null, view, 0);
		this.layoutNotification = relativeLayout;
	}
}
