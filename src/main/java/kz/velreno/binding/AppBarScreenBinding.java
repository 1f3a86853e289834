/*
 * Holds direct references to the views of a screen with a custom app bar, a premiere level scheme,
 * a scroll view, an image and a header text, plus a seat selection presenter for subclasses to
 * bind. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding and stores each view as given.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.premiere.seats.selection.SeatSelectionPresenter;
import kz.velreno.ui.module.premiere.common.widget.PremiereLevelScheme;
import kz.velreno.ui.widget.customappbar.CustomAppBar;

public abstract class AppBarScreenBinding extends ViewDataBinding {

  @NonNull
  public final CustomAppBar appBar;

  @NonNull
  public final PremiereLevelScheme levelScheme;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView headerText;

  /**
   * Protected and not assigned in this class, so it stays null unless a subclass sets it.
   */
  protected SeatSelectionPresenter mViewModel;

  protected AppBarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAppBar appBar, PremiereLevelScheme levelScheme, ScrollView scrollView,
      ImageView imageView, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.levelScheme = levelScheme;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.headerText = headerText;
  }
}
