/*
 * Shows a file browser for picking a save or copy destination and reports the choice through a
 * static PathCallback. launch stores the callback, action and start path in static fields before
 * starting the activity, so only the most recent launch is served. Every exit goes through finish:
 * the save button, Enter and the Done action call markSelected and then onPathChosen. The cancel
 * button calls markSelected and then onCancel itself, and any other finish, such as Back, sends
 * onCancel from finish.
 */
package com.artifex.sonui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatTextView;

import com.artifex.sonui.editor.BaseActivity;
import com.artifex.sonui.editor.SOEditText;
import com.artifex.sonui.editor.SOEditTextOnEditorActionListener;
import com.artifex.sonui.editor.Utilities;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public class ChoosePathActivity
        extends BaseActivity {
    /**
     * Must be set by launch before the activity starts, since finish calls onCancel on it
     * directly.
     */
    private static PathCallback callback;

    private static int actionType;
    private static String initialPath;
    /**
     * Reset by launch and set before each finish that reports its own outcome, so finish sends
     * onCancel only when nothing else has reported.
     */
    private static boolean selectionMade;

    public static void launch(Activity context, int action, boolean add, PathCallback callback1, String path) {
        callback = callback1;
        actionType = action;
        initialPath = path;
        selectionMade = false;
        Intent intent = new Intent(context, ChoosePathActivity.class);
        context.startActivity(intent);
    }

    public static PathCallback getCallback() {
        return callback;
    }

    public static void markSelected() {
        selectionMade = true;
    }


    @Override
    public void finish() {
        if (!selectionMade) {
            callback.onCancel();
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sodk_choose_path);

        String path = initialPath;

        final FileBrowser fileBrowser = findViewById(R.id.file_browser);
        // The browser opens at the path given to launch.
        fileBrowser.setup(this, path);

        // save / copy button
        final AppCompatTextView saveButton = findViewById(R.id.save_button);

        // set button label
        String actionLabel;
        // Action 3 labels the button Copy; any other value labels it Save.
        switch (actionType) {
            case 3:
                actionLabel = getString(R.string.sodk_editor_copy);
                break;
            default:
                actionLabel = getString(R.string.sodk_editor_save);
                break;
        }
        saveButton.setText(actionLabel);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                Utilities.hideKeyboard(ChoosePathActivity.this);
                // Marked before finish so finish does not also report a cancel; the callback then
                // receives the browser itself.
                ChoosePathActivity.markSelected();
                finish();
                callback.onPathChosen(fileBrowser);
            }
        });

        // initialize cancel button
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.hideKeyboard(ChoosePathActivity.this);
                // Marked selected even though this is a cancel, so finish stays silent and
                // onCancel is sent once, here.
                ChoosePathActivity.markSelected();
                finish();
                if (getCallback() != null) {
                    getCallback().onCancel();
                }
            }
        });

        // listen for enter or DONE edit actions, and execute save / copy
        final SOEditText editText = fileBrowser.getEditText();
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v1, int keyCode, KeyEvent event) {
                boolean consume = false;
                // Only the press, not the release, chooses the path, so one Enter chooses once.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        default: {
                            break;
                        }
                        case KeyEvent.KEYCODE_ENTER: {
                            Utilities.hideKeyboard(ChoosePathActivity.this);
                            ChoosePathActivity.markSelected();
                            finish();
                            getCallback().onPathChosen(fileBrowser);
                            consume = true;
                            break;
                        }
                    }
                }
                return consume;
            }
        });

        editText.setOnEditorActionListener(new SOEditTextOnEditorActionListener() {

            @Override
            public boolean onEditorAction(SOEditText v, int actionId, KeyEvent event) {
                boolean consume = false;
                // Done behaves the same as the save button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utilities.hideKeyboard(ChoosePathActivity.this);
                    ChoosePathActivity.markSelected();
                    finish();
                    getCallback().onPathChosen(fileBrowser);
                    consume = true;
                }
                return consume;
            }
        });
    }

    /**
     * Implemented by the caller of launch to learn whether the pick was cancelled or a path was
     * chosen.
     */
    public interface PathCallback {
        void onCancel();

        void onPathChosen(FileBrowser browser);
    }

}
