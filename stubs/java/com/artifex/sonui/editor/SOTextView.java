// Stand-in for the Artifex document SDK's com.artifex.sonui.editor.SOTextView (proprietary, not served):
// a plain text view.
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SOTextView extends AppCompatTextView {
    public SOTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
