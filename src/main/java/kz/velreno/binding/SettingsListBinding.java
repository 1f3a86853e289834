/*
 * Binds a finance settings list screen to a FinancesSettingsPresenter: the app bar's back handler,
 * a UiList of DialogConfig items and a loading view. Three observable slots (presenter 0, loading
 * counter 1, items list 2) report through onFieldChange to handlers that set bits 1, 2 and 4 in
 * dirtyFlags, and bit 8 is reserved for a full rebind from invalidateAll. executeBindings takes
 * and clears the bits, re-reads only the values whose masks match and writes just those views.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.dialog.DialogConfig;
import kz.velreno.ui.settings.finances.FinancesSettingsPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class SettingsListBinding extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CoordinatorLayout coordinator;
    private final CustomAppBar appBar;
    private final UiList uiList;
    private final LoadingView loadingView;
    /**
     * Starts with all bits set and is narrowed to bit 8 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SettingsListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object notification (field id 0) counts. It sets bit 1, which all three masks
     * contain, so every value is re-read.
     */
    private boolean onChangeViewModel(FinancesSettingsPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4 reaches only mask 13, which rebinds the list.
     */
    private boolean onChangeItems(androidx.databinding.ObservableList<DialogConfig> items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 2 reaches only mask 11, which updates the loading view.
     */
    private boolean onChangeLoadingState(SelectionCounter loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only id 134, the presenter, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (134 == variableId) {
            this.setViewModel((FinancesSettingsPresenter) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Slot 0 is registered first so later presenter notifications reach onChangeViewModel.
     */
    public void setViewModel(FinancesSettingsPresenter viewModel) {
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock, so a change during binding schedules another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FinancesSettingsPresenter viewModel = this.viewModel;
        boolean loading = false;
        Function0<Unit> backAction = null;
        androidx.databinding.ObservableList<DialogConfig> items;
        if ((flags & 15L) != 0L) {
            // 11 = 8|2|1 covers a full rebind, the loading state or the view model. The loading
            // counter comes from getLoadingState and is registered in slot 1.
            if ((flags & 11L) != 0L) {
                SelectionCounter loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                } else {
                    loadingState = null;
                }

                this.updateRegistration(1, loadingState);
                if (loadingState != null) {
                    loading = loadingState.isActive();
                }
            }

            // 13 is 8|4|1. Re-registering slot 2 to the presenter's current list lets list changes
            // come back through onChangeItems.
            if ((flags & 13L) != 0L) {
                if (viewModel != null) {
                    items = viewModel.getItems();
                } else {
                    items = null;
                }

                this.updateRegistration(2, items);
            } else {
                items = null;
            }

            // 9 is 8|1. The action from getRefreshAction depends only on the bound presenter, so
            // neither list nor loading changes touch it, and it stays null without a presenter.
            if ((flags & 9L) != 0L && viewModel != null) {
                backAction = viewModel.getRefreshAction();
            }
        } else {
            items = null;
        }

        if ((flags & 9L) != 0L) {
            // The result of getRefreshAction becomes the app bar's back-press handler.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, backAction);
        }

        if ((flags & 13L) != 0L) {
            // Each item is laid out with item_settings_ui_list, and the presenter is passed along
            // with the list. Example: a list change gives flags 4, and 4 & 13 is nonzero, so only
            // this call runs.
            UiListBindingAdapter.bindItems(this.uiList, items, R.layout.item_settings_ui_list, viewModel);
        }

        if ((flags & 11L) != 0L) {
            // With no presenter or no counter, loading stays false and the loading view is passed
            // false.
            LoadingViewKt.setLoading(this.loadingView, loading);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.dirtyFlags != 0L) {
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
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((FinancesSettingsPresenter) object, fieldId);
            case 1:
                return this.onChangeLoadingState((SelectionCounter) object, fieldId);
            case 2:
                return this.onChangeItems((androidx.databinding.ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Declares three observable slots. The app bar is kept in this class rather than passed to the
     * superclass. Each tag is reset, and invalidateAll schedules the first full bind.
     */
    private SettingsListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 3);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.uiList = (UiList) bindings[2];
        this.uiList.setTag(null);
        this.loadingView = (LoadingView) bindings[3];
        this.loadingView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
