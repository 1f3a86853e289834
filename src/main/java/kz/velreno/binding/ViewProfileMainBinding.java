/*
 * Abstract data-binding holder for a profile screen. The constructor passes the binding component,
 * root view and local field count up to ViewDataBinding, then keeps six child views as public
 * final fields. Subclasses keep the bound ProfileMainViewModel in profileHandler.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.profile.main.ProfileMainViewModel;
import kz.velreno.ui.widget.uilist.UiList;

public abstract class ViewProfileMainBinding extends ViewDataBinding {

  public final LinearLayout avatarContainer;
  public final LinearLayout infoContainer;
  public final ImageView avatarImage;
  public final CircleImageView avatarView;
  public final UiList itemList;
  public final LinearLayout actionContainer;

  protected ViewProfileMainBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout root2, LinearLayout avatarContainer, ImageView avatarImage, LinearLayout infoContainer,
      CircleImageView avatarView, UiList itemList, ScrollView scrollView, LinearLayout change) {
    super(bindingComponent, root, localFieldCount);
    this.avatarContainer = avatarContainer;
    this.infoContainer = infoContainer;
    this.avatarImage = avatarImage;
    this.avatarView = avatarView;
    this.itemList = itemList;
    // The view passed in as change is exposed under the name actionContainer. The root2 and
    // scrollView arguments are not kept in any field.
    this.actionContainer = change;
  }

  /**
   * Holds the bound view model for subclasses; nothing in this class reads or assigns it.
   */
  protected ProfileMainViewModel profileHandler;
}
