/*
 * Ties PickPhotoActivity into a Hilt activity component, with the layout fixed by the constructor.
 * A listener registered at construction waits for the activity's context, then fetches the
 * component once through generatedComponent, guarded by the injected flag. The
 * ActivityComponentManager is built lazily under a lock with a second null check, so every caller
 * shares one manager. ViewModels get Hilt's factory wrapped around the platform default.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PickPhotoActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements
    GeneratedComponentManager {
  /**
   * Volatile so that a thread skipping the lock still sees a completely constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before the component lookup, so later context callbacks do nothing.
   */
  public boolean injected = false;

  public Hilt_PickPhotoActivity() {
    super(R.layout.activity_pick_photo);
    // Only PickPhotoActivity can extend this class; constructing any other subclass throws a
    // ClassCastException at this cast.
    addOnContextAvailableListener(new InjectionListener((PickPhotoActivity) this));
  }

  @Override
  public final Object generatedComponent() {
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

  static final class InjectionListener implements OnContextAvailableListener {
    public InjectionListener(PickPhotoActivity arg) {
      this.activity = arg;
    }

    public final Hilt_PickPhotoActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
      Hilt_PickPhotoActivity activity = this.activity;
      if (!activity.injected) {
        activity.injected = true;
        PickPhotoActivity_GeneratedInjector injector = (PickPhotoActivity_GeneratedInjector) activity.generatedComponent();
        PickPhotoActivity target = (PickPhotoActivity) activity;
        // The injector has no members; only the component itself is checked.
        injector.getClass();
      }
    }
  }
}
