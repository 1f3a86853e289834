/*
 * Abstract binding base for a layout with five ImageButtons, bound to an ImpressionPresenter. A
 * concrete subclass passes the buttons in and drives the binding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.impression.ImpressionPresenter;

public abstract class ImageButtonsBinding extends ViewDataBinding {

    /**
     * The fields are declared in alphabetical order, which is not the first-to-fifth order the
     * constructor uses.
     */
    @NonNull
    public final ImageButton buttonFifth;
    @NonNull
    public final ImageButton buttonFirst;
    @NonNull
    public final ImageButton buttonFourth;
    @NonNull
    public final ImageButton buttonSecond;
    @NonNull
    public final ImageButton buttonThird;
    @Bindable
    protected ImpressionPresenter mViewModel;

    /**
     * Arguments are positional from first to fifth, and each one is assigned to the field of the
     * same name. A subclass that swaps two arguments would silently swap which button each field
     * refers to.
     */
    protected ImageButtonsBinding(Object bindingComponent, View root, int localFieldCount, ImageButton buttonFirst, ImageButton buttonSecond, ImageButton buttonThird, ImageButton buttonFourth, ImageButton buttonFifth) {
        super(bindingComponent, root, localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.buttonFifth = buttonFifth;
    }

}
