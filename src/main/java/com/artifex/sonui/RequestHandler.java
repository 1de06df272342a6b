package com.artifex.sonui;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes the activity result of the request it started; AppNUIActivity shows the document view again
 * when handleResult returns true.
 */
public interface RequestHandler {
    int getRequestCode();

    boolean handleResult(int requestCode, int resultCode, Intent data, Activity activity);
}
