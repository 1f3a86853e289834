/*
 * Resolves the hosting BaseActivity from the view's Context once, in each constructor, and then
 * passes its BaseView calls and a few extra helpers straight to that activity, returning whatever
 * the activity returns. Snackbars, toasts, dialogs, progress, keyboard handling, browser and
 * market links, and activity start, finish and restart all take that one path. The view keeps no
 * state of its own beyond the activity reference, so every method depends on the Context having
 * resolved to a BaseActivity.
 */
package kz.velreno.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kz.velreno.common.extensions.ContextKt;
import kz.velreno.di.component.AppInjector;
import kz.velreno.appupdate.ActivityResultDispatcher;
import kz.velreno.p.b.j.mapping.Snackbar;
import kz.velreno.navigation.BaseView;
import kz.velreno.timedialog.DialogBase;

/**
 * View that forwards all {@link BaseView} calls to the hosting {@link BaseActivity}.
 */
@Deprecated
public abstract class ActivityDelegateView extends FrameLayout implements BaseView {

  /**
   * Reads the injector from the stored activity, so it gives a usable result only once a
   * constructor has run bindActivity.
   */
  protected AppInjector getAppComponent() {
    return activity.getAppInjector();
  }

  /**
   * Assigned only by bindActivity and never cleared, so every forwarding method below targets the
   * activity found at construction, even if the view later moves elsewhere.
   */
  private BaseActivity activity;

  /**
   * The lookup result is cast to BaseActivity, so a host activity of any other type raises
   * ClassCastException while the view is being built; a null result is stored as null, and later
   * forwarding calls then throw NullPointerException.
   */
  private void bindActivity() {
    activity = (BaseActivity) ContextKt.findActivity(getContext());
  }

  /**
   * Both constructors bind after super returns, so the view can only be created inside a
   * BaseActivity context.
   */
  public ActivityDelegateView(Context context) {
    super(context);
    this.bindActivity();
  }

  public ActivityDelegateView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.bindActivity();
  }

  @Override
  public Snackbar showCustom(Function1<? super Snackbar, Unit> block) {
    return activity.showCustom(block);
  }

  public void trackScreen() {
    activity.analyticsScreen();
  }

  public void reloadView() {
    activity.reloadView();
  }

  @Override
  public Snackbar showInfo(String messageText) {
    return activity.showInfo(messageText);
  }

  @Override
  public Snackbar showInfo(int resId) {
    return activity.showInfo(resId);
  }

  public Snackbar showInfoMessage(String message) {
    return activity.showInfoMessage(message);
  }

  @Override
  public Snackbar showSuccess(int resId) {
    return activity.showSuccess(resId);
  }

  @Override
  public Snackbar showError(int resId) {
    return activity.showError(resId);
  }

  @Override
  public Snackbar showError(String messageText) {
    return activity.showError(messageText);
  }

  @Override
  public void showShortToast(int code) {
    activity.showShortToast(code);
  }

  @Override
  public void showShortToast(String message) {
    activity.showShortToast(message);
  }

  public void showAlert(String message) {
    activity.showError(message);
  }

  @Override
  public void showLongToast(int code) {
    activity.showLongToast(code);
  }

  @Override
  public boolean showDialog(DialogBase dialogBase) {
    return activity.showDialog(dialogBase);
  }

  @Override
  public Snackbar showSuccess(String text) {
    return activity.showSuccess(text);
  }

  public void showWarning(String message) {
    activity.showError(message);
  }

  public void showWarningText(String text) {
    activity.showError(text);
  }

  public void showNotificationRes(int resId) {
    activity.showInfo(resId);
  }

  @Override
  public void closeKeyboard(View view) {
    activity.closeKeyboard(view);
  }

  @Override
  public void finishActivity() {
    activity.finishActivity();
  }

  @Override
  public void launchActivity(Class<? extends Activity> activityClass, Bundle bundle) {
    activity.launchActivity(activityClass, bundle);
  }

  @Override
  public void launchActivityClearTop(Class<? extends Activity> activityClass, Bundle bundle) {
    activity.launchActivityClearTop(activityClass, bundle);
  }

  /**
   * Hands back the host's Single unchanged; this view adds no subscription or result handling of
   * its own.
   */
  @Override
  public io.reactivex.Single<ActivityResultDispatcher.ActivityResult> launchActivityForResult(
      Class<? extends Activity> activityClass, Bundle bundle) {
    return activity.launchActivityForResult(activityClass, bundle);
  }

  @Override
  public void restartActivity() {
    activity.restartActivity();
  }

  @Override
  public void finishWithResult(int resultCode) {
    activity.finishWithResult(resultCode);
  }

  @Override
  public void onBackPressed() {
    activity.onBackPressed();
  }

  public void navigateBack() {
    activity.navigateBack();
  }

  @Override
  public boolean accepts(DialogBase dialogBase) {
    return activity.accepts(dialogBase);
  }

  @Override
  public void showProgress() {
    activity.showProgress();
  }

  @Override
  public void hideProgress() {
    activity.hideProgress();
  }

  @Override
  public void openWebView(String type) {
    activity.openWebView(type);
  }

  @Override
  public void openInBrowser(String url) {
    activity.openInBrowser(url);
  }

  @Override
  public void openCustomTab(String url) {
    activity.openCustomTab(url);
  }

  @Override
  public void openMarket(String packageName) {
    activity.openMarket(packageName);
  }

  /**
   * Returns the stored reference rather than looking the activity up again from the current
   * context.
   */
  @Override
  public BaseActivity getActivity() {
    return activity;
  }

  @Override
  public void startActivityWithIntent(Intent intent) {
    activity.startActivityWithIntent(intent);
  }
}
