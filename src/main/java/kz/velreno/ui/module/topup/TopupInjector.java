package kz.velreno.ui.module.topup;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.viewmodel.factory.BillValidator;

/**
 * Each setter writes one package-private field of TopupActivity and overwrites it. The field
 * written is the one named in the body, not the setter; for example, setPaymentRepository sets
 * topupRepository.
 */
public final class TopupInjector {

    public static void setPaymentRepository(TopupActivity activity, RequestExecutor topupRepository) {
        activity.topupRepository = topupRepository;
    }

    public static void setRouter(TopupActivity activity, BalanceInteractor router) {
        activity.router = router;
    }

    public static void setCardsRepository(TopupActivity activity, CardInteractor cardsRepository) {
        activity.cardsRepository = cardsRepository;
    }

    public static void setErrorMapper(TopupActivity activity, BillValidator errorMapper) {
        activity.errorMapper = errorMapper;
    }

    public static void setPaymentRequestFactory(TopupActivity activity, TopupWithdrawalRepository paymentRequestFactory) {
        activity.paymentRequestFactory = paymentRequestFactory;
    }

    public static void setPresenter(TopupActivity activity, TopupPresenter presenter) {
        activity.presenter = presenter;
    }
}
