/*
 * Abstract data-binding base for a gallery screen. It exposes a toolbar, a bottom sheet frame and
 * a list view pager, and requires subclasses to implement setAddress for a GalleryViewModel.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gallery.GalleryViewModel;
import kz.velreno.ui.widget.viewpager.list.ListViewPager;

public abstract class GalleryBinding extends ViewDataBinding {

	protected GalleryViewModel mViewModel;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final FrameLayout bottomSheet;

	@NonNull
	public final ListViewPager viewPager;

	/**
	 * bottomSheet holds the view passed as previewLayout, so callers must pass the sheet frame in
	 * that argument position.
	 */
	protected GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout ratingSummaryLayout, Toolbar toolbar, FrameLayout previewLayout, ListViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.toolbar = toolbar;
		this.bottomSheet = previewLayout;
		this.viewPager = viewPager;
	}

	public abstract void setAddress(@Nullable GalleryViewModel address);
}
