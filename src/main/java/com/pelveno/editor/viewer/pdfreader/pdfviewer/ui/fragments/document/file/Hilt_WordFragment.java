/*
 * Supplies the Hilt setup under the Word fragment: it hands BaseFragment the Word layout id,
 * builds the fragment's component on first request and replaces the host context with a
 * component-bound wrapper. Attaching must happen first, because that is where the activity is
 * checked, the wrapper is created once and the injected flag is set. getContext, the layout
 * inflater and the view-model factory then rely on that wrapper and on Hilt's factory wrapper.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class for {@link WordFragment}: wraps the fragment context and holds its component manager.
 */
public abstract class Hilt_WordFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

  /**
   * Filled on the first initContextWrapper call and kept, so its activity is fixed from then on.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * False means getContext gives null while the host context is null.
   */
  public boolean contextFixed;

  /**
   * Volatile so threads that read it without the lock never see a partly constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Stops the injection block from repeating when onAttach runs again or both overloads fire.
   */
  public boolean injected = false;

  public Hilt_WordFragment() {
    super(R.layout.fragment_word);
  }

  @Override
  public final Object generatedComponent() {
    // The outer check skips locking once the manager is built, and the inner check stops a racing
    // thread from creating a second one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Runs before initContextWrapper because that method leaves an existing wrapper untouched.
    // Reattaching to another activity would otherwise go unnoticed.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // No members are injected; only the component and fragment types are checked
      WordFragment_GeneratedInjector injector = (WordFragment_GeneratedInjector) generatedComponent();
      WordFragment fragment = (WordFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // No members are injected; only the component and fragment types are checked
      WordFragment_GeneratedInjector injector = (WordFragment_GeneratedInjector) generatedComponent();
      WordFragment fragment = (WordFragment) this;
    }
  }

  @Override
  public final Context getContext() {
    // A null base context means the fragment is detached, so by default null is returned, as a
    // plain Fragment would do.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Cloning onto a component-bound wrapper lets views inflated for this fragment reach its Hilt
    // component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
