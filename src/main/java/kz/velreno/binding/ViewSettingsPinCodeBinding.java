/*
 * Abstract data binding base for the PIN code settings screen. It keeps the edit field, the title
 * view and the content layout as public fields and holds the PinCodeViewModel that the generated
 * subclass binds. The subclass constructor supplies these views.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.settings.pin.PinCodeViewModel;

public abstract class ViewSettingsPinCodeBinding extends ViewDataBinding {
  public final EditText editText;

  public final TextView titleView;

  public final LinearLayout contentLayout;

  protected PinCodeViewModel viewModel;

  protected ViewSettingsPinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, TextView titleView, TextView subtitleView, TextView hintView,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
  }
}
