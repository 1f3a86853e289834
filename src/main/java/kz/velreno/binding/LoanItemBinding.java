/*
 * Holds a loan FAQ item layout for data binding. It keeps the icon, the question text and the
 * surrounding RelativeLayout as public fields. Two bindable values are left for subclasses: the
 * item's LoansFaqItemViewModel and the MyLoansPresenter.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.MyLoansPresenter;
import kz.velreno.ui.module.loans.faq.LoansFaqItemViewModel;

public abstract class LoanItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView loanIconView;

    @NonNull
    public final RelativeLayout loanLayout;

    @NonNull
    public final TextView questionText;

    /**
     * The FAQ entry this row shows; set by subclasses.
     */
    @Bindable
    protected LoansFaqItemViewModel mLoansFaqItemViewModel;

    /**
     * Screen-level presenter, bound next to the row's own view model.
     */
    @Bindable
    protected MyLoansPresenter mLoansViewModel;

    /**
     * The ImageView, TextView and RelativeLayout arguments become loanIconView, questionText and
     * loanLayout, in that order.
     */
    protected LoanItemBinding(Object _bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView, RelativeLayout relativeLayout) {
        super(_bindingComponent, root, localFieldCount);
        this.loanIconView = imageView;
        this.questionText = textView;
        this.loanLayout = relativeLayout;
    }
}
