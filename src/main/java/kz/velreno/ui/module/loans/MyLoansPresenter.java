/*
 * Presenter for the loan screen. It fetches loan info, the account balance and the loan FAQ, turns
 * them into the observable LoanScreenState, and tells model which of four looks to show. The loan,
 * prolong and repay click handlers read the last loaded loanInfo and open dialogs whose view
 * models are filled through MyLoansComponent before use. A successful prolong or repay reloads the
 * data. Role observation lives in sessionSubscriptions from onStart to onStop, while requests live
 * in requestSubscriptions until onDestroy.
 */
package kz.velreno.ui.module.loans;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.BaseObservable;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kz.velreno.R;
import kz.velreno.common.extensions.DateTimeKt;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.core.Role;
import kz.velreno.data.entity.core.User;
import kz.velreno.data.entity.loans.LoanInfo;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.core.state.ServicePresenter;
import kz.velreno.timedialog.AlertDialogBuilder;
import kz.velreno.timedialog.CategoryDialog;
import kz.velreno.timedialog.ErrorDialog;
import kz.velreno.timedialog.OptionPickerDialog;
import kz.velreno.dialog.ConfirmationType;
import kz.velreno.ui.module.loans.faq.LoansFaqItemViewModel;
import kz.velreno.ui.module.loans.loanform.LoanFormActivity;
import kz.velreno.cookie.ListUtils;

import org.threeten.bp.Period;
import org.threeten.bp.temporal.ChronoUnit;

public class MyLoansPresenter extends ServicePresenter<MyLoansView> {

  /**
   * Also handed to ProlongViewModel, and used to fill the repayment and success dialog view
   * models.
   */
  private MyLoansComponent component;
  RoleInteractor roleInteractor;
  UserProfileService userInteractor;
  BalanceInteractor balanceInteractor;
  LoanRepository loanRepository;
  RequestExecutor requestExecutor;
  AppPermissions appPermissions;
  Chronometer chronometer;
  DateFormatter dateFormatter;
  StringProvider resources;
  FileRepository fileRepository;
  FileOpener fileHelper;
  ErrorHandler errorHandler;
  ErrorReporter logger;

  /**
   * Read through the presenter, which the activity sets on its binding.
   */
  public LoanScreenState state;

  /**
   * Null until the first fetchLoanInfo succeeds. Until then onLoanClick and onProlongClick return
   * early, and getProlongColor falls back to the disabled color.
   */
  private LoanInfo loanInfo;
  /**
   * Holds role observation; cleared in onStop and re-added in onStart.
   */
  private CompositeDisposable sessionSubscriptions = new CompositeDisposable();
  /**
   * Holds network and file requests. It is cleared only in onDestroy, so requests started before
   * onStop still deliver their results.
   */
  private CompositeDisposable requestSubscriptions = new CompositeDisposable();
  /**
   * The one FAQ item currently expanded, or null. toggleFaq keeps at most one item expanded.
   */
  private ObservableField<LoansFaqItemViewModel> selectedFaqItem = new ObservableField<>();
  public ObservableField<List<LoansFaqItemViewModel>> faqItems = new ObservableField<>();

  /**
   * bindPresenter has to run before LoanScreenState is created. The state keeps the chronometer,
   * dateFormatter and resources references it receives, so building it first would store whatever
   * those fields held at that moment.
   */
  public MyLoansPresenter(MyLoansComponent component) {
    this.component = component;
    component.bindPresenter(this);
    state = new LoanScreenState(chronometer, dateFormatter, resources);
  }

  /**
   * Clients go straight to the loan form with confirmation type 1. Organizations first pick a
   * ConfirmationType from a sheet. If no role is selected, nothing happens.
   */
  private void startLoanFlow() {
    final Role role = roleInteractor.getSelectedRole();
    if (role == null) return;

    if (role.isClient()) {
      openLoanForm(1);
    } else {
      // for organizations
      showOptionsSheet();
    }
  }

  private void showOptionsSheet() {
    OptionPickerDialog dialog = new OptionPickerDialog();
    dialog.setItems(ConfirmationType.allTypes());
    // The chosen option's id becomes EXTRA_CONFIRMATION_TYPE for LoanFormActivity.
    dialog.setOnSelect(option -> {openLoanForm(option.getOptionId()); return Unit.INSTANCE;});
    model.showDialog(dialog);
  }

