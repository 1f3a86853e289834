/*
 * Hosts the loan history screen. initMapKit builds its Dagger component, receives an injected
 * presenter, inflates the data-bound layout with that presenter as its view model, and attaches
 * it. Start, stop and destroy are then forwarded to the presenter after the base class handles
 * each.
 */
package kz.velreno.ui.module.loans.history;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import kz.velreno.R;
import kz.velreno.binding.LoansHistoryBinding;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.base.BaseActivity;

public class LoanHistoryActivity extends BaseActivity {

    LoanHistoryPresenter presenter;

    private LoansHistoryBinding binding;
    private LoanHistoryComponent component;

    @Override
    protected void onRestoreState(Bundle savedInstance) {
    }

    @Override
    protected boolean initMapKit(Bundle savedInstanceState) {
        component = DaggerLoanHistoryComponent.builder()
                .networkModule(getAppInjector())
                .appModule(new ActivityModule(this))
                .build();

        // Injection must run before the binding and attach calls below, because both use the
        // presenter field that it fills.
        component.injectActivity(this);

        binding = (LoansHistoryBinding) DataBindingUtil.setContentView(this, R.layout.activity_loan_history);
        binding.setHistoryViewModel(presenter);

        presenter.attach(this);

        return true;
    }

    @Override
    public ActivityComponent createActivityComponent() {
        // Holds null until initMapKit has run.
        return component;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
