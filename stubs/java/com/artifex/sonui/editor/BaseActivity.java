// Stand-in for the Artifex document SDK's com.artifex.sonui.editor.BaseActivity (proprietary, not served):
// the base activity of the SDK's screens. Only what the project's code uses: an AppCompat activity.
package com.artifex.sonui.editor;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
