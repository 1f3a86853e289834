/*
 * Abstract data binding base for an item with two bound variables: the SessionsTabViewModel in
 * mViewModel and the SessionItem in mDetails. It exposes the root layout, the image and the title
 * and subtitle text views as public final fields. The footer layout passed to the constructor is
 * not stored.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.base.items.SessionItem;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

public abstract class TicketonItemBinding extends ViewDataBinding {

	public final LinearLayout ticketonRoot;
	public final ImageView ticketonImage;
	public final TextView ticketonTitle;
	public final TextView ticketonSubtitle;
 protected SessionsTabViewModel mViewModel;
 protected SessionItem mDetails;

 protected TicketonItemBinding(Object bindingComponent, View root, int localFieldCount
	, LinearLayout ticketonRoot, ImageView ticketonImage, TextView ticketonTitle
	, TextView ticketonSubtitle, LinearLayout ticketonFooter) {
		super(bindingComponent, root, localFieldCount);
		this.ticketonRoot = ticketonRoot;
		this.ticketonImage = ticketonImage;
		this.ticketonTitle = ticketonTitle;
		this.ticketonSubtitle = ticketonSubtitle;
	}

}
