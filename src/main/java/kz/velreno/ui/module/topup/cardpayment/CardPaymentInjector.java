package kz.velreno.ui.module.topup.cardpayment;

import kz.velreno.location.LocationTracker;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.services.BillWebViewClient;

/**
 * Component for the card payment screen, implemented by CardPaymentComponent.
 */
public interface CardPaymentInjector {
    void onConfigured(CardPaymentViewModel viewModel);

    void inject(CardPaymentActivity activity);

    void injectBills(BillsRecyclerView view);

    void inject(MapView view);

    void injectPresenter(TopupPaymentPresenter presenter);

    void injectWebViewClient(WebViewFactory webViewFactory);

    void injectServicesView(BillWebViewClient billWebViewClient);

    LocationTracker smsRepository();

    SystemUiController paymentRepository2();
}