  /**
   * Reached only from onLoanClick, with loanInfo set. If the loan period has already started, a
   * plain error is shown. Otherwise the dialog states how many days remain until the start; for
   * example, a start date three days after today gives diff 3. With no start date, no dialog
   * appears. Confirming downloads the loan terms.
   */
  private void showLoanUnavailable() {
    // loan disabled due to active period
    if (loanInfo.isLoanPeriodStarted()) {
      ErrorDialog dialog = new ErrorDialog();
      dialog.withMessage(resources.getString(R.string.error_loan_unavailable_no_transactions));
      model.showDialog(dialog);
    } else {
      // loan not available at time
      org.threeten.bp.LocalDate today = org.threeten.bp.LocalDate.now();
      org.threeten.bp.Instant loanStartDate = loanInfo.getLoanStartDate();
      if (loanStartDate != null) {
        final int diff = (int) ChronoUnit.DAYS.between(today, DateTimeKt.toLocalDate(loanStartDate, chronometer.zoneId()));
        AlertDialogBuilder dialog = new AlertDialogBuilder();
        dialog.setMessage(resources.getFormattedString(R.string.error_loan_unavailable_date, diff));
        dialog.setPositiveButtonText(resources.getString(R.string.label_terms));
        dialog.setNegativeButtonRes(R.string.action_close);
        dialog.setOnConfirm(() -> { downloadLoanTerms(); return Unit.INSTANCE; });
        model.showDialog(dialog);
      }
    }
  }

  /**
   * Checks run in priority order: overdue beats an active debt, which beats being allowed to
   * borrow. The first match picks the view state and the rest are skipped.
   */
  private void updateViewState() {
    if (state.isOverdue()) model.showWarningState();
    else if (state.hasDebt.get()) model.showActiveState();
    else if (state.isBorrowAllowed()) model.showBasicState();
    else model.showDefaultState();
    notifyPropertyChanged(91);
  }

  /**
   * False when there is no user or when the IIN is null or empty; TextUtils.isEmpty covers both.
   */
  private boolean hasIin() {
    User user = userInteractor.getUser();
    return user != null && !TextUtils.isEmpty(user.getIin());
  }

  /**
   * On the first attach, state still holds its initial values with hasDebt and canApply false, so
   * updateViewState picks showDefaultState. isOverdue stops at hasDebt before reaching the
   * still-null loanInfo.
   */
  @Override
  public void attach(MyLoansView view) {
    super.attach(view);
    updateViewState();
  }

  /**
   * Three outcomes: a prolong dialog when prolongation is allowed, a limit message when the limit
   * is exceeded, or a message naming the due date, worded differently for the first prolongation
   * and later ones. Without a due date the last case shows nothing.
   */
  public void onProlongClick() {
    if (loanInfo == null) return;

    if (loanInfo.getCanProlong()) {
      ProlongViewModel viewModel = new ProlongViewModel(component);
      viewModel.attach(model);
      viewModel.bindLoanInfo(loanInfo);

      CategoryDialog dialog = new CategoryDialog();
      dialog.setViewModel(viewModel);
      dialog.setLayoutRes(R.layout.dialog_prolong_loan);
      // The amount is parsed when the dialog action fires, so it reflects what was entered by
      // then.
      dialog.setAction(() -> {prolongLoan(viewModel.parseAmount()); return Unit.INSTANCE;});
      model.showDialog(dialog);

    } else if (loanInfo.isProlongationLimitExceeded()) {
      model.showError(R.string.error_prolong_limit_exceeded);
    } else {
      org.threeten.bp.Instant dueDate = loanInfo.getDebtDueDate();

      if (dueDate != null) {
        String formattedDueDate = dateFormatter.formatDateOnly(dueDate);
        if (loanInfo.getProlongationCount() > 0) {
          model.showError(resources.getFormattedString(R.string.error_prolong_next_due_date,
              formattedDueDate));
        } else {
          model.showError(resources.getFormattedString(R.string.error_prolong_first_due_date,
              formattedDueDate));
        }
      }
    }
  }

