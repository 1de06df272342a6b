// Stand-in for the Artifex document SDK's com.artifex.sonui.editor.SOEditTextOnEditorActionListener
// (proprietary, not served).
package com.artifex.sonui.editor;

import android.view.KeyEvent;

public interface SOEditTextOnEditorActionListener {
    boolean onEditorAction(SOEditText v, int actionId, KeyEvent event);
}
