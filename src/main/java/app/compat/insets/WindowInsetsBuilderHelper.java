/*
 * Provides static wrappers for building WindowInsets. A builder starts either empty or from the
 * values of existing insets, and the setters then override only the mandatory gesture insets or
 * the tappable element insets.
 */
package app.compat.insets;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsBuilderHelper {
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
