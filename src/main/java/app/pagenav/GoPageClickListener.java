/*
 * Checks the page typed into a GoPageDialog on click: a number from 1 to maxPage closes the dialog
 * and gives its listener a zero-based index, anything else marks the input with an error.
 */
package app.pagenav;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.documenpro.dialog.GoPageDialog;
import com.example.documenpro.listener.GoPageDialogListener;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public final class GoPageClickListener implements View.OnClickListener {
    public final GoPageDialog goPageDialog;
    public final int maxPage;
    public final Context context;

    public GoPageClickListener(GoPageDialog goPageDialog, int maxPage, Context context) {
        this.goPageDialog = goPageDialog;
        this.maxPage = maxPage;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        GoPageDialog dialog = this.goPageDialog;
        EditText editText = dialog.pageInput;
        String text = editText.getText().toString();

        // Empty text or any non-digit character, such as a minus sign, falls through to the error
        // at the end.
        if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
            int pageNumber;
            // isDigitsOnly still accepts numbers too large for an int, such as "99999999999", so
            // parseInt can throw here; that case also sets the error.
            try {
                pageNumber = Integer.parseInt(text);
            } catch (Exception e) {
                e.printStackTrace();
                editText.setError(context.getString(R.string.invalid_page_number));
                return;
            }
            // With maxPage 10, input "10" passes and the listener gets 9, while "0" or "11"
            // reaches the error below.
            if (pageNumber > 0 && pageNumber <= this.maxPage) {
                dialog.dismiss();
                GoPageDialogListener goPageDialogListener = dialog.listener;
                // The dialog is dismissed even when no listener is set.
                if (goPageDialogListener != null) {
                    goPageDialogListener.onPageNumber(Integer.parseInt(text) - 1);
                }
                return;
            }
        }
        editText.setError(context.getString(R.string.invalid_page_number));
    }
}
