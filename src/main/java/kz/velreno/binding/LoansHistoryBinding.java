package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the loans history layout, exposing its coordinator. historyViewModel stays null
 * until assigned.
 */
public abstract class LoansHistoryBinding extends ViewDataBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    protected kz.velreno.ui.module.loans.history.LoanHistoryPresenter historyViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and must cover every observable a subclass
     * registers.
     */
    protected LoansHistoryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
    }
    public abstract void setHistoryViewModel(kz.velreno.ui.module.loans.history.LoanHistoryPresenter HistoryViewModel);
}
