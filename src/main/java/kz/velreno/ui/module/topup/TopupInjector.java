/*
 * Writes TopupActivity's six dependency fields from another class in the same package, one static
 * call per field. No setter checks its argument, so passing null leaves that field null until the
 * activity first uses it, for example cardInteractor in openCardRegistration.
 */
package kz.velreno.ui.module.topup;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.viewmodel.factory.BillValidator;

/**
 * Each setter writes one package-private field of TopupActivity and overwrites it.
 */
public final class TopupInjector {

    public static void setRequestExecutor(TopupActivity activity, RequestExecutor requestExecutor) {
        activity.requestExecutor = requestExecutor;
    }

    public static void setBalanceInteractor(TopupActivity activity, BalanceInteractor balanceInteractor) {
        activity.balanceInteractor = balanceInteractor;
    }

    public static void setCardInteractor(TopupActivity activity, CardInteractor cardInteractor) {
        activity.cardInteractor = cardInteractor;
    }

    public static void setErrorMapper(TopupActivity activity, BillValidator errorMapper) {
        activity.errorMapper = errorMapper;
    }

    public static void setTopupWithdrawalRepository(TopupActivity activity, TopupWithdrawalRepository topupWithdrawalRepository) {
        activity.topupWithdrawalRepository = topupWithdrawalRepository;
    }

    /**
     * This is the presenter that initMapKit binds to the layout and attaches to, so it must be
     * assigned before initMapKit reaches setTopUpViewModel.
     */
    public static void setPresenter(TopupActivity activity, TopupPresenter presenter) {
        activity.presenter = presenter;
    }
}
