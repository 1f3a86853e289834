/*
 * Abstract data binding base whose only bound variable is a BusZone, held in mZone for subclasses
 * to read.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.bus.BusZone;

public abstract class BusZoneBinding extends ViewDataBinding {

 protected BusZone mZone;

 protected BusZoneBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}
