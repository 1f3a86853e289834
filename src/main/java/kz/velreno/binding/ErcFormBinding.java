/*
 * Holds an ERC service form layout for data binding with a bindable ErcServiceDetailViewModel. Its
 * fields cover an input field, its title, hint, label, error and helper texts, two icons, four
 * action texts and the enclosing coordinator layout. The constructor forwards the binding
 * component, root and listener slot count to ViewDataBinding before storing the views.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.servicedetail.ErcServiceDetailViewModel;

public abstract class ErcFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionTextFour;
    @NonNull
    public final TextView actionTextOne;
    @NonNull
    public final TextView actionTextThree;
    @NonNull
    public final TextView actionTextTwo;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CoordinatorLayout formLayout;

    @Bindable
    protected ErcServiceDetailViewModel ercFormModel;


    /**
     * Arguments map by position: title text, left icon, right icon, input, then hint, label, error
     * and helper texts, the coordinator layout, and action texts one to four. Many arguments share
     * the TextView type, so a change in argument order compiles but binds the wrong views.
     */
    protected ErcFormBinding(Object _bindingComponent, View root, int localFieldCount, TextView textView, ImageView imageView, ImageView imageView2, EditText editText, TextView textView3, TextView textView4, TextView textView5, TextView textView6, CoordinatorLayout coordinatorLayout, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        super(_bindingComponent, root, localFieldCount);
        this.titleText = textView;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.inputText = editText;
        this.hintText = textView3;
        this.labelText = textView4;
        this.errorText = textView5;
        this.helperText = textView6;
        this.formLayout = coordinatorLayout;
        this.actionTextOne = textView7;
        this.actionTextTwo = textView8;
        this.actionTextThree = textView9;
        this.actionTextFour = textView10;
    }
}
