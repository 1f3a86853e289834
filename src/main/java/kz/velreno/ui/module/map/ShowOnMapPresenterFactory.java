/*
 * Builds a ShowOnMapViewModel from four providers: request executor, dictionary repository,
 * SearchManager and user profile service. get pulls one value from each provider and passes them
 * to newInstance, which calls the constructor. create is a static alias for the constructor.
 */
package kz.velreno.ui.module.map;

import com.yandex.mapkit.search.SearchManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.api.result.RequestExecutor;

public final class ShowOnMapPresenterFactory implements Factory<ShowOnMapViewModel> {
    private final Provider<RequestExecutor> requestExecutor;

    private final Provider<DictionaryRepository> dictionaryInteractor;

    /**
     * The SearchManager supplier can be a SearchManagerFactory, in which case each get here yields
     * a newly created, non-null manager.
     */
    private final Provider<SearchManager> searchManager;

    private final Provider<UserProfileService> userProfileService;

    public ShowOnMapPresenterFactory(Provider<RequestExecutor> requestExecutor,
            Provider<DictionaryRepository> dictionaryInteractor,
            Provider<SearchManager> searchManager, Provider<UserProfileService> userProfileService) {
        this.requestExecutor = requestExecutor;
        this.dictionaryInteractor = dictionaryInteractor;
        this.searchManager = searchManager;
        this.userProfileService = userProfileService;
    }

    public static ShowOnMapPresenterFactory create(Provider<RequestExecutor> requestExecutor,
            Provider<DictionaryRepository> dictionaryInteractor,
            Provider<SearchManager> searchManager, Provider<UserProfileService> userProfileService) {
        return new ShowOnMapPresenterFactory(requestExecutor, dictionaryInteractor, searchManager,
                userProfileService);
    }

    /**
     * Constructs directly from ready values, so it can build a view model without providers, with
     * arguments in the same order as the constructor.
     */
    public static ShowOnMapViewModel newInstance(RequestExecutor requestExecutor,
            DictionaryRepository dictionaryInteractor, SearchManager searchManager,
            UserProfileService userProfileService) {
        return new ShowOnMapViewModel(requestExecutor, dictionaryInteractor, searchManager,
                userProfileService);
    }

    @Override
    public ShowOnMapViewModel get() {
        // Each call queries all four providers in argument order and returns a new view model.
        return newInstance(requestExecutor.get(), dictionaryInteractor.get(), searchManager.get(),
                userProfileService.get());
    }
}
