/*
 * Sets up Hilt dependency injection for CameraActivity on top of BaseActivity with the
 * activity_camera layout. The constructor registers a listener that, on the first
 * context-available callback, sets injected and resolves the component, which generatedComponent
 * builds once through an ActivityComponentManager. getDefaultViewModelProviderFactory routes
 * ViewModel creation through Hilt's activity factory, wrapping the superclass factory.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CameraActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked first null check sees a manager that another thread has fully
     * published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CameraActivity() {
        super(R.layout.activity_camera);
        // The cast means every instance must be a CameraActivity, otherwise construction throws
        // ClassCastException.
        addOnContextAvailableListener(new InjectionListener((CameraActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // lazily create the component manager with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    static final class InjectionListener implements OnContextAvailableListener {
      public InjectionListener(CameraActivity activity) {
        this.outerActivity = activity;
      }

      @Override
      public final void onContextAvailable(Context context) {
        Hilt_CameraActivity activity = this.outerActivity;
        // The injected flag turns repeat callbacks into no-ops, so the component is resolved at
        // most once per instance.
        if (!activity.injected) {
          activity.injected = true;
          // resolving the component runs Hilt's generated code; the injector declares no members
          CameraActivity_GeneratedInjector injector = (CameraActivity_GeneratedInjector) activity.generatedComponent();
        }
      }

      public final Hilt_CameraActivity outerActivity;
    }
}
