/*
 * Wires the app's objects together as a tree of scoped components. A singleton component sits at
 * the root, with an activity-retained component below it, then an activity component per activity,
 * then fragment and ViewModel components. Each builder collects its required inputs, checks them
 * in build(), and passes its parent component references down to the child it creates. The
 * PreferenceHelper, the application Context and the Room AppDatabase come from an integer-switched
 * provider wrapped in DoubleCheck, so each is built once on first request and shared below.
 * ViewModels are looked up by class-name key in a map whose providers build a fresh instance on
 * every get.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.FavouriteRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.HomeRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.PhotoRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.RecentRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.SearchRepository
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CreatePDFViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.PhotoViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.RecentViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignSuccessActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignViewModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignViewModel_HiltModules_KeyModule_ProvideFactory
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.splash.SplashActivity
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferenceHelper
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds the component implementations as nested classes and has no members of its own; every lower
 * component reaches the singletons through the SingletonCImpl reference it was built with.
 */
internal class DaggerApp_HiltComponents_SingletonC {

    /**
     * Declares no members, so it offers no way to supply an ApplicationContextModule;
     * SingletonCImpl takes that module directly in its constructor.
     */
    class Builder

    /**
     * Root component: its ApplicationContextModule is the only source of the application Context,
     * and its three cached providers are created once in init and live as long as this instance.
     */
    internal class SingletonCImpl(private val applicationContextModule: ApplicationContextModule) : App_HiltComponents.SingletonC() {

        /**
         * Same object as this; it is handed to every provider and child builder so they can reach
         * the singleton providers.
         */
        private val singletonCImpl = this

        /**
         * Assigned once in init and then never null; ActivityCImpl reads it with !! when injecting
         * activities, and every get returns the same PreferenceHelper.
         */
        internal var preferenceHelperProvider: Provider<Any>? = null

        /**
         * The database provider reads this field with !!, so it must be assigned before any
         * database request; init assigns it, and no get can run before construction finishes.
         */
        private var contextProvider: Provider<Any>? = null

        /**
         * Shared by every ViewModel that takes an AppDatabase; through DoubleCheck only one Room
         * database is built per singleton component.
         */
        internal var appDatabaseProvider: Provider<Any>? = null

        init {

            // Ids must match the branches of SwitchingProvider.get: 0 builds the PreferenceHelper,
            // 2 returns the Context and 1 builds the database; a mismatched id would surface only
            // at the first get, as an AssertionError.
            preferenceHelperProvider = DoubleCheck.provider(SingletonCImpl.SwitchingProvider(singletonCImpl, 0))

            contextProvider = DoubleCheck.provider(SingletonCImpl.SwitchingProvider(singletonCImpl, 2))

            appDatabaseProvider = DoubleCheck.provider(SingletonCImpl.SwitchingProvider(singletonCImpl, 1))

        }

