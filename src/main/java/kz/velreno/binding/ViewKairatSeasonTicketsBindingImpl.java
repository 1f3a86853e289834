/*
 * Binds a SeasonTicketsViewModel to a season ticket screen: app bar title and back handler, a
 * swipe-to-refresh list of ticket items, sale and description blocks filled from
 * PremiereSeasonInfo, and two frames switched by the empty state. Six observables are tracked as
 * local fields 0 to 5, each setting its own bit in mDirtyFlags (title 0x1, list state 0x2, season
 * info 0x4, view model 0x8, items 0x10, empty state 0x20), and 0x40 marks a full refresh.
 * executeBindings reads only the values whose bits are set and then updates the matching views.
 * The class also receives the action button's clicks and supplies a reusable ReloadRunnable for
 * pull-to-refresh.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.premiere.PremiereSeasonInfo;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketItem;
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsViewModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.htmltextview.HtmlTextView;
import kz.velreno.ui.widget.htmltextview.HtmlTextViewKt;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Implements IndexedClickListener.ClickHandler so that the listener built in the constructor calls
 * back into onItemClicked.
 */
public class ViewKairatSeasonTicketsBindingImpl extends AbstractHtmlBinding
        implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final FrameLayout emptyFrame;
    @NonNull
    private final CustomSwipeRefreshLayout refreshLayout;
    @NonNull
    private final FrameLayout errorFrame;
    @NonNull
    private final FrameLayout saleFrame;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final FrameLayout saleBanner;
    @NonNull
    private final HtmlTextView descriptionText;
    /**
     * Created in the constructor with index 1 and attached to actionButton during a full refresh.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Created lazily in executeBindings, then reused and rebound to each new view model.
     */
    private ReloadRunnable refreshAction;
    private long mDirtyFlags;

    public ViewKairatSeasonTicketsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Thirteen slots are mapped, and every view is taken by index because sViewsWithIds is
        // null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ViewKairatSeasonTicketsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Indexes 6, 0, 2 and 12 are passed to AbstractHtmlBinding, whose htmlView, coordinator,
        // frame and repeater fields are used below; six local fields are declared for the
        // observables handled in onFieldChange.
        super(component, root, 6,
                (HtmlTextView) bindings[6], (CoordinatorLayout) bindings[0],
                (FrameLayout) bindings[2], (Repeater) bindings[12]);
        // Every bit stays set until invalidateAll at the end of the constructor narrows it to
        // 0x40.
        this.mDirtyFlags = -1L;
        this.htmlView.setTag(null);
        this.coordinator.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.emptyFrame = (FrameLayout) bindings[10];
        this.emptyFrame.setTag(null);
        this.refreshLayout = (CustomSwipeRefreshLayout) bindings[11];
        this.refreshLayout.setTag(null);
        this.errorFrame = (FrameLayout) bindings[3];
        this.errorFrame.setTag(null);
        this.saleFrame = (FrameLayout) bindings[4];
        this.saleFrame.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        this.saleBanner = (FrameLayout) bindings[8];
        this.saleBanner.setTag(null);
        this.descriptionText = (HtmlTextView) bindings[9];
        this.descriptionText.setTag(null);
        this.frame.setTag(null);
        this.repeater.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, which requests the first binding pass that attaches this
        // listener to actionButton.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local ids follow the registration calls in executeBindings and setViewModel: 3 is the
        // view model, and 0, 1, 2, 4 and 5 are its title, list state, season info, items and empty
        // state.
        switch (localFieldId) {
            case 0:
                return this.onChangeAppBarTitle((ObservableField) observable, fieldId);
            case 1:
                return this.onChangeRefreshing((SelectionCounter) observable, fieldId);
            case 2:
                return this.onChangeSeasonInfo((ObservableField) observable, fieldId);
            case 3:
                return this.onChangeViewModel((SeasonTicketsViewModel) observable, fieldId);
            case 4:
                return this.onChangeItems((NonNullObservableField) observable, fieldId);
            case 5:
                return this.onChangeButtonVisible((ObservableBoolean) observable, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = true;

        switch (variableId) {
            // Only variable id 134 is handled; any other id leaves the binding untouched and
            // reports false.
            case 134:
                this.setViewModel((SeasonTicketsViewModel) variable);
                break;
            default:
                set = false;
        }

        return set;
    }

    private boolean onChangeAppBarTitle(ObservableField<String> observable, int localFieldId) {
        // Only fieldId 0 marks the title dirty; any other id is rejected and requests no rebind,
        // the same rule every handler below follows.
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeRefreshing(SelectionCounter observable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSeasonInfo(ObservableField<PremiereSeasonInfo> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(SeasonTicketsViewModel observable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItems(NonNullObservableField<List<SeasonTicketItem>> observable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 5, the observable returned by getEmptyState, and sets bit 0x20.
     */
    private boolean onChangeButtonVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(SeasonTicketsViewModel seasonTicketsViewModel) {
        // Registers the model as local field 3 so that its own notifications arrive in
        // onChangeViewModel, then stores it in the inherited presenter field.
        this.updateRegistration(3, seasonTicketsViewModel);
        this.presenter = seasonTicketsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        // 134 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsCopy;
        synchronized (this) {
            // Copying and clearing under the lock means notifications arriving while views update
            // set new bits and cause another pass.
            mDirtyFlagsCopy = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SeasonTicketsViewModel seasonViewModel = this.presenter;
        String title;
        String text;
        boolean emptyState;
        List<SeasonTicketItem> items;
        ReloadRunnable reloadRunnable;
        Function0<Unit> backAction;
        String appBarTitle;
        boolean refreshing;
        boolean openSale;

        // 0x7f covers all seven bits; when none is set, every local takes its null or false
        // default and no view block below runs.
        if ((mDirtyFlagsCopy & 0x7fL) != 0L) {
            // 0x49 combines full refresh 0x40, view model 0x8 and title 0x1; each later mask is
            // built the same way from 0x40, 0x8 and one observable's bit.
            if ((mDirtyFlagsCopy & 0x49L) != 0L) {
                ObservableField<String> titleField;
                if (seasonViewModel != null) {
                    titleField = seasonViewModel.getTitle();
                } else {
                    titleField = null;
                }
                // Local field 0 is registered to whichever title observable is current, null
                // included, so later title changes reach onChangeAppBarTitle.
                this.updateRegistration(0, titleField);
                if (titleField != null) {
                    appBarTitle = titleField.get();
                } else {
                    appBarTitle = null;
                }
            } else {
                appBarTitle = null;
            }

            // No observable feeds these handlers, so only a new view model or a full refresh
            // (0x48) recomputes them; with no view model both stay null and null is bound to the
            // app bar and refresh layout.
            if ((mDirtyFlagsCopy & 0x48L) != 0L && seasonViewModel != null) {
                ReloadRunnable runnable = this.refreshAction;
                if (runnable == null) {
                    runnable = new ReloadRunnable();
                    this.refreshAction = runnable;
                }
                // withViewModel stores the model and returns the same runnable, so one instance
                // serves every model change.
                reloadRunnable = runnable.withViewModel(seasonViewModel);
                // The app bar's back handler comes from getBuySeasonTicketAction.
                backAction = seasonViewModel.getBuySeasonTicketAction();
            } else {
                reloadRunnable = null;
                backAction = null;
            }

            if ((mDirtyFlagsCopy & 0x4aL) != 0L) {
                SelectionCounter listState;
                if (seasonViewModel != null) {
                    listState = seasonViewModel.getListState();
                } else {
                    listState = null;
                }
                this.updateRegistration(1, listState);
                if (listState != null) {
                    // The list state counter's boolean becomes the refreshing state of the swipe
                    // layout.
                    refreshing = listState.get();
                } else {
                    refreshing = false;
                }
            } else {
                refreshing = false;
            }

            if ((mDirtyFlagsCopy & 0x4cL) != 0L) {
                ObservableField<PremiereSeasonInfo> infoField;
                if (seasonViewModel != null) {
                    infoField = seasonViewModel.getSeasonTicketsInfo();
                } else {
                    infoField = null;
                }
                this.updateRegistration(2, infoField);
                PremiereSeasonInfo info;
                if (infoField != null) {
                    info = infoField.get();
                } else {
                    info = null;
                }
                // A missing info object yields null texts and openSale false, and those defaults
                // are still pushed to the views below whenever 0x4c is set.
                if (info != null) {
                    title = info.getTitle();
                    openSale = info.getOpenSale();
                    text = info.getText();
                } else {
                    text = null;
                    title = null;
                    openSale = false;
                }
            } else {
                text = null;
                title = null;
                openSale = false;
            }

            // Items are reread on a full refresh, a new view model or a change of the items field
            // (0x58).
            if ((mDirtyFlagsCopy & 0x58L) != 0L) {
                NonNullObservableField<List<SeasonTicketItem>> itemsField;
                if (seasonViewModel != null) {
                    itemsField = seasonViewModel.getTicketItems();
                } else {
                    itemsField = null;
                }
                this.updateRegistration(4, itemsField);
                if (itemsField != null) {
                    items = itemsField.get();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }

            if ((mDirtyFlagsCopy & 0x68L) != 0L) {
                ObservableBoolean emptyStateField;
                if (seasonViewModel != null) {
                    emptyStateField = seasonViewModel.getEmptyState();
                } else {
                    emptyStateField = null;
                }
                this.updateRegistration(5, emptyStateField);
                if (emptyStateField != null) {
                    emptyState = emptyStateField.get();
                } else {
                    emptyState = false;
                }
            } else {
                emptyState = false;
            }
        } else {
            // Nothing is dirty, so the defaults assigned here are never used: every view block
            // below needs at least one bit.
            refreshing = false;
            backAction = null;
            reloadRunnable = null;
            emptyState = false;
            openSale = false;
            text = null;
            title = null;
            appBarTitle = null;
            items = null;
        }

        if ((mDirtyFlagsCopy & 0x4cL) != 0L) {
            // The same season text fills both htmlView and descriptionText, and openSale goes to
            // setVisibleIf for saleFrame and setGoneIf for saleBanner.
            HtmlTextViewKt.setHtml(htmlView, text);
            ViewBindings.setVisibleIf(saleFrame, openSale);
            TextViewBindingAdapter.setText(titleText, title);
            ViewBindings.setGoneIf(saleBanner, openSale);
            HtmlTextViewKt.setHtml(descriptionText, text);
        }

        if ((mDirtyFlagsCopy & 0x48L) != 0L) {
            CustomAppBarBinder.bindOnBackPressed(appBar, backAction);
            SwipeRefreshBindings.setOnRefresh(refreshLayout, reloadRunnable);
            // The repeater receives the view model itself, while the refresh layout receives the
            // runnable that calls reloadSeasonTickets.
            RepeaterBindings.bindViewModel(repeater, seasonViewModel);
        }

        if ((mDirtyFlagsCopy & 0x49L) != 0L) {
            CustomAppBarBinder.bindTitle(appBar, appBarTitle);
        }

        if ((mDirtyFlagsCopy & 0x68L) != 0L) {
            // One emptyState value goes to setGoneIf for emptyFrame and setVisibleIf for
            // errorFrame.
            ViewBindings.setGoneIf(emptyFrame, emptyState);
            ViewBindings.setVisibleIf(errorFrame, emptyState);
        }

        if ((mDirtyFlagsCopy & 0x4aL) != 0L) {
            SwipeRefreshBindings.setRefreshing(refreshLayout, refreshing);
        }

        // one-time setup after invalidateAll()
        if ((mDirtyFlagsCopy & 0x40L) != 0L) {
            // Bit 0x40 comes only from invalidateAll or the initial -1, so the click listener and
            // the transition on frame, with argument 150, are applied on full refreshes only.
            actionButton.setOnClickListener(this.clickListener);
            ViewGroupBindings.beginTransition(frame, 150L);
        }

        if ((mDirtyFlagsCopy & 0x58L) != 0L) {
            // Example: an items change sets 0x10; 0x10 & 0x58 is non-zero so only the items are
            // reread and rebound, while 0x10 against 0x4c, 0x48, 0x49, 0x68 and 0x4a is zero and
            // those views keep their state.
            RepeaterBindings.bindItems(repeater, items);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR suffices, since 0x40 alone satisfies every mask in
            // executeBindings.
            this.mDirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // Any click calls buySeasonTicket on the current model; with no model bound, the click
        // does nothing.
        SeasonTicketsViewModel viewModel = this.presenter;
        if (viewModel != null) {
            viewModel.buySeasonTicket();
        }
    }

    /**
     * Runnable for the swipe-refresh callback, forwarding to the model it was last given.
     */
    public static class ReloadRunnable implements Runnable {
        private SeasonTicketsViewModel viewModel;

        @Nullable
        public ReloadRunnable withViewModel(SeasonTicketsViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null when given null, otherwise this same instance now pointing at the new
            // model.
            return viewModel == null ? null : this;
        }

        @Override
        public void run() {
            this.viewModel.reloadSeasonTickets();
        }
    }
}
