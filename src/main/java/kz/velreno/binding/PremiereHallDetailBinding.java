/*
 * Binds a KairatHallViewModel to the hall-detail layout using dirty bits and observable
 * registrations. Setting the view model, or a change reported by one of its five observed slots,
 * ORs a bit into dirtyFlags and requests a rebind. executeBindings then snapshots and clears those
 * bits and refreshes only the view groups whose mask intersects them. Show details fill the text
 * views and app bar title, the selected level drives button and card visibility and the HTML extra
 * info, the loading counter drives the loading view, and the hall goes to the scheme widget.
 * Button clicks return through onItemClicked, and the back action goes through a reused
 * ViewModelCallback.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.threeten.bp.OffsetDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.data.entity.premiere.PremiereHall;
import kz.velreno.data.entity.premiere.PremiereLevel;
import kz.velreno.data.entity.premiere.PremiereShowDetail;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.premiere.common.widget.PremiereHallScheme;
import kz.velreno.ui.module.premiere.common.widget.PremiereHallSchemeKt;
import kz.velreno.ui.module.premiere.kairat.hall.KairatHallViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.htmltextview.HtmlTextView;
import kz.velreno.ui.widget.htmltextview.HtmlTextViewKt;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

public class PremiereHallDetailBinding extends KairatDetailBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the views array for views that carry no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // The scroll view has an id but no binding expressions.
    static {
        sViewsWithIds.put(R.id.kairat_hall_scroll_view, 12);
    }

    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final HtmlTextView extraInfoView;
    @NonNull
    private final View.OnClickListener clickListener;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final PremiereHallScheme hallScheme;
    @NonNull
    private final TextView sequenceText;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final CustomCardView firstCard;
    @NonNull
    private final CustomCardView secondCard;
    /**
     * Pending-work bits: 1 show detail, 2 selected level, 4 view model, 8 loading state, 16 hall,
     * 32 view-model property 73, 64 full invalidation. The constructor's invalidateAll replaces
     * the initial all-ones value with 64.
     */
    private long dirtyFlags = -1L;
    /**
     * Created on the first non-null view-model bind and then reused, rebound to each new view
     * model.
     */
    private ViewModelCallback viewModelCallback;

    public PremiereHallDetailBinding(@NonNull DataBindingComponent databinding, @NonNull View root) {
        // mapBindings returns 13 view slots, and the private constructor casts them by fixed
        // index, so the slot order must match the layout.
        this(databinding, root, ViewDataBinding.mapBindings(databinding, root, 13, sIncludes, sViewsWithIds));
    }

    private PremiereHallDetailBinding(@NonNull DataBindingComponent databinding, @NonNull View root, @NonNull Object[] views) {
        // The 5 is the number of local observable slots, matching cases 0 to 4 in onFieldChange.
        // Slot 12 is the scroll view found through sViewsWithIds.
        super(databinding, root, 5, (TextView) views[3], (ScrollView) views[12], (TextView) views[4], (TextView) views[2]);
        // Each setTag(null) clears the tag the data binding layout used to locate that view.
        this.titleText.setTag(null);
        this.rootLayout = (CoordinatorLayout) views[0];
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) views[1];
        this.appBar.setTag(null);
        this.loadingView = (LoadingView) views[10];
        this.loadingView.setTag(null);
        this.actionButton = (Button) views[11];
        this.actionButton.setTag(null);
        this.hallScheme = (PremiereHallScheme) views[5];
        this.hallScheme.setTag(null);
        this.firstCard = (CustomCardView) views[6];
        this.firstCard.setTag(null);
        this.sequenceText = (TextView) views[7];
        this.sequenceText.setTag(null);
        this.secondCard = (CustomCardView) views[8];
        this.secondCard.setTag(null);
        this.extraInfoView = (HtmlTextView) views[9];
        this.extraInfoView.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        // Must come after every field is assigned, because it schedules a rebind that reads them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean changedCurrentPosition = false;
        // Only id 134, the same id setViewModel announces, is accepted. Any other id returns
        // false, telling the caller the variable was not applied.
        if (134 == variableId) {
            setViewModel((KairatHallViewModel) variable);
            changedCurrentPosition = true;
        }
        return changedCurrentPosition;
    }

    /**
     * Dispatches by the slot an observable was registered under in executeBindings. Returning true
     * makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShowDetailChanged((ObservableField) object, fieldId);
            case 1:
                return onLevelChanged((ObservableField) object, fieldId);
            case 2:
                return onViewModelChanged((KairatHallViewModel) object, fieldId);
            case 3:
                return onScheduleChanged((SelectionCounter) object, fieldId);
            case 4:
                return onHallChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public void setViewModel(@Nullable KairatHallViewModel viewModel) {
        // Registering in slot 2 routes the view model's own property changes to onViewModelChanged
        // and drops the previous view model's registration.
        updateRegistration(2, viewModel);
        this.kairatModel = viewModel;
        synchronized (this) {
            // Bit 4 is in every refresh mask except the 64-only block, so a new view model
            // refreshes all data-driven views.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        // Reading and clearing under the lock means a change that arrives mid-binding sets a fresh
        // bit and schedules another pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        KairatHallViewModel kairatHallViewModel = this.kairatModel;
        boolean hasExtraInfo = false;
        PremiereLevel premiereLevelData = null;
        PremiereHall premiereHall = null;
        CharSequence sectionTitle = null;
        ViewModelCallback viewModelCallbackViewModelCallback = null;
        OffsetDateTime time = null;
        String placeName = null;
        boolean loading = false;
        String extraInfo = null;
        String eventName = null;
        String placeAddress = null;
        boolean levelSelected = false;
        boolean levelMissing = false;
        // 127 covers all seven bits, and each inner mask is a group's own bit plus 4 and 64. For
        // example, a level change leaves flags at 2. Then 2 & 69 and 2 & 68 are 0, but 2 & 70 is
        // 2, so only the level group is recomputed.
        if ((dirtyFlags2 & 127) != 0) {
            if ((dirtyFlags2 & 69) != 0) {
                ObservableField<PremiereShowDetail> detailDataValue = kairatHallViewModel != null ? kairatHallViewModel.getShowDetail() : null;
                // Re-registering keeps slot 0 attached to whichever field the current view model
                // exposes. A null field removes the listener.
                updateRegistration(0, detailDataValue);
                PremiereShowDetail premiereshowDetail = detailDataValue != null ? detailDataValue.get() : null;
                if (premiereshowDetail != null) {
                    placeAddress = premiereshowDetail.getPlaceAddress();
                    time = premiereshowDetail.getTime();
                    placeName = premiereshowDetail.getPlaceName();
                    eventName = premiereshowDetail.getEventName();
                }
            }
            if ((dirtyFlags2 & 70) != 0) {
                ObservableField<PremiereLevel> selectedLevel = kairatHallViewModel != null ? kairatHallViewModel.getSelectedLevel() : null;
                updateRegistration(1, selectedLevel);
                premiereLevelData = selectedLevel != null ? selectedLevel.get() : null;
                // hasExtraInfo is false both when no level is selected and when the selected level
                // has no extra info.
                levelSelected = premiereLevelData != null;
                levelMissing = premiereLevelData == null;
                extraInfo = premiereLevelData != null ? premiereLevelData.getExtraInfo() : null;
                hasExtraInfo = extraInfo != null;
            }
            if ((dirtyFlags2 & 68) != 0 && kairatHallViewModel != null) {
                // The callback is only bound for a non-null view model. Otherwise the app bar
                // receives a null back handler.
                if (this.viewModelCallback == null) {
                    this.viewModelCallback = new ViewModelCallback();
                }
                viewModelCallbackViewModelCallback = this.viewModelCallback.bindTo(kairatHallViewModel);
            }
            if ((dirtyFlags2 & 76) != 0) {
                SelectionCounter selectionCounterData = kairatHallViewModel != null ? kairatHallViewModel.getLoadingState() : null;
                updateRegistration(3, selectionCounterData);
                loading = selectionCounterData != null ? selectionCounterData.get() : false;
            }
            if ((dirtyFlags2 & 84) != 0) {
                ObservableField<PremiereHall> observableFieldHall = kairatHallViewModel != null ? kairatHallViewModel.getHall() : null;
                updateRegistration(4, observableFieldHall);
                premiereHall = observableFieldHall != null ? observableFieldHall.get() : null;
            }
            // The section title is read directly rather than through an observable field, so it
            // refreshes via bit 32, which property 73 sets.
            if ((dirtyFlags2 & 100) != 0 && kairatHallViewModel != null) {
                sectionTitle = kairatHallViewModel.getSectionTitle();
            }
        }
        if ((dirtyFlags2 & 69) != 0) {
            // Address, time, place name and event name go to titleText, the app bar title,
            // priceText and descriptionText. All of them receive null when no detail is set.
            TextViewBindingAdapter.setText(this.titleText, placeAddress);
            CustomAppBarBinder.bindTitle(this.appBar, eventName);
            TemporalTextBindings.setTimeText(this.priceText, time);
            TextViewBindingAdapter.setText(this.descriptionText, placeName);
        }
        if ((dirtyFlags2 & 68) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelCallbackViewModelCallback);
            // The scheme takes the view model itself as its level click target.
            PremiereHallSchemeKt.bindOnLevelClickListener(this.hallScheme, kairatHallViewModel);
        }
        if ((dirtyFlags2 & 76) != 0) {
            LoadingViewKt.setLoading(this.loadingView, loading);
        }
        // Data-independent setup that runs only on a full invalidation, which the constructor
        // triggers once.
        if ((dirtyFlags2 & 64) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
            PremiereHallSchemeKt.bindScrollViewId(this.hallScheme, R.id.kairat_hall_scroll_view);
        }
        if ((dirtyFlags2 & 70) != 0) {
            // The action button is gone whenever no level is selected.
            ViewBindings.setGone(this.actionButton, levelMissing);
            PremiereHallSchemeKt.bindSelectedLevel(this.hallScheme, premiereLevelData);
            ViewBindings.setVisible(this.firstCard, levelSelected);
            ViewBindings.setVisible(this.secondCard, hasExtraInfo);
            HtmlTextViewKt.setHtml(this.extraInfoView, extraInfo);
        }
        if ((dirtyFlags2 & 84) != 0) {
            PremiereHallSchemeKt.bindHall(this.hallScheme, premiereHall);
        }
        if ((dirtyFlags2 & 100) != 0) {
            TextViewBindingAdapter.setText(this.sequenceText, sectionTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 64 from invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 64 alone already satisfies every refresh mask.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // Index and view are ignored, since this binding creates a single listener. With no view
        // model the click does nothing.
        KairatHallViewModel kairatHallViewModel = this.kairatModel;
        if ((kairatHallViewModel != null ? 1 : 0) != 0) {
            kairatHallViewModel.openSeatReservation();
        }
    }

    private boolean onShowDetailChanged(ObservableField<PremiereShowDetail> observableField, int fieldId) {
        // Field id 0 is the whole-value notification an ObservableField sends when set. Other ids
        // are ignored here and in the other slot handlers.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onLevelChanged(ObservableField<PremiereLevel> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(KairatHallViewModel viewModel, int fieldId) {
        // Id 0 (bit 4) refreshes everything tied to the view model. Property 73 (bit 32) refreshes
        // only the section title.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 73) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
    }

    private boolean onScheduleChanged(SelectionCounter selectionCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onHallChanged(ObservableField<PremiereHall> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Adapts goBack to the Kotlin no-argument function type the app bar binder accepts.
     */
    public static class ViewModelCallback implements Function0<Unit> {
        @Nullable
        private KairatHallViewModel viewModel;

        @Override
        public Unit invoke() {
            // Depends on bindTo having stored a non-null view model, which executeBindings ensures
            // before handing the callback out.
            this.viewModel.goBack();
            return null;
        }

        @Nullable
        public ViewModelCallback bindTo(KairatHallViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the result stand directly for "no
            // handler".
            if (viewModel == null) {
                return null;
            }
            return this;
        }
    }
}
