/*
 * Serves two unrelated callback roles through one pair of fields, and the interface the caller
 * uses decides the role. As an accessibility command, target must be a SideSheetBehavior and state
 * is the requested sheet state. As a task continuation, target must be a
 * FirebaseAuthCredentialsProvider, and state is passed along with the finished task. If target's
 * type does not match the role, the cast fails with a ClassCastException.
 */
package app.accessibility;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import app.runnables.DelayedCallback;
import app.util.CommonUtils;

public final class SideSheetStateCommand implements AccessibilityViewCommand, Continuation {
    public final Object target;

    public final int state;

    public SideSheetStateCommand(Object obj, int i) {
        this.target = obj;
        this.state = i;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean a(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        int i = this.state;
        sideSheetBehavior.getClass();
        // States 1 and 2 are rejected with an IllegalArgumentException whose message names
        // DRAGGING for 1 and SETTLING for 2.
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(CommonUtils.createStringBuilder(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.p;
        if (reference != null && reference.get() != null) {
            View view2 = (View) sideSheetBehavior.p.get();
            DelayedCallback delayedCallback = new DelayedCallback(i, 1, sideSheetBehavior);
            ViewParent parent = view2.getParent();
            // If the parent has a layout pending and the view is attached, the change is posted to
            // the view's queue instead of running now; otherwise it runs at once.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = ViewCompat.a;
                if (view2.isAttachedToWindow()) {
                    view2.post(delayedCallback);
                    return true;
                }
            }
            delayedCallback.run();
        } else {
            // When p holds no live view, the state goes straight to s.
            sideSheetBehavior.s(i);
        }
        // Returns true in every accepted case, even when the change was only posted.
        return true;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return FirebaseAuthCredentialsProvider.a((FirebaseAuthCredentialsProvider) this.target, this.state, task);
    }
}
