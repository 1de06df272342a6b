package com.pelveno.editor.viewer.pdfreader.pdfviewer;

/**
 * The build's constants, as the Android Gradle plugin would generate them for the release build that
 * the manifest describes (versionCode 130, versionName 1.3.0).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelveno.editor.viewer.pdfreader.pdfviewer";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 130;
    public static final String VERSION_NAME = "1.3.0";
}
