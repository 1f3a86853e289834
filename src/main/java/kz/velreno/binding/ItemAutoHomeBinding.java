/*
 * Abstract binding base for a vehicle entry in the insurance form. Subclasses bind the held
 * vehicle and form presenter, and the plate field is the one view exposed for direct access.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.insurance.Vehicle;
import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.widget.form.field.HalykTextField;

public abstract class ItemAutoHomeBinding extends ViewDataBinding {

	protected Vehicle mVehicle;

	protected InsuranceFormPresenter mViewModel;

	public final HalykTextField plateField;

	protected ItemAutoHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
									 TextView title, HalykTextField plateField) {
		super(_bindingComponent, _root, _localFieldCount);
		this.plateField = plateField;
	}
}
