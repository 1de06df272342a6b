/*
 * Copies one bit of the controllable inset types into a shared AtomicBoolean each time that set
 * changes, so other threads can read it without locking.
 */
package app.compat.insets;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ControllableInsetsListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean insetsFlag;

    public ControllableInsetsListener(AtomicBoolean atomicBoolean) {
        this.insetsFlag = atomicBoolean;
    }

    @Override // android.view.WindowInsetsController.OnControllableInsetsChangedListener
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // For example, i = 9 sets true and i = 7 sets false.
        this.insetsFlag.set((i & 8) != 0);
    }
}
