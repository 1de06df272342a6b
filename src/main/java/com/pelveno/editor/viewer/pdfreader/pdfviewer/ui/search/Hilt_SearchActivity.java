/*
 * Sets up the search screen's activity base with a lazily created Hilt ActivityComponentManager
 * and marks the activity as injected once its context is available. The constructor passes the
 * search layout to BaseActivity and registers an InjectionListener. When the context arrives, the
 * listener sets the injected flag and fetches the component through generatedComponent, which
 * builds the manager on first use. getDefaultViewModelProviderFactory wraps the superclass factory
 * with Hilt's activity factory, so ViewModels resolve through the same component.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SearchActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_SearchActivity() {
        super(R.layout.search_activity);

        addOnContextAvailableListener(new InjectionListener((SearchActivity) this));
    }

    static final class InjectionListener implements OnContextAvailableListener {
        public final Hilt_SearchActivity target;

        public InjectionListener(SearchActivity target) {
            this.target = target;
        }

        @Override
        public final void onContextAvailable(Context context) {
            Hilt_SearchActivity activity = this.target;
            // The flag turns any later context callback on the same activity into a no-op.
            if (!activity.injected) {
                activity.injected = true;
                SearchActivity_GeneratedInjector injector = (SearchActivity_GeneratedInjector) activity.generatedComponent();
                SearchActivity searchActivity = (SearchActivity) activity;
                injector.getClass();
            }
        }
    }
}
