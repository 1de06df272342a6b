/*
 * Base binding for the uninstall-reason screen that keeps four views as public final fields for
 * callers to use directly.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUninstallReasonBinding extends ViewDataBinding {

    public final Button uninstallButton;
    public final ImageView backImage;
    public final TextView titleText;
    public final ConstraintLayout headerLayout;


    public ActivityUninstallReasonBinding(View root,
                                          TextView title,
                                          Button uninstall,
                                          ImageView back,
                                          ConstraintLayout layoutHeader) {
        // No binding component and zero observable local fields, so nothing here is watched for
        // changes.
        super(null, root, 0);
        // Parameters arrive in a different order than the fields are declared: title first, then
        // uninstall, back and header.
        this.titleText = title;
        this.uninstallButton = uninstall;
        this.backImage = back;
        this.headerLayout = layoutHeader;

    }

}
