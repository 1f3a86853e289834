/*
 * Hosts the loan application flow for four presenters. The flow presenter is bound to the layout,
 * and the form, attachments and sign presenters are also attached to this activity as their view.
 * The activity answers LoanFormView callbacks by resetting the app bar menu and asking the flow
 * presenter to switch steps. It reads the confirmation type from its launch intent only after all
 * four presenters are attached. Only the flow presenter receives start and stop, while all four
 * receive destroy.
 */
package kz.velreno.ui.module.loans.loanform;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.List;

import kz.velreno.R;
import kz.velreno.binding.ActivityLoanFormBinding;
import kz.velreno.data.entity.core.Money;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.base.BaseActivity;

public class LoanFormActivity extends BaseActivity implements LoanFormView {

    LoanFormFlowPresenter flowPresenter;

    LoanFormPresenter formPresenter;

    LoanAttachmentsPresenter attachmentsPresenter;

    LoanSignPresenter signPresenter;

    private ActivityLoanFormBinding binding;
    private LoanFormComponent component;

    @Override
    protected void onRestoreState(Bundle savedInstance) {
    }

    private void readConfirmationType() {
        // Defaults to 2 when the extra is absent, and the value is handed to the flow presenter.
        int type = getIntent().getIntExtra("EXTRA_CONFIRMATION_TYPE", 2);
        flowPresenter.setConfirmationType(type);
    }

    private void resetMenu() {
        // Called first by every step-changing callback and by onBackPressed.
        binding.appBar.setMenu(0);
    }

    @Override
    protected boolean initMapKit(Bundle savedInstanceState) {
        component = DaggerLoanFormComponent
                .builder()
                .dependencies(getAppInjector())
                .activityModule(new ActivityModule(this))
                .build();
        // Fills all four presenter fields; the binding and attach calls below depend on them.
        component.injectActivity(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_form);
        binding.setLoanForm(flowPresenter);

        flowPresenter.attach(this);
        formPresenter.attach(this);
        attachmentsPresenter.attach(this);
        signPresenter.attach(this);

        readConfirmationType();

        return true;
    }

    @Override
    public void onFilesSelected(List<File> files) {
        resetMenu();
        flowPresenter.showMain(files);
    }

    @Override
    public boolean canSubmit() {
        // Whether submission is allowed depends only on whether the flow presenter holds
        // attachments.
        return flowPresenter.hasAttachments();
    }

    @Override
    public ActivityComponent createActivityComponent() {
        return component;
    }

    @Override
    public void setTitleRes(int titleRes) {
        binding.appBar.setTitle(res.getString(titleRes));
    }

    @Override
    public void setMenuRes(int menuRes) {
        binding.appBar.setMenu(menuRes);

        // Each call replaces the listener. Only the done action submits, through the attachments
        // presenter, and other items are ignored.
        binding.appBar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_done) {
                attachmentsPresenter.submit();
            }
        });
    }

    @Override
    public void onSignClick() {
        flowPresenter.showSuccessDialog();
    }

    @Override
    public void onConfirmed(Money amountLimit, List<File> attachments) {
        resetMenu();
        flowPresenter.showSign(amountLimit, attachments);
    }

    @Override
    public ViewGroup getContentView() {
        return binding.coordinator;
    }

    @Override
    public void onBackPressed() {
        resetMenu();
        // The flow presenter handles the back press first, and the default back behaviour runs
        // only when it reports the press as unhandled.
        boolean handled = flowPresenter.handleBack();
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flowPresenter.onDestroy();
        formPresenter.onDestroy();
        attachmentsPresenter.onDestroy();
        signPresenter.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        flowPresenter.onStart();
        binding.treeSlider.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        flowPresenter.onStop();
        binding.treeSlider.pause();
    }

    @Override
    public void onSmsClick() {
        resetMenu();
        flowPresenter.showAttachments();
    }
}
