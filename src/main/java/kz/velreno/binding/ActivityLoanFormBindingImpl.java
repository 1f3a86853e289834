/*
 * Binds a LoanFormFlowPresenter to the loan form screen. The presenter's slider config goes to the
 * tree slider, a back action that calls the presenter's goBack goes to the app bar, and the string
 * in its currentPage field sets the slider's current item. The presenter is observed in slot 0 and
 * that string field in slot 1, and their changes set bits 1 and 2 of dirtyFlags, while
 * invalidateAll sets bit 4. executeBindings clears the bits under the lock and reapplies only the
 * parts their masks select.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.loanform.LoanFormFlowPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.treeviewslider.SliderConfig;
import kz.velreno.ui.widget.treeviewslider.TreeViewSlider;
import kz.velreno.ui.widget.treeviewslider.TreeViewSliderBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActivityLoanFormBindingImpl extends ActivityLoanFormBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Back action created on the first bind and rebound to each new presenter, so the app bar
     * keeps getting the same object.
     */
    private LoanFormAction formAction;
    /**
     * Every bit set until the constructor's invalidateAll; bits are 1 presenter, 2 currentPage
     * field, 4 full rebind.
     */
    private long dirtyFlags = -1L;

    public ActivityLoanFormBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLoanFormBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // No views have id entries, so slot 0 is the coordinator, 1 the app bar and 2 the tree
        // slider; the count 2 matches the two observable slots.
        super(dataBindingComponent, root, 2
            , (CustomAppBar) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (TreeViewSlider) bindings[2]
            );
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
        this.treeSlider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; other ids return false.
        if (134 == variableId) {
            setLoanForm((LoanFormFlowPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoanForm(LoanFormFlowPresenter loanForm) {
        // Moves slot 0 to the new presenter and sets bit 1, which both masks in executeBindings
        // include, so config, back action and current item are all recomputed.
        updateRegistration(0, loanForm);
        this.loanForm = loanForm;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoanForm((LoanFormFlowPresenter) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoanForm(LoanFormFlowPresenter LoanForm, int fieldId) {
        // fieldId 0 is the whole-object notification; other property ids leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoanFormAction loanFormSliderConfigLeftBtnActionFormActionVal = null;
        LoanFormFlowPresenter loanForm = this.loanForm;
        SliderConfig loanFormSliderConfig = null;
        ObservableField<String> title = null;
        String titleGet = null;

        // Mask 5 means presenter or full rebind, 7 means any bit. Example: only the currentPage
        // field changed, so flags are 2. The 5 branch is skipped and config and action are not
        // applied, while the string is re-read and passed to setCurrentItem.
        if ((dirtyFlags & 7L) != 0) {


            if ((dirtyFlags & 5L) != 0) {
                    if (loanForm != null) {
                        // read loanForm.sliderConfig
                        loanFormSliderConfig = loanForm.sliderConfig;
                        loanFormSliderConfigLeftBtnActionFormActionVal = formAction;
                        // The action object is made once and reused; bindForm returns it, or null
                        // when given a null presenter.
                        if (loanFormSliderConfigLeftBtnActionFormActionVal == null) {
                            loanFormSliderConfigLeftBtnActionFormActionVal = new ActivityLoanFormBindingImpl.LoanFormAction();
                            formAction = loanFormSliderConfigLeftBtnActionFormActionVal;
                        }
                        // read formAction.bindForm(loanForm)
                        loanFormSliderConfigLeftBtnActionFormActionVal = loanFormSliderConfigLeftBtnActionFormActionVal.bindForm(loanForm);
                    }
            }
                // Read for every dirty bit, so slot 1 follows the current presenter's currentPage
                // field; with no presenter the slot is registered with null and the slider gets a
                // null item.
                if (loanForm != null) {
                    // read loanForm.title
                    title = loanForm.currentPage;
                }
                updateRegistration(1, title);


                if (title != null) {
                    // read loanForm.title.get()
                    titleGet = title.get();
                }
        }
        // With no presenter both values arrive here as null, so the app bar gets no back action
        // and the slider a null config.
        if ((dirtyFlags & 5L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, loanFormSliderConfigLeftBtnActionFormActionVal);
            TreeViewSliderBridge.setConfig(this.treeSlider, loanFormSliderConfig);
        }
        if ((dirtyFlags & 7L) != 0) {
            TreeViewSliderBridge.setCurrentItem(this.treeSlider, titleGet);
        }
    }

    public static class LoanFormAction implements Function0<Unit> {
        private LoanFormFlowPresenter loanForm;

        @Override
        public Unit invoke() {
            // Uses the presenter stored by the latest bindForm call and returns null as its
            // result.
            loanForm.goBack();
            return null;
        }

        public LoanFormAction bindForm(LoanFormFlowPresenter value) {
            this.loanForm = value;
            return ((value) == (null)) ? (null) : (this);
        }
    }
}
