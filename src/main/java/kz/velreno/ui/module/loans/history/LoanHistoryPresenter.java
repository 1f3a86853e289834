/*
 * Drives the loan history list. While the screen is started it listens for the selected role, and
 * on each emission it requests the history, replaces the bound items list and sets emptyState to
 * match. A manual refresh triggers the same load. Loads and role subscriptions are kept in
 * separate disposable sets, so stopping ends only the role listener, while destroying disposes any
 * pending load.
 */
package kz.velreno.ui.module.loans.history;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.data.entity.loans.LoanHistoryItem;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.state.ServicePresenter;
import kz.velreno.navigation.BaseView;

public class LoanHistoryPresenter extends ServicePresenter<BaseView> {

    RequestExecutor requestExecutor;

    LoanRepository loanService;

    StringProvider resources;

    RoleInteractor roleProvider;

    UserProfileService userSession;

    /**
     * Bound to the list and replaced on each successful load, so the view sees a clear followed by
     * an addAll.
     */
    public ObservableList<LoanHistoryItem> items = new ObservableArrayList<>();
    public ObservableBoolean emptyState = new ObservableBoolean();

    private CompositeDisposable startDisposables = new CompositeDisposable();
    private CompositeDisposable loadDisposables = new CompositeDisposable();

    public LoanHistoryPresenter(LoanHistoryComponent component) {
        component.injectPresenter(this);
    }

    private void loadHistory() {
        // Clearing first disposes any request still pending, so only the latest load from a role
        // change or refresh delivers its result.
        loadDisposables.clear();
        loadDisposables.add(requestExecutor.execute(
                loanService.fetchLoanHistory(),
                viewState,
                result -> {
                    items.clear();
                    items.addAll(result);
                    // emptyState follows the new contents, so an empty result sets it to true.
                    emptyState.set(items == null || items.isEmpty());
                    return Unit.INSTANCE;
                }, null, null, null, null, null, null
        ));
    }

    /**
     * The result is the localized sum label, a space, then the amount from formatCurrency(true),
     * formatted with the device's default locale.
     */
    public String formatAmount(LoanHistoryItem item) {
        return String.format(
                Locale.getDefault(),
                "%s %s",
                resources.getString(R.string.label_sum),
                item.getAmount().formatCurrency(true)
        );
    }

    //region Ui events
    public void onBackClick() {
        model.finishActivity();
    }

    public void refresh() {
        loadHistory();
    }
    //endregion

    //region Lifecycle
    @Override
    public void onDestroy() {
        super.onDestroy();
        loadDisposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        startDisposables.add(
                roleProvider.observeSelectedRole(role -> {
                    loadHistory();
                    return Unit.INSTANCE;
                })
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        startDisposables.clear();
    }
    //endregion
}
