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

import kz.velreno.cookie.ContextHelper;
import kz.velreno.di.component.AppComponent2;
import kz.velreno.appupdate.ActivityResultDispatcher;
import kz.velreno.presentation.common.messages.display.MessageBar;
import kz.velreno.navigation.BaseView;
import kz.velreno.timedialog.DialogBase;

/**
 * View that forwards all {@link BaseView} calls to the hosting {@link BaseActivity}.
 */
@Deprecated
public abstract class ActivityDelegateView extends FrameLayout implements BaseView {

  /**
   * Uses the activity's injector, so this view shares the activity's component.
   */
  protected AppComponent2 getAppComponent() {
    return activity.getAppInjector();
  }

  private BaseActivity activity;

  /**
   * Resolves the activity once, at construction. The context must lead to a BaseActivity, or the
   * cast throws ClassCastException. Every method below uses this field without a null check.
   */
  private void bindActivity() {
    activity = (BaseActivity) ContextHelper.findActivity(getContext());
  }

  /**
   * Both constructors bind, so the field is set before any BaseView call arrives.
   */
  public ActivityDelegateView(Context context) {
    super(context);
    this.bindActivity();
  }

  public ActivityDelegateView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.bindActivity();
  }

  /**
   * BaseView calls forward to the activity and return its result unchanged.
   */
  @Override
  public MessageBar showCustom(Function1<? super MessageBar, Unit> block) {
    return activity.showCustom(block);
  }

  @Override
  public void trackScreen() {
    activity.trackScreen();
  }

  @Override
  public void reloadView() {
    activity.reloadView();
  }

  @Override
  public MessageBar showMessage(String messageText) {
    return activity.showMessage(messageText);
  }

  @Override
  public MessageBar showMessageRes(int resId) {
    return activity.showMessageRes(resId);
  }

  @Override
  public MessageBar showInfoMessage(String message) {
    return activity.showInfoMessage(message);
  }

  @Override
  public MessageBar showSuccessRes(int resId) {
    return activity.showSuccessRes(resId);
  }

  @Override
  public MessageBar showWarningRes(int resId) {
    return activity.showWarningRes(resId);
  }

  @Override
  public MessageBar showErrorMessage(String messageText) {
    return activity.showErrorMessage(messageText);
  }

  @Override
  public void showToastRes(int code) {
    activity.showToastRes(code);
  }

  @Override
  public void showToast(String message) {
    activity.showToast(message);
  }

  @Override
  public void showAlert(String message) {
    activity.showAlert(message);
  }

  @Override
  public void showDialogRes(int code) {
    activity.showDialogRes(code);
  }

  @Override
  public boolean showDialog(DialogBase dialogBase) {
    return activity.showDialog(dialogBase);
  }

  @Override
  public void showTextMessage(String text) {
    activity.showTextMessage(text);
  }

  @Override
  public void showWarning(String message) {
    activity.showWarning(message);
  }

  @Override
  public void showWarningText(String text) {
    activity.showWarningText(text);
  }

  @Override
  public void showNotificationRes(int resId) {
    activity.showNotificationRes(resId);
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
  public void startActivityWithBundle(Class<? extends Activity> activityClass, Bundle bundle) {
    activity.startActivityWithBundle(activityClass, bundle);
  }

  @Override
  public void startActivityWithoutBundle(Class<? extends Activity> activityClass, Bundle bundle) {
    activity.startActivityWithoutBundle(activityClass, null);
  }

  /**
   * The returned stream comes straight from the activity, so results are delivered there, not to
   * this view.
   */
  @Override
  public io.reactivex.Single<ActivityResultDispatcher.ActivityResult> startActivityForResult(
      Class<? extends Activity> activityClass, Bundle bundle) {
    return activity.startActivityForResult(activityClass, bundle);
  }

  @Override
  public void clearState() {
    activity.clearState();
  }

  @Override
  public void navigateBack() {
    activity.navigateBack();
  }

  @Override
  public BaseActivity getActivity() {
    return activity;
  }

  @Override
  public void startActivityIntent(Intent intent) {
    activity.startActivityIntent(intent);
  }
}
