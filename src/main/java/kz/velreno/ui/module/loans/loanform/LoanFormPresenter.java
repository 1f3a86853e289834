/*
 * Runs the loan application form. While started, it follows the selected role: on each emission it
 * fills the applicant name and identifier, then requests loan info, which either closes the screen
 * when there is debt or stores the credit limit for validation. Submission first validates the
 * amount, then branches on the confirmation type. Type 1 opens SMS phone verification, whose
 * verifyCode sends the confirmation request. Type 2 hands the amount and attachments to the view
 * when the view allows submission. The nested FormState holds every bound field and rechecks the
 * amount as the user types.
 */
package kz.velreno.ui.module.loans.loanform;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.core.Role;
import kz.velreno.data.entity.core.User;
import kz.velreno.data.entity.loans.LoanInfo;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.Failure;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.Result;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.timedialog.ErrorDialog;

public class LoanFormPresenter extends PresenterBase<LoanFormView> implements PhoneVerifyView.PhoneVerifyPresenter {

    RequestExecutor requestExecutor;

    ErrorHandler errorHandler;

    ErrorReporter logger;

    FileRepository fileRepository;

    FileOpener fileOpener;

    LoanRepository loanService;

    StringProvider resources;

    RoleInteractor roleProvider;

    /**
     * Phone verification view that receives this presenter as its callback; onDestroy closes it.
     */
    PhoneVerifyView smsCodeSender;

    UserProfileService userSession;

    /**
     * Shared counter passed to the loan info, terms download and SMS verification calls; onStop
     * resets it.
     */
    public SelectionCounter loadingState = new SelectionCounter();
    /**
     * Becomes true once loan info arrives without debt, and this class never sets it back to
     * false.
     */
    public ObservableBoolean confirmationState = new ObservableBoolean(false);

    public LoanFormPresenter(LoanFormComponent component) {
        component.injectFormPresenter(this);
        // injectFormPresenter must have filled resources by this point, because FormState reads a
        // string from it immediately.
        formState = new FormState(resources);
    }

    /**
     * Holds the role subscription and is cleared in onStop. startDisposables holds the loan info
     * and terms requests and is cleared only in onDestroy.
     */
    private CompositeDisposable loadDisposables = new CompositeDisposable();
    private CompositeDisposable startDisposables = new CompositeDisposable();

    public FormState formState;

    private void loadLoanInfo() {
        // Requests are added without clearing earlier ones, so each role emission's response is
        // applied when it arrives.
        startDisposables.add(
                requestExecutor.execute(
                        loanService.fetchLoanInfo(),
                        loadingState, it -> {
                            // With debt the screen closes; otherwise the form is enabled and the
                            // limit is stored for amount validation.
                            if (it.getHasDebt()) {
                                model.finishActivity();
                            } else {
                                confirmationState.set(true);
                                formState.applyLoanInfo(it);
                            }
                            return Unit.INSTANCE;
                        }, null, null, null, null, null, null
                )
        );
    }

    private void submitWithEds() {
        // The view makes this decision. LoanFormActivity answers from the flow presenter's
        // attachments, not from the formState.attachments passed below.
        if (model.canSubmit()) {
            model.onConfirmed(
                    new Money(formState.amount.get()),
                    formState.attachments
            );
        } else {
            ErrorDialog dialog = new ErrorDialog();
            dialog.withTitle(resources.getString(R.string.label_error));
            dialog.withMessage(
                    resources.getString(R.string.error_attachments_missing)
            );
            model.showDialog(dialog);
        }
    }

    private void submitWithSms() {
        // This presenter is passed as the verification callback, so the verification view drives
        // verifyCode and onCodeSent below.
        smsCodeSender.showPhoneVerification(
                null,
                false,
                loadingState,
                this
        );
    }

    //region SMS code
    @Override
    public Single<Result<Object>> requestCode() {
        return null;
    }

    @Override
    public Single<Result<Object>> verifyCode(String code, String smsId) {
        // Without an SMS id, the service is not called: the missing id is reported and a Failure
        // carrying the technical-error message is returned.
        if (smsId == null) {
            logger.reportTechnicalError(
                    "SMS UUID is null when trying to apply for loan"
            );
            return Single.just(new Failure<>(
                    resources.getString(R.string.message_error_technical),
                    null,
                    null,
                    null
            ));
        }
        // The amount is re-read from the form at verification time, so the value present then is
        // what gets confirmed.
        Money amount = new Money(formState.amount.get());
        return loanService.confirmLoanApplication(amount, code, smsId);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String errorMessage) {

    }
    //endregion
    //region Download terms
    public void downloadTerms() {
        startDisposables.add(
                fileRepository.getFileByName(resources.getString(R.string.misc_file_loan_terms)).subscribe(
                        fileHolder -> {
                            File file = fileHolder.getValue();
                            if (file != null) {
                                startDisposables.add(
                                        requestExecutor.execute(
                                                loanService.downloadLoanTerms(file),
                                                loadingState,
                                                result -> {
                                                    // When fileOpener cannot open the downloaded file, a
                                                    // download-success message is shown instead.
                                                    boolean opened =
                                                            fileOpener.openFile(result);
                                                    if (!opened) {
                                                        model.showSuccess(
                                                                R.string.success_file_download
                                                        );
                                                    }
                                                    return Unit.INSTANCE;

                                                }, null, null, null, null, null, null
                                        )
                                );
                            }
                        }, e -> {
                            logger.reportException(e);
                            errorHandler.handle(e);
                        }
                )
        );
    }
    //endregion

