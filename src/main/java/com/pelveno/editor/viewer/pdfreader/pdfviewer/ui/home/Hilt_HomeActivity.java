/*
 * Hilt-backed base for the home activity that inflates R.layout.home_activity through
 * BaseActivity. When the activity's context becomes available, it fetches the component from its
 * lazily built ActivityComponentManager and injects into the HomeActivity subclass once.
 * ViewModels go through the factory Hilt wraps around the base one.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HomeActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_HomeActivity() {
        super(R.layout.home_activity);
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Injection runs at most once, and the cast below needs this instance to be a
                // HomeActivity, or a ClassCastException is thrown.
                if (!injected) {
                    injected = true;
                    ((HomeActivity_GeneratedInjector) generatedComponent()).inject((HomeActivity) Hilt_HomeActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on lock builds the manager once; later calls return its component
        // without locking.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories, so ViewModels from this
        // activity go through the factory it returns.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
