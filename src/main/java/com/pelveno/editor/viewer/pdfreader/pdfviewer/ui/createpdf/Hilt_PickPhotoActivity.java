package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for PickPhotoActivity that fixes its layout and arranges a single injection pass.
 */
public abstract class Hilt_PickPhotoActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements
    GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PickPhotoActivity() {
    super(R.layout.activity_pick_photo);
    // The listener is registered in the constructor so it is in place before the context first
    // becomes available.
    addOnContextAvailableListener(new Hilt_PickPhotoActivity$1((PickPhotoActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read skips locking once the manager exists. The second check under the lock
    // stops two threads from creating two managers.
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
}
