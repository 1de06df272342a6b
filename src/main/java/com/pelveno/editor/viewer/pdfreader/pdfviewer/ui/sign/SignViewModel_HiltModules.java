/*
 * Groups the Hilt module pieces for SignViewModel: BindsModule declares the binding of
 * SignViewModel as a ViewModel, and KeyModule supplies the class's fully qualified name as its
 * lookup key.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign;

import androidx.lifecycle.ViewModel;

public final class SignViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(SignViewModel viewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static String provide() {
            return "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignViewModel";
        }

        private KeyModule() {
        }
    }

    private SignViewModel_HiltModules() {
    }
}
