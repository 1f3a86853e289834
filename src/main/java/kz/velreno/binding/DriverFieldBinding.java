/*
 * Abstract data-binding base for a driver input row. It exposes the HalykTextField as driverField
 * and gives subclasses slots for a Driver and an InsuranceFormPresenter.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.insurance.Driver;
import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.widget.form.field.HalykTextField;

public abstract class DriverFieldBinding extends ViewDataBinding {

	protected Driver driver;

	@NonNull
	public final HalykTextField driverField;

	protected InsuranceFormPresenter notificationsPresenter;

	/**
	 * driverField is final and is assigned once after the super call, so subclasses cannot replace
	 * it.
	 */
	protected DriverFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, HalykTextField driverField, TextView sbpSectionHeaderTextView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.driverField = driverField;
	}
}
