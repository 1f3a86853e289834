/*
 * Loan screen that hosts MyLoansPresenter and changes its look whenever the presenter picks a
 * state. initMapKit builds the component, injects fields, binds the layout to the presenter,
 * attaches the presenter and starts in the default state. Each show*State method tints the toolbar
 * area, sets text colors and switches between two app bars. A scroll listener fades the content as
 * the app bar collapses. Between onStart and onStop it forwards lifecycle calls to the presenter
 * and watches the selected role to show a one-time help dialog for each role kind.
 */
package kz.velreno.ui.module.loans;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kz.velreno.R;
import kz.velreno.data.entity.core.Role;
import kz.velreno.binding.LoansScreenBinding;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.BaseActivity;
import kz.velreno.ui.base.util.DeepLinkKt;
import kz.velreno.timedialog.ErrorDialog;
import kz.velreno.ui.common.deeplink.DeepLink;
import kz.velreno.ui.module.loans.history.LoanHistoryActivity;
import kz.velreno.ui.module.main.MainActivity;
import kz.velreno.util.math.LinearFunction;

/**
 * The package-private fields are assigned by component.attachView in initMapKit. Every method that
 * touches binding assumes initMapKit has already run.
 */
public class MyLoansActivity extends BaseActivity implements MyLoansView {
  private LoansScreenBinding binding;

  private MyLoansComponent component;

  MyLoansPresenter presenter;

  RoleInteractor roleInteractor;

  StringProvider resources;

  SystemUiController statusBarController;

  MainScreenPrefs loansPrefs;

  private Menu optionsMenu;

  /**
   * Maps scrollOffset to the content alpha. applyHeaderAlpha builds it lazily from the current
   * scrollRange, and it is set to null whenever that range changes so the next update rebuilds it.
   */
  private LinearFunction alphaCurve;

  private CompositeDisposable subscriptions = new CompositeDisposable();

  private boolean searchActive = false;

  /**
   * -1 can never equal a real total scroll range, so the first offset callback always records the
   * range. After that the stored value is clamped to 0 or more.
   */
  private int scrollRange = -1;

  /**
   * Distance the app bar has collapsed, kept non-negative by onAppBarOffsetChanged.
   */
  private int scrollOffset = 1;

  /**
   * Only the client versus organization split of the role matters here. The first time each kind
   * is seen, the help dialog is shown and the matching MainScreenPrefs flag is set, so later
   * emissions of that kind show nothing. Returns Unit because it is the body of the lambda given
   * to observeSelectedRole.
   */
  private Unit applyRoleVisibility(Role role) {
    if (role == null) return Unit.INSTANCE;
    if (role.isClient()) {
      if (!loansPrefs.isClientLoanInfoShown()) {
        showHelpDialog();
        loansPrefs.setClientLoanInfoShown(true);
      }
    } else {
      if (!loansPrefs.isOrganizationLoanInfoShown()) {
        showHelpDialog();
        loansPrefs.setOrganizationLoanInfoShown(true);
      }
    }
    return Unit.INSTANCE;
  }

  /**
   * AppBarLayout reports 0 when fully expanded and negative values as it collapses. Example:
   * verticalOffset -120 gives scrollOffset 120, and a positive offset such as 5 is clamped to 0.
   */
  private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int totalScrollRange = appBarLayout.getTotalScrollRange();
    if (scrollRange != totalScrollRange) {
      // A changed range makes the cached curve stale, so the curve is dropped and rebuilt with the
      // new range on the next alpha update.
      scrollRange = Math.max(0, totalScrollRange);
      clearAlphaCurve();
    }

