/*
 * Provides static wrappers over single platform calls from newer API levels.
 */
package app.compat.misc;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.view.View;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

public abstract class CompatHelper {
    public static ActivityManager.TaskDescription createTaskDescription(String activityName, int colorPrimary) {
        // The icon is always the round launcher mipmap; only the label and colour come from the
        // caller.
        return new ActivityManager.TaskDescription(activityName, R.mipmap.ic_launcher_round, colorPrimary);
    }

    public static void buildTextParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void enableHeading(View view) {
        view.setAccessibilityHeading(true);
    }

    public static void toImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
