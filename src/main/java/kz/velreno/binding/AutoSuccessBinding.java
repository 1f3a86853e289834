/*
 * Binds a success screen layout to an AutoCheckViewModel. The constructor maps the inflated views
 * once. The binding then observes the view model and its date, sum and bonus text fields, and
 * copies their current text into three text views whenever a matching bit is set in mDirtyFlags.
 * Change callbacks and setViewModel only set bits and request a rebind; executeBindings later
 * takes and clears those bits under the lock and updates just the affected views. Two clickable
 * views forward to onItemClicked, which calls close or closeAll on whatever view model is set at
 * click time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.velreno.R;

public class AutoSuccessBinding extends AutoBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no binding expression get fixed slots 6 to 9 in the array
        // that mapBindings fills; slots 0 to 5 hold the tagged views that the private constructor
        // reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.success_image, 6);
        sViewsWithIds.put(R.id.success_text, 7);
        sViewsWithIds.put(R.id.success_thanks_text, 8);
        sViewsWithIds.put(R.id.negative_btn_text, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public AutoSuccessBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, covering every index used in sViewsWithIds and in the private
        // constructor. Mapping happens before the private constructor runs, so the final view
        // fields can be assigned straight from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AutoSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 matches the four local field ids (0 to 3) that onFieldChange dispatches and
        // updateRegistration uses; slot 5 and slots 6 to 9 are handed to the superclass.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings matched on when it located
        // the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[4];
        this.mboundView5.setTag(null);
        this.layout.setTag(null);
        // Attaches this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        mCallback4 = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        // Runs last, so the first rebind sees every view and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 0x10 alone makes executeBindings refresh all three
                // texts, because every text mask includes 0x10. It also attaches the click
                // listeners, which happens only under this flag.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is accepted, and the value is cast to AutoCheckViewModel, so a
        // value of another type throws ClassCastException. Any other id returns false to tell the
        // caller the variable was not set here.
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.auto.check.AutoCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Implement {@link kz.velreno.binding.callback.IndexedClickListener.ClickHandler#onItemClicked(int, View)}.
     * @param position id of the clicked listener
     * @param v clicked view
     */
    @Override
    public final void onItemClicked(int position, View v) {
        // Reads mViewModel at click time, so a view model set after binding is used, and a null
        // one makes the click do nothing.
        switch(position) {
            case 2 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kz.velreno.ui.module.auto.check.AutoCheckViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.closeAll();
                }
                break;
            }
            case 1 : {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kz.velreno.ui.module.auto.check.AutoCheckViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.close();
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id was passed to updateRegistration in setViewModel or executeBindings, and
        // each cast matches the observable registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelSumText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModel((kz.velreno.ui.module.auto.check.AutoCheckViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelBonusText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDateText(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelDateText, int fieldId) {
        // Field id 0 is the whole-object change that an ObservableField reports from set, so only
        // that id marks the date text dirty with bit 0x1; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSumText(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelSumText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.auto.check.AutoCheckViewModel ViewModel, int fieldId) {
        // For the view model itself, only a whole-object change (field id 0) sets bit 0x4, which
        // makes the next rebind re-read all three text fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBonusText(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelBonusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable kz.velreno.ui.module.auto.check.AutoCheckViewModel ViewModel) {
        // Registers the new view model under local id 2, replacing any earlier registration, so
        // its change notifications reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 is set before the rebind request, so the pending pass re-reads every text field
        // from the new model.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means that changes arriving while the
            // views are updated set new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelDateText = null;
        kz.velreno.ui.module.auto.check.AutoCheckViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelSumText = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelBonusText = null;
        java.lang.CharSequence viewModelBonusTextGet = null;
        java.lang.CharSequence viewModelDateTextGet = null;
        java.lang.CharSequence viewModelSumTextGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x15 is 0x10, 0x4 and 0x1: a full invalidation, a new view model or a date text
            // change. For example, flags 0x1 give 0x1 & 0x15 = 0x1, so only this block and the
            // matching setText below run.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateText
                        viewModelDateText = viewModel.getDateText();
                    }
                    // Re-registering under id 0 moves the listener to the current field and drops
                    // it when the view model or the field is null; in that case the text stays
                    // null.
                    updateRegistration(0, viewModelDateText);


                    if (viewModelDateText != null) {
                        // read viewModel.dateText.get()
                        viewModelDateTextGet = viewModelDateText.get();
                    }
            }
            // Mask 0x16 is 0x10, 0x4 and 0x2, the sum text counterpart of the block above; this
            // block registers under local id 1.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sumText
                        viewModelSumText = viewModel.getSumText();
                    }
                    updateRegistration(1, viewModelSumText);


                    if (viewModelSumText != null) {
                        // read viewModel.sumText.get()
                        viewModelSumTextGet = viewModelSumText.get();
                    }
            }
            // Mask 0x1c is 0x10, 0x8 and 0x4 for the bonus text, which is registered under local
            // id 3.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bonusText
                        viewModelBonusText = viewModel.getBonusText();
                    }
                    updateRegistration(3, viewModelBonusText);


                    if (viewModelBonusText != null) {
                        // read viewModel.bonusText.get()
                        viewModelBonusTextGet = viewModelBonusText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are set only on a full invalidation because they never change; close goes
            // on mboundView1 and closeAll goes on layout.
            this.mboundView1.setOnClickListener(mCallback4);
            this.layout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Each setText uses the same mask as its read block, so a view is written only when
            // its value was just read; a null value comes from a missing model or field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSumTextGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDateTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBonusTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dateText
        flag 1 (0x2L): viewModel.sumText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.bonusText
        flag 4 (0x10L): null
    flag mapping end*/
}
