/*
 * Connects DocumentFragment to a Hilt fragment component. Each attach wraps the host context in a
 * FragmentContextWrapper and runs injection once. Afterwards, getContext and the layout inflater
 * hand out wrapped contexts, so code that uses them reaches the fragment's component. The
 * component manager is created lazily and shared by all callers.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document;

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

public abstract class Hilt_DocumentFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements
    GeneratedComponentManager {
  /**
   * Built once by initializeComponentContext and then reused; a non-null value also tells onAttach
   * that the fragment was attached before.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads, so only the first attach injects.
   */
  public boolean injected = false;

  public Hilt_DocumentFragment() {
    super(R.layout.fragment_document);
  }

  /**
   * The body runs only on the first call: that call builds the wrapper and reads contextFixed from
   * the unwrapped context.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
    // On the first attach there is no wrapper yet, so the check passes. Later attaches compare the
    // value FragmentComponentManager.findActivity returns for the wrapper against the new activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DocumentFragment_GeneratedInjector injector = (DocumentFragment_GeneratedInjector) generatedComponent();
      DocumentFragment fragment = (DocumentFragment) this;
      // The injector has no members; only the component itself is checked.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DocumentFragment_GeneratedInjector injector = (DocumentFragment_GeneratedInjector) generatedComponent();
      DocumentFragment fragment = (DocumentFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context that wraps this fragment, so lookups made from a view
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Whether getContext should still return the wrapped context once the fragment's own context is gone.
   */
  public boolean contextFixed;

  @Override
  public final Context getContext() {
    // Without an underlying context this returns null unless contextFixed is set; otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // componentManagerLock plus the second null check make concurrent first callers share one
    // FragmentComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the platform default, so the fragment's ViewModels can be built with
    // injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
