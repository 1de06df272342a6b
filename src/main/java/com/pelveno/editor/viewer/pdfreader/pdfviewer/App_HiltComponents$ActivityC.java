package com.pelveno.editor.viewer.pdfreader.pdfviewer;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CropAndSortActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.PickPhotoActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language.LanguageActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.PermissionActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignSuccessActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial.TutorialActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-scoped component. It extends every listed activity injector so one component injects
 * all of them, and adds the entry points Hilt uses to build fragment components and default
 * ViewModel factories.
 */
public abstract class App_HiltComponents$ActivityC implements LanguageActivity_GeneratedInjector,
    TutorialActivity_GeneratedInjector,
    PermissionActivity_GeneratedInjector,
    SplashActivity_GeneratedInjector,
    HomeActivity_GeneratedInjector,
    CameraActivity_GeneratedInjector,
    SearchActivity_GeneratedInjector,
    PickPhotoActivity_GeneratedInjector,
    CropAndSortActivity_GeneratedInjector,
    SignActivity_GeneratedInjector,
    SignSuccessActivity_GeneratedInjector,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    GeneratedComponent {
}
