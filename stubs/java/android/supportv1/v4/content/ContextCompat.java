// Stand-in for android.supportv1.v4.content.ContextCompat, the support library repackaged inside the Artifex
// SDK (not served): the same call on androidx's ContextCompat.
package android.supportv1.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
