/*
 * Static setters that write three collaborators into BranchCategoryPresenter fields api,
 * dictInteractor and res.
 */
package kz.velreno.ui.module.management.branchform;

import kz.velreno.repository.DictionaryRepository;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.api.result.RequestExecutor;

public final class BranchNodeFieldSetters {
    /**
     * The argument is named branchApi, but it is a RequestExecutor and is stored in the field api.
     */
    public static void injectApi(BranchCategoryPresenter instance, RequestExecutor branchApi){
        instance.api = branchApi;
    }

    public static void injectDictInteractor(BranchCategoryPresenter instance, DictionaryRepository dict){
        instance.dictInteractor = dict;
    }

    /**
     * The StringProvider is stored in the field res.
     */
    public static void injectRes(BranchCategoryPresenter instance, StringProvider resources){
        instance.res = resources;
    }
}
