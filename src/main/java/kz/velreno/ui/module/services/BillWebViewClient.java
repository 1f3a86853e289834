/*
 * Intercepts WebView URL loads for bill pages. A URL under the current environment's base URL is
 * parsed as a deep link, and a billDetails link fetches that bill after the client role is
 * ensured, then shows a dialog or a status message. Three fixed exit URLs close the hosting
 * activity instead. inject() fills the collaborator fields, and setPaymentHandler must supply the
 * activity before a status message or exit URL is handled.
 */
package kz.velreno.ui.module.services;

import android.net.Uri;
import android.webkit.WebView;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.config.ApiEndpoints;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.base.BaseActivity;
import kz.velreno.timedialog.AccountDialog;
import kz.velreno.timedialog.DialogBase;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.ui.common.customwebview.UrlOverrideListener;
import kz.velreno.ui.common.deeplink.DeepLink;
import kz.velreno.ui.common.deeplink.DeepLinkParser;

public class BillWebViewClient implements UrlOverrideListener {

    RequestExecutor requestExecutor;

    EnvironmentManager environment;

    DeepLinkParser deepLinkParser;

    BillActions billActions;

    BillInteractor billInteractor;

    RoleInteractor roleInteractor;

    /**
     * Holds every bill request started by openBillDetails.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private BaseActivity paymentHandler;

    /**
     * Exact string match only, so a query string or trailing slash makes a URL fall through.
     */
    private boolean isPaymentUrl(String url) {
        return (
                url.equals(ApiEndpoints.foodOutUrl)
                        || url.equals(ApiEndpoints.martOutUrl)
                        || url.equals(ApiEndpoints.BEAUTY_EXIT_URL)
        );
    }

    private void openBillDetails(WebView view, int billId) {
        // The fetch runs inside the callback given to ensureClientRole, so that interactor decides
        // whether and when it starts.
        roleInteractor.ensureClientRole(() -> {
            // Only the bill-received callback is supplied; the remaining arguments are null.
            subscriptions.add(requestExecutor.execute(billInteractor.fetchBillById(billId), null, null,
                    bill -> {
                        // Status 1 opens the bill dialog; the other handled statuses show an error message.
                        switch (bill.getStatus()) {
                            case Bill.STATUS_NEW:
                                // The returned dialog is cast to AccountDialog, and a null result
                                // skips the dismiss hook.
                                DialogBase dialog = (AccountDialog) billActions.showBillDialog(bill);

                                if (dialog != null) {
                                    // Reloads the WebView after the dialog is dismissed, so the
                                    // page is fetched again once the user acts on the bill.
                                    dialog.addDismissAction(() -> {
                                        if (view != null) {
                                            view.reload();
                                        }

                                        return Unit.INSTANCE;
                                    });
                                }
                                break;

                            case Bill.STATUS_REJECTED_BY_CLIENT:
                                paymentHandler.showSuccess(R.string.error_bill_rejected);
                                break;

                            case Bill.STATUS_PAID:
                                paymentHandler.showSuccess(R.string.error_bill_paid);
                                break;

                            // Blocked bills show the same message as paid ones; a status with no
                            // case leaves the switch with nothing shown.
                            case Bill.STATUS_BLOCKED:
                                paymentHandler.showSuccess(R.string.error_bill_paid);
                                break;

                            case Bill.STATUS_CANCELED_BY_AUTHOR:
                                paymentHandler.showSuccess(R.string.error_bill_cancelled);
                                break;
                        }
                        return Unit.INSTANCE;
                    }, null, null, null, null, null
            ));
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // A URL under the base URL is never checked against the exit URLs, because of the else-if.
        if (url.startsWith(environment.getCurrentEnvironment().getBaseUrl())) {
            Uri uri = Uri.parse(url);
            DeepLink link = deepLinkParser.resolve(uri);

            // An unresolvable link or an unlisted type falls through to return false, leaving the
            // load to the WebView.
            if (link != null) {
                switch (link.getType()) {
                    case "billDetails":
                        Integer billId = link.getIntParam("billId");

                        if (billId != null) {
                            openBillDetails(view, billId);
                        }
                        // Returns true even when billId is missing, so such a link is consumed
                        // without opening anything.
                        return true;
                }
            }
        }
        else if (isPaymentUrl(url)) {
            paymentHandler.finishActivity();
            return true;
        }
        return false;
    }

    public void setPaymentHandler(BaseActivity paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    /**
     * Must run before any URL is handled, since each collaborator field stays null until the
     * component fills it.
     */
    public void inject(ActivityComponent component) {
        component.injectServices(this);
    }
}
