// Stand-in for the Artifex document SDK's com.artifex.sonui.editor.NUIActivity (proprietary, not served; a
// renderer, not rebuilt). It sets the content view that the app's viewer looks up (banner slot, back button,
// default-reader prompt) and shows the document of the intent plainly: its name and its type, as text.
package com.artifex.sonui.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

import java.io.File;
import java.util.Locale;

public class NUIActivity extends BaseActivity {
    protected View mNUIView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sodk_nui_activity);
        mNUIView = findViewById(R.id.nui_document_view);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        showDocument(getIntent());
    }

    private void showDocument(Intent intent) {
        Uri uri = intent.getData();
        String name = intent.getStringExtra("KEY_SELECTED_FILE_NAME");
        String path = intent.getStringExtra("KEY_SELECTED_FILE_URI");
        if (path == null && uri != null) {
            path = uri.getPath();
        }
        if (name == null && path != null) {
            name = new File(path).getName();
        }
        if (name == null && uri != null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            name = "";
        }
        ((TextView) findViewById(R.id.nui_doc_title)).setText(name);
        ((TextView) findViewById(R.id.nui_doc_name)).setText(name);
        TextView typeView = findViewById(R.id.nui_doc_type);
        if (path != null && "file".equals(uri == null ? "file" : uri.getScheme()) && !new File(path).exists()) {
            typeView.setText(R.string.viewer_file_missing);
            return;
        }
        int dot = name.lastIndexOf('.');
        String type = dot >= 0 ? name.substring(dot + 1).toUpperCase(Locale.ROOT) : "";
        String mime = intent.getType() != null ? intent.getType() : (uri != null ? getContentResolver().getType(uri) : null);
        typeView.setText(mime == null ? type : type.isEmpty() ? mime : type + " (" + mime + ")");
    }

    /** The SDK lays out its configurable toolbar buttons here; the stand-in has none to lay out. */
    public void setConfigurableButtons() {
    }
}
