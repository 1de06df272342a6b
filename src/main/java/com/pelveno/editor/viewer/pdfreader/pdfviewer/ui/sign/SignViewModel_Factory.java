/*
 * Builds SignViewModel instances from an AppDatabase provider and a HomeRepository provider. get
 * resolves both providers on every call and hands the results to newInstance, so each call yields
 * a new SignViewModel; create is a static alias for the constructor.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.database.AppDatabase;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.repository.HomeRepository;

import javax.inject.Provider;

public final class SignViewModel_Factory implements Provider {
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<HomeRepository> repositoryProvider;

    @Override
    public SignViewModel get() {
        return newInstance(this.appDatabaseProvider.get(), this.repositoryProvider.get());
    }

    public SignViewModel_Factory(Provider<AppDatabase> provider, Provider<HomeRepository> provider2) {
        this.appDatabaseProvider = provider;
        this.repositoryProvider = provider2;
    }

    public static SignViewModel_Factory create(Provider<AppDatabase> provider, Provider<HomeRepository> provider2) {
        return new SignViewModel_Factory(provider, provider2);
    }

    /**
     * Static, so callers that already hold both dependencies can build the ViewModel without a
     * factory instance.
     */
    public static SignViewModel newInstance(AppDatabase appDatabase, HomeRepository homeRepository) {
        return new SignViewModel(appDatabase, homeRepository);
    }
}
