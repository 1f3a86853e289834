package kz.velreno.ui.module.management.branchform;

import kz.velreno.repository.BranchInteractor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.OrganizationRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.ui.base.error.ErrorHandler;

/**
 * Static setters that each write one dependency into a BranchFormPresenter field. Method and
 * parameter names do not match the fields they fill, so rely on the field on the left of each
 * assignment. A second call for the same field replaces the earlier value.
 */
public final class BranchFormFieldSetters {
    public static void injectPresenter(BranchFormPresenter instance, RequestExecutor presenter){
        instance.navigator = presenter;
    }

    public static void injectInteractor(BranchFormPresenter instance, BranchInteractor interactor){
        instance.branchRepository = interactor;
    }

    public static void injectRouter(BranchFormPresenter instance, DictionaryRepository router){
        instance.resources = router;
    }

    public static void injectNavigator(BranchFormPresenter instance, ErrorHandler navigator){
        instance.errorHandler = navigator;
    }

    public static void injectRepository(BranchFormPresenter instance, ErrorReporter repository){
        instance.logger = repository;
    }

    public static void injectLocalStore(BranchFormPresenter instance, FileRepository localStore){
        instance.photoPicker = localStore;
    }

    public static void injectLocation(BranchFormPresenter instance, OrganizationRepository location){
        instance.branchApi = location;
    }

    public static void injectStringProvider(BranchFormPresenter instance, StringProvider stringProvider){
        instance.stringProvider = stringProvider;
    }

    public static void injectPreferences(BranchFormPresenter instance, RoleInteractor preferences){
        instance.authService = preferences;
    }

    public static void injectOptions(BranchFormPresenter instance, UserProfileService options){
        instance.userSession = options;
    }
}
