/*
 * Wires Hilt injection into WordRecentFragment on BaseFragment, using the fragment_word layout.
 * Whichever onAttach overload runs builds the context wrapper and, only on the first pass, casts
 * the fragment component to the injector interface. generatedComponent makes the
 * FragmentComponentManager lazily and returns its component. getContext and the layout inflater
 * then supply contexts wrapped for this fragment, which ties them to the component.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file;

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

public abstract class Hilt_WordRecentFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Built once in ensureContextWrapper and never cleared in this class; getContext returns this
   * wrapper from the first attach onward.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds whether the get-context fix flag is disabled. When it is, getContext continues to return
   * the wrapper after the host context is null.
   */
  public boolean contextFixed;

  /**
   * Volatile so that a non-null read without the lock in generatedComponent sees the manager fully
   * built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before injecting, so the block runs once even when a single attach passes through both
   * onAttach overloads.
   */
  public boolean injected = false;

  public Hilt_WordRecentFragment() {
    super(R.layout.fragment_word);
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the component and the fragment type are checked.
      WordRecentFragment_GeneratedInjector injector = (WordRecentFragment_GeneratedInjector) generatedComponent();
      WordRecentFragment fragment = (WordRecentFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach must belong to the current activity, so attaching to a
    // different activity fails this check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the component and the fragment type are checked.
      WordRecentFragment_GeneratedInjector injector = (WordRecentFragment_GeneratedInjector) generatedComponent();
      WordRecentFragment fragment = (WordRecentFragment) this;
      injector.getClass();
    }
  }

  /**
   * Calls super.getContext since the overridden getContext calls this method and would recurse
   * while contextWrapper is still null.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Example: after detach, super.getContext is null, so this returns null when contextFixed is
   * false and the stored wrapper when it is true.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The lock-free check skips locking after creation, and the check under the lock keeps two first
   * callers from each making a manager.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
