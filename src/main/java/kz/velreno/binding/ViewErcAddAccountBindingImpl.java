/*
 * Keeps the add-account screen's views in step with an AddAccountViewModel through the
 * data-binding framework. Each observable the model exposes sits in a numbered registration slot.
 * When one changes, onFieldChange sets that slot's dirty bit, and executeBindings later reads only
 * the values whose masks match and pushes them into the app bar, icon, text field, button and
 * loading view. Typed text flows the other way, through textListener into accountNumber, and a
 * button click goes through onItemClicked to fetchAccount. Dirty-flag reads and writes are guarded
 * by the binding's own monitor.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.erc.addaccount.AddAccountViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextFieldBindings;

public class ViewErcAddAccountBindingImpl extends ViewErcAddAccountBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings locates every view through
        // its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final kz.velreno.ui.widget.buttons.Button button;
    @NonNull
    private final kz.velreno.ui.widget.loadingview.LoadingView loadingView;
    private final android.view.View.OnClickListener clickListener;
    // writes the text typed into the field back into the model's account number
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = null;
            newValue = TextFieldBindings.getText(textField);
            AddAccountViewModel ercModel = ercFormModel;
            boolean ercModelJavaLangObjectNull = false;
            ercModelJavaLangObjectNull = (ercModel) != (null);
            // Without a model, or when the model returns a null accountNumber field, the typed
            // text is dropped rather than stored.
            if (ercModelJavaLangObjectNull) {
                ObservableField<java.lang.String> ercModelAccountNumber = null;
                ercModelAccountNumber = ercModel.getAccountNumber();
                boolean ercModelAccountNumberJavaLangObjectNull = false;
                ercModelAccountNumberJavaLangObjectNull = (ercModelAccountNumber) != (null);
                if (ercModelAccountNumberJavaLangObjectNull) {
                    ercModelAccountNumber.set(newValue);
                }
            }
        }
    };
    // one bit per observed value, 0x20 requests a full rebind
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false, so the caller knows this binding did not accept it.
        boolean variableSet = true;
        // 134 is the binding id of the model variable
        if (134 == variableId) {
            setErcModel((AddAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setErcModel(@Nullable AddAccountViewModel _ercModel) {
        // Registering slot 3 first moves the change listener off the previous model and onto the
        // new one, or drops it for null, so later whole-model notifications reach
        // onChangeErcModel.
        updateRegistration(3, _ercModel);
        this.ercFormModel = _ercModel;
        synchronized(this) {
            // Bit 0x8 is in every per-value mask (0x29, 0x2a, 0x2c, 0x28, 0x38), so a new model
            // makes executeBindings re-read all its values and re-register slots 0, 1, 2 and 4.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    public ViewErcAddAccountBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-entry array: index 0 is the coordinator root, 1 the app bar, 2 the
        // icon, 3 the text field, 4 the button and 5 the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewErcAddAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable registration slots, numbered 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (kz.velreno.ui.widget.form.field.TextField) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Each captured view's tag is cleared once the view is held in a field.
        this.textField.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.button = (kz.velreno.ui.widget.buttons.Button) bindings[4];
        this.button.setTag(null);
        this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Index 1 is handed back to onItemClicked, and the listener is attached to the button only
        // during a full rebind.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x20 alone matches every mask
                // in executeBindings and makes any partial bits redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the first argument of updateRegistration in executeBindings: slot 0
        // is the model's title, 1 iconRes, 2 the progress counter, 3 the model itself and 4
        // accountNumber. So onChangeText handles the title and onChangeHint handles accountNumber.
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIcon((ObservableInt) object, fieldId);
            case 2 :
                return onChangeLoading((SelectionCounter) object, fieldId);
            case 3 :
                return onChangeErcModel((AddAccountViewModel) object, fieldId);
            case 4 :
                return onChangeHint((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErcModel(AddAccountViewModel ErcModel, int fieldId) {
        // Only fieldId 0, a whole-object notification, marks the model dirty. Notifications for a
        // single model property return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeText(ObservableField<java.lang.String> Text, int fieldId) {
        // Sets 0x1, which only the title mask 0x29 includes, so a title change rebinds just the
        // app bar title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeIcon(ObservableInt Icon, int fieldId) {
        // 0x2 lies only in mask 0x2a, so only the icon image is reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeHint(ObservableField<java.lang.String> Hint, int fieldId) {
        // 0x10 lies only in mask 0x38. An edit that changes accountNumber through textListener
        // lands here and schedules setText with the new value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
        // 0x4 lies only in mask 0x2c, which drives the loading view's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ercPayment_loading = false;
        java.lang.String accountNumber = null;
        java.lang.String ercPayment_title = null;
        int ercFormIconID = 0;
        AddAccountViewModel ercFormModel = this.ercFormModel;
        Function0<Unit> ercPaymentOnDone = null;

        // 0x3f covers every bit, so a pass with nothing dirty skips all reads. Example: a full
        // rebind has flags 0x20, and 0x20 shares a bit with each of 0x29, 0x2a, 0x2c, 0x28 and
        // 0x38, so every value is read.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x29L) != 0) {
                        ObservableField<java.lang.String> ercFormModelTitle = null;
                        if (ercFormModel != null) {
                            // read ercFormModel.title
                            ercFormModelTitle = ercFormModel.getTitle();
                        }
                        // With no model the slot is registered with null, which clears any earlier
                        // title registration, and the title stays null.
                        updateRegistration(0, ercFormModelTitle);
                        if (ercFormModelTitle != null) {
                            ercPayment_title = ercFormModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                        ObservableInt ercFormModelIconRes = null;
                        if (ercFormModel != null) {
                            // read ercFormModel.iconRes
                            ercFormModelIconRes = ercFormModel.getIconRes();
                        }
                        updateRegistration(1, ercFormModelIconRes);
                        if (ercFormModelIconRes != null) {
                            // Without a model or iconRes field, the icon id stays 0 and that 0 is
                            // what setImageResourceOrClear receives.
                            ercFormIconID = ercFormModelIconRes.get();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                        SelectionCounter loading = null;
                        if (ercFormModel != null) {
                            // read ercFormModel.loading
                            loading = ercFormModel.getProgress();
                        }
                        updateRegistration(2, loading);
                        if (loading != null) {
                            ercPayment_loading = loading.isActive();
                        }
                }
                // onDone is not observable, so it is re-read only on a model change or a full
                // rebind (mask 0x28).
                if ((dirtyFlags & 0x28L) != 0 && ercFormModel != null) {
                        // read ercFormModel.onDone
                        ercPaymentOnDone = ercFormModel.getOnDone();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        ObservableField<java.lang.String> ercFormModelAccountNumber = null;
                        if (ercFormModel != null) {
                            // read ercFormModel.accountNumber
                            ercFormModelAccountNumber = ercFormModel.getAccountNumber();
                        }
                        updateRegistration(4, ercFormModelAccountNumber);
                        if (ercFormModelAccountNumber != null) {
                            accountNumber = ercFormModelAccountNumber.get();
                        }
                }
        }

        // The setters below use the same masks as the reads above, so a view is touched only when
        // a value it shows may have changed.
        if ((dirtyFlags & 0x38L) != 0) {
            TextFieldBindings.setText(this.textField, accountNumber);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners don't depend on model values, so they are attached only on a full rebind
            // (0x20).
            TextFieldBindings.setTextBindingListener(this.textField, textListener);
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, ercPaymentOnDone);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            CustomAppBarBinder.bindTitle(this.appBar, ercPayment_title);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ImageViewBindings.setImageResourceOrClear(this.icon, ercFormIconID);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            ViewBindings.setVisibleIf(this.loadingView, ercPayment_loading);
        }
    }

    @Override
    public final void onItemClicked(int callbackArg, android.view.View callbackArg_0) {
        // localize variables for thread safety
        AddAccountViewModel ercFormModel = this.ercFormModel;
        boolean ercFormModelJavaLangObjectNull = false;
        ercFormModelJavaLangObjectNull = (ercFormModel) != (null);
        // With no model bound the click does nothing; otherwise it calls fetchAccount on the
        // current model.
        if (ercFormModelJavaLangObjectNull) {
            ercFormModel.fetchAccount();
        }
    }

}
