/*
 * Static setters that write CreditRepayViewModel's two injected fields directly, so they can be
 * filled after the instance already exists.
 */
package kz.velreno.ui.module.loans;

import kz.velreno.repository.BalanceInteractor;
import kz.velreno.core.settings.StringProvider;

public final class CreditRepayViewModelInjector {

    public static void setBalanceInteractor(CreditRepayViewModel instance, BalanceInteractor balanceInteractor) {
        instance.balanceInteractor = balanceInteractor;
    }

    public static void setResources(CreditRepayViewModel instance, StringProvider resources) {
        instance.resources = resources;
    }
}
