package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SplashActivity$1 implements OnContextAvailableListener {
    public final Hilt_SplashActivity activity;

    @Override
    // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_SplashActivity hilt_SplashActivity = this.activity;
        // The flag keeps injection to at most one run for each activity instance, even if the
        // listener fires again.
        if (!hilt_SplashActivity.injected) {
            hilt_SplashActivity.injected = true;
            ((SplashActivity_GeneratedInjector) hilt_SplashActivity.generatedComponent()).inject((SplashActivity) hilt_SplashActivity);
        }
    }

    public Hilt_SplashActivity$1(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
