/*
 * Holds the premiere payment screen's views as final fields, plus a nullable view model slot, for
 * a generated binding subclass. The subclass passes the views it has located through the
 * constructor, which stores each one once, so the references never change afterwards. Nothing in
 * this class observes data or writes to a view.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.domain.payment.header.PremierePaymentViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.form.field.TextField;

/**
 * Base for the premiere payment screen: its app bar, the two text fields, the show's texts and the
 * date/time/section/row/place labels, and the view model (null until assigned).
 */
public abstract class BaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomAppBar appBar;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextField firstField;
    @NonNull
    public final TextView labelDate;
    @NonNull
    public final TextView labelNum;
    @NonNull
    public final TextView labelRow;
    @NonNull
    public final TextView labelSection;
    @NonNull
    public final TextView labelTime;
    @NonNull
    public final TextField secondField;
    @NonNull
    public final TextView sumView;
    @NonNull
    public final TextView timeView;
    /**
     * Protected and nullable; nothing in this class assigns it, so code reading it must handle
     * null.
     */
    @Nullable
    protected PremierePaymentViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding and sizes its observer slots. A subclass may then
     * register observables in slots 0 to localFieldCount minus 1.
     */
    protected BaseBinding(final Object bindingComponent, final View root, final int localFieldCount,
            CustomAppBar appBar, TextView captionView, TextView footerView, TextField firstField,
            TextView labelDate, TextView labelNum, TextView labelRow, TextView labelSection,
            TextView labelTime, TextField secondField, TextView sumView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.captionView = captionView;
        this.footerView = footerView;
        this.firstField = firstField;
        this.labelDate = labelDate;
        this.labelNum = labelNum;
        this.labelRow = labelRow;
        this.labelSection = labelSection;
        this.labelTime = labelTime;
        this.secondField = secondField;
        this.sumView = sumView;
        this.timeView = timeView;
    }

}