        /**
         * Returns an empty set, so no Boolean value is contributed for this setting.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> {
            return ImmutableSet.of()
        }

        /**
         * Each call returns a new builder, and each build on it creates a new
         * ActivityRetainedCImpl sharing this singleton component.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
            return ActivityRetainedCBuilder(singletonCImpl)
        }

        /**
         * Dispatches on providerId to create one kind of object per id; it caches nothing itself,
         * so single-instance behaviour comes only from the DoubleCheck wrappers in init.
         */
        private class SwitchingProvider<T>(private val singletonCImpl: SingletonCImpl, private val providerId: Int) : Provider<T> {

            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return when (providerId) {
                    // Creates a new PreferenceHelper around the application Context on each call;
                    // the DoubleCheck wrapper makes that call happen once.
                    0 -> PreferenceHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)) as T
                    // Takes the context straight from the module, not through the cached provider.
                    2 -> ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule) as T
                    1 -> {
                        // Goes through contextProvider rather than the module, so the database is
                        // built with the cached Context instance.
                        val context = singletonCImpl.contextProvider!!.get() as Context
                        // The database file is named PDFReader; fallbackToDestructiveMigration
                        // makes Room drop and recreate its tables when no migration path exists
                        // for a schema version change, so stored rows are lost in that case
                        // instead of opening failing.
                        Room.databaseBuilder(context, AppDatabase::class.java, "PDFReader")
                            .fallbackToDestructiveMigration()
                            .build() as T
                    }
                    else -> throw AssertionError(providerId)
                }
            }
        }
    }

    /**
     * Creates activity-retained components on demand; it takes no inputs, so its build has nothing
     * to check.
     */
    internal class ActivityRetainedCBuilder(private val singletonCImpl: SingletonCImpl) :
        ActivityRetainedComponentBuilder {

        override fun build(): ActivityRetainedComponent {
            return ActivityRetainedCImpl(singletonCImpl)
        }
    }

    /**
     * Component for one retained scope; it passes both itself and the singleton down to every
     * ActivityCBuilder so activity-level code can reach either.
     */
    internal class ActivityRetainedCImpl(private val singletonCImpl: SingletonCImpl) :
        App_HiltComponents.ActivityRetainedC() {

        private val activityRetainedCImpl = this

        private var retainedLifecycleProvider: Provider<Any>? = null

        init {

            // Wrapped in DoubleCheck so getActivityRetainedLifecycle returns one
            // RetainedLifecycleImpl for the whole life of this component, however many callers
            // ask.
            retainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedCImpl.SwitchingProvider())

        }

        /**
         * Each call hands out a new builder; the caller must call activity() before build().
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return retainedLifecycleProvider!!.get() as ActivityRetainedLifecycle
        }

        /**
         * Has a single case, so unlike the id-switched providers it needs no providerId.
         */
        private class SwitchingProvider<T>() : Provider<T> {

            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return RetainedLifecycleImpl() as T
            }
        }
    }

    /**
     * Collects the activity for one ActivityCImpl; build rejects a builder whose activity was
     * never set.
     */
    internal class ActivityCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : ActivityComponentBuilder {

        private var activity: Activity? = null

        override fun build(): ActivityComponent {
            // Throws IllegalStateException when activity() has not been called, before any
            // component is created.
            Preconditions.checkBuilderRequirement(activity, Activity::class.java)
            return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
        }

        override fun activity(activity: Activity): ActivityComponentBuilder {
            // Rejects a null argument with a NullPointerException; returning this allows chained
            // calls.
            this.activity = Preconditions.checkNotNull(activity)
            return this
        }
    }

    /**
     * Per-activity component: it injects fields into activities and supplies the ViewModel factory
     * setup, delegating all singleton lookups to singletonCImpl.
     */
    internal class ActivityCImpl(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : App_HiltComponents.ActivityC() {

        private val activityCImpl = this

        /**
         * Pairs the set of ViewModel keys handled here with a fresh ViewModelCBuilder; both are
         * created anew on each call, so no builder is shared between calls. The last key comes
         * from SignViewModel's key module rather than a literal.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ImmutableSet.of(
                    "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraViewModel",
                    "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CreatePDFViewModel",
                    "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentViewModel",
                    "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteViewModel",
                    "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeViewModel",
                    "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.PhotoViewModel",
                    "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.RecentViewModel",
                    "com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchViewModel",
                    SignViewModel_HiltModules_KeyModule_ProvideFactory.provide()
                ),
                ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
            )
        }

        /**
         * Sets the activity's preferenceHelper field to the singleton instance; calling inject
         * again assigns the same object.
         */
        override fun inject(activity: SplashActivity) {
            activity.preferenceHelper = singletonCImpl.preferenceHelperProvider!!.get() as PreferenceHelper
        }

        override fun inject(activity: HomeActivity) {
            // The helper is still requested from the provider, but not stored on the activity.
            singletonCImpl.preferenceHelperProvider!!.get() as PreferenceHelper
        }

        /**
         * Passes this activity component down so fragment components can reuse its ViewModel
         * factory setup.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentCBuilder(
                singletonCImpl,
                activityRetainedCImpl,
                activityCImpl
            )
        }

        /**
         * These two activities receive no fields from this component.
         */
        override fun injectSignActivity(activity: SignActivity) {}

        override fun injectSignSuccessActivity(activity: SignSuccessActivity) {}
    }

    /**
     * Only the activity component is kept; fragment() must be called before build().
     */
    internal class FragmentCBuilder(
        singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl,
        private val activityCImpl: ActivityCImpl
    ) : FragmentComponentBuilder {

        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = Preconditions.checkNotNull(fragment)
            return this
        }

        override fun build(): FragmentComponent {
            // Throws IllegalStateException when fragment() was not called.
            Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
            return FragmentCImpl(activityCImpl)
        }
    }

    /**
     * Fragment component that adds nothing of its own to ViewModel creation.
     */
    internal class FragmentCImpl(
        private val activityCImpl: ActivityCImpl
    ) : App_HiltComponents.FragmentC() {

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            // Delegates to the owning activity component, so fragments see the same key set while
            // each call still gets a new ViewModelCBuilder.
            return activityCImpl.getHiltInternalFactoryFactory()
        }
    }

    /**
     * Collects the ViewModel's lifecycle and saved state handle; both must be set before build.
     */
    internal class ViewModelCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : ViewModelComponentBuilder {

        private var viewModelLifecycle: ViewModelLifecycle? = null

        private var savedStateHandle: SavedStateHandle? = null

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            // Unlike the activity and fragment builders, no null check happens here; a missing
            // value is caught only in build.
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        override fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelComponentBuilder {
            this.savedStateHandle = savedStateHandle
            return this
        }

        override fun build(): ViewModelComponent {
            // Each check throws IllegalStateException when its setter was not called; the
            // savedStateHandle check runs first.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
            return ViewModelCImpl(singletonCImpl, activityRetainedCImpl)
        }
    }

    /**
     * Per-ViewModel component: it owns one provider per ViewModel class and exposes them keyed by
     * class name.
     */
    internal class ViewModelCImpl(
        singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl
    ) : App_HiltComponents.ViewModelC() {

        /**
         * The nine provider fields get ids 0 through 8 in init and are not wrapped in DoubleCheck,
         * so every get builds a new ViewModel.
         */
        private var cameraViewModelProvider: Provider<ViewModel>? = null

        private var createPDFViewModelProvider: Provider<ViewModel>? = null

        private var documentViewModelProvider: Provider<ViewModel>? = null

        private var favouriteViewModelProvider: Provider<ViewModel>? = null

        private var homeViewModelProvider: Provider<ViewModel>? = null

        private var photoViewModelProvider: Provider<ViewModel>? = null

        private var recentViewModelProvider: Provider<ViewModel>? = null

        private var searchViewModelProvider: Provider<ViewModel>? = null

        private var signViewModelProvider: Provider<ViewModel>? = null

        init {

            // Each id must match its branch in SwitchingProvider.get; for example
            // homeViewModelProvider gets id 4, and get with id 4 builds a HomeViewModel from the
            // shared database and HomeRepository.
            cameraViewModelProvider = SwitchingProvider(singletonCImpl, 0)

            createPDFViewModelProvider = SwitchingProvider(singletonCImpl, 1)

            documentViewModelProvider = SwitchingProvider(singletonCImpl, 2)

            favouriteViewModelProvider = SwitchingProvider(singletonCImpl, 3)

            homeViewModelProvider = SwitchingProvider(singletonCImpl, 4)

            photoViewModelProvider = SwitchingProvider(singletonCImpl, 5)

            recentViewModelProvider = SwitchingProvider(singletonCImpl, 6)

            searchViewModelProvider = SwitchingProvider(singletonCImpl, 7)

            signViewModelProvider = SwitchingProvider(singletonCImpl, 8)

        }

        /**
         * Builds a new immutable map on each call, mapping each fully qualified ViewModel class
         * name to its provider; the providers themselves stay the same objects across calls on
         * this component.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            // Guava's ImmutableMap builder throws at build if two puts use the same key, so each
            // class name must appear once.
            val builder = ImmutableMap.builder<String, Provider<ViewModel>>()
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.camera.CameraViewModel",
                cameraViewModelProvider!!)
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CreatePDFViewModel",
                createPDFViewModelProvider!!)
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document.DocumentViewModel",
                documentViewModelProvider!!)
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.favourite.FavouriteViewModel",
                favouriteViewModelProvider!!)
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeViewModel",
                homeViewModelProvider!!)
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.PhotoViewModel",
                photoViewModelProvider!!)
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.recent.RecentViewModel",
                recentViewModelProvider!!)
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.search.SearchViewModel",
                searchViewModelProvider!!)
            builder.put("com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.SignViewModel",
                signViewModelProvider!!)
            return builder.build()
        }

        /**
         * Caches nothing; it pulls the AppDatabase from the singleton component on each call, and
         * that provider returns the same database every time.
         */
        private class SwitchingProvider<T>(private val singletonCImpl: SingletonCImpl, private val providerId: Int) : Provider<T> {

            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return when (providerId) {
                    // CameraViewModel takes no dependencies, so nothing is requested from the
                    // singleton component.
                    0 -> CameraViewModel() as T
                    // HomeRepository is passed by name without a constructor call, so every
                    // ViewModel receiving it shares one object.
                    1 -> CreatePDFViewModel(singletonCImpl.appDatabaseProvider!!.get() as AppDatabase, HomeRepository) as T
                    2 -> DocumentViewModel(singletonCImpl.appDatabaseProvider!!.get() as AppDatabase, HomeRepository) as T
                    // Argument order differs here: the repository comes before the database, as in
                    // branch 6.
                    3 -> FavouriteViewModel(FavouriteRepository, singletonCImpl.appDatabaseProvider!!.get() as AppDatabase) as T
                    4 -> HomeViewModel(singletonCImpl.appDatabaseProvider!!.get() as AppDatabase, HomeRepository) as T
                    5 -> PhotoViewModel(PhotoRepository) as T
                    6 -> RecentViewModel(RecentRepository, singletonCImpl.appDatabaseProvider!!.get() as AppDatabase) as T
                    // SearchRepository() is constructed anew for each SearchViewModel rather than
                    // shared.
                    7 -> SearchViewModel(singletonCImpl.appDatabaseProvider!!.get() as AppDatabase, SearchRepository()) as T
                    8 -> SignViewModel(singletonCImpl.appDatabaseProvider!!.get() as AppDatabase, HomeRepository) as T
                    else -> throw AssertionError(providerId)
                }
            }
        }
    }
}
