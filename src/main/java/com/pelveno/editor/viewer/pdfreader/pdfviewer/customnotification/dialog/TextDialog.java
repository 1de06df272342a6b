/*
 * Plain-text alert dialog: an AlertDialog whose whole content is a padded TextView, exposed with
 * the dialog so callers can set the message and show it. A ButtonColorListener built with this
 * wrapper and the context runs each time the dialog is shown, and setButton attaches an optional
 * SettingsRunnable to a button slot.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

import app.dialogs.ButtonColorListener;
import app.settings.SettingsRunnable;

public class TextDialog {
    public final AlertDialog dialog;

    public final TextView messageView;

    public TextDialog(Context context) {
        messageView = new TextView(context);

        int standardMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_standard);

        // Horizontal padding is one and a half standard margins, vertical padding is one; with a
        // 16 px margin that gives 24 px left and right and 16 px top and bottom (integer division,
        // so 15 px gives 22).
        messageView.setPadding(standardMargin * 3 / 2, standardMargin, standardMargin * 3 / 2, standardMargin);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(messageView);
        dialog = builder.create();
        // The show listener is set at construction, so it is in place before the first show.
        dialog.setOnShowListener(new ButtonColorListener(this, context));
    }

    /**
     * which is an AlertDialog slot such as DialogInterface.BUTTON_POSITIVE; setting the same slot
     * again replaces the earlier label and action, and AlertDialog dismisses itself after any
     * button click.
     */
    public final void setButton(int which, SettingsRunnable settingsRunnable, String text){
        // A null action (the close buttons) only dismisses the dialog.
        DialogInterface.OnClickListener listener = (d, w) -> {
            if (settingsRunnable != null) settingsRunnable.run();
        };
        dialog.setButton(which, text, listener);
    }
}
