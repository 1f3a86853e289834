/*
 * Binding view holder that animates its root when an item-touch gesture selects or releases it.
 * Selection scales it to 1.04 with 0.9 alpha over 100 ms, and clearing returns it to scale 1 and
 * full alpha. Elevation rises by 8 dp and drops back to 0 only when FeatureFlags reports elevation
 * support.
 */
package kz.velreno.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.base.util.ViewExtKt;
import kz.velreno.ui.widget.repeater.listener.ItemTouchViewHolder;
import kz.velreno.buildinfo.FeatureFlags;

public class ScaleAnimatedViewHolder<T extends ViewDataBinding> extends BindingViewHolder<T>
    implements ItemTouchViewHolder {

  public ScaleAnimatedViewHolder(T binding) {
    super(binding);
  }

  /**
   * Declared to return the base type while building a ScaleAnimatedViewHolder, so it fits wherever
   * a BindingViewHolder is expected.
   */
  public static <T extends ViewDataBinding> BindingViewHolder<T> inflate(final ViewGroup parent,
      int layoutId) {
    T binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent,
        false);
    return new ScaleAnimatedViewHolder<>(binding);
  }

  @Override
  public void onItemSelected() {
    // animate() reuses the view's single animator, so a clear during the selection animation
    // retargets the same properties to their resting values.
    ViewPropertyAnimator animator = binding.getRoot().animate()
        .scaleX(1.04f)
        .scaleY(1.04f)
        .alpha(0.9f)
        .setInterpolator(new AccelerateDecelerateInterpolator())
        .setDuration(100);
    if (FeatureFlags.isElevationSupported()) {
      animator.translationZ(ViewExtKt.dpToPx(binding.getRoot(), 8));
    }
    animator.start();
  }

  @Override
  public void onItemClear() {
    ViewPropertyAnimator animator = binding.getRoot().animate()
        .scaleX(1f)
        .scaleY(1f)
        .alpha(1f)
        .setInterpolator(new AccelerateDecelerateInterpolator())
        .setDuration(100);
    if (FeatureFlags.isElevationSupported()) {
      animator.translationZ(0f);
    }
    animator.start();
  }
}
