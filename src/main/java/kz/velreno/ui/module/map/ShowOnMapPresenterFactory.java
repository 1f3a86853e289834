package kz.velreno.ui.module.map;

import com.yandex.mapkit.search.SearchManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.data.interactor.DictionaryInteractor;
import kz.velreno.data.interactor.UserProfileInteractor;
import kz.velreno.api.result.RequestExecutor;

/**
 * Each get() pulls all four providers once and always constructs a new ShowOnMapViewModel. Whether
 * the same dependencies are shared depends on the providers.
 */
public final class ShowOnMapPresenterFactory implements Factory<ShowOnMapViewModel> {
    private final Provider<RequestExecutor> requestExecutor;

    private final Provider<DictionaryInteractor> dictionaryInteractor;

    private final Provider<SearchManager> searchManager;

    private final Provider<UserProfileInteractor> userProfileService;

    public ShowOnMapPresenterFactory(Provider<RequestExecutor> requestExecutor,
            Provider<DictionaryInteractor> dictionaryInteractor,
            Provider<SearchManager> searchManager, Provider<UserProfileInteractor> userProfileService) {
        this.requestExecutor = requestExecutor;
        this.dictionaryInteractor = dictionaryInteractor;
        this.searchManager = searchManager;
        this.userProfileService = userProfileService;
    }

    public static ShowOnMapPresenterFactory create(Provider<RequestExecutor> requestExecutor,
            Provider<DictionaryInteractor> dictionaryInteractor,
            Provider<SearchManager> searchManager, Provider<UserProfileInteractor> userProfileService) {
        return new ShowOnMapPresenterFactory(requestExecutor, dictionaryInteractor, searchManager,
                userProfileService);
    }

    /**
     * A plain constructor call with no member injection afterwards, so calling it directly gives
     * the same kind of object as get().
     */
    public static ShowOnMapViewModel newInstance(RequestExecutor requestExecutor,
            DictionaryInteractor dictionaryInteractor, SearchManager searchManager,
            UserProfileInteractor userProfileService) {
        return new ShowOnMapViewModel(requestExecutor, dictionaryInteractor, searchManager,
                userProfileService);
    }

    @Override
    public ShowOnMapViewModel get() {
        return newInstance(requestExecutor.get(), dictionaryInteractor.get(), searchManager.get(),
                userProfileService.get());
    }
}