  public void onRepayClick() {
    Balance balance = balanceInteractor.getCurrentBalance();
    // A zero credit balance stops the flow with an explanation whose title depends on the role;
    // with no role, the organization title is used. A null balance skips this check and opens the
    // repayment form.
    if (balance != null && balance.creditBalance.isZero()) {
      final String dialogTitle;
      final Role role = roleInteractor.getSelectedRole();
      if (role != null && role.isClient()) {
        dialogTitle = resources.getString(R.string.label_dear_client);
      } else {
        dialogTitle = resources.getString(R.string.help_topup_as_organization_title);
      }

      ErrorDialog errorDialog = new ErrorDialog();
      errorDialog.withTitle(dialogTitle);
      errorDialog.withMessage(resources.getFormattedStyledText(R.string.help_not_enough_credit_balance));
      model.showDialog(errorDialog);
      return;
    }

    CreditRepayViewModel viewModel = new CreditRepayViewModel();
    // Fills the view model's fields before attach and setupForm use them.
    component.showRepaymentDialog(viewModel);
    viewModel.attach(model);
    // The form starts from state.balance, which updateFromLoanInfo sets to the debt amount when a
    // debt exists.
    viewModel.setupForm(state.balance.get());

    CategoryDialog repaymentDialog = new CategoryDialog();
    repaymentDialog.setViewModel(viewModel);
    repaymentDialog.setLayoutRes(R.layout.dialog_loan_repayment);
    // getDebtAmount is read when the user confirms, not when the dialog is built.
    repaymentDialog.setAction(() -> {repayLoan(viewModel.getDebtAmount()); return Unit.INSTANCE;});
    model.showDialog(repaymentDialog);
  }

  /**
   * Trace: with nothing open, tapping A expands A. Tapping A again collapses it and clears the
   * selection. Tapping B while A is open collapses A and expands B. Items are compared with
   * equals.
   */
  public void toggleFaq(LoansFaqItemViewModel item) {
    LoansFaqItemViewModel prevItem = selectedFaqItem.get();

    if (prevItem == null) {
      item.expand();
      selectedFaqItem.set(item);
    } else {
      prevItem.collapse();
      if (prevItem.equals(item)) {
        selectedFaqItem.set(null);
      } else {
        item.expand();
        selectedFaqItem.set(item);
      }
    }
  }

  /**
   * Only the result callback slot is used. On success, loan info and FAQ are reloaded so the
   * screen reflects the prolonged loan.
   */
  private void prolongLoan(Money amount) {
    requestSubscriptions.add(requestExecutor.execute(loanRepository.prolongLoan(amount), viewState,
        loanApplication -> {
          reloadData();
          return Unit.INSTANCE;
        }, null, null, null, null, null, null));
  }

  /**
   * The callback sits in the fifth argument and takes no result, so the success dialog shows the
   * requested amount rather than a value from the response. The RepaidViewModel is filled through
   * the component before attach, and loan info and FAQ are reloaded afterwards.
   */
  private void repayLoan(Money amount) {
    requestSubscriptions.add(requestExecutor.execute(loanRepository.repayLoan(amount), viewState,
        null, null, () -> {
          RepaidViewModel viewModel = new RepaidViewModel();
          component.showRepaySuccessDialog(viewModel);
          viewModel.attach(model);
          viewModel.showRepaid(amount);

          CategoryDialog dialog = new CategoryDialog();
          dialog.setViewModel(viewModel);
          dialog.setLayoutRes(R.layout.dialog_repay_loan_success);
          model.showDialog(dialog);

          reloadData();
          return Unit.INSTANCE;
        }, null, null, null, null));
  }

  private void downloadLoanTerms() {
    // Works in two steps: look up the local file named by the loan-terms string resource, then
    // download the terms into it. A lookup result without a file does nothing. Lookup errors go to
    // the logger and to errorHandler. Both subscriptions are added to requestSubscriptions, so
    // onDestroy disposes either step.
    requestSubscriptions.add(fileRepository.getFileByName(resources.getString(R.string.misc_file_loan_terms)).subscribe(file -> {
      File localFile = file.getValue();
      if (localFile != null) {
        requestSubscriptions.add(requestExecutor.execute(loanRepository.downloadLoanTerms(localFile), viewState,
            result -> {
              // When no app opens the file, the user is shown the download-success message
              // instead.
              if (!fileHelper.openFile(result)) {
                model.showInfo(R.string.success_file_download);
              }
              return Unit.INSTANCE;
            }, null, null, null, null, null, null));
      }
    }, throwable -> {
      logger.reportException(throwable);
      errorHandler.handle(throwable);
    }));
  }

  /**
   * The list always starts with a content item that has no FAQ entry, followed by one item per
   * fetched entry; three entries give four items. Every item is collapsed after the list is
   * replaced.
   */
  private void loadFaq() {
    requestSubscriptions.add(requestExecutor.execute(loanRepository.fetchLoanFaq(),
        viewState, result -> {
          List<LoansFaqItemViewModel> items = new ArrayList<>();
          items.add(new LoansFaqItemViewModel(null, "TYPE_LOANS_CONTENT"));
          items.addAll(ListUtils.map(result, faqItem -> new LoansFaqItemViewModel(faqItem,
              "TYPE_LOANS_FAQ")));

          faqItems.set(items);
          refreshFaqItems();
          return Unit.INSTANCE;
        }, null, null, null, null, null, null));
  }

