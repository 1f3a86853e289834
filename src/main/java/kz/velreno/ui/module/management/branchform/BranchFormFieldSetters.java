/*
 * Static setters each write one collaborator straight into a BranchFormPresenter field. They are
 * independent, so the order of calls among them does not matter, and a field whose setter is never
 * called keeps its prior value.
 */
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
 * Static setters that each write one dependency into a BranchFormPresenter field. A second call
 * for the same field replaces the earlier value.
 */
public final class BranchFormFieldSetters {
    public static void injectRequestExecutor(BranchFormPresenter instance, RequestExecutor requestExecutor){
        // Plain field write with no null check, so a null argument is stored as is and only shows
        // up when the presenter uses this field.
        instance.requestExecutor = requestExecutor;
    }

    public static void injectBranchInteractor(BranchFormPresenter instance, BranchInteractor branchInteractor){
        instance.branchInteractor = branchInteractor;
    }

    public static void injectDictionaryRepository(BranchFormPresenter instance, DictionaryRepository dictionaryRepository){
        instance.dictionaryRepository = dictionaryRepository;
    }

    public static void injectErrorHandler(BranchFormPresenter instance, ErrorHandler errorHandler){
        instance.errorHandler = errorHandler;
    }

    /**
     * The parameter type is ErrorReporter, but it lands in the field named logger, so look for it
     * under that name in the presenter.
     */
    public static void injectLogger(BranchFormPresenter instance, ErrorReporter logger){
        instance.logger = logger;
    }

    public static void injectFileRepository(BranchFormPresenter instance, FileRepository fileRepository){
        instance.fileRepository = fileRepository;
    }

    public static void injectOrganizationRepository(BranchFormPresenter instance, OrganizationRepository organizationRepository){
        // Same direct write as the other setters, and calling it again swaps the repository the
        // presenter sees from then on.
        instance.organizationRepository = organizationRepository;
    }

    public static void injectStringProvider(BranchFormPresenter instance, StringProvider stringProvider){
        instance.stringProvider = stringProvider;
    }

    public static void injectRoleInteractor(BranchFormPresenter instance, RoleInteractor roleInteractor){
        instance.roleInteractor = roleInteractor;
    }

    public static void injectUserProfileService(BranchFormPresenter instance, UserProfileService userProfileService){
        instance.userProfileService = userProfileService;
    }
}
