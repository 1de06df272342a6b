/*
 * Hilt-backed base for the permission screen that inflates R.layout.activity_permission through
 * BaseActivity. Once the activity's context is available, its listener builds the
 * ActivityComponentManager if needed and casts the component to
 * PermissionActivity_GeneratedInjector a single time. ViewModels come from Hilt's wrapped factory.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PermissionActivity<VB extends ViewDataBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager  {

    /**
     * Volatile so a thread passing the unlocked null check sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_PermissionActivity() {
        super(R.layout.activity_permission);
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {
                // Set before the component lookup and never reset, so repeated context callbacks
                // do nothing.
                if (!injected) {
                    injected = true;
                    // Ép kiểu thành Generated Injector Interface
                    PermissionActivity_GeneratedInjector injector = (PermissionActivity_GeneratedInjector) generatedComponent();
                    // the generated injector declares nothing to inject
                    injector.getClass();
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // The first caller creates the manager under the lock; the second check stops a waiting
        // thread from replacing it.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Gọi componentManager.generatedComponent() để lấy đối tượng Component
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory via DefaultViewModelFactories for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
