package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.payment.ParkingProlongViewModel;

/**
 * Abstract base that holds the parking prolong view model for subclass bindings.
 */
abstract public class ParkingBinding4 extends ViewDataBinding {
  protected ParkingProlongViewModel parking;

  protected ParkingBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
