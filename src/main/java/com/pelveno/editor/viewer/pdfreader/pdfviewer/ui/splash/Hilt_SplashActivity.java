/*
 * Gives SplashActivity Hilt injection before it builds its content. The constructor registers a
 * listener that runs when the activity gets its context and injects the activity once through the
 * activity component. That component is created lazily on first request, and the default ViewModel
 * factory is wrapped so Hilt can provide ViewModels.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SplashActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager only after another
     * thread has fully published it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_SplashActivity() {
        super(R.layout.activity_splash);
        this.componentLock = new Object();
        this.injected = false;
        // The cast means each instance must be a SplashActivity, or construction throws
        // ClassCastException.
        addOnContextAvailableListener(new InjectionListener((SplashActivity) this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the second check under the lock stops two threads from each
        // building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    static final class InjectionListener implements OnContextAvailableListener {
        public final Hilt_SplashActivity activity;

        @Override
        // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            Hilt_SplashActivity hilt_SplashActivity = this.activity;
            if (!hilt_SplashActivity.injected) {
                // Setting the flag before injecting means a repeated context callback never
                // injects twice.
                hilt_SplashActivity.injected = true;
                ((SplashActivity_GeneratedInjector) hilt_SplashActivity.generatedComponent()).inject((SplashActivity) hilt_SplashActivity);
            }
        }

        public InjectionListener(SplashActivity splashActivity) {
            this.activity = splashActivity;
        }
    }
}
