/*
 * Base for the sign-success screen's activity, which wires Hilt injection into the activity's
 * lifecycle. A listener registered in the constructor calls inject when the context becomes
 * available. inject asks generatedComponent for the component, casts it to
 * SignSuccessActivity_GeneratedInjector and passes itself in, guarded by the injected flag so it
 * runs only once. The component manager is built lazily under a lock by activityComponentManager
 * through the overridable createComponentManager. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SignSuccessActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public final ActivityComponentManager activityComponentManager() {
        // The volatile read skips locking once the manager exists; the re-check under the lock
        // keeps a race between first callers from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_SignSuccessActivity(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SignSuccessActivity.this.inject();
            }
        });
    }

    /**
     * Overridable hook; activityComponentManager invokes it only while the field is still null
     * inside the lock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Flipped before the injector call, so a second context callback does not inject
            // twice.
            this.injected = true;
            ((SignSuccessActivity_GeneratedInjector) generatedComponent()).injectSignSuccessActivity((SignSuccessActivity) this);
        }
    }
}
