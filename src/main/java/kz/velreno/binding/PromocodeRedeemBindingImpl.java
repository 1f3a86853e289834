/*
 * Binds a promocode dialog layout to a PromocodeRedeemPresenter. A TextField edits the promocode
 * in both directions, a text view shows the error message, and a LoadingView follows the progress
 * counter. A result panel shows fields of the redeem response when success is flagged. The
 * presenter and six of its fields are registered under local ids 0 to 6; each change sets one bit
 * of the dirty mask, and executeBindings clears the mask and refreshes only the views whose bits
 * are set. Three buttons route clicks through IndexedClickListener to onItemClicked, which calls
 * the presenter, and the constructor's invalidateAll triggers the first full pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.api.response.domain.PromocodeRedeemResponse;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.profile.inject.PromocodeRedeemPresenter;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

public class PromocodeRedeemBindingImpl extends DialogPromocodeBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all 13 bound views are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Dirty flag bits: 1 promocode, 2 response, 4 error message, 8 view model,
    // 0x10 progress, 0x20 error shown, 0x40 success shown, 0x80 all
    private long mDirtyFlags = -1L;

    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView10;
    private final Button mboundView11;
    private final LoadingView mboundView12;
    private final TextView mboundView3;
    private final Button mboundView4;
    private final Button mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;

    // Two-way binding: writes the entered text back to the promocode field
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This reads the field's current text; when there is no presenter or promocode field,
            // the text is dropped.
            String viewModelGetText = TextFieldBindings.getText(textField);

            PromocodeRedeemPresenter agovm = model;
            boolean localVm_Not_Null = (agovm != null);
            if (localVm_Not_Null) {
                ObservableField<String> androidDatabindingObservableField1 = agovm.getPromocode();
                if (androidDatabindingObservableField1 != null) {
                    // This set fires onChangeViewModelPromocode through registration 0. Bit 1 then
                    // schedules a pass that writes the same text back with
                    // TextFieldBindings.setText.
                    androidDatabindingObservableField1.set(viewModelGetText);
                }
            }
        }
    };

    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener okClickListener;

    public PromocodeRedeemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 13 views in slots 0 to 12 from their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the local ids passed to updateRegistration: 0 promocode, 1 response, 2
        // error message, 3 presenter, 4 progress counter, 5 error-shown flag, 6 success-shown
        // flag. An unknown id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPromocode((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeResponse((ObservableField<PromocodeRedeemResponse>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModel((PromocodeRedeemPresenter) object, fieldId);
            case 4 :
                return onChangeViewModelProgress((SelectionCounter) object, fieldId);
            case 5 :
                return onChangeViewModelErrorShown((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSuccessShown((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PromocodeRedeemPresenter viewModelInstance, int fieldId) {
        // Only fieldId 0, reported when the whole object changes, sets the bit, and
        // single-property changes return false. Every handler below follows the same rule with its
        // own bit.
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x8L; }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorMessage(ObservableField<String> viewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x4L; }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorShown(ObservableBoolean viewModelErrorShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x20L; }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgress(SelectionCounter viewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x10L; }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPromocode(ObservableField<String> viewModelPromocode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }

    private boolean onChangeResponse(ObservableField<PromocodeRedeemResponse> androidDatabindingObservableField1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSuccessShown(ObservableBoolean viewModelSuccessShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x40L; }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 134 is the view model variable id
        if (134 == variableId) {
            setViewModel((PromocodeRedeemPresenter) value);
        } else {
            // false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PromocodeRedeemPresenter viewModelInstance) {
        // Registration 3 moves to the new presenter before the field changes, so its whole-object
        // changes reach onChangeViewModel.
        updateRegistration(3, viewModelInstance);
        this.model = viewModelInstance;
        synchronized (this) {
            // Bit 8 is part of every data mask below, so the next pass re-reads all presenter
            // fields and re-registers them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        String promocode = null;
        String result = null;
        String ok = null;
        String title = null;
        String resultAction = null;
        String resultDescription = null;
        String errorMessage = null;
        FormManager form = null;
        boolean loading = false;
        boolean errorShown = false;
        boolean successShown = false;

        synchronized (this) {
            // The mask is copied and cleared under the lock; bits set by changes during the pass
            // survive and request another pass.
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromocodeRedeemPresenter viewModelLocal = this.model;

        // Each inner mask joins one source bit with 0x08 (presenter) and 0x80 (full): 0x89
        // promocode, 0x8a response, 0x8c error message, 0x88 form, 0x98 progress, 0xa8 error
        // shown, 0xc8 success shown. Example: flag 0x20 alone passes only 0xff and 0xa8, so only
        // the error text's visibility is recomputed.
        if ((dirtyFlagsLocal & 0xffL) != 0) {
            if ((dirtyFlagsLocal & 0x89L) != 0) {
                ObservableField<String> promocodeField = null;
                if (viewModelLocal != null) {
                    promocodeField = viewModelLocal.getPromocode();
                }
                // Re-registering on each pass keeps local field 0 on the presenter's current
                // promocode field, or clears it when that field is null.
                updateRegistration(0, promocodeField);
                if (promocodeField != null) {
                    promocode = promocodeField.get();
                }
            }
            if ((dirtyFlagsLocal & 0x8aL) != 0) {
                ObservableField<PromocodeRedeemResponse> responseField = null;
                if (viewModelLocal != null) {
                    responseField = viewModelLocal.getRedeemResponse();
                }
                updateRegistration(1, responseField);
                PromocodeRedeemResponse response = null;
                if (responseField != null) {
                    response = responseField.get();
                }
                // A null response leaves all five strings null, so the result texts and the label
                // of mboundView11 are cleared.
                if (response != null) {
                    result = response.getResult();
                    ok = response.getOk();
                    title = response.getTitle();
                    resultAction = response.getResultAction();
                    resultDescription = response.getResultDescription();
                }
            }
            if ((dirtyFlagsLocal & 0x8cL) != 0) {
                ObservableField<String> errorMessageField = null;
                if (viewModelLocal != null) {
                    errorMessageField = viewModelLocal.getErrorMessage();
                }
                updateRegistration(2, errorMessageField);
                if (errorMessageField != null) {
                    errorMessage = errorMessageField.get();
                }
            }
            // The form is read but never registered, so a new form is picked up only when the
            // presenter changes or on a full invalidation.
            if ((dirtyFlagsLocal & 0x88L) != 0) {
                if (viewModelLocal != null) {
                    form = viewModelLocal.getInputField();
                }
            }
            if ((dirtyFlagsLocal & 0x98L) != 0) {
                SelectionCounter progress = null;
                if (viewModelLocal != null) {
                    progress = viewModelLocal.getProgress();
                }
                // Registering the counter as local field 4 lets its changes set bit 0x10 and
                // refresh the loading view.
                updateRegistration(4, progress);
                if (progress != null) {
                    // loading stays false when the presenter or the counter is missing.
                    loading = progress.isActive();
                }
            }
            if ((dirtyFlagsLocal & 0xa8L) != 0) {
                ObservableBoolean errorShownField = null;
                if (viewModelLocal != null) {
                    errorShownField = viewModelLocal.getErrorShown();
                }
                updateRegistration(5, errorShownField);
                if (errorShownField != null) {
                    // errorShown stays false when the presenter or the flag field is missing,
                    // which hides mboundView3.
                    errorShown = errorShownField.get();
                }
            }
            if ((dirtyFlagsLocal & 0xc8L) != 0) {
                ObservableBoolean successShownField = null;
                if (viewModelLocal != null) {
                    successShownField = viewModelLocal.getSuccessShown();
                }
                updateRegistration(6, successShownField);
                if (successShownField != null) {
                    successShown = successShownField.get();
                }
            }
        }
        // The transition, the three click listeners and the text listener are set only on a full
        // invalidation, so once per invalidateAll.
        if ((dirtyFlagsLocal & 0x80L) != 0) {
            ViewGroupBindings.beginTransition(this.mboundView0, 150L);

            this.mboundView11.setOnClickListener(this.okClickListener);
            this.mboundView4.setOnClickListener(this.actionClickListener);
            this.mboundView5.setOnClickListener(this.cancelClickListener);

            TextFieldBindings.setTextBindingListener(this.textField, inputListener);
        }
        if ((dirtyFlagsLocal & 0xc8L) != 0) {
            // Example: when successShown is true, mboundView1 is hidden and mboundView6 is shown;
            // when it is false, the reverse happens.
            ViewBindings.setGoneIf(this.mboundView1, successShown);
            ViewBindings.setVisibleIf(this.mboundView6, successShown);
        }
        if ((dirtyFlagsLocal & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, resultDescription);
            TextViewBindingAdapter.setText(this.mboundView11, ok);
            TextViewBindingAdapter.setText(this.mboundView7, title);
            TextViewBindingAdapter.setText(this.mboundView8, resultAction);
            TextViewBindingAdapter.setText(this.resultView, result);
        }
        if ((dirtyFlagsLocal & 0x98L) != 0) {
            LoadingViewKt.setLoading(this.mboundView12, loading);
        }
        if ((dirtyFlagsLocal & 0x8cL) != 0) {
            // The text and the visibility of mboundView3 come from separate observables and
            // refresh on their own: the message under bit 4, the visibility under bit 0x20.
            TextViewBindingAdapter.setText(this.mboundView3, errorMessage);
        }
        if ((dirtyFlagsLocal & 0xa8L) != 0) {
            ViewBindings.setVisibleIf(this.mboundView3, errorShown);
        }
        if ((dirtyFlagsLocal & 0x88L) != 0) {
            // When both bits are set in one pass, the form is attached before the text is written.
            TextFieldBindings.setForm(this.textField, form);
        }
        if ((dirtyFlagsLocal & 0x89L) != 0) {
            // This also runs after the inverse listener updates the promocode, writing the entered
            // text back into the field.
            TextFieldBindings.setText(this.textField, promocode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any bit is set, including the initial -1 and the 0x80 from
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned instead of ORed, because 0x80 alone selects every branch.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // sourceId is the index set in the constructor. Id 1 is wired to mboundView4 and calls
        // closeView, id 2 to mboundView5 and calls onSubmit, and id 3 to mboundView11 and calls
        // closeView. Any other id, or a missing presenter, does nothing.
        switch (sourceId) {
            case 1 :
            {
                PromocodeRedeemPresenter localVm_Cancel = model;
                if (localVm_Cancel != null) {
                    localVm_Cancel.closeView();
                }
                break;
            }
            case 2 :
            {
                PromocodeRedeemPresenter localVm_Action = model;
                if (localVm_Action != null) {
                    localVm_Action.onSubmit();
                }
                break;
            }
            case 3 :
            {
                PromocodeRedeemPresenter localVm_Ok = model;
                if (localVm_Ok != null) {
                    localVm_Ok.closeView();
                }
                break;
            }
        }
    }

    private PromocodeRedeemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids used above. Slot 2 becomes textField and slot 9
        // becomes resultView in the superclass.
        super(bindingComponent, root, 7,
                (TextField) bindings[2],
                (TextView) bindings[9]);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LoadingView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // The two views held by the superclass get their tags cleared as well, like the local
        // views above.
        this.textField.setTag(null);
        this.resultView.setTag(null);

        setRootTag(root);
        // The indices given here are the sourceId values that onItemClicked switches on.
        this.cancelClickListener = new IndexedClickListener(this, 2);
        this.actionClickListener = new IndexedClickListener(this, 1);
        this.okClickListener = new IndexedClickListener(this, 3);

        // This sets the mask to 0x80 and requests the first full pass.
        invalidateAll();
    }
}
