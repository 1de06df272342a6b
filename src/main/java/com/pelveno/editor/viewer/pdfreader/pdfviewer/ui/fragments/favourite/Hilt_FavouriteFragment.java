/*
 * Wires a BaseFragment that uses the fragment_favourite layout into a Hilt fragment component. On
 * the first attach it wraps the host context, lazily builds a FragmentComponentManager and casts
 * that manager's component to FavouriteFragment_GeneratedInjector. After that, getContext and
 * onGetLayoutInflater hand out that wrapper, or an inflater cloned onto one, and the default
 * ViewModel factory is routed through Hilt's fragment factory. Every override is final, so
 * subclasses cannot bypass this wiring.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite;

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

public abstract class Hilt_FavouriteFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements
    GeneratedComponentManager {
  /**
   * Built once by initContextWrapper and never cleared in this class, so it stays tied to the
   * first host activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads so the injection block runs only on the first attach.
   */
  public boolean injected = false;

  public Hilt_FavouriteFragment() {
    super(R.layout.fragment_favourite);
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if the component does not implement the injector
      // interface, so a wiring mismatch shows up at the first attach.
      FavouriteFragment_GeneratedInjector injector = (FavouriteFragment_GeneratedInjector) generatedComponent();
      FavouriteFragment fragment = (FavouriteFragment) this;
      // nothing to inject; only checks that the component exists
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach cannot be swapped, so attaching to a different
    // activity fails here rather than keeping a stale context.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      FavouriteFragment_GeneratedInjector injector = (FavouriteFragment_GeneratedInjector) generatedComponent();
      FavouriteFragment fragment = (FavouriteFragment) this;
      // nothing to inject; only checks that the component exists
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two threads from each creating a manager; because
        // the field is volatile, the unlocked first check sees a fully built one.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Once detached the base context is null; unless contextFixed was set, this returns null, as a
    // plain fragment would, instead of the cached wrapper.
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
}
