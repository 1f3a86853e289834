/*
 * Builds RefundBillViewModel instances from six providers. The constructor and create() only store
 * the providers, and nothing is resolved until get(). get() asks each provider for its value and
 * hands the six values to createViewModel(), which calls the view model's constructor with the
 * arguments in the same order.
 */
package kz.velreno.ui.module.bills.refund;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.text.format.PriceFormatter;

public final class RefundPresenterFactory implements Factory<RefundBillViewModel> {
    private final Provider<RequestExecutor> requestExecutor;
    private final Provider<BillInteractor> session;
    private final Provider<DateFormatter> paymentStore;
    private final Provider<KeyboardVisibilityDetector> errorHandler;
    private final Provider<StringProvider> resources;
    private final Provider<PriceFormatter> router;

    public RefundPresenterFactory(Provider<RequestExecutor> requestExecutor, Provider<BillInteractor> session, Provider<DateFormatter> paymentStore, Provider<KeyboardVisibilityDetector> errorHandler, Provider<StringProvider> resources, Provider<PriceFormatter> router) {
        this.requestExecutor = requestExecutor;
        this.session = session;
        this.paymentStore = paymentStore;
        this.errorHandler = errorHandler;
        this.resources = resources;
        this.router = router;
    }

    public static RefundPresenterFactory create(Provider<RequestExecutor> requestExecutor, Provider<BillInteractor> session, Provider<DateFormatter> paymentStore, Provider<KeyboardVisibilityDetector> errorHandler, Provider<StringProvider> resources, Provider<PriceFormatter> router) {
        return new RefundPresenterFactory(requestExecutor, session, paymentStore, errorHandler, resources, router);
    }

    /**
     * Static path for callers that already hold all six dependencies. The arguments reach the
     * RefundBillViewModel constructor unchanged and in the same order, so any change to these
     * parameters must match that constructor.
     */
    public static RefundBillViewModel createViewModel(RequestExecutor requestExecutor, BillInteractor session, DateFormatter paymentStore, KeyboardVisibilityDetector errorHandler, StringProvider resources, PriceFormatter router) {
        return new RefundBillViewModel(requestExecutor, session, paymentStore, errorHandler, resources, router);
    }

    @Override
    public RefundBillViewModel get() {
        // Calls every provider's get() on each invocation and returns a new view model every time,
        // so two calls never share a RefundBillViewModel instance.
        return createViewModel(requestExecutor.get(), session.get(), paymentStore.get(), errorHandler.get(), resources.get(), router.get());
    }
}
