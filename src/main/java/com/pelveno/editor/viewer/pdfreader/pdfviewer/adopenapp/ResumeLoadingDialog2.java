/*
 * Non-cancelable dialog styled with Theme_PDF that shows the dialog_resume layout over the given
 * activity; setCancelable(false) blocks back presses and outside taps, so whoever shows it must
 * dismiss it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.adopenapp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ResumeLoadingDialog2 extends Dialog{
    public ResumeLoadingDialog2(Activity activity){
        super(activity, R.style.Theme_PDF);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resume);
        setCancelable(false);
    }
}
