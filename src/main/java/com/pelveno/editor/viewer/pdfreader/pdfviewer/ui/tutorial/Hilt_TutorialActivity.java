/*
 * Hilt base for TutorialActivity, built like the splash base but with the tutorial layout. Its
 * context listener requests the lazily created activity component once and casts it to
 * TutorialActivity_GeneratedInjector. That interface has no methods, so no call follows the cast.
 * ViewModel lookups go through a Hilt-wrapped default factory.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TutorialActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Starts false and becomes true on the first context callback; later callbacks skip the
     * component lookup.
     */
    public boolean injected;

    public Hilt_TutorialActivity() {
        super(R.layout.tutorial_activity);
        this.componentLock = new Object();
        this.injected = false;
        // Construction throws ClassCastException unless the object is a TutorialActivity.
        addOnContextAvailableListener(new InjectionListener((TutorialActivity) this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under componentLock so concurrent first callers share one
                // ActivityComponentManager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passing the superclass factory lets Hilt fall back to it for ViewModels it does not
        // provide itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    static final class InjectionListener implements OnContextAvailableListener {
        public final Hilt_TutorialActivity activity;

        @Override
        // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            Hilt_TutorialActivity hilt_TutorialActivity = this.activity;
            if (!hilt_TutorialActivity.injected) {
                // The cast still throws ClassCastException if the component does not implement the
                // injector interface.
                hilt_TutorialActivity.injected = true;
                // The generated injector declares no members to inject for this activity.
                TutorialActivity_GeneratedInjector injector = (TutorialActivity_GeneratedInjector) hilt_TutorialActivity.generatedComponent();
            }
        }

        public InjectionListener(TutorialActivity tutorialActivity) {
            this.activity = tutorialActivity;
        }
    }
}
