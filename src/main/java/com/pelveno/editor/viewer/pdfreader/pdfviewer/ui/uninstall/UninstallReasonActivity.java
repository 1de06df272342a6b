/*
 * Screen for choosing an uninstall reason; initView attaches one UninstallOptionListener class to
 * three views, each told apart by an action index.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityUninstallReasonBinding;

import listeners.UninstallOptionListener;

public final class UninstallReasonActivity extends BaseActivity<ActivityUninstallReasonBinding> {
    public static final int defaultSelection = 0;

    public UninstallReasonActivity() {
        super(R.layout.activity_uninstall_reason);
    }

    @Override // com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity
    public final void initView() {
        // Indices 0, 1 and 2 go to the title, the uninstall button and the back image.
        getBinding().titleText.setOnClickListener(new UninstallOptionListener(this, 0));
        getBinding().uninstallButton.setOnClickListener(new UninstallOptionListener(this, 1));
        getBinding().backImage.setOnClickListener(new UninstallOptionListener(this, 2));
    }
}
