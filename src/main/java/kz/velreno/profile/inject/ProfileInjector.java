package kz.velreno.profile.inject;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.PromoCodeRepository;
import kz.velreno.core.settings.StringProvider;

/**
 * Each method sets the field matching its parameter's type: injectRouter sets api,
 * injectPreferences sets promoCodeInteractor, and injectRepository sets resources.
 */
public final class ProfileInjector {
    public static void injectRouter(PromocodeRedeemPresenter presenter,
            RequestExecutor repository) {
        presenter.api = repository;
    }

    public static void injectPreferences(PromocodeRedeemPresenter presenter,
            PromoCodeRepository interactor) {
        presenter.promoCodeInteractor = interactor;
    }

    public static void injectRepository(PromocodeRedeemPresenter presenter,
            StringProvider provider) {
        presenter.res = provider;
    }
}
