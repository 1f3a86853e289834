/*
 * Holds direct references to a coordinator-layout screen with a scroll view and three text views,
 * plus a ticket history detail view model for subclasses to bind. The constructor hands the
 * binding component, root and observed-field count to ViewDataBinding and stores the layout and
 * views.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel;

@SuppressWarnings("ALL")
public abstract class CoordinatorScreenBinding extends ViewDataBinding {

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Protected and not assigned in this class, so it stays null unless a subclass sets it.
   */
  protected TicketonHistoryDetailViewModel ticketonViewModel;

  protected CoordinatorScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, TextView first, TextView second, TextView third,
      ScrollView scrollView, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
