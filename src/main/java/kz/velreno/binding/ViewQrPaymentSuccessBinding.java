/*
 * Abstract data-binding base for a QR payment success layout. It exposes the layout's image button
 * to callers and keeps a protected slot for a QrPaymentSuccessViewModel.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel;

public abstract class ViewQrPaymentSuccessBinding extends ViewDataBinding {
  public final ImageButton button;

  protected QrPaymentSuccessViewModel viewModel;

  protected ViewQrPaymentSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton button, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
