/*
 * Makes a blank row 70dp tall that closes the bill list and has no data binding.
 */
package kz.velreno.ui.module.bills.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import kz.velreno.cookie.LayoutParamsFactory;
import kz.velreno.cookie.DimenUtils;

class SpacerViewHolder extends BindingViewHolder {

    private SpacerViewHolder(View itemView) {
        super(itemView);
    }

    static SpacerViewHolder create(ViewGroup parent) {
        View view = new View(parent.getContext());
        ViewGroup.LayoutParams params = LayoutParamsFactory.createParams();
        params.height = (int) DimenUtils.dpToPx(parent.getContext(), 70.0F);
        view.setLayoutParams(params);
        return new SpacerViewHolder(view);
    }

    @Override
    ViewDataBinding getBinding() {
        // The adapter's bindItem() matches neither holder branch for this row, so it is never
        // bound and needs no binding.
        return null;
    }
}
