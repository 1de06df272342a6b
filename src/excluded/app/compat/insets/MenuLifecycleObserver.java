/*
 * Keeps a MenuProvider's membership in a MenuHostHelper in step with a lifecycle. On the event
 * obtained from minState through c, the provider joins the helper's list b and runnable a is run.
 * On the event obtained through a, it leaves the list and a runs again. On ON_DESTROY the provider
 * is handed to the helper's c, and any other event changes nothing.
 */
package app.compat.insets;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuLifecycleObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHostHelper;
    public final MenuProvider menuProvider;
    public final Lifecycle.State minState;

    public MenuLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State minState, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.minState = minState;
        this.menuProvider = menuProvider;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHostHelper;
        menuHostHelper.getClass();
        Lifecycle.Event.Companion.getClass();
        Lifecycle.State minState = this.minState;
        Lifecycle.Event c = ((Lifecycle.Event.Companion) null).c(minState);
        Runnable runnable = menuHostHelper.a;
        CopyOnWriteArrayList copyOnWriteArrayList = menuHostHelper.b;
        MenuProvider menuProvider = this.menuProvider;
        if (event == c) {
            // The add comes before the run, so the list already holds the provider when a runs.
            copyOnWriteArrayList.add(menuProvider);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.c(menuProvider);
        } else if (event == ((Lifecycle.Event.Companion) null).a(minState)) {
            // Removal also comes before the run, so a runs against the list without this provider.
            copyOnWriteArrayList.remove(menuProvider);
            runnable.run();
        }
    }
}
