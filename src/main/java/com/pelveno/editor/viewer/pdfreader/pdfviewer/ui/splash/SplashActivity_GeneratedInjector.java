/*
 * Type the activity component is cast to for injecting SplashActivity.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash;

public interface SplashActivity_GeneratedInjector {
    void inject(SplashActivity splashActivity);
}