    //region Data selection
    void setFiles(List<File> files) {
        formState.setAttachments(files);
    }

    void setConfirmationType(int type) {
        // Type 2 turns on signMode. A type other than 1 or 2 leaves actionText unchanged and makes
        // onSubmitClick do nothing after validation.
        formState.confirmationType = type;
        // 1 - confirmation by SMS code, 2 - signing with EDS
        formState.signMode.set(type == 2);
        switch (type) {
            case 1: {
                formState.actionText.set(resources.getString(R.string.action_confirm_with_sms));
                break;
            }

            case 2: {
                formState.actionText.set(resources.getString(R.string.action_sign_with_eds));
                break;
            }
        }
    }
    //endregion

    //region UI events
    public void onSubmitClick() {
        // enableValidation turns on error display and checks only the amount; the attachment flags
        // are not part of this check.
        if (formState.enableValidation()) {
            switch (formState.confirmationType) {
                case 1: {
                    submitWithSms();
                    break;
                }

                case 2: {
                    submitWithEds();
                    break;
                }
            }
        }
    }

    public void onBackClick() {
        // Back from the form goes through onSmsClick, which in LoanFormActivity shows the
        // attachments step.
        model.onSmsClick();
    }
    //endregion

    //region Lifecycle
    @Override
    public void onDestroy() {
        super.onDestroy();
        startDisposables.clear();
        // Also closes the phone verification view opened by submitWithSms.
        smsCodeSender.close();
    }

    @Override
    public void onCodeSent() {
        // Once the code is sent, the view's onSignClick makes LoanFormActivity show the success
        // dialog.
        model.onSignClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        model.setTitleRes(R.string.label_credit_application);
        // Subscribed on every start and cleared on stop, so role changes are applied only while
        // the screen is started.
        loadDisposables.add(
                roleProvider.observeSelectedRole(this::onRoleChanged)
        );
        formState.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        loadDisposables.clear();
        formState.onStop();
        // Resets the shared counter so that counts from requests still pending at stop do not
        // carry into the next start.
        loadingState.reset();
    }
    //endregion

    //region State
    public static class FormState extends BaseObservable {

        private StringProvider resources;

        /**
         * Public observable fields are bound directly by the layout. notifyPropertyChanged with
         * the ids below makes bindings on derived getters query them again.
         */
        public ObservableField<String> name = new ObservableField<>();
        public ObservableField<String> identifier = new ObservableField<>();
        public ObservableField<String> limitText = new ObservableField<>();
        public ObservableBoolean firstAttachment = new ObservableBoolean();
        public ObservableBoolean secondAttachment = new ObservableBoolean();
        public ObservableBoolean thirdAttachment = new ObservableBoolean();
        public ObservableField<String> amount = new ObservableField<>();
        public ObservableField<String> attachLabel = new ObservableField<>();
        public ObservableField<String> errorMessage = new ObservableField<>();
        public ObservableBoolean signMode = new ObservableBoolean();
        public ObservableField<String> actionText = new ObservableField<>();

        /**
         * Set through setAttachments; in type 2, isFormValid requires this list to be non-empty.
         */
        List<File> attachments;
        int confirmationType;

        /**
         * Credit limit from loan info. While it is null, every non-zero amount is rejected with
         * the limit-exceeded error.
         */
        private Money limit;

