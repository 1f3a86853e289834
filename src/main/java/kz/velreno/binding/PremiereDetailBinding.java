/*
 * Binds the views of a premiere seat-selection screen to a SeatSelectionPresenter and keeps them
 * in step with the presenter's observable state. Each observed object gets a local slot (0 to 7)
 * and a dirty bit; the onChange methods only set bits, and executeBindings later reads each value
 * whose group is dirty and pushes it into the matching views. The presenter itself sits in slot 2
 * with bit 0x4, and every mask in executeBindings includes that bit, so replacing the presenter
 * re-reads and re-registers everything. The app bar's back action runs the presenter's goBack
 * through ActionCallback, and the buy button runs submitBooking through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.payment.details.SeatUiModel;
import kz.velreno.premiere.seats.selection.SeatSelectionPresenter;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.premiere.PremiereLevel;
import kz.velreno.data.entity.premiere.PremiereShowDetail;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.premiere.common.widget.PremiereLevelScheme;
import kz.velreno.ui.module.premiere.common.widget.PremiereLevelSchemeKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

/**
 * Gets the app bar, level scheme, scroll view, image and header text from the parent binding and
 * holds the other views itself; the presenter is kept in the inherited mViewModel field.
 */
public class PremiereDetailBinding extends AppBarScreenBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are null because the layout has no included layouts and no views found only by id; all
     * fourteen views come from tagged positions.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CoordinatorLayout mCoordinator;
    private final TextView mPlaceAddressView;
    private final TextView mPlaceNameView;
    private final UiList mSeatList;
    private final FrameLayout mLevelContainer;
    private final TextView mSequenceView;
    private final View levelDivider;
    private final LoadingView mLoadingView;
    private final Button mBuyButton;
    // variables
    private ActionCallback mCallback;
    /**
     * Click handler for the buy button, created once in the constructor and attached only during a
     * full rebind.
     */
    private final View.OnClickListener mClickListener;
    // one dirty bit per observed field, 0x800 requests a full rebind
    private long mDirtyFlags = -1L;

    public PremiereDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 14 is the number of tagged views that mapBindings collects, indexes 0 to 13, which
        // the private constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PremiereDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (CustomAppBar) bindings[1]
            , (PremiereLevelScheme) bindings[10]
            , (ScrollView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find the views,
        // so they do not remain as view tags.
        this.appBar.setTag(null);
        this.levelScheme.setTag(null);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mLoadingView = (LoadingView) bindings[12];
        this.mLoadingView.setTag(null);
        this.mPlaceAddressView = (TextView) bindings[5];
        this.mPlaceAddressView.setTag(null);
        this.mPlaceNameView = (TextView) bindings[4];
        this.mPlaceNameView.setTag(null);
        this.mSeatList = (UiList) bindings[11];
        this.mSeatList.setTag(null);
        this.mLevelContainer = (FrameLayout) bindings[7];
        this.mLevelContainer.setTag(null);
        this.mSequenceView = (TextView) bindings[8];
        this.mSequenceView.setTag(null);
        this.levelDivider = (View) bindings[9];
        this.levelDivider.setTag(null);
        this.scrollView.setTag(null);
        this.imageView.setTag(null);
        this.headerText.setTag(null);
        this.mBuyButton = (Button) bindings[13];
        this.mBuyButton.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new IndexedClickListener(this, 1);
        // Marks a full rebind so the first executeBindings pass runs every branch, including the
        // one-time setup guarded by 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x800 alone already makes every mask in
                // executeBindings match.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

  
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; this binding has no child bindings to check as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
  
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateRegistration; slot numbers not listed here
        // are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSeats((ObservableArrayList<SeatUiModel>) object, fieldId);
            case 2 :
                return onChangeViewModel((SeatSelectionPresenter) object, fieldId);
            case 3 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeShowDetail((ObservableField<PremiereShowDetail>) object, fieldId);
            case 5 :
                return onChangeButtonState((SelectionCounter) object, fieldId);
            case 6 :
                return onChangeLoading((SelectionCounter) object, fieldId);
            case 7 :
                return onChangeLevel((ObservableField<PremiereLevel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> viewModelEventNameLive, int fieldId) {
        // Field id 0 signals that the whole observable changed; any other id is not tracked for
        // this slot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeats(ObservableArrayList<SeatUiModel> viewModelSeatModels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SeatSelectionPresenter object, int fieldId) {
        // For the presenter, id 0 means all of it changed (bit 0x4), while ids 73, 103 and 82 map
        // to the level label, priced seats and has-selected-seats reads (bits 0x100, 0x200 and
        // 0x400).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> viewModelEventGenreLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowDetail(ObservableField<PremiereShowDetail> viewModelShowDetailLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonState(SelectionCounter viewModelButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(SelectionCounter viewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLevel(ObservableField<PremiereLevel> viewModelLevelLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

  
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id this layout declares; any other id is rejected so the caller
        // can tell it was not set.
        if (134 == variableId) {
            setViewModel((SeatSelectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  
    public void setViewModel(SeatSelectionPresenter viewModel) {
        // Moves the change listener in slot 2 from the old presenter to the new one, or removes it
        // when viewModel is null.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the viewModel variable changed, then schedules a
        // rebind for the 0x4 bit just set.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while this pass
        // runs sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeatSelectionPresenter viewModel = this.mViewModel;
        java.lang.String eventNameLiveValue = null;
        boolean viewModelHasSelectedSeats = false;
        ActionCallback viewModelGoBack = null;
        ObservableArrayList<SeatUiModel> viewModelSeatModels = null;
        java.lang.String eventGenreLiveValue = null;
        boolean viewModelButtonStateIsActive = false;
        boolean viewModelLoadingStateIsActive = false;
        PremiereLevel levelLiveValue = null;
        java.lang.String showDetailPlaceLogo = null;
        boolean showDetailPlaceLogoNotNull = false;
        boolean showDetailGetValueNotNull = false;
        List<SeatUiModel> pricedSeats = null;
        org.threeten.bp.OffsetDateTime showDetailTime = null;
        java.lang.String showDetailPlaceName = null;
        CharSequence levelLabel = null;
        boolean levelNameNotNull = false;
        java.lang.String showDetailPlaceAddress = null;

        // 0xfff covers all twelve bits; with nothing dirty, every local stays at its default and
        // every later branch is skipped.
        if ((dirtyFlags & 0xfffL) != 0) {

                // Each mask pairs one group's own bit with 0x4 (new presenter) and 0x800 (full
                // rebind); for example, 0x805 is 0x800, 0x4 and the title bit 0x1.
                if ((dirtyFlags & 0x805L) != 0) {

                        // read viewModel != null ? viewModel.eventNameLive : null
                        ObservableField<String> viewModelEventNameLive = (((viewModel) != (null)) ? (viewModel.getEventNameLive()) : (null));
                        // Re-registers slot 0 on the current field, so a replaced field object
                        // stops sending changes; a null field unregisters the slot.
                        updateRegistration(0, viewModelEventNameLive);

                        if(viewModelEventNameLive != null) {
                                // read viewModel.eventNameLive.get()
                                eventNameLiveValue = viewModelEventNameLive.get();
                        }
                }
                // 0xc04 means a full rebind, a new presenter or a change to field id 82 (bit
                // 0x400) makes this re-read whether any seat is selected.
                if ((dirtyFlags & 0xc04L) != 0 && viewModel != null) {

                        // read viewModel.hasSelectedSeats
                        viewModelHasSelectedSeats = viewModel.getHasSelectedSeats();
                }
                // The ActionCallback is cached in mCallback and re-pointed at the current
                // presenter; with no presenter, viewModelGoBack stays null and a null back handler
                // is bound.
                if ((dirtyFlags & 0x804L) != 0 && viewModel != null) {

                        ActionCallback callback = mCallback;
                        if (callback == null) {
                                callback = new ActionCallback();
                                mCallback = callback;
                        }
                        viewModelGoBack = callback.withViewModel(viewModel);
                }
                if ((dirtyFlags & 0x806L) != 0) {

                        // read viewModel != null ? viewModel.seatModels : null
                        viewModelSeatModels = (((viewModel) != (null)) ? (viewModel.getSeatModels()) : (null));
                        updateRegistration(1, viewModelSeatModels);
                }
                if ((dirtyFlags & 0x80cL) != 0) {

                        // read viewModel != null ? viewModel.eventGenreLive : null
                        ObservableField<String> viewModelEventGenreLive = (((viewModel) != (null)) ? (viewModel.getEventGenreLive()) : (null));
                        updateRegistration(3, viewModelEventGenreLive);

                        if(viewModelEventGenreLive != null) {
                                // read viewModel.eventGenreLive.get()
                                eventGenreLiveValue = viewModelEventGenreLive.get();
                        }
                }
                // When the show detail is null, the place name, address, logo and time all stay
                // null, so both texts are cleared, the scroll view and image are hidden, and the
                // time is set from null.
                if ((dirtyFlags & 0x814L) != 0) {

                        // read viewModel != null ? viewModel.showDetailLive : null
                        ObservableField<PremiereShowDetail> viewModelShowDetailLive = (((viewModel) != (null)) ? (viewModel.getShowDetailLive()) : (null));
                        updateRegistration(4, viewModelShowDetailLive);
                        // read viewModel.showDetailLive.get()
                        PremiereShowDetail showDetailGetValue = (viewModelShowDetailLive != null) ? viewModelShowDetailLive.get() : null;
                        // read viewModel.showDetailLive.get() != null
                        showDetailGetValueNotNull = (showDetailGetValue) != (null);

                        if(showDetailGetValueNotNull) {
                                showDetailPlaceAddress = showDetailGetValue.getPlaceAddress();
                                showDetailPlaceName = showDetailGetValue.getPlaceName();
                                showDetailPlaceLogo = showDetailGetValue.getPlaceLogo();
                                showDetailTime = showDetailGetValue.getTime();
                        }
                        // read viewModel.showDetailLive.get().getPlaceLogo() != null
                        showDetailPlaceLogoNotNull = (showDetailPlaceLogo) != (null);
                }
                if ((dirtyFlags & 0x824L) != 0) {

                        // read viewModel != null ? viewModel.buttonState : null
                        SelectionCounter viewModelButtonState = (((viewModel) != (null)) ? (viewModel.getLevelSchemeState()) : (null));
                        updateRegistration(5, viewModelButtonState);
                        // read viewModel.buttonState.isActive()
                        viewModelButtonStateIsActive = (viewModelButtonState != null) ? viewModelButtonState.isActive() : false;
                }
                if ((dirtyFlags & 0x844L) != 0) {

                        // read viewModel != null ? viewModel.loadingState : null
                        SelectionCounter viewModelLoadingState = (((viewModel) != (null)) ? (viewModel.getSeatMapState()) : (null));
                        updateRegistration(6, viewModelLoadingState);
                        // read viewModel.loadingState.isActive()
                        viewModelLoadingStateIsActive = (viewModelLoadingState != null) ? viewModelLoadingState.isActive() : false;
                }
                if ((dirtyFlags & 0x884L) != 0) {

                        // read viewModel != null ? viewModel.levelLive : null
                        ObservableField<PremiereLevel> viewModelLevelLive = (((viewModel) != (null)) ? (viewModel.getLevelLive()) : (null));
                        updateRegistration(7, viewModelLevelLive);
                        // read viewModel.levelLive.get()
                        levelLiveValue = (viewModelLevelLive != null) ? viewModelLevelLive.get() : null;
                        // read viewModel.levelLive.get().getName() != null
                        levelNameNotNull = ((levelLiveValue != null) ? levelLiveValue.getName() : null) != (null);
                }
                // 0x904 adds bit 0x100, which is raised when the presenter reports field id 73.
                if ((dirtyFlags & 0x904L) != 0) {

                        // read viewModel != null ? viewModel.levelLabel : null
                        levelLabel = (viewModel != null) ? viewModel.getLevelLabel() : null;
                }
                // 0xa04 adds bit 0x200 from field id 103; pricedSeats is read straight from the
                // presenter and not registered, so only that notification refreshes the list.
                if ((dirtyFlags & 0xa04L) != 0) {

                        // read viewModel != null ? viewModel.pricedSeats : null
                        pricedSeats = (viewModel != null) ? viewModel.getPricedSeats() : null;
                }
        }
        if ((dirtyFlags & 0x804L) != 0) {

                // Passes null when there is no presenter, because withViewModel returns null for a
                // null value.
                CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelGoBack);
                PremiereLevelSchemeKt.bindOnSeatClickListener(this.levelScheme, viewModel);
        }
        if ((dirtyFlags & 0x80cL) != 0) {

                CustomAppBarBinder.bindSubtitle(this.appBar, eventGenreLiveValue);
        }
        if ((dirtyFlags & 0x805L) != 0) {

                CustomAppBarBinder.bindTitle(this.appBar, eventNameLiveValue);
        }
        if ((dirtyFlags & 0x884L) != 0) {

                PremiereLevelSchemeKt.bindLevel(this.levelScheme, levelLiveValue);
                ViewBindings.setVisibleIf(this.mLevelContainer, levelNameNotNull);
                ViewBindings.setVisibleIf(this.levelDivider, levelNameNotNull);
        }
        // Runs only on a full rebind, because these values do not depend on the presenter; the
        // scroll view id and the click listener are set just once.
        if ((dirtyFlags & 0x800L) != 0) {

                PremiereLevelSchemeKt.bindScrollViewId(this.levelScheme, R.id.nested_scroll_view);
                this.mBuyButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x806L) != 0) {

                // Gets the same observable list registered in slot 1, so adding or removing seats
                // sets bit 0x2 and rebinds only this call.
                PremiereLevelSchemeKt.bindSelectedSeats(this.levelScheme, viewModelSeatModels);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

                // Each priced seat is shown with the selected-seat item layout, and the presenter
                // is passed along with the items.
                UiListBindingAdapter.setItems(this.mSeatList, pricedSeats, R.layout.item_premiere_selected_seat, viewModel);
        }
        if ((dirtyFlags & 0x844L) != 0) {

                ViewBindings.setVisibleIf(this.mLoadingView, viewModelLoadingStateIsActive);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                // The buy button is enabled only while the presenter reports selected seats, and
                // is disabled when there is no presenter.
                this.mBuyButton.setEnabled(viewModelHasSelectedSeats);
        }
        if ((dirtyFlags & 0x824L) != 0) {

                ButtonExtensionsKt.setLoading(this.mBuyButton, viewModelButtonStateIsActive);
        }
        if ((dirtyFlags & 0x814L) != 0) {

                TextViewBindingAdapter.setText(this.mPlaceNameView, showDetailPlaceName);
                TextViewBindingAdapter.setText(this.mPlaceAddressView, showDetailPlaceAddress);
                ViewBindings.setVisibleIf(this.scrollView, showDetailGetValueNotNull);
                ViewBindings.setVisibleIf(this.imageView, showDetailPlaceLogoNotNull);
                ImageViewBindings.loadRemoteImage(this.imageView, showDetailPlaceLogo, null, false);
                // The header text shows the show's time, and is set from null when the detail is
                // missing.
                TemporalTextBindings.setTimeText(this.headerText, showDetailTime);
        }
        if ((dirtyFlags & 0x904L) != 0) {

                TextViewBindingAdapter.setText(this.mSequenceView, levelLabel);
        }
    }


    // Listener Stub Implementations
    public static class ActionCallback implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        /**
         * Set by withViewModel during executeBindings; invoke relies on it being non-null, which
         * holds because executeBindings binds this callback only for a non-null presenter.
         */
        private SeatSelectionPresenter mViewModel;
        @Override
        public kotlin.Unit invoke() {
            this.mViewModel.goBack();
            // Returning null satisfies the Function0<Unit> signature; the return value is not used
            // as a result.
            return null;
        }
        public ActionCallback withViewModel(SeatSelectionPresenter value) {
            this.mViewModel = value;
            // Returning null for a null presenter lets the caller bind no back handler instead of
            // one that would call goBack on null.
            return (value == null) ? null : this;
        }
    }
    @Override
    public final void onItemClicked(int index,View view) {
        // localize variables for thread safety
        // viewModel
        SeatSelectionPresenter viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The index is not read, so every click routed here does the same thing, and nothing
        // happens when no presenter is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitBooking();
        }
    }
}
