/*
 * Abstract binding base exposing the layout's FinancesView as a public final field and holding a
 * FinancesPresenter reference that starts null.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.finances.FinancesPresenter;
import kz.velreno.ui.module.finances.widget.FinancesView;

public abstract class FinancesViewBinding extends ViewDataBinding {

  public final FinancesView financesView;

  protected FinancesViewBinding(Object bindingComponent, View root, int localFieldCount, FinancesView financesView) {
    super(bindingComponent, root, localFieldCount);
    this.financesView = financesView;
  }

  protected FinancesPresenter financesHandler;
}
