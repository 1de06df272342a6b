/*
 * Base application class that builds the app's singleton dependency component through an
 * ApplicationComponentManager and forces that build once in onCreate, before the ads application's
 * own startup runs. The supplier passes this application to the context module so that the
 * component can provide it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer;

import com.nlbn.ads.util.AdsApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_App extends AdsApplication implements GeneratedComponentManager {
  /**
   * Keeps the component from being requested again if onCreate runs a second time.
   */
  public boolean injected = false;

  /**
   * The supplier runs only when the component is first requested; after that the manager returns
   * the same instance.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final Object get() {
      ApplicationContextModule module = new ApplicationContextModule(Hilt_App.this);
      return new DaggerApp_HiltComponents_SingletonC$SingletonCImpl(module);
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // Creates the singleton component on first start.
      App_GeneratedInjector injector = (App_GeneratedInjector) componentManager.generatedComponent();
    }
    // Because super runs after the component is built, the base class startup finds it already
    // created.
    super.onCreate();
  }
}