  /**
   * Runs on each role emission while the screen is started and after a successful prolong or
   * repay. The two requests are independent and may finish in either order.
   */
  private void reloadData() {
    loadLoanInfo();
    loadFaq();
  }

  /**
   * loanInfo is updated as soon as the fetch succeeds. state and the view state change only after
   * the balance load completes, because updateFromLoanInfo needs the credit balance.
   */
  private void loadLoanInfo() {
    requestSubscriptions.add(requestExecutor.execute(loanRepository.fetchLoanInfo(), viewState,
        result -> {
          loanInfo = result;

          balanceInteractor.loadBalance(viewState, () -> {
            Balance balance = balanceInteractor.getCurrentBalance();
            Money creditBalance = balance.creditBalance;
            state.updateFromLoanInfo(result, creditBalance);
            updateViewState();
            return Unit.INSTANCE;
          });

          return Unit.INSTANCE;
        }, null, null, null, null, null, null));
  }

  private void refreshFaqItems() {
    // faqItems must already hold a list. This is called only right after loadFaq sets one.
    for (LoansFaqItemViewModel model : faqItems.get()) {
      model.collapse();
    }
  }

  private void openLoanForm(Integer confirmationType) {
    Bundle bundle;
    // A null type opens the form with no extras.
    if (confirmationType != null) {
      bundle = new Bundle();
      bundle.putInt("EXTRA_CONFIRMATION_TYPE", confirmationType);
    } else {
      bundle = null;
    }
    model.launchActivity(LoanFormActivity.class, bundle);
  }

  private void showIinRequired() {
    AlertDialogBuilder iinDialog = new AlertDialogBuilder();
    iinDialog.setMessage(resources.getString(R.string.message_iin_needed_for_loans));
    iinDialog.setPositiveButtonRes(R.string.action_goto_profile);
    // Confirming calls the view's openProfileScreen, which navigates with a fillIin deep link.
    iinDialog.setOnConfirm(() -> {model.openProfileScreen(); return Unit.INSTANCE;});
    model.showDialog(iinDialog);
  }

  /**
   * Returns a color resource id, not a resolved color value.
   */
  public int getProlongColor() {
    return loanInfo != null && loanInfo.getCanProlong()
        ? R.color.colorAccent
        : R.color.disabled;
  }

