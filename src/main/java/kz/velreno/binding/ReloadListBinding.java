/*
 * Binds a notification list screen to a NotificationsViewModel through Android data binding. The
 * bound views are an app bar, a button whose click calls toggleNotifications, a loading indicator,
 * a reload view, a swipe-to-refresh container, a repeater list and a no-data view. Seven
 * observable slots report changes through onFieldChange to per-slot handlers that each set one bit
 * in mDirtyFlags, and setViewModel and invalidateAll also set bits and request a rebind.
 * executeBindings takes the bits, re-reads only the values whose masks overlap them and writes the
 * matching views. Four cached Runnable adapters and an IndexedClickListener pass view events on to
 * view model methods.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.profile.factory.NotificationItem;
import kz.velreno.profile.factory.NotificationsViewModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ReloadListBinding extends CustomAppBarBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 items list, 2 slot 1 boolean, 4 slot 2 boolean, 8 view model replaced, 16 slot 4
     * counter, 32 slot 5 boolean, 64 loading counter, 128 view model property 83, 256 full rebind.
     * The field starts with all bits set, and the constructor's invalidateAll narrows it to 256.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout coordinator;
    private final ImageButton backButton;
    private final LoadingIndicator loadingIndicator;
    private final OldReloadView reloadView;
    private final CustomSwipeRefreshLayout swipeRefresh;
    private final Repeater repeater;
    private final NoDataView noDataView;
    private final View.OnClickListener clickListener;
    /**
     * Callback adapters are created on first use and reused on later rebinds, each rebound to the
     * current view model.
     */
    private ItemRunnable itemRunnable;
    private StateRunnable stateRunnable;
    private RefreshRunnable refreshRunnable;
    private WidgetRunnable widgetRunnable;

    public ReloadListBinding(DataBindingComponent dataBindingComponent, View view) {
        // Eight views come back from mapBindings; the private constructor reads indices 0 to 7.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 (the whole view model) sets bit 8, which every mask except the full-rebind-only
     * check includes. Field id 83 sets bit 128, which only mask 0x188 reads, for the notification
     * icon.
     */
    private boolean onChangeViewModel(NotificationsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 83) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 64 appears only in mask 0x148, so a loading change just updates the swipe refresh
     * indicator.
     */
    private boolean onChangeLoadingState(SelectionCounter loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 5 holds the boolean from getEmptyState. Bit 32 reaches only mask 0x128 and the no-data
     * view.
     */
    private boolean onChangeErrorState(ObservableBoolean errorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 1 reaches only mask 0x109, which rebinds the repeater items.
     */
    private boolean onChangeItems(androidx.databinding.ObservableArrayList<NotificationItem> items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2 holds the boolean that executeBindings takes from getProgress. Bit 4 reaches only
     * mask 0x10c and the reload view's enabled state.
     */
    private boolean onChangeTitle(ObservableBoolean title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 1 holds the boolean from getFilterToggle. Bit 2 reaches only mask 0x10a, which resets
     * the repeater.
     */
    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 4 holds the counter from getToggleState. Bit 16 reaches mask 0x118, which switches the
     * button and the loading indicator together.
     */
    private boolean onChangeEmptyState(SelectionCounter emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (134 == variableId) {
            this.setViewModel((NotificationsViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Registers the new view model in slot 3 so its notifications arrive in onChangeViewModel,
     * then sets bit 8 so every dependent value is re-read.
     */
    public void setViewModel(NotificationsViewModel viewModel) {
        this.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Takes and clears the flags under the lock, so changes made during binding queue another pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        NotificationsViewModel viewModel = this.viewModel;
        ItemRunnable reloadCallback;
        boolean progress;
        int notificationIcon;
        boolean loading;
        androidx.databinding.ObservableArrayList<NotificationItem> items;
        StateRunnable refreshCallback;
        WidgetRunnable longClickCallback;
        Function0<Unit> retryAction;
        boolean filterToggle;
        boolean toggleActive;
        RefreshRunnable loadMoreCallback;
        boolean emptyVisible;
        // Each bit of the dirty flags marks one observable field that needs a rebind.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x108 is 256|8. The callbacks and the retry action depend only on which view model
            // is bound, so property changes never rebuild them. Without a view model all five stay
            // null and each view gets a null handler below.
            if ((dirtyFlags & 0x108L) != 0L && viewModel != null) {
                RefreshRunnable cachedRefresh = this.refreshRunnable;
                if (cachedRefresh == null) {
                    cachedRefresh = new RefreshRunnable();
                    this.refreshRunnable = cachedRefresh;
                }

                loadMoreCallback = cachedRefresh.setViewModel(viewModel);
                StateRunnable cachedState = this.stateRunnable;
                if (cachedState == null) {
                    cachedState = new StateRunnable();
                    this.stateRunnable = cachedState;
                }

                refreshCallback = cachedState.setViewModel(viewModel);
                // getRetryAction supplies the app bar's back handler directly, without a wrapper.
                retryAction = viewModel.getRetryAction();
                WidgetRunnable cachedWidget = this.widgetRunnable;
                if (cachedWidget == null) {
                    cachedWidget = new WidgetRunnable();
                    this.widgetRunnable = cachedWidget;
                }

                longClickCallback = cachedWidget.setViewModel(viewModel);
                ItemRunnable cachedItem = this.itemRunnable;
                if (cachedItem == null) {
                    cachedItem = new ItemRunnable();
                    this.itemRunnable = cachedItem;
                }

                reloadCallback = cachedItem.setViewModel(viewModel);
            } else {
                loadMoreCallback = null;
                refreshCallback = null;
                reloadCallback = null;
                longClickCallback = null;
                retryAction = null;
            }

            // 0x109 is 256|8|1. Registering slot 0 to the current list makes list changes come
            // back through onChangeItems.
            if ((dirtyFlags & 0x109L) != 0L) {
                if (viewModel != null) {
                    items = viewModel.getNotificationItems();
                } else {
                    items = null;
                }

                this.updateRegistration(0, items);
            } else {
                items = null;
            }

            // 0x10a is 256|8|2. A missing view model or a missing field reads as false.
            if ((dirtyFlags & 0x10aL) != 0L) {
                ObservableBoolean filterToggleField;
                if (viewModel != null) {
                    filterToggleField = viewModel.getFilterToggle();
                } else {
                    filterToggleField = null;
                }

                this.updateRegistration(1, filterToggleField);
                if (filterToggleField != null) {
                    filterToggle = filterToggleField.get();
                } else {
                    filterToggle = false;
                }
            } else {
                filterToggle = false;
            }

            // 0x10c is 256|8|4, with the same false default as the other booleans.
            if ((dirtyFlags & 0x10cL) != 0L) {
                ObservableBoolean progressField;
                if (viewModel != null) {
                    progressField = viewModel.getProgress();
                } else {
                    progressField = null;
                }

                this.updateRegistration(2, progressField);
                if (progressField != null) {
                    progress = progressField.get();
                } else {
                    progress = false;
                }
            } else {
                progress = false;
            }

            // 0x118 is 256|8|16. isActive on the counter gives toggleActive, which is false when
            // the counter is absent.
            if ((dirtyFlags & 0x118L) != 0L) {
                SelectionCounter toggleState;
                if (viewModel != null) {
                    toggleState = viewModel.getToggleState();
                } else {
                    toggleState = null;
                }

                this.updateRegistration(4, toggleState);
                if (toggleState != null) {
                    toggleActive = toggleState.isActive();
                } else {
                    toggleActive = false;
                }
            } else {
                toggleActive = false;
            }

            // 0x188 is 256|128|8. The icon is a plain getter with no registration, so it is
            // re-read only on a full rebind, a new view model or a property 83 notification. With
            // no view model it is 0.
            notificationIcon = (dirtyFlags & 0x188L) != 0L && viewModel != null ? viewModel.getNotificationIcon() : 0;
            // 0x128 is 256|32|8.
            if ((dirtyFlags & 0x128L) != 0L) {
                ObservableBoolean emptyState;
                if (viewModel != null) {
                    emptyState = viewModel.getEmptyState();
                } else {
                    emptyState = null;
                }

                this.updateRegistration(5, emptyState);
                if (emptyState != null) {
                    emptyVisible = emptyState.get();
                } else {
                    emptyVisible = false;
                }
            } else {
                emptyVisible = false;
            }

            // 0x148 is 256|64|8. Example: the loading counter becoming active sets only bit 64, so
            // this block reads true and the swipe layout shows refreshing, while callbacks, items
            // and icon stay as they were.
            if ((dirtyFlags & 0x148L) != 0L) {
                SelectionCounter loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                } else {
                    loadingState = null;
                }

                this.updateRegistration(6, loadingState);
                if (loadingState != null) {
                    loading = loadingState.isActive();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
        } else {
            filterToggle = false;
            loading = false;
            emptyVisible = false;
            longClickCallback = null;
            reloadCallback = null;
            refreshCallback = null;
            toggleActive = false;
            retryAction = null;
            loadMoreCallback = null;
            notificationIcon = 0;
            progress = false;
            items = null;
        }

        if ((dirtyFlags & 0x108L) != 0L) {
            // Through the adapters built above, the back press runs retryAction, a long click on
            // the button calls updateToggleTitle, the reload view calls restartLoading,
            // pull-to-refresh calls refreshPage and the repeater's load-more calls loadNextPage.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, retryAction);
            ViewBindings.setOnLongClick(this.backButton, longClickCallback);
            OldReloadView.applyReloadCallback(this.reloadView, reloadCallback);
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, refreshCallback);
            RepeaterBindings.bindLoadMoreCallback(this.repeater, loadMoreCallback);
            RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }

        // The listener object never changes, so it is attached only on the full rebind.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.backButton.setOnClickListener(this.clickListener);
        }

        // The same toggleActive value drives setGoneIf on the button and setVisibleIf on the
        // indicator, so the two switch together.
        if ((dirtyFlags & 0x118L) != 0L) {
            ViewBindings.setGoneIf(this.backButton, toggleActive);
            ViewBindings.setVisibleIf(this.loadingIndicator, toggleActive);
        }

        if ((dirtyFlags & 0x188L) != 0L) {
            ImageViewBindings.setImageResourceOrClear(this.backButton, notificationIcon);
        }

        // progress feeds the reload view's enabled state.
        if ((dirtyFlags & 0x10cL) != 0L) {
            OldReloadView.applyEnabled(this.reloadView, progress);
        }

        if ((dirtyFlags & 0x148L) != 0L) {
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, loading);
        }

        if ((dirtyFlags & 0x109L) != 0L) {
            RepeaterBindings.bindItems(this.repeater, items);
        }

        if ((dirtyFlags & 0x10aL) != 0L) {
            RepeaterBindings.bindReset(this.repeater, filterToggle);
        }

        if ((dirtyFlags & 0x128L) != 0L) {
            ViewBindings.setVisibleIf(this.noDataView, emptyVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        NotificationsViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.toggleNotifications();
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeItems((androidx.databinding.ObservableArrayList) object, fieldId);
            case 1:
                return this.onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeTitle((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModel((NotificationsViewModel) object, fieldId);
            case 4:
                return this.onChangeEmptyState((SelectionCounter) object, fieldId);
            case 5:
                return this.onChangeErrorState((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeLoadingState((SelectionCounter) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Declares seven observable slots and passes the app bar at index 1 to the superclass, keeping
     * the other views here with their tags reset. invalidateAll runs last to schedule the first
     * full bind.
     */
    private ReloadListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 7, (CustomAppBar) bindings[1]);
        this.appBar.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.backButton = (ImageButton) bindings[2];
        this.backButton.setTag(null);
        this.loadingIndicator = (LoadingIndicator) bindings[3];
        this.loadingIndicator.setTag(null);
        this.reloadView = (OldReloadView) bindings[4];
        this.reloadView.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[5];
        this.swipeRefresh.setTag(null);
        this.repeater = (Repeater) bindings[6];
        this.repeater.setTag(null);
        this.noDataView = (NoDataView) bindings[7];
        this.noDataView.setTag(null);
        this.setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * setViewModel stores the view model and returns this, or null when it is null, so the binding
     * can hand the result straight to a view and clear its handler. run dereferences the stored
     * view model, so it is meant to be called only on an adapter that setViewModel returned. Here
     * run calls restartLoading, for the reload view.
     */
    public static class ItemRunnable implements Runnable {
        private NotificationsViewModel viewModel;

        public ItemRunnable setViewModel(NotificationsViewModel viewModel) {
            this.viewModel = viewModel;
            ItemRunnable result;
            if (viewModel == null) {
                result = null;
            } else {
                result = this;
            }

            return result;
        }

        @Override
        public void run() {
            this.viewModel.restartLoading();
        }
    }

    /**
     * Same pattern as ItemRunnable. run calls loadNextPage and is bound as the repeater's
     * load-more callback.
     */
    public static class RefreshRunnable implements Runnable {
        private NotificationsViewModel viewModel;

        public RefreshRunnable setViewModel(NotificationsViewModel viewModel) {
            this.viewModel = viewModel;
            RefreshRunnable result;
            if (viewModel == null) {
                result = null;
            } else {
                result = this;
            }

            return result;
        }

        @Override
        public void run() {
            this.viewModel.loadNextPage();
        }
    }

    /**
     * Same pattern as ItemRunnable. run calls refreshPage and is bound as the swipe layout's
     * refresh callback.
     */
    public static class StateRunnable implements Runnable {
        private NotificationsViewModel viewModel;

        public StateRunnable setViewModel(NotificationsViewModel viewModel) {
            this.viewModel = viewModel;
            StateRunnable result;
            if (viewModel == null) {
                result = null;
            } else {
                result = this;
            }

            return result;
        }

        @Override
        public void run() {
            this.viewModel.refreshPage();
        }
    }

    /**
     * Same pattern as ItemRunnable. run calls updateToggleTitle and is bound as the button's
     * long-click handler.
     */
    public static class WidgetRunnable implements Runnable {
        private NotificationsViewModel viewModel;

        public WidgetRunnable setViewModel(NotificationsViewModel viewModel) {
            this.viewModel = viewModel;
            WidgetRunnable result;
            if (viewModel == null) {
                result = null;
            } else {
                result = this;
            }

            return result;
        }

        @Override
        public void run() {
            this.viewModel.updateToggleTitle();
        }
    }
}
