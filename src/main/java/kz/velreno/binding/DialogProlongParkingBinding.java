/*
 * Abstract data-binding base for the parking prolongation dialog, forwarding its constructor
 * arguments and declaring a protected ParkingProlongViewModel field that starts null.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.payment.ParkingProlongViewModel;

abstract public class DialogProlongParkingBinding extends ViewDataBinding {
  protected ParkingProlongViewModel parking;

  protected DialogProlongParkingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
