/*
 * Base holder for the bill adapter's rows that exposes each row's data binding; the spacer row
 * returns null.
 */
package kz.velreno.ui.module.bills.widget;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract class BindingViewHolder extends RecyclerView.ViewHolder {

    BindingViewHolder(View itemView) {
        super(itemView);
    }

    abstract ViewDataBinding getBinding();
}
