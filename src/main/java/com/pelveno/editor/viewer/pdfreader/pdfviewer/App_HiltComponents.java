/*
 * Declares the app's Hilt component hierarchy as nested abstract classes, each one combining the
 * injector and entry-point interfaces its scope needs. SingletonC sits at the root and builds
 * ActivityRetainedC, which builds ActivityC, which in turn builds FragmentC through its fragment
 * builder entry point. ViewModelC stands apart and offers the ViewModel factory entry point.
 * Dagger generates the concrete implementations from these declarations, so a newly injected
 * activity or fragment needs its GeneratedInjector added to the matching list here. Otherwise no
 * component can inject it.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CropAndSortActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.PickPhotoActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.ExcelFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PDFFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.PPTFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.file.WordFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.ExcelFavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PDFFavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.PPTFavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.file.WordFavouriteFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.RecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.ExcelRecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PDFRecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.PPTRecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.file.WordRecentFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.setting.SettingFragment_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language.LanguageActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.permission.PermissionActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignSuccessActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity_GeneratedInjector;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial.TutorialActivity_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The components of the app: the generated classes below nest in this one.
 */
public final class App_HiltComponents {
    /**
     * The private constructor keeps the holder itself from being created, so only its nested types
     * are used. Those types are static, so they need no outer instance either.
     */
    private App_HiltComponents() {
    }

    /**
     * Application-wide root component; it injects the application and builds activity-retained
     * components.
     */
    public abstract static class SingletonC implements App_GeneratedInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        GeneratedComponent {
    }

    /**
     * Survives configuration changes and acts as the parent from which activity components are built.
     */
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
    }

    /**
     * Activity-scoped component. It extends every listed activity injector so one component injects
     * all of them, and adds the entry points Hilt uses to build fragment components and default
     * ViewModel factories.
     */
    public abstract static class ActivityC implements LanguageActivity_GeneratedInjector,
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

    /**
     * Fragment-scoped component covering the document, favourite, recent and setting screens and their
     * per-format fragments. A fragment whose injector is not listed here has no implementation to
     * inject it. Its builder is reached through the activity component's
     * FragmentComponentBuilderEntryPoint.
     */
    public abstract static class FragmentC implements SettingFragment_GeneratedInjector,
        WordRecentFragment_GeneratedInjector,
        PPTRecentFragment_GeneratedInjector,
        PDFRecentFragment_GeneratedInjector,
        ExcelRecentFragment_GeneratedInjector,
        RecentFragment_GeneratedInjector,
        WordFavouriteFragment_GeneratedInjector,
        PPTFavouriteFragment_GeneratedInjector,
        PDFFavouriteFragment_GeneratedInjector,
        ExcelFavouriteFragment_GeneratedInjector,
        FavouriteFragment_GeneratedInjector,
        WordFragment_GeneratedInjector,
        PPTFragment_GeneratedInjector,
        PDFFragment_GeneratedInjector,
        ExcelFragment_GeneratedInjector,
        DocumentFragment_GeneratedInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
    }

    /**
     * Component scoped to one ViewModel, supplying the factories Hilt ViewModels need.
     */
    public abstract static class ViewModelC implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
    }
}
