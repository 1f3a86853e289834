package kz.velreno.ui.module.loans;

import kz.velreno.repository.BalanceInteractor;
import kz.velreno.core.settings.StringProvider;

public final class CreditRepayViewModelInjector {

    public static void setAccountRepository(CreditRepayViewModel instance, BalanceInteractor accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void setResources(CreditRepayViewModel instance, StringProvider resources) {
        instance.resources = resources;
    }
}
