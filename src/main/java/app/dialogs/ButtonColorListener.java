/*
 * Recolors the negative, neutral and positive buttons of a TextDialog's AlertDialog with the
 * primary color once the dialog is shown.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.dialog.TextDialog;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final TextDialog textDialog;
    public final Context context;

    public ButtonColorListener(TextDialog textDialog, Context context) {
        this.textDialog = textDialog;
        this.context = context;
    }

    /**
     * The work is done on show because AlertDialog.getButton returns null until the dialog has
     * been created, so doing it earlier would fail.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Button[] buttons = new Button[3];
        AlertDialog dialog = this.textDialog.dialog;

        buttons[0] = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttons[1] = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        buttons[2] = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 3; i++) {
            // ContextCompat resolves the color resource for the stored context on any API level,
            // so all three buttons get the same color.
            buttons[i].setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }
}
