/*
 * Abstract data binding for a layout with an app bar, a toolbar, a scroll view, an image, a form
 * field and several linear layouts. It exposes these views as public final fields set once in the
 * constructor, and leaves a SubmitReviewViewModel field for subclasses. The constructor stores
 * several arguments under new names: destField becomes field, background becomes contentLeft and
 * preferenceTitle becomes divider, while layout and layout1 become linearLeft and linearRight.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kz.velreno.ui.widget.form.field.TextField;

public abstract class AbstractTicketonDetailBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel presenter;
    public final AppBarLayout appBar;
    public final TextField field;
    public final ImageView image;
    public final LinearLayout contentLeft;
    public final NestedScrollView scroll;
    public final Toolbar toolbar;
    public final View divider;
    public final LinearLayout linearLeft;
    public final LinearLayout linearRight;

    /**
     * Each parameter is mapped to its field by position, so argument order must match the layout's
     * views.
     */
    protected AbstractTicketonDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapse, kz.velreno.ui.widget.form.field.TextField destField, ImageView image, LinearLayout background, NestedScrollView scroll, Toolbar toolbar, View preferenceTitle, LinearLayout layout, LinearLayout layout1) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.field = destField;
        this.image = image;
        this.contentLeft = background;
        this.scroll = scroll;
        this.toolbar = toolbar;
        this.divider = preferenceTitle;
        this.linearLeft = layout;
        this.linearRight = layout1;
    }
}
