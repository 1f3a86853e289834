/*
 * Abstract data-binding base for a parking layout with two switches. It exposes both SwitchCompat
 * views publicly and keeps an AddVehicleViewModel in parkingState for subclass bindings.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.addvehicle.AddVehicleViewModel;

public abstract class ParkingSwitchBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat primarySwitch;

  @NonNull
  public final SwitchCompat secondarySwitch;

  /**
   * Set by subclasses; this base class never reads it.
   */
  protected AddVehicleViewModel parkingState;

  protected ParkingSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat primarySwitch, SwitchCompat secondarySwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
  }
}