    scrollOffset = Math.min(0, verticalOffset) * -1;
    updateHeaderAlpha();
  }

  private void clearAlphaCurve() {
    alphaCurve = null;
  }

  /**
   * Both menu helpers do nothing until onCreateOptionsMenu has stored the menu. Clearing first
   * keeps the two menu resources from stacking.
   */
  private void inflateDarkMenu() {
    if (optionsMenu != null) {
      optionsMenu.clear();
      getMenuInflater().inflate(R.menu.menu_my_loans_dark, optionsMenu);
    }
  }

  /**
   * colorId is a color resource id. It is resolved once and applied to both app bars and the
   * screen container.
   */
  private void applyToolbarColor(int colorId) {
    int color = ContextCompat.getColor(this, colorId);
    // colorize all areas with solid color
    binding.secondAppBarLayout.setBackgroundColor(color);
    binding.appBarLayout.setBackgroundColor(color);
    binding.screenContainer.setBackgroundColor(color);
    // change status bar appearance according to color shade of background
    statusBarController.edit(
        editor -> {
          // Only a resolved color of exactly Color.TRANSPARENT or Color.WHITE turns the light
          // status bar on. Any other tint, such as colorAccent or persimmon, turns it off.
          editor.setLightStatusBar(color == Color.TRANSPARENT || color == Color.WHITE);
          return Unit.INSTANCE;
        });
  }

  private void inflateLightMenu() {
    if (optionsMenu != null) {
      optionsMenu.clear();
      getMenuInflater().inflate(R.menu.menu_my_loans_light, optionsMenu);
    }
  }

  /**
   * Shows the main app bar and hides the second one. ScrollingViewBehavior lays frameLayout out
   * below the visible app bar and scrolls it with the bar, and requestLayout applies the changed
   * behavior right away. setupToolbar is given the toolbar that is now visible.
   */
  private void showSearchBar() {
    final CoordinatorLayout.LayoutParams params =
        (CoordinatorLayout.LayoutParams) binding.frameLayout.getLayoutParams();
    params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
    binding.secondAppBarLayout.setVisibility(View.GONE);
    binding.appBarLayout.setVisibility(View.VISIBLE);
    setupToolbar(binding.toolbar, true);
    binding.toolbar.setNavigationIcon(R.drawable.ic_cross_white);
    binding.frameLayout.requestLayout();
    // onCreateOptionsMenu reads this flag to choose the light menu.
    searchActive = true;
  }

  /**
   * Reverse of showSearchBar. With no behavior set, frameLayout is no longer positioned relative
   * to appBarLayout, which is now gone.
   */
  private void hideSearchBar() {
    final CoordinatorLayout.LayoutParams params =
        (CoordinatorLayout.LayoutParams) binding.frameLayout.getLayoutParams();
    params.setBehavior(null);
    binding.secondAppBarLayout.setVisibility(View.VISIBLE);
    binding.appBarLayout.setVisibility(View.GONE);
    setupToolbar(binding.secondToolbar, true);
    binding.secondToolbar.setNavigationIcon(R.drawable.ic_cross);
    binding.frameLayout.requestLayout();
    searchActive = false;
  }

  /**
   * Picks the title and body by the currently selected role, and shows nothing when no role is
   * selected. The finished dialog is passed to accepts.
   */
  private void showHelpDialog() {
    final Role role = roleInteractor.getSelectedRole();
    if (role == null) return;

    final String headerText;
    final String bodyText;
    if (role.isClient()) {
      headerText = getString(R.string.help_loans_client_title);
      bodyText = getString(R.string.help_loans_client_body);
    } else {
      headerText = getString(R.string.help_loans_org_title);
      bodyText = getString(R.string.help_loans_org_body); // org body
    }

    ErrorDialog dialog = new ErrorDialog();
    dialog.withTitle(headerText);
    dialog.withMessage(bodyText);
    accepts(dialog);
  }

  /**
   * A range of 0 means the app bar cannot collapse. In that case alpha is left as it is and no
   * curve is built over a zero span.
   */
  private void updateHeaderAlpha() {
    if (scrollRange > 0) {
      applyHeaderAlpha();
    }
  }

  /**
   * Reuses the cached curve until clearAlphaCurve drops it. The resulting float is applied
   * directly as contentLayout's alpha.
   */
  private void applyHeaderAlpha() {
    if (alphaCurve == null) {
      alphaCurve = new LinearFunction(0.0, 1.0, scrollRange, 0.0);
    }
    float intensity = (float) (alphaCurve.map(scrollOffset));
    binding.contentLayout.setAlpha(intensity);
  }

  /**
   * Fallback chosen by the presenter when the user is not overdue, has no debt and cannot borrow.
   * It is also applied once at the end of initMapKit.
   */
  @Override
  public void showDefaultState() {
    applyToolbarColor(R.color.transparent);
    binding.subtitleText.setTextColor(resources.getColor(R.color.textColorDark));
    hideSearchBar();
  }

  /**
   * binding must exist before the offset listener and showDefaultState touch it. presenter.attach
   * runs only after both injection and binding are done.
   */
  @Override
  protected boolean initMapKit(Bundle savedInstanceState) {
    // attachView fills the injected fields (presenter, roleInteractor, resources, ...). It must run
    // before any of them is used below.
    component = LoansComponentImpl.builder().networkModule(getAppInjector())
        .appModule(new ActivityModule(this))
        .build();
    component.attachView(this);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_my_loans);
    binding.setLoansViewModel(presenter);

    setupToolbar(binding.secondToolbar, true);
    setTitle(null);

    binding.appBarLayout.addOnOffsetChangedListener(
        (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
    // attach makes the presenter run its own state choice, and the showDefaultState call right
    // after it then applies the default look regardless.
    presenter.attach(this);
    showDefaultState();

    setAnalyticsScreen("my_loans");
    return true;
  }

  /**
   * Called from the presenter's IIN prompt. Opens MainActivity through a fillIin deep link
   * carrying the role id. CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task
   * and finishes the activities above it. If no role is selected, nothing happens.
   */
  @Override
  public void openProfileScreen() {
    final Role role = roleInteractor.getSelectedRole();
    if (role == null) return;

    Intent intent =
        DeepLinkKt.makeDeepLinkIntent(
                this, MainActivity.class, new DeepLink("fillIin", role.id, null))
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivityWithIntent(intent);
  }

  /**
   * Returns the component built in initMapKit, so it is null if requested earlier.
   */
  @Override
  public ActivityComponent createActivityComponent() {
    return component;
  }

  /**
   * The active, warning and basic states all switch to the search-bar layout. showBasicState
   * leaves titleText at whatever color the previous state set.
   */
  @Override
  public void showActiveState() {
    applyToolbarColor(R.color.colorAccent);
    binding.subtitleText.setTextColor(resources.getColor(R.color.textColorLight));
    binding.titleText.setTextColor(resources.getColor(R.color.colorAccent));
    showSearchBar();
  }

  @Override
  public void showWarningState() {
    applyToolbarColor(R.color.persimmon);
    binding.subtitleText.setTextColor(resources.getColor(R.color.textColorLight));
    binding.titleText.setTextColor(resources.getColor(R.color.persimmon));
    showSearchBar();
  }

  @Override
  protected void onRestoreState(Bundle savedInstanceState) {
    // do nothing
  }

  @Override
  public ViewGroup getContentView() {
    return binding.coordinatorLayout;
  }

  /**
   * The menu reference is kept so the inflate helpers can rebuild it later. The menu variant
   * follows searchActive at the moment this runs.
   */
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    this.optionsMenu = menu;
    if (searchActive) {
      inflateLightMenu();
    } else {
      inflateDarkMenu();
    }

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * presenter.onDestroy clears the presenter's pending request subscriptions.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == R.id.action_history) {
      launchActivity(LoanHistoryActivity.class, null);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showBasicState() {
    applyToolbarColor(R.color.colorAccent);
    binding.subtitleText.setTextColor(resources.getColor(R.color.textColorLight));
    showSearchBar();
  }

  /**
   * The role subscription lives only between onStart and onStop. CompositeDisposable.clear
   * disposes it but keeps the container usable, so the next onStart can add a new subscription.
   */
  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart();
    subscriptions.add(roleInteractor.observeSelectedRole(role -> applyRoleVisibility(role)));
  }

  @Override
  protected void onStop() {
    super.onStop();
    presenter.onStop();
    subscriptions.clear();
  }
}
