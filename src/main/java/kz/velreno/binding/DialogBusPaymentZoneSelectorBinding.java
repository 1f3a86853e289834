/*
 * Abstract data-binding base for the bus payment zone selector dialog, declaring a protected
 * ZonePickerPresenter field for subclasses; nothing here assigns it, so it starts null.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.zone.ZonePickerPresenter;

public abstract class DialogBusPaymentZoneSelectorBinding extends ViewDataBinding {

    protected ZonePickerPresenter busPaymentModel;

    protected DialogBusPaymentZoneSelectorBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
    }
}
