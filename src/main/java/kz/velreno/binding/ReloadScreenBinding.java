/*
 * Binds a BankAccountListViewModel to a screen made of a coordinator root, an app bar, a reload
 * view, a Repeater list, a loading view, an empty-state text and a button. setViewModel registers
 * the model itself as observed slot 2. executeBindings registers the model's loader, add-button
 * flag, empty flag, empty text and account list as slots 0, 1, 3, 4 and 5 each time it reads them.
 * A change in any of these sets its own dirty bit through onFieldChange, and the next pass
 * refreshes only the views whose mask holds that bit. Button clicks reach onItemClicked, which
 * opens the add-account form, and the reload view gets a RebindTask that calls refresh on the
 * model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.presentation.feature.bankaccount.list.BankAccountItem;
import kz.velreno.presentation.feature.bankaccount.list.BankAccountListViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ReloadScreenBinding extends PaymentCardBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Cached between passes, so each time the view model is rebound the same RebindTask is given
     * the new model instead of a new task being created.
     */
    private RebindTask mViewModelsValuesJavaLangObjectNullReload;
    /**
     * Dirty bits: 0x1 loader, 0x2 add-button flag, 0x4 view model, 0x8 empty flag, 0x10 empty
     * text, 0x20 account list, 0x40 full rebind. The initial -1 keeps all bits set until
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mboundView0;
    private final CustomAppBar mboundView1;
    private final OldReloadView mboundView2;
    private final Repeater mboundView3;
    private final LoadingView mboundView4;
    private final TextView mboundView5;
    private final Button mboundView6;
    /**
     * Created once in the constructor. It is attached in executeBindings only when bit 0x40 is
     * set, which is the only bit that guards it.
     */
    private final View.OnClickListener mCallback2;

    public ReloadScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Seven tagged views, indices 0 to 6, fill the bindings array read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReloadScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, one for each case 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomAppBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (OldReloadView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Repeater) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LoadingView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Routes clicks to this binding's onItemClicked; the id 1 is not read there.
        mCallback2 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 alone is enough for a full rebind, because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 134 is the only one accepted; other ids return false.
        if (134 == variableId) {
            setViewModel((BankAccountListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BankAccountListViewModel ViewModel) {
        // Slot 2 makes whole-object notifications from the model land in onChangeViewModel.
        // Registering a new model in the same slot replaces the listener on the old one.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case maps that slot to its
        // dirty bit, and returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoader((SelectionCounter) object, fieldId);
            case 1 :
                return onChangeViewModelAddButtonVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((BankAccountListViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelEmptyText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelAccounts((ObservableList<BankAccountItem>) object, fieldId);
        }
        return false;
    }

    // Runnable that asks the bound view model to refresh.
    public static class RebindTask implements Runnable {

        /**
         * run calls refresh on this without a check, so the task is handed out only after a
         * non-null model is bound; bindViewModel enforces this by returning null otherwise.
         */
        private BankAccountListViewModel value;

        public RebindTask bindViewModel(BankAccountListViewModel value) {
            this.value = value;
            // Returning null instead of the task means the reload view gets no callback when there
            // is no model.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            this.value.refresh();
        }
    }

    private boolean onChangeViewModelLoader(SelectionCounter viewModelLoader, int fieldId) {
        // Only field id 0, the id for a whole-object change, marks the loader dirty. Any other
        // property id is ignored and no rebind is scheduled; the handlers below follow the same
        // rule.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddButtonVisible(ObservableBoolean viewModelAddButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(BankAccountListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisible(ObservableBoolean viewModelEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyText(ObservableField<String> viewModelEmptyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAccounts(ObservableList<BankAccountItem> viewModelAccounts, int fieldId) {
        // ObservableList edits are also reported with field id 0, so any insert, removal or move
        // sets bit 0x20 and rebinds the whole list.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so changes that arrive while views are being updated
            // set new bits and trigger another pass.
            mDirtyFlags = 0;
        }
        BankAccountListViewModel viewModel = mViewModel;
        Function0<Unit> viewModelAddAction;
        boolean progressFlagIsActive;
        boolean addButtonVisibleGet;
        String titleTextGet;
        ObservableList<BankAccountItem> Items;
        RebindTask RebindTaskBindViewModelViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmptyFlag;

        // 0x7f is every bit. When none is set, the else branch below gives every value its empty
        // default.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The reload task and the add action depend only on the model itself, that is, bits
            // 0x4 and 0x40.
            if ((dirtyFlags & 0x44L) != 0 && viewModel != null) {
                RebindTask reloadTask = mViewModelsValuesJavaLangObjectNullReload;
                if (reloadTask == null) {
                    reloadTask = new RebindTask();
                    mViewModelsValuesJavaLangObjectNullReload = reloadTask;
                }
                // viewModel is non-null here, so bindViewModel returns the task rather than null.
                RebindTaskBindViewModelViewModel = reloadTask.bindViewModel(viewModel);
                viewModelAddAction = viewModel.getAddAccountAction();
            }
            else {
                RebindTaskBindViewModelViewModel = null;
                viewModelAddAction = null;
            }
            if ((dirtyFlags & 0x45L) != 0) {
                SelectionCounter ProgressFlag = null;
                if (viewModel != null) {
                    ProgressFlag = viewModel.getLoader();
                }
                // Registration is refreshed on every read, so swapping the model moves slot 0 from
                // the old loader to the new one. Passing null clears the slot.
                updateRegistration(0, ProgressFlag);
                if (ProgressFlag != null) {
                    progressFlagIsActive = ProgressFlag.isActive();
                }
                else {
                    progressFlagIsActive = false;
                }
            }
            else {
                progressFlagIsActive = false;
            }
            if ((dirtyFlags & 0x46L) != 0) {
                ObservableBoolean ViewModelAddButtonVisible = null;
                if (viewModel != null) {
                    ViewModelAddButtonVisible = viewModel.getAddButtonVisible();
                }
                updateRegistration(1, ViewModelAddButtonVisible);
                if (ViewModelAddButtonVisible != null) {
                    addButtonVisibleGet = ViewModelAddButtonVisible.get();
                }
                else {
                    addButtonVisibleGet = false;
                }
            }
            else {
                addButtonVisibleGet = false;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableBoolean EmptyFlag = null;
                if (viewModel != null) {
                    EmptyFlag = viewModel.getEmptyVisible();
                }
                updateRegistration(3, EmptyFlag);
                if (EmptyFlag != null) {
                    androidxDatabindingViewDataBindingSafeUnboxEmptyFlag = EmptyFlag.get();
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxEmptyFlag = false;
                }
            }
            else {
                androidxDatabindingViewDataBindingSafeUnboxEmptyFlag = false;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                ObservableField<String> TitleText = null;
                if (viewModel != null) {
                    TitleText = viewModel.getEmptyText();
                }
                updateRegistration(4, TitleText);
                if (TitleText != null) {
                    titleTextGet = TitleText.get();
                }
                else {
                    titleTextGet = null;
                }
            }
            else {
                titleTextGet = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    Items = viewModel.getAccounts();
                }
                else {
                    Items = null;
                }
                // Slot 5 watches the list itself, so item edits arrive without the model
                // announcing a change.
                updateRegistration(5, Items);
            }
            else {
                Items = null;
            }
        }
        else {
            androidxDatabindingViewDataBindingSafeUnboxEmptyFlag = false;
            viewModelAddAction = null;
            RebindTaskBindViewModelViewModel = null;
            addButtonVisibleGet = false;
            progressFlagIsActive = false;
            titleTextGet = null;
            Items = null;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // These three views depend only on the model: the app bar's back-press handler gets
            // the add-account action, the reload view gets the task, and the Repeater gets the
            // whole model.
            CustomAppBarBinder.bindOnBackPressed(this.mboundView1, viewModelAddAction);
            OldReloadView.applyReloadCallback(this.mboundView2, RebindTaskBindViewModelViewModel);
            RepeaterBindings.bindViewModel(this.mboundView3, viewModel);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // The reload view's enabled state follows the add-button flag.
            OldReloadView.applyEnabled(this.mboundView2, addButtonVisibleGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // One flag drives both views. Example: emptyVisible true makes the Repeater gone and
            // shows the empty text, and false reverses them.
            ViewBindings.setGoneIf(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxEmptyFlag);
            ViewBindings.setVisibleIf(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxEmptyFlag);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            RepeaterBindings.bindItems(this.mboundView3, Items);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The loader state drives both the Repeater's loading mode and the separate
            // LoadingView; a null loader counts as inactive.
            RepeaterBindings.bindLoading(this.mboundView3, progressFlagIsActive);
            LoadingViewKt.setLoading(this.mboundView4, progressFlagIsActive);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, titleTextGet);
        }
        // The listener is attached only on a full rebind, which happens once after construction.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView6.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // localize variables for thread safety
        BankAccountListViewModel viewModel = mViewModel;
        // A click with no bound model does nothing.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.openAddAccountForm();
        }
    }
}
