/*
 * Declares an abstract data-binding base for a branch detail screen. The constructor passes the
 * binding component, root view and observable slot count to ViewDataBinding. It then keeps final
 * references to the app bar, avatar background and image, scroll view, header, toolbar, divider,
 * content frame and footer. A protected presenter slot is left for subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;

public abstract class ViewSearchBranchDetailBinding extends ViewDataBinding {

	public final AppBarLayout appBar;
	public final ImageView avatarBackground;
	public final CircleImageView avatarImage;
	public final NestedScrollView scrollView;
	public final FrameLayout headerFrame;
	public final Toolbar toolbar;
	public final View divider;
	public final FrameLayout contentFrame;
	public final LinearLayout footerContainer;
 /**
  * Starts null and is not assigned in this class, so any value comes from a subclass.
  */
 protected BranchDetailPresenter model;

 protected ViewSearchBranchDetailBinding(Object bindingComponent, View root, int localFieldCount
	, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar
	, ImageView avatarBackground, CircleImageView avatarImage
	, NestedScrollView scrollView, FrameLayout headerFrame, Toolbar toolbar
	, View divider, FrameLayout contentFrame, LinearLayout footerContainer) {
		// ViewDataBinding uses the slot count to size the observer table that updateRegistration
		// fills.
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.avatarBackground = avatarBackground;
		this.avatarImage = avatarImage;
		this.scrollView = scrollView;
		this.headerFrame = headerFrame;
		this.toolbar = toolbar;
		this.divider = divider;
		this.contentFrame = contentFrame;
		this.footerContainer = footerContainer;
	}

}
