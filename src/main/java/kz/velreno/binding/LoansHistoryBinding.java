/*
 * Abstract data-binding base whose one view field is fixed at construction. Its presenter variable
 * is assigned through an abstract setter that a concrete subclass must implement.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the loans history layout, exposing its coordinatorLayout. historyViewModel stays null
 * until assigned.
 */
public abstract class LoansHistoryBinding extends ViewDataBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    protected kz.velreno.ui.module.loans.history.LoanHistoryPresenter historyViewModel;

    protected LoansHistoryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
    }
    /**
     * Each concrete subclass must implement this setter, which targets the presenter field
     * declared above.
     */
    public abstract void setHistoryViewModel(kz.velreno.ui.module.loans.history.LoanHistoryPresenter HistoryViewModel);
}
