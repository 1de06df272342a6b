package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Holds the activity typed as the Hilt base so the listener can use its `injected` flag and
 * component.
 */
class Hilt_SearchActivity$1 implements OnContextAvailableListener {
    public final Hilt_SearchActivity target;

    public Hilt_SearchActivity$1(SearchActivity target) {
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SearchActivity activity = this.target;
        // The flag is set before the component is fetched, so a repeated callback, or one after a
        // failed fetch, never runs this again.
        if (!activity.injected) {
            activity.injected = true;
            SearchActivity_GeneratedInjector injector = (SearchActivity_GeneratedInjector) activity.generatedComponent();
            SearchActivity searchActivity = (SearchActivity) activity;
            // The injector declares no methods, so this only checks the component's type and that
            // it is not null.
            injector.getClass();
        }
    }
}
