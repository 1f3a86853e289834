/*
 * Binds a cards screen's views to a CardsPresenter: the app bar's back action, the reload view's
 * retry callback and enabled state, the repeater's items, the empty-state view's text and
 * visibility, the loading view's visibility and a button click. Each observable read from the
 * presenter sits in a numbered slot, and a change in a slot sets one bit in mDirtyFlags.
 * executeBindings later takes and clears those bits and updates only the views whose masks match.
 * setCardsModel marks the presenter bit, and invalidateAll marks a full-rebind bit that alone
 * attaches the button's click listener, which comes back through onItemClicked.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCardsBindingImpl extends CardsCoordinatorBindingBase implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler  {

    /**
     * Both null: the layout has no included layouts and no extra id-only views to collect, so
     * every mapped view comes from the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    @NonNull
    private final kz.velreno.ui.widget.oldreloadview.OldReloadView reloadView;
    @NonNull
    private final kz.velreno.ui.widget.repeater.DraggableRepeater repeater;
    @NonNull
    private final kz.velreno.ui.widget.NoDataView noDataView;
    @NonNull
    private final kz.velreno.ui.widget.buttons.Button retryButton;
    @NonNull
    private final kz.velreno.ui.widget.loadingview.LoadingView loadingView;
    // variables
    @Nullable
    private RefreshAction refreshAction;
    /**
     * refreshAction above and retryRunnable below are created on the first pass that has a
     * presenter and then reused, each rebound to the current presenter on later passes instead of
     * being recreated.
     */
    @Nullable
    private RetryRunnable retryRunnable;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ActivityCardsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped; indexes 0 to 6 of the array match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCardsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, used by updateRegistration and
        // onFieldChange; index 0 is the CoordinatorLayout root handed to the base class.
        super(bindingComponent, root, 6
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        // Clearing each tag after mapping removes the marker mapBindings used to find the view,
        // leaving the tag free.
        this.appBar.setTag(null);
        this.reloadView = (kz.velreno.ui.widget.oldreloadview.OldReloadView) bindings[2];
        this.reloadView.setTag(null);
        this.repeater = (kz.velreno.ui.widget.repeater.DraggableRepeater) bindings[3];
        this.repeater.setTag(null);
        this.noDataView = (kz.velreno.ui.widget.NoDataView) bindings[4];
        this.noDataView.setTag(null);
        this.retryButton = (kz.velreno.ui.widget.buttons.Button) bindings[5];
        this.retryButton.setTag(null);
        this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[6];
        this.loadingView.setTag(null);
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        // The listener built just above carries this object as its ClickHandler and index 1.
        // Marking everything dirty here makes the first executeBindings fill every view and attach
        // that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit and appears in every mask of executeBindings, so
                // assigning it alone redraws everything; any other pending bits are overwritten
                // because it covers them.
                mDirtyFlags = 0x40L;
        }
        // The view updates themselves happen later, when executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 134 is accepted; any other id changes nothing and returns false.
        boolean variableSet = true;
        // 134: cards view model
        if (134 == variableId) {
            setCardsModel((kz.velreno.ui.module.cards.CardsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardsModel(@Nullable kz.velreno.ui.module.cards.CardsPresenter CardsModel) {
        // Slot 4 moves its watch to this presenter, so a whole-object change on it later raises
        // 0x10 through onChangeViewModel, just as this setter does.
        updateRegistration(4, CardsModel);
        this.cardsModel = CardsModel;
        synchronized(this) {
            // 0x10 is in every mask except the listener one, so all observables are re-read from
            // the new presenter, including when it is null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot index given to updateRegistration, and each maps to one
        // dirty bit: slot 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10, 5 to 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeProgress((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
            case 2 :
                return onChangeCards((androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.cards.CardItem>>) object, fieldId);
            case 3 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((kz.velreno.ui.module.cards.CardsPresenter) object, fieldId);
            case 5 :
                return onChangeEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for any property of the observable
    private boolean onChangeEmptyMessage(androidx.databinding.ObservableField<java.lang.String> emptyMessage, int fieldId) {
        // Only a whole-object change marks the bit; any other field id returns false and requests
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(kz.velreno.domain.parking.SelectionCounter progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCards(androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.cards.CardItem>> cards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.databinding.ObservableBoolean refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.cards.CardsPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(androidx.databinding.ObservableBoolean Empty, int fieldId) {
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
        // The pending bits are taken and cleared under the lock, so a change arriving while views
        // update sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kz.velreno.domain.parking.SelectionCounter cardsModelProgress = null;
        java.lang.String cardsModelEmptyMessageGet = null;
        RefreshAction cardsModelRefreshActionBindCardsModelGoBack = null;
        androidx.databinding.ObservableBoolean cardsModelRefreshing = null;
        kz.velreno.ui.module.cards.CardsPresenter cardsModel = this.cardsModel;
        androidx.databinding.ObservableField<java.lang.String> cardsModelEmptyMessage = null;
        boolean cardsModelProgressIsActive = false;
        java.util.List<kz.velreno.ui.module.cards.CardItem> cardsModelCardsGet = null;
        boolean cardsModelRefreshingGet = false;
        androidx.databinding.ObservableBoolean cardsModelEmpty = null;
        boolean cardsModelEmptyGet = false;
        RetryRunnable cardsModelRetryRunnableBindCardsModelRetry = null;
        androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.cards.CardItem>> cardsModelCards = null;

        // Mask 0x51 is emptyMessage, presenter and full rebind. If only emptyMessage changed,
        // dirtyFlags is 0x1: 0x1 & 0x51 is nonzero, so the text is re-read, while 0x1 & 0x50 is
        // zero, so the callbacks below are left alone.
        if ((dirtyFlags & 0x51L) != 0) {

                    // read cardsModel != null ? cardsModel.emptyMessage : null
                    cardsModelEmptyMessage = ((cardsModel) != (null)) ? (cardsModel.emptyMessage) : (null);
                    // Re-registering on each pass moves slot 0 to the presenter's current
                    // emptyMessage field, or drops the watch when there is no presenter.
                    updateRegistration(0, cardsModelEmptyMessage);


                    // read cardsModel.emptyMessage.get()
                    cardsModelEmptyMessageGet = (cardsModelEmptyMessage != null) ? (cardsModelEmptyMessage.get()) : (null);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                    // read cardsModel != null ? cardsModel.progress : null
                    cardsModelProgress = ((cardsModel) != (null)) ? (cardsModel.progress) : (null);
                    updateRegistration(1, cardsModelProgress);


                    // read cardsModel.progress.isActive()
                    cardsModelProgressIsActive = (cardsModelProgress != null) ? (cardsModelProgress.isActive()) : (false);
        }
        if ((dirtyFlags & 0x54L) != 0) {

                    // read cardsModel != null ? cardsModel.cards : null
                    cardsModelCards = ((cardsModel) != (null)) ? (cardsModel.cards) : (null);
                    updateRegistration(2, cardsModelCards);


                    // read cardsModel.cards.get()
                    cardsModelCardsGet = (cardsModelCards != null) ? (cardsModelCards.get()) : (null);
        }
        // With a null presenter, bind stores null and returns null, so the app bar and reload view
        // receive no callback.
        if ((dirtyFlags & 0x50L) != 0) {


            // read cardsModel != null ? new RefreshAction().bind(cardsModel) : null
            cardsModelRefreshActionBindCardsModelGoBack = ((cardsModel) != (null)) ? ((refreshAction == null) ? (refreshAction = new RefreshAction()) : refreshAction).bind(cardsModel) : (null);
            // read cardsModel != null ? new RetryRunnable().bind(cardsModel) : null
            cardsModelRetryRunnableBindCardsModelRetry = ((cardsModel) != (null)) ? ((retryRunnable == null) ? (retryRunnable = new RetryRunnable()) : retryRunnable).bind(cardsModel) : (null);
        }
        if ((dirtyFlags & 0x58L) != 0) {

                    // read cardsModel != null ? cardsModel.refreshing : null
                    cardsModelRefreshing = ((cardsModel) != (null)) ? (cardsModel.refreshing) : (null);
                    updateRegistration(3, cardsModelRefreshing);


                    // read cardsModel.refreshing.get()
                    cardsModelRefreshingGet = (cardsModelRefreshing != null) ? (cardsModelRefreshing.get()) : (false);
        }
        if ((dirtyFlags & 0x70L) != 0) {

                    // read cardsModel != null ? cardsModel.empty : null
                    cardsModelEmpty = ((cardsModel) != (null)) ? (cardsModel.empty) : (null);
                    updateRegistration(5, cardsModelEmpty);


                    // read cardsModel.empty.get()
                    cardsModelEmptyGet = (cardsModelEmpty != null) ? (cardsModelEmpty.get()) : (false);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Runs on a presenter change or full rebind: the app bar's action calls goBack, the
            // reload view's callback calls retry, and the repeater is handed the presenter itself.
            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.appBar, cardsModelRefreshActionBindCardsModelGoBack);
            kz.velreno.ui.widget.oldreloadview.OldReloadView.applyReloadCallback(this.reloadView, cardsModelRetryRunnableBindCardsModelRetry);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.repeater, cardsModel);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // The reload view's enabled flag follows refreshing; without a presenter or field it
            // gets false.
            kz.velreno.ui.widget.oldreloadview.OldReloadView.applyEnabled(this.reloadView, cardsModelRefreshingGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.repeater, cardsModelCardsGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            kz.velreno.ui.widget.NoDataViewBindingKt.bindText(this.noDataView, cardsModelEmptyMessageGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The empty-state view's visibility follows empty; a null presenter or field passes
            // false.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.noDataView, cardsModelEmptyGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the full-rebind bit attaches the listener, so it is set once per invalidateAll
            // and not touched when the presenter changes; onItemClicked reads the current
            // presenter at click time.
            this.retryButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The loading view's visibility follows progress.isActive(); without a presenter or
            // counter it gets false.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.loadingView, cardsModelProgressIsActive);
        }
    }
    // callback impls
    public static class RefreshAction implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private kz.velreno.ui.module.cards.CardsPresenter value;
        @Override
        public kotlin.Unit invoke() {
        this.value.goBack();
        return null;
        }
        public RefreshAction bind(kz.velreno.ui.module.cards.CardsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
    }public static class RetryRunnable implements java.lang.Runnable{
        /**
         * Presenter whose retry runs when the reload view fires this Runnable; bind stores it and
         * returns null instead of this when given null.
         */
        private kz.velreno.ui.module.cards.CardsPresenter value;
        @Override
        public void run() {
        this.value.retry();
        }
        public RetryRunnable bind(kz.velreno.ui.module.cards.CardsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    @Override
    public final void onItemClicked(int position, android.view.View view) {
        // localize variables for thread safety
        // cardsModel != null
        boolean cardsModelJavaLangObjectNull = false;
        // cardsModel
        kz.velreno.ui.module.cards.CardsPresenter cardsModel = this.cardsModel;



        // position and view are ignored; the click reaches the presenter's onAddCardClick only
        // while a presenter is set, and does nothing otherwise.
        cardsModelJavaLangObjectNull = (cardsModel) != (null);
        if (cardsModelJavaLangObjectNull) {


            cardsModel.onAddCardClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
