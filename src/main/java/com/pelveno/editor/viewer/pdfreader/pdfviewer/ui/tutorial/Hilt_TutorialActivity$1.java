package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TutorialActivity$1 implements OnContextAvailableListener {
    public final Hilt_TutorialActivity activity;

    @Override
    // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_TutorialActivity hilt_TutorialActivity = this.activity;
        // Runs at most once for each instance. The component is still built, and the cast fails if
        // it does not implement the injector interface.
        if (!hilt_TutorialActivity.injected) {
            hilt_TutorialActivity.injected = true;
            // The generated injector declares no members to inject for this activity.
            TutorialActivity_GeneratedInjector injector = (TutorialActivity_GeneratedInjector) hilt_TutorialActivity.generatedComponent();
        }
    }

    public Hilt_TutorialActivity$1(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }
}