        // 51 and 117 are generated data-binding property ids
        private Observable.OnPropertyChangedCallback attachmentCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Attachment changes do not affect the amount, so they skip revalidation and
                // notify a single id.
                notifyPropertyChanged(117);
            }
        };

        private Observable.OnPropertyChangedCallback amountCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Any amount change revalidates at once and turns on error display, even before
                // the first submit.
                enableValidation();
                notifyPropertyChanged(51);
                notifyPropertyChanged(117);
            }
        };

        FormState(StringProvider resources) {
            this.resources = resources;
            this.attachLabel.set(resources.getString(R.string.action_attach));
        }

        /**
         * Stays false until the first enableValidation call, which hides amount errors on a fresh
         * form; this class never sets it back to false.
         */
        private boolean validationEnabled = false;

        /**
         * Checks run in this order. Empty text, or text whose Money parse throws
         * NumberFormatException, gives the required-field error; zero gives the zero error;
         * otherwise the amount must not exceed the limit. For example, with a limit of 500, input
         * 500 passes and clears errorMessage, while 600 sets the exceeded error.
         */
        private boolean isAmountValid() {
            if (!TextUtils.isEmpty(amount.get())) {
                try {
                    Money amount = new Money(this.amount.get());
                    boolean notNull = limit != null,
                            notExceeded = false;
                    if (amount.isZero()) {
                        errorMessage.set(resources.getString(R.string.error_should_not_be_zero));
                        return false;
                    }
                    if (notNull) {
                        // compareTo >= 0 means the limit is at least the amount, so an amount
                        // equal to the limit is allowed.
                        notExceeded = limit.compareTo(amount) >= 0;
                    }
                    if (!notExceeded) {
                        errorMessage.set(resources.getString(R.string.error_amount_limit_exceeded));
                    }
                    if (notNull && notExceeded) {
                        errorMessage.set(null);
                        return true;
                    } else {
                        return false;
                    }
                } catch (NumberFormatException ex) {
                    errorMessage.set(resources.getString(R.string.error_field_required));
                    return false;
                }
            } else {
                errorMessage.set(resources.getString(R.string.error_field_required));
                return false;
            }
        }

        /**
         * isAmountValid writes errorMessage even while display is off, so this getter hides that
         * message until validation is enabled.
         */
        public boolean isAmountErrorVisible() {
            return validationEnabled && !TextUtils.isEmpty(errorMessage.get());
        }

        public boolean isFormValid() {
            // Requires a valid amount and all three attachment flags. isAmountValid always runs
            // first, so this call also refreshes errorMessage.
            boolean mandatoryReady = isAmountValid()
                    && firstAttachment.get()
                    && secondAttachment.get()
                    && thirdAttachment.get();
            if (confirmationType == 2) {
                // Only type 2 also needs at least one attached file.
                mandatoryReady = mandatoryReady && attachments != null && attachments.size() > 0;
            }
            return mandatoryReady;
        }

        void setAttachments(List<File> files) {
            this.attachments = files;
            // A null or empty list restores the plain attach label. Otherwise the plural label is
            // chosen by files.size(); for example, 3 files selects the quantity form for 3.
            if (files != null && files.size() > 0) {
                this.attachLabel.set(
                        resources.getQuantityString(
                                R.plurals.plural_attached_files,
                                files.size()
                        )
                );
            } else {
                this.attachLabel.set(resources.getString(R.string.action_attach));
            }
            notifyPropertyChanged(117);
        }

        void applyLoanInfo(LoanInfo loanInfo) {
            limit = loanInfo.getLimit();
            if (limit != null) {
                limitText.set(limit.formatCurrency(false));
            } else {
                // With no limit the text shows 0, while validation still treats the limit as
                // missing.
                limitText.set("0");
            }
        }

        void applyUserInfo(User user, Role role) {
            // A client role shows the user's getFullName and getIin values, and any other role
            // shows its organization's legalName and bin. A null role, or a null user or
            // organization, leaves both fields unchanged.
            if (role != null) {
                if (role.isClient()) {
                    if (user != null) {
                        name.set(user.getFullName());
                        identifier.set(user.getIin());
                    }
                } else if (role.organization != null) {
                    name.set(role.organization.legalName);
                    identifier.set(role.organization.bin);
                }
            }
        }

        boolean enableValidation() {
            // Enabling works in one direction only, and the result returned is isAmountValid's.
            validationEnabled = true;
            return isAmountValid();
        }

        void onStart() {
            // onStop removes these same callback instances, so the callback fields must keep
            // referring to the same objects.
            this.amount.addOnPropertyChangedCallback(amountCallback);
            this.firstAttachment.addOnPropertyChangedCallback(attachmentCallback);
            this.secondAttachment.addOnPropertyChangedCallback(attachmentCallback);
            this.thirdAttachment.addOnPropertyChangedCallback(attachmentCallback);
        }

        void onStop() {
            this.amount.removeOnPropertyChangedCallback(amountCallback);
            this.firstAttachment.removeOnPropertyChangedCallback(attachmentCallback);
            this.secondAttachment.removeOnPropertyChangedCallback(attachmentCallback);
            this.thirdAttachment.removeOnPropertyChangedCallback(attachmentCallback);
        }
    }
    //endregion

    private Unit onRoleChanged(Role role) {
        // Ignores the emitted role and reads the currently selected one from roleProvider, then
        // reloads loan info.
        formState.applyUserInfo(userSession.getUser(), roleProvider.getSelectedRole());
        loadLoanInfo();
        return Unit.INSTANCE;
    }
}
