/*
 * Keeps a bus-payment intro screen's views in step with a BusPaymentIntroPresenter through Android
 * data binding. Setting the presenter, or a change in one of its observables, records a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * instance lock and refreshes only the views each bit touches. Text typed into amountInput flows
 * back into the presenter's busCode through an inverse listener. Clicks on four layouts and on the
 * bus button are routed to presenter actions, and each observable sits in a numbered registration
 * slot whose number must match between updateRegistration and onFieldChange.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.data.entity.bus.BusConfiguration;
import kz.velreno.data.entity.services.ServicePromo;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.buspayment.main.BusPaymentIntroPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.servicepromo.ServicePromoView;
import kz.velreno.ui.widget.servicepromo.ServicePromoViewKt;

public class ViewBusPaymentIntroMenuBindingImpl extends AmountInputBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts are declared, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // textView2 has an id but no expressions; it lands at index 10 of the bindings array,
        // which the private constructor hands to the base class as its TextView.
        sViewsWithIds.put(R.id.textView2, 10);
    }
    // views
    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final ServicePromoView mPromoView;
    @NonNull
    private final ConstraintLayout mBusContainer;
    @NonNull
    private final LoadingIndicator mLoadingIndicator;
    @NonNull
    private final LinearLayout mPromoLayout;
    @NonNull
    private final LinearLayout mBusSearchLayout;
    @NonNull
    private final LinearLayout mBusSearchItemLayout;
    @NonNull
    private final Button mBusButton;
    @NonNull
    private final LoadingView mLoadingView;
    // variables
    @Nullable
    private BusPaymentClickListener mCallbackListener;
    // listeners
    private InverseBindingListener mOnChangeCallback = new InverseBindingListener() {
        // Fires from the text watcher that executeBindings installs under bit 0x40. The text is
        // stored only when both the presenter and its busCode field exist; otherwise the typed
        // value is not kept anywhere.
        @Override
        public void onChange() {
            // writes the entered text back into presenter.busCode
            String enteredText = EditTextBindings.displayText(amountInput);
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            BusPaymentIntroPresenter presenter = mPresenter;
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                // presenter.busCode != null
                boolean presenterBusCodeJavaLangObjectNull = false;
                // presenter.busCode
                ObservableField<String> presenterBusCode = presenter.getBusCode();
                presenterBusCodeJavaLangObjectNull = (presenterBusCode) != (null);
                if (presenterBusCodeJavaLangObjectNull) {
                    // Setting busCode notifies slot 0, so onChangeViewModelText marks 0x1 and the
                    // next pass writes the same text back through TextViewBindingAdapter.setText,
                    // which leaves the view alone when the text is unchanged.
                    presenterBusCode.set(enteredText);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports work before the constructor runs
     * invalidateAll. Bits: 0x1 busCode text, 0x2 busCodeLoading, 0x4 presenter, 0x8 promo, 0x10
     * canPayByCodeState, 0x20 loading, 0x40 full rebind; 0x80 and 0x100 are set only inside
     * executeBindings, for an absent or a present promo.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and collects 11 views into an array indexed by their
     * position in the layout, with textView2 at 10.
     */
    public ViewBusPaymentIntroMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewBusPaymentIntroMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable registration slots, numbered 0 to 5 in onFieldChange;
        // index 3 is the amount EditText and index 10 the TextView.
        super(bindingComponent, root, 6
            , (EditText) bindings[3]
            , (TextView) bindings[10]
            );
        this.amountInput.setTag(null);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mPromoView = (ServicePromoView) bindings[1];
        this.mPromoView.setTag(null);
        this.mBusContainer = (ConstraintLayout) bindings[2];
        this.mBusContainer.setTag(null);
        this.mLoadingIndicator = (LoadingIndicator) bindings[4];
        this.mLoadingIndicator.setTag(null);
        this.mPromoLayout = (LinearLayout) bindings[5];
        this.mPromoLayout.setTag(null);
        this.mBusSearchLayout = (LinearLayout) bindings[6];
        this.mBusSearchLayout.setTag(null);
        this.mBusSearchItemLayout = (LinearLayout) bindings[7];
        this.mBusSearchItemLayout.setTag(null);
        this.mBusButton = (Button) bindings[8];
        this.mBusButton.setTag(null);
        this.mLoadingView = (LoadingView) bindings[9];
        this.mLoadingView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 3);
        // Each IndexedClickListener passes its fixed id back to onItemClicked, which picks the
        // presenter action, so these ids must stay in line with the cases there.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback2 = new IndexedClickListener(this, 2);
        // Called last, after every view field and click listener is assigned, because the rebind
        // it requests reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit 0x40 rather than ORing into them.
                // Every mask in executeBindings includes 0x40, so the next pass refreshes every
                // view and reinstalls the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 134 is the variable id for presenter; any other id is refused with false and nothing
        // changes.
        if (134 == variableId) {
            setPresenter((BusPaymentIntroPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BusPaymentIntroPresenter Presenter) {
        // Slot 2 listens to the presenter itself, so a property change on it with field id 0 marks
        // 0x4 again; the slot moves its listening from the old presenter to the new one.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls. Slot 1 is busCodeLoading (bit
        // 0x2), slot 4 is canPayByCodeState (0x10) and slot 5 is loading (0x20), whatever the
        // handler names say.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((SelectionCounter) object, fieldId);
            case 2 :
                return onChangeViewModelRef((BusPaymentIntroPresenter) object, fieldId);
            case 3 :
                return onChangeViewModelPromo((ObservableField<ServicePromo>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((SelectionCounter) object, fieldId);
        }
        return false;
    }
    /**
     * Like the other five handlers, reacts only to field id 0; any other id returns false and
     * marks nothing, so no rebind follows.
     */
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered in slot 1 with presenter.busCodeLoading, so bit 0x2 drives mLoadingIndicator.
     */
    private boolean onChangeViewModelVisible(SelectionCounter ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRef(BusPaymentIntroPresenter ViewModelRef, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromo(ObservableField<ServicePromo> ViewModelPromo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered in slot 4 with canPayByCodeState, so bit 0x10 toggles mBusContainer.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered in slot 5 with presenter.loading, so bit 0x20 drives mLoadingView.
     */
    private boolean onChangeViewModelEnabled(SelectionCounter ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets a new bit for a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusPaymentIntroPresenter presenter = mPresenter;
        // presenter.busCode.get()
        String presenterBusCodeGet = null;
        boolean busCodeLoadingActive = false;
        View.OnClickListener busPaymentClickListnerOnClickAndroidViewViewOnClickListener = null;
        BusConfiguration busConfiguration = null;
        // presenter.promo.get()
        ServicePromo presenterPromoGet = null;
        // presenter.promo.get() != null
        boolean presenterPromoGetJavaLangObjectNull = false;
        boolean canPayByCode = false;
        boolean loadingViewVisibleInt0 = false;
        boolean busSearchVisible = false;

        // 0x7f covers all seven source bits; when none is set, nothing is read from the presenter.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x45 is full rebind, new presenter or busCode change. The presenter's busCode field
            // is re-registered in slot 0 each time, so a replaced field object is followed.
            if ((dirtyFlags & 0x45L) != 0) {
                // presenter.busCode
                ObservableField<String> presenterBusCode = null;
                if (presenter != null) {
                    presenterBusCode = presenter.getBusCode();
                }
                updateRegistration(0, presenterBusCode);
                if (presenterBusCode != null) {
                    presenterBusCodeGet = presenterBusCode.get();
                }
            }
            // Each block follows one pattern: its mask is its own bit plus 0x4 and 0x40, so a new
            // presenter or a full rebind re-reads every value. A null presenter leaves the
            // defaults of null text and false flags.
            if ((dirtyFlags & 0x46L) != 0) {
                // presenter.busCodeLoading
                SelectionCounter presenterBusCodeLoading = null;
                if (presenter != null) {
                    presenterBusCodeLoading = presenter.getBusCodeLoading();
                }
                updateRegistration(1, presenterBusCodeLoading);
                if (presenterBusCodeLoading != null) {
                    busCodeLoadingActive = presenterBusCodeLoading.get();
                }
            }
            // No observable backs busConfiguration, so it is refreshed only under 0x44, meaning a
            // new presenter or a full rebind.
            if ((dirtyFlags & 0x44L) != 0) {
                if (presenter != null) {
                    BusPaymentClickListener listener = mCallbackListener;
                    if (listener == null) {
                        listener = new BusPaymentClickListener();
                        mCallbackListener = listener;
                    }
                    // One listener object is reused across passes. setValue points it at the
                    // current presenter and yields null for a null presenter, which then clears
                    // the bus button's click listener.
                    busPaymentClickListnerOnClickAndroidViewViewOnClickListener = listener.setValue(presenter);
                    busConfiguration = presenter.getBusConfiguration();
                }
                if (busConfiguration != null) {
                    busSearchVisible = busConfiguration.getShowBusSearchItem();
                }
            }
            // 0x4c is full rebind, new presenter or promo bit 0x8.
            long promoFlags = dirtyFlags & 0x4cL;
            if (promoFlags != 0) {
                // presenter.promo
                ObservableField<ServicePromo> presenterPromo = null;
                if (presenter != null) {
                    presenterPromo = presenter.getPromo();
                }
                updateRegistration(3, presenterPromo);
                if (presenterPromo != null) {
                    presenterPromoGet = presenterPromo.get();
                }
                presenterPromoGetJavaLangObjectNull = (presenterPromoGet) != (null);
                // Example: with the presenter just set (0x4) and promo.get() returning a promo,
                // 0x100 is added; with no promo, 0x80 is added and showPromoOnPage is never
                // consulted.
                if (promoFlags != 0) {
                    // the page setting is read only when a promo is present
                    dirtyFlags |= (presenterPromoGetJavaLangObjectNull) ? 0x100L : 0x80L;
                }
            }
            // 0x54 pairs canPayByCodeState's bit 0x10 with the presenter and full-rebind bits.
            if ((dirtyFlags & 0x54L) != 0) {
                // presenter.canPayByCodeState
                ObservableBoolean presenterCanPayByCodeState = null;
                if (presenter != null) {
                    presenterCanPayByCodeState = presenter.getCanPayByCodeState();
                }
                updateRegistration(4, presenterCanPayByCodeState);
                if (presenterCanPayByCodeState != null) {
                    canPayByCode = presenterCanPayByCodeState.get();
                }
            }
            // 0x64 pairs loading's bit 0x20 with the same two bits.
            if ((dirtyFlags & 0x64L) != 0) {
                // presenter.loading
                SelectionCounter presenterLoading = null;
                if (presenter != null) {
                    presenterLoading = presenter.getLoading();
                }
                updateRegistration(5, presenterLoading);
                if (presenterLoading != null) {
                    loadingViewVisibleInt0 = presenterLoading.get();
                }
            }
        }

        boolean showPromo = false;
        // busConfiguration is fetched again here because the earlier block runs only under 0x44. A
        // promo-only change (0x8) reaches this point with it still null.
        if ((dirtyFlags & 0x100L) != 0) {
                if (presenter != null) {
                    // read presenter.busConfiguration
                    busConfiguration = presenter.getBusConfiguration();
                }
                if (busConfiguration != null) {
                    // read busConfiguration.getShowPromoOnPage()
                    showPromo = busConfiguration.getShowPromoOnPage();
                }
        }
        long promoDirtyFlags = dirtyFlags & 0x4cL;
        // The promo view is shown only when promo bits are dirty, a promo exists and the
        // configuration allows it. For example, a present promo with showPromoOnPage false stays
        // hidden, and a null promo is hidden whatever the configuration says.
        if (promoDirtyFlags == 0 || !presenterPromoGetJavaLangObjectNull) {
            showPromo = false;
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, presenterBusCodeGet);
        }
        // The text watcher and the four layout click listeners are attached only on a full rebind
        // because they don't depend on presenter values; the callbacks read mPresenter only when
        // clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, mOnChangeCallback);
            this.mPromoView.setOnClickListener(mCallback1);
            this.mPromoLayout.setOnClickListener(mCallback2);
            this.mBusSearchLayout.setOnClickListener(mCallback3);
            this.mBusSearchItemLayout.setOnClickListener(mCallback4);
        }
        // bindPromo receives the possibly null promo, and visibility is set in the same step from
        // showPromo.
        if (promoDirtyFlags != 0) {
            ServicePromoViewKt.bindPromo(this.mPromoView, presenterPromoGet);
            ViewBindings.setVisibleIf(this.mPromoView, showPromo);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            ViewBindings.setVisibleIf(this.mBusContainer, canPayByCode);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            ViewBindings.setVisibleIf(this.mLoadingIndicator, busCodeLoadingActive);
        }
        // The search item's visibility comes from getShowBusSearchItem and is false when the
        // presenter or its configuration is null.
        if ((dirtyFlags & 0x44L) != 0) {
            ViewBindings.setVisibleIf(this.mBusSearchItemLayout, busSearchVisible);
            this.mBusButton.setOnClickListener(busPaymentClickListnerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            LoadingViewKt.setLoading(this.mLoadingView, loadingViewVisibleInt0);
        }
    }
    // callback impls
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    /**
     * Dispatches the four IndexedClickListener ids. The presenter is read at click time, so a
     * click with no presenter does nothing, and an unknown id matches no case.
     */
    @Override
    public final void onItemClicked(int id, View view) {
        boolean presenterJavaLangObjectNull = false;
        BusPaymentIntroPresenter presenter = null;
        switch(id) {
        // Id 1 is attached to mPromoView in executeBindings.
        case 1: {
            // presenter
            presenter = mPresenter;
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                presenter.showPromoDialog();
            }
            break;
        }
        // Id 2 is attached to mPromoLayout in executeBindings.
        case 2: {
            // presenter
            presenter = mPresenter;
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                presenter.openBusSearch();
            }
            break;
        }
        // Id 3 is attached to mBusSearchLayout in executeBindings.
        case 3: {
            // presenter
            presenter = mPresenter;
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                presenter.openTicketDetails();
            }
            break;
        }
        // Id 4 is attached to mBusSearchItemLayout, whose visibility follows getShowBusSearchItem.
        case 4: {
            // presenter
            presenter = mPresenter;
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                presenter.openBusHistory();
            }
            break;
        }
        }
    }
    // Listeners
    public static class BusPaymentClickListener implements View.OnClickListener{
        /**
         * Holds the presenter for the bus button and is replaced by setValue on each pass under
         * 0x44.
         */
        private BusPaymentIntroPresenter value;
        public BusPaymentClickListener setValue(BusPaymentIntroPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the button's click
            // listener instead of installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The button gets this listener only when setValue returned it, that is, while value
            // is non-null, so value is the presenter from the latest pass under 0x44.
            this.value.onScanClick(view);
        }
    }
}
