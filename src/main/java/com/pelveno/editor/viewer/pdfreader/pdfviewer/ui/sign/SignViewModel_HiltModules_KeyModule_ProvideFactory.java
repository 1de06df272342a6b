/*
 * Supplies SignViewModel's key string as a Provider. create returns one shared instance held in
 * InstanceHolder, which the JVM initialises lazily on first access. get and the static provide
 * both delegate to KeyModule.provide and reject a null result.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign;

import javax.inject.Provider;

public final class SignViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        private static final SignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static SignViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    @Override
    public String get() {
        return provide();
    }

    public static SignViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String stringProvide = SignViewModel_HiltModules.KeyModule.provide();
        // KeyModule.provide returns a constant literal, so this throw is not reached with that
        // method as it stands.
        if (stringProvide == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return stringProvide;
    }
}
