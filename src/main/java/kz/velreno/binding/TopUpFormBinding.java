/*
 * Holds the top-up form, an amount field inside a coordinator layout, for data binding with a
 * bindable TopupPresenter. The constructor forwards the binding component, root and listener slot
 * count to ViewDataBinding, then stores the two views.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.topup.TopupPresenter;

public abstract class TopUpFormBinding extends ViewDataBinding {

    @NonNull
    public final EditText amountEditText;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    @Bindable
    protected TopupPresenter topupViewModel;

    /**
     * Abstract, so code holding this base type can pass the presenter while a concrete subclass
     * performs the binding.
     */
    public abstract void setTopUpViewModel(@Nullable TopupPresenter viewModel);

    /**
     * The coordinator layout comes before the amount field in the argument list.
     */
    protected TopUpFormBinding(Object _bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, EditText editText) {
        super(_bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.amountEditText = editText;
    }
}
