/*
 * Extends the editor activity with one-time registration of shared storage and data-leak handlers.
 * It adds hooks for two optional helpers: a request handler that claims one activity-result
 * request code, and a lifecycle handler that is resumed and released with the activity.
 */
package com.artifex.sonui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.artifex.sonui.editor.NUIActivity;
import com.artifex.sonui.editor.Utilities;

public class AppNUIActivity
        extends NUIActivity {
    private static DataLeakHandler dataLeakHandler;
    private static PersistentStorage persistentStorage;
    private ActivityResultHandler lifecycleHandler;
    private RequestHandler resultHandler;

    /**
     * The static fields make registration happen once per process; later calls, including one from
     * every onCreate, find them non-null and do nothing.
     */
    public static void setupUtilities() {
        if (persistentStorage == null) {
            Utilities.setPersistentStorage(persistentStorage = new PersistentStorage());
        }
        if (dataLeakHandler == null) {
            Utilities.setDataLeakHandlers(dataLeakHandler = new DataLeakHandler());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the handler's own request code goes to it, and then the base class is not called.
        // The outcome shows or hides the document view, if one exists.
        if (this.resultHandler != null && requestCode == this.resultHandler.getRequestCode()) {
            boolean handled = this.resultHandler.handleResult(requestCode, resultCode, intent, this);
            if (this.mNUIView != null) {
                this.mNUIView.setVisibility(handled ? View.VISIBLE : View.INVISIBLE);
                return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate so the base class starts with the storage and handlers
        // already registered.
        AppNUIActivity.setupUtilities();
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        if (this.lifecycleHandler != null) {
            this.lifecycleHandler.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (this.lifecycleHandler != null) {
            this.lifecycleHandler.resume();
        }
        this.setConfigurableButtons();
        super.onResume();
    }

}
