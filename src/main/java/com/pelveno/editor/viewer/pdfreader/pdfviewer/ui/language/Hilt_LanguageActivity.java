/*
 * Hilt-backed base for the language screen that inflates R.layout.language_activity through
 * BaseActivity. When the activity's context becomes available, the registered listener fetches the
 * lazily built component and casts it to LanguageActivity_GeneratedInjector once, guarded by
 * injected.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LanguageActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    public Hilt_LanguageActivity() {
        super(R.layout.language_activity);
        // Assigned before the listener is registered, so generatedComponent has its lock whenever
        // the listener fires.
        lock = new Object();
        injected = false;
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is set before the lookup and never cleared, so later context callbacks
                // skip it.
                if (!injected) {
                    injected = true;
                    LanguageActivity_GeneratedInjector injector = (LanguageActivity_GeneratedInjector) generatedComponent();
                    // the generated injector declares nothing to inject
                    injector.getClass();
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile componentManager makes the unlocked read see a
        // fully built manager.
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
        // Lets DefaultViewModelFactories wrap the superclass factory for ViewModels requested from
        // this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
