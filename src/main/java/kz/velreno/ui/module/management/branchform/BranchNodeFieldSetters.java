package kz.velreno.ui.module.management.branchform;

import kz.velreno.data.interactor.DictionaryInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.api.result.RequestExecutor;

/**
 * Static setters for BranchCategoryPresenter fields. Each call replaces whatever the field held,
 * so the last call wins.
 */
public final class BranchNodeFieldSetters {
    public static void injectDataSource(BranchCategoryPresenter instance, RequestExecutor branchApi){
        instance.branchApi = branchApi;
    }

    public static void injectHelper(BranchCategoryPresenter instance, DictionaryInteractor dict){
        instance.dictInteractor = dict;
    }

    public static void injectCallback(BranchCategoryPresenter instance, StringProvider resources){
        instance.resources = resources;
    }
}
