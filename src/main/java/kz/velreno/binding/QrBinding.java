/*
 * Abstract binding base that keeps the layout's title TextView and QrView as public final fields,
 * with a ClientQrCodeViewModel reference for concrete bindings.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.qrcode.ClientQrCodeViewModel;
import kz.velreno.ui.widget.qrview.QrView;

public abstract class QrBinding extends ViewDataBinding {

  public final TextView titleView;
  public final QrView qrView;

  protected QrBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, FrameLayout progressFrame, QrView qrView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.qrView = qrView;
  }

  /**
   * Starts null, and nothing in this class assigns it.
   */
  protected ClientQrCodeViewModel mViewModel;
}
