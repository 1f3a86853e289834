/*
 * Sets dependencies on a PromocodeRedeemPresenter by direct field assignment: injectRouter sets
 * api, injectPreferences sets promoCodeInteractor, and injectRepository sets res.
 */
package kz.velreno.profile.inject;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.PromoCodeRepository;
import kz.velreno.core.settings.StringProvider;

public final class ProfileInjector {
    public static void injectRouter(PromocodeRedeemPresenter presenter,
            RequestExecutor api) {
        presenter.api = api;
    }

    public static void injectPreferences(PromocodeRedeemPresenter presenter,
            PromoCodeRepository promoCodeInteractor) {
        presenter.promoCodeInteractor = promoCodeInteractor;
    }

    public static void injectRepository(PromocodeRedeemPresenter presenter,
            StringProvider res) {
        presenter.res = res;
    }
}