  /**
   * Decision tree: an unavailable loan shows why it is unavailable. An available loan with no
   * selected role does nothing. A client without an IIN is asked for one. Any other client, and
   * every organization, starts the loan flow.
   */
  public void onLoanClick() {
    if (loanInfo == null) return;

    if (loanInfo.isLoanAvailable()) {
      final Role role = roleInteractor.getSelectedRole();
      if (role == null) return;

      if (role.isClient()) {
        if (hasIin()) {
          startLoanFlow();
        } else {
          showIinRequired();
        }
      } else {
        startLoanFlow();
      }
    } else {
      showLoanUnavailable();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposes any request still in flight so its callbacks no longer reach the view.
    requestSubscriptions.clear();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Every emission of the selected role reloads loan info and FAQ.
    sessionSubscriptions.add(roleInteractor.observeSelectedRole(role -> { reloadData(); return Unit.INSTANCE; }));
  }

  @Override
  public void onStop() {
    super.onStop();
    sessionSubscriptions.clear();
    viewState.reset();
  }

  /**
   * Observable screen state filled by updateFromLoanInfo. Before the first update, every flag is
   * false, balance is Money.ZERO and the texts are null.
   */
  public static class LoanScreenState extends BaseObservable {
    public ObservableField<Money> balance = new ObservableField<>(Money.ZERO);
    public ObservableField<String> balanceLabel = new ObservableField<>();
    public ObservableField<String> dueLabel = new ObservableField<>();
    public ObservableField<String> debtDueText = new ObservableField<>();
    public ObservableField<String> initialAmountText = new ObservableField<>();
    public ObservableField<String> creditBalanceText = new ObservableField<>();
    public ObservableBoolean applicationPending = new ObservableBoolean(false);
    public ObservableBoolean hasDebt = new ObservableBoolean(false);
    public ObservableBoolean canApply = new ObservableBoolean(false);
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableBoolean isBlocked = new ObservableBoolean(false);
    public ObservableField<String> blockedMessage = new ObservableField<>();

    private LoanInfo loanInfo;
    private Chronometer timeZone;
    private DateFormatter dateFormatter;
    private StringProvider resources;

    public LoanScreenState(Chronometer timeZone, DateFormatter dateFormatter,
        StringProvider resources) {
      this.timeZone = timeZone;
      this.dateFormatter = dateFormatter;
      this.resources = resources;
    }

    /**
     * The three predicates all require canApply and split on applicationPending and isBlocked.
     * Pending and not blocked can submit; blocked and not pending is blocked; neither pending nor
     * blocked can borrow. Pending and blocked together matches none of them.
     */
    public boolean canSubmitApplication() {
      return canApply.get() && applicationPending.get() && !isBlocked.get();
    }

    public boolean isBlockedFromLoans() {
      return canApply.get() && !applicationPending.get() && isBlocked.get();
    }

    public boolean canBorrow() {
      return canApply.get() && !applicationPending.get() && !isBlocked.get();
    }

    boolean isBorrowAllowed() {
      return canBorrow();
    }

    boolean isOverdue() {
      // hasDebt is checked first, so loanInfo is never read before the first update.
      return hasDebt.get() && loanInfo.isOverdue();
    }

    void updateFromLoanInfo(LoanInfo loanInfo, Money creditBalance) {
      this.loanInfo = loanInfo;
      // Set on every update. The blocked branch leaves the other fields as they were.
      canApply.set(true);
      // A blocked result with no end date keeps the earlier blockedMessage.
      if (loanInfo.isBlocked()) {
        isBlocked.set(true);
        if (loanInfo.getBlockEndDate() != null) {
          blockedMessage.set(resources.getFormattedString(R.string.message_loan_application_blocked,
              dateFormatter.formatDateOnly(loanInfo.getBlockEndDate())));
        }
      } else {
        isBlocked.set(false);
        applicationPending.set(loanInfo.isApplicationPending());
        hasDebt.set(loanInfo.getHasDebt());
        int statusTextRes = loanInfo.getApplicationStatusStringRes();
        // A resource id of 0 means no status text, and statusText then keeps its earlier value.
        if (statusTextRes != 0) {
          statusText.set(resources.getString(statusTextRes));
        }
        final boolean hasDebt = loanInfo.getHasDebt();
        org.threeten.bp.Instant dueDate = loanInfo.getDebtDueDate();
        // debtDueText and dueLabel are written only for a debt with a due date; otherwise they
        // keep their earlier values.
        if (hasDebt && dueDate != null) {
          debtDueText.set(String.format(Locale.getDefault(), "%s %s",
              resources.getString(R.string.label_loan_pay_until),
              dateFormatter.formatDateOnly(dueDate)));

          int diff = (int) ChronoUnit.DAYS.between(org.threeten.bp.LocalDate.now(),
              DateTimeKt.toLocalDate(dueDate, timeZone.zoneId()));
          // diff counts whole days from today to the due date converted in the chronometer's zone.
          // Example: a due date 2 days ahead gives diff 2 and a days-remaining text. A due date of
          // today gives 0, also remaining. A due date 3 days ago gives -3 and a days-expired text
          // with 3.
          if (diff >= 0) {
            dueLabel.set(resources.getQuantityString(R.plurals.plural_days_remaining, diff));
          } else {
            dueLabel.set(resources.getQuantityString(R.plurals.plural_days_expired, Math.abs(diff)));
          }
        }
        // The shown amount is the debt when there is one, else the limit when a loan is available,
        // else zero.
        Money organizationBalance = hasDebt ? loanInfo.getDebtAmount() : loanInfo.isLoanAvailable()
            ? loanInfo.getLimit() : Money.ZERO;
        // The initial amount and credit balance texts are written only when there is a debt;
        // otherwise the creditBalance argument goes unused.
        if (hasDebt) {
          Money loanAmount = loanInfo.getAmount();
          initialAmountText.set(resources.getFormattedString(R.string.label_initial_loan_amount_with_amount,
              loanAmount.formatCurrency(true)));
          creditBalanceText.set(resources.getFormattedString(R.string.label_credit_balance_with_amount,
              creditBalance.formatCurrency(true)));
        }
        balance.set(organizationBalance);
        balanceLabel.set(hasDebt ? resources.getString(R.string.label_debt_amount) :
            resources.getString(R.string.label_available_limit));
      }
      notifyPropertyChanged(80);
      notifyPropertyChanged(9);
      notifyPropertyChanged(10);
    }
  }
}
