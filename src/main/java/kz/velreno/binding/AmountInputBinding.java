/*
 * Abstract data-binding base for a layout with an amount input: it exposes that EditText as a
 * public final field and leaves presenter binding to a subclass through setPresenter.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.main.BusPaymentIntroPresenter;

public abstract class AmountInputBinding extends ViewDataBinding {

  public final EditText amountInput;

  protected AmountInputBinding(Object bindingComponent, View root, int localFieldCount, EditText amountInput, TextView hintView) {
    super(bindingComponent, root, localFieldCount);
    this.amountInput = amountInput;
  }

  protected BusPaymentIntroPresenter mPresenter;

  /**
   * Abstract, so each concrete binding decides how the presenter is stored, registered and
   * rebound.
   */
  public abstract void setPresenter(BusPaymentIntroPresenter presenter);
}
