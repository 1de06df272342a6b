/*
 * Defers one int-argument call, chosen by kind. Kind 0 passes argument to a FontCallback's c; any
 * other kind passes it to the view a SideSheetBehavior holds in p.
 */
package app.runnables;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DelayedCallback implements Runnable {
    public final Object owner;
    public final int kind;
    public final int argument;

    /**
     * Argument comes first and kind second; SideSheetStateCommand passes (state, 1, behavior) to
     * reach the side-sheet branch.
     */
    public DelayedCallback(int arg, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.argument = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = this.argument;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ((ResourcesCompat.FontCallback) obj).c(i2);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                View view = (View) sideSheetBehavior.p.get();
                // If the referenced view was cleared before this ran, the call is dropped.
                if (view != null) {
                    sideSheetBehavior.u(view, false, i2);
                    return;
                }
                return;
        }
    }
}
