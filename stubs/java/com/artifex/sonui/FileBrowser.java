// Stand-in for the Artifex SDK's com.artifex.sonui.FileBrowser (proprietary, not served): the folder and
// file-name chooser of "save as"/"copy to". Shows the folder it was set up with and an editable file name.
package com.artifex.sonui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artifex.sonui.editor.SOEditText;

import java.io.File;

public class FileBrowser extends LinearLayout {
    private final TextView folderView;
    private final SOEditText editText;

    public FileBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        folderView = new TextView(context);
        editText = new SOEditText(context);
        editText.setSingleLine(true);
        addView(folderView);
        addView(editText);
    }

    public void setup(Activity activity, String path) {
        File file = path == null ? null : new File(path);
        if (file != null && !file.isDirectory()) {
            folderView.setText(file.getParent());
            editText.setText(file.getName());
        } else {
            folderView.setText(path);
        }
    }

    public SOEditText getEditText() {
        return editText;
    }
}
