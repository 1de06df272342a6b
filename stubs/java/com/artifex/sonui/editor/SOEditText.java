// Stand-in for the Artifex document SDK's com.artifex.sonui.editor.SOEditText (proprietary, not served):
// an EditText whose editor-action listener receives the SOEditText itself.
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SOEditText extends AppCompatEditText {
    public SOEditText(Context context) {
        super(context);
    }

    public SOEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditorActionListener(SOEditTextOnEditorActionListener listener) {
        super.setOnEditorActionListener(listener == null ? null
                : (v, actionId, event) -> listener.onEditorAction(this, actionId, event));
    }
}
