/*
 * Builds a dialog that asks for a page number, shows the valid range from 1 to pageCount, and
 * gives its OK and Cancel buttons separate click-listener objects that each receive this dialog.
 */
package com.example.documenpro.dialog;

import app.clicklistener.DispatchingClickListener;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.example.documenpro.listener.GoPageDialogListener;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

import app.pagenav.GoPageClickListener;

public class GoPageDialog extends Dialog {
    public static final int defaultPage = 0;
    public final GoPageDialogListener listener;
    public final EditText pageInput;

    public GoPageDialog(Context context, GoPageDialogListener listener, int pageCount) {
        super(context);
        // setContentView must run before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_goto_page);
        this.listener = listener;
        TextView tvPageSize = findViewById(R.id.tvPageSize);
        pageInput = findViewById(R.id.edtContent);
        TextView btnOk = findViewById(R.id.btnOK);
        TextView btnCancel = findViewById(R.id.btnCancel);
        // For a pageCount of 12 the label reads "(1-12)".
        tvPageSize.setText("(1-" + pageCount + ")");
        btnCancel.setOnClickListener(new DispatchingClickListener(this, 1));
        btnOk.setOnClickListener(new GoPageClickListener(this, pageCount, context));
    }
}
