/*
 * Binds the settings screen to a SettingsPresenter. Four UiLists show finance, feedback, offer and
 * social items, and two labels show version and release text. The app bar's back handler is bound
 * to the presenter's onLogout function, a container click asks for logout confirmation, and a
 * LoadingView follows the presenter's selection counter. Change callbacks only set bits in
 * dirtyFlags, under the instance lock. executeBindings then reads and clears those bits and pushes
 * only the affected values to views.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.dialog.DialogConfig;
import kz.velreno.ui.settings.SettingsPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class ViewSettingsMainBindingImpl extends ViewSettingsMainBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the exit label's view id in slot 10 of the bindings array, after the ten views found by
     * binding tags in slots 0 to 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exit_label, 10);
    }
    // views
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final UiList firstList;
    private final UiList secondList;
    private final UiList thirdList;
    private final UiList fourthList;
    private final TextView titleLabel;
    private final TextView subtitleLabel;
    private final RelativeLayout clickableContainer;
    private final LoadingView loadingView;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public ViewSettingsMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewSettingsMainBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // There are four observed local fields: 0 is the selection counter, 1 the version-info
        // field, 2 the presenter and 3 the release-info field. The exit label in slot 10 goes to
        // the base class.
        super(bindingComponent, root, 4
                , (TextView) bindings[10]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.firstList = (UiList) bindings[2];
        this.firstList.setTag(null);
        this.secondList = (UiList) bindings[3];
        this.secondList.setTag(null);
        this.thirdList = (UiList) bindings[4];
        this.thirdList.setTag(null);
        this.fourthList = (UiList) bindings[5];
        this.fourthList.setTag(null);
        this.titleLabel = (TextView) bindings[6];
        this.titleLabel.setTag(null);
        this.subtitleLabel = (TextView) bindings[7];
        this.subtitleLabel.setTag(null);
        this.clickableContainer = (RelativeLayout) bindings[8];
        this.clickableContainer.setTag(null);
        this.loadingView = (LoadingView) bindings[9];
        this.loadingView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Marks everything dirty, so the first pass binds every view and attaches the click
        // listener.
        invalidateAll();
    }

    /**
     * A whole-object change (id 0) sets 0x4, which every presenter-value mask includes, so all
     * presenter values are read again. Ids 78, 58, 72 and 115 set 0x10, 0x20, 0x40 and 0x80, and
     * each of these refreshes only the first, second, third or fourth list. Any other id returns
     * false and causes no rebind.
     */
    private boolean onChangeSettingsModel(SettingsPresenter old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered as local field 3, the release-info field. Its bit 0x8 falls in mask 0x10c, so it
     * rebinds the subtitle label's text and visibility.
     */
    private boolean onChangeTitleObservable(ObservableField<String> old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered as local field 0, the selection counter. Its bit 0x1 reaches only the loading
     * view, through mask 0x105.
     */
    private boolean onChangeHeaderState(SelectionCounter old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered as local field 1, the version-info field. Its bit 0x2 falls in mask 0x106, so it
     * updates titleLabel.
     */
    private boolean onChangeSubtitle(ObservableField<String> old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 134 is accepted. Any other id returns false so the caller knows nothing was set,
        // and a non-presenter value throws ClassCastException.
        if (134 == variableId) {
            setModel((SettingsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(SettingsPresenter model) {
        // Moves local field 2's registration to the new presenter, so property callbacks stop
        // coming from the previous one.
        updateRegistration(2, model);
        this.selectedService = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving while views are
        // being set marks a fresh bit and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsPresenter model = this.selectedService;
        boolean loading = false;
        List<DialogConfig> thirdItems = null;
        String subtitle = null;
        String title = null;
        Function0<Unit> navigationClick = null;
        List<DialogConfig> secondItems = null;
        List<DialogConfig> firstItems = null;
        List<DialogConfig> fourthItems = null;
        boolean subtitleVisible = false;

        // Mask 0x1ff covers all nine bits, and each block below reads its value only when its own
        // mask matches. For example, a property 58 change sets 0x20. Only mask 0x124 matches, so
        // only the feedback items are fetched and only the second list is reset.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x105L) != 0) {
                SelectionCounter loadingState = null;
                if (model != null) {
                    loadingState = model.getSelectionCounter();
                }
                // Re-registering on every read moves observation to whichever counter the
                // presenter now returns. With no presenter, null is registered and loading stays
                // false.
                updateRegistration(0, loadingState);

                if (loadingState != null) {
                    loading = loadingState.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (model != null) {
                    thirdItems = model.getOfferItems();
                }
            }
            if ((dirtyFlags & 0x106L) != 0) {
                ObservableField<String> titleField = null;
                if (model != null) {
                    titleField = model.getVersionInfo();
                }
                updateRegistration(1, titleField);

                if (titleField != null) {
                    title = titleField.get();
                }
            }
            // onLogout has no bit of its own, so it is read only when the presenter is replaced or
            // on a full rebind (0x104).
            if ((dirtyFlags & 0x104L) != 0) {
                if (model != null) {
                    navigationClick = model.getOnLogout();
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {
                if (model != null) {
                    secondItems = model.getFeedbackItems();
                }
            }
            if ((dirtyFlags & 0x114L) != 0) {
                if (model != null) {
                    firstItems = model.getFinanceItems();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (model != null) {
                    fourthItems = model.getSocialItems();
                }
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                ObservableField<String> subtitleField = null;
                if (model != null) {
                    subtitleField = model.getReleaseInfo();
                }
                updateRegistration(3, subtitleField);

                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
                // the subtitle is only shown when it has a value
                subtitleVisible = subtitle != null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x104L) != 0) {
            // Views are set only after every value has been read. A null presenter passes nulls
            // and false to each adapter.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, navigationClick);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            UiListBindingAdapter.setItems(this.firstList, firstItems, R.layout.item_settings_ui_list, model);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            UiListBindingAdapter.setItems(this.secondList, secondItems, R.layout.item_settings_ui_list, model);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            UiListBindingAdapter.setItems(this.thirdList, thirdItems, R.layout.item_settings_ui_list, model);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            UiListBindingAdapter.setItems(this.fourthList, fourthItems, R.layout.item_settings_ui_list, model);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, title);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleLabel, subtitle);
            ViewBindings.setVisibleIf(this.subtitleLabel, subtitleVisible);
        }
        // The listener never changes, so only a full rebind (0x100) attaches it.
        if ((dirtyFlags & 0x100L) != 0) {
            this.clickableContainer.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            LoadingViewKt.setLoading(this.loadingView, loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Because 0x100 is in every mask, the full pass covers any
            // bits that were already pending.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * The only listener is created with index 1 for the exit row, so the index is not checked and
     * every click goes to confirmLogout.
     */
    @Override
    public final void onItemClicked(int index, View view) {
        // localize variables for thread safety
        SettingsPresenter serviceModel = this.selectedService;

        // A click before setModel, or after the model is set to null, does nothing.
        if (serviceModel != null) {
            serviceModel.confirmLogout();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a callback by the local slot given to updateRegistration. Returning true tells
        // the base class to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderState(
                        (SelectionCounter) object
                        , fieldId);
            case 1:
                return onChangeSubtitle(
                        (ObservableField<String>) object
                        , fieldId);
            case 2:
                return onChangeSettingsModel(
                        (SettingsPresenter) object
                        , fieldId);
            case 3:
                return onChangeTitleObservable(
                        (ObservableField<String>) object
                        , fieldId);
        }
        return false;
    }
}
