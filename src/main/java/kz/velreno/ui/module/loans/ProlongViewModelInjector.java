package kz.velreno.ui.module.loans;

import kz.velreno.repository.BalanceInteractor;
import kz.velreno.core.settings.StringProvider;

public final class ProlongViewModelInjector {

    public static void setBalanceInteractor(ProlongViewModel instance, BalanceInteractor balanceInteractor) {
        instance.balanceInteractor = balanceInteractor;
    }

    public static void setResources(ProlongViewModel instance, StringProvider resources) {
        instance.resources = resources;
    }
}
