/*
 * Abstract data binding base for the branch search results screen. It exposes six views as public
 * final fields so callers can reach them directly: an app bar, a map, a repeater, a content
 * layout, a content frame and a sliding panel. It also keeps a BranchResultsFragment in viewModel
 * for the generated subclass to bind. The subclass constructor supplies the views and the
 * observable slot count.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.searchbranch.results.BranchResultsFragment;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.repeater.Repeater;

public abstract class ViewSearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final CustomAppBar appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MapView map;

  @NonNull
  public final Repeater repeater;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  protected BranchResultsFragment viewModel;

  /**
   * The parameters come in a different order from the field declarations, so a subclass must pass
   * the views by their position in this list.
   */
  protected ViewSearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAppBar appBar, MapView map, Repeater repeater, LinearLayout contentLayout,
      FrameLayout contentFrame, SlidingUpPanelLayout slidingPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.map = map;
    this.repeater = repeater;
    this.contentLayout = contentLayout;
    this.contentFrame = contentFrame;
    this.slidingPanel = slidingPanel;
  }
}
