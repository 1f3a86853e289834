/*
 * Connects a parking intro screen layout to an IntroViewModel. The constructor looks up the
 * layout's views once, the model is attached through setModel or setVariable, and executeBindings
 * copies model values into those views. Each observable the model exposes is registered in one of
 * six slots, and a change in any slot reaches onFieldChange, which sets one bit in mDirtyFlags.
 * executeBindings takes and clears those bits under a lock, re-reads only the values whose masks
 * overlap them, and passes them to the helper binding classes. mDirtyFlags is the shared state,
 * and it is read and written inside synchronized blocks on this.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ToolbarBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.parking.ParkingZone;
import kz.velreno.ui.module.parking.intro.IntroViewModel;
import kz.velreno.ui.module.parking.timer.ParkingListItem;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ViewParkingIntroBindingImpl extends ViewParkingIntroBinding {

    /**
     * Null because this layout has no included layouts, so mapBindings resolves only tagged views
     * and the ids listed below.
     */
    private static final IncludedLayouts INCLUDES = null;
    /**
     * These id-only views are found by id rather than by binding tag. They sit at indices 12 to 18
     * and are passed to ViewParkingIntroBinding without clearing their tags.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.app_bar_layout, 12);
        VIEWS_WITH_IDS.put(R.id.collapsing_toolbar, 13);
        VIEWS_WITH_IDS.put(R.id.expanded_image, 14);
        VIEWS_WITH_IDS.put(R.id.toolbar_color_filter, 15);
        VIEWS_WITH_IDS.put(R.id.toolbar_content, 16);
        VIEWS_WITH_IDS.put(R.id.toolbar_title, 17);
        VIEWS_WITH_IDS.put(R.id.nested_scroll_view, 18);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final View divider2;
    @NonNull
    private final LoadingView loadingIndicator;
    @NonNull
    private final TextView numberLabel;
    @NonNull
    private final TextView addressLabel;
    @NonNull
    private final FrameLayout sequenceContainer;
    @NonNull
    private final TextView sequenceLabel;
    @NonNull
    private final TextView numberTitle;
    @NonNull
    private final TextView addressTitle;
    @NonNull
    private final Repeater zoneRepeater;
    private PresenterRunnable presenterRunnable;
    /**
     * Bits 0 to 5 match registration slots 0 to 5, where slot 2 is the model itself. Bit 6 is
     * model property 24, and bit 7 (128) means everything. The field starts at -1 so every bit is
     * set until invalidateAll narrows it to 128.
     */
    private long mDirtyFlags = -1L;
    public ViewParkingIntroBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps all 19 views under root in one pass: tagged views go to their binding indices, and
        // id-only views go to the indices from VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private ViewParkingIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable registration slots, 0 to 5, used by updateRegistration
        // and onFieldChange. The toolbar at index 6 and the id-only views go to the parent class,
        // which holds those fields.
        super(bindingComponent, root, 6
                , (AppBarLayout) bindings[12]
                , (CollapsingToolbarLayout) bindings[13]
                , (ImageView) bindings[14]
                , (NestedScrollView) bindings[18]
                , (Toolbar) bindings[6]
                , (View) bindings[15]
                , (FrameLayout) bindings[16]
                , (LinearLayout) bindings[17]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.divider2 = (View) bindings[10];
        this.divider2.setTag(null);
        this.loadingIndicator = (LoadingView) bindings[11];
        this.loadingIndicator.setTag(null);
        this.numberLabel = (TextView) bindings[2];
        this.numberLabel.setTag(null);
        this.addressLabel = (TextView) bindings[3];
        this.addressLabel.setTag(null);
        this.sequenceContainer = (FrameLayout) bindings[4];
        this.sequenceContainer.setTag(null);
        this.sequenceLabel = (TextView) bindings[5];
        this.sequenceLabel.setTag(null);
        this.numberTitle = (TextView) bindings[7];
        this.numberTitle.setTag(null);
        this.addressTitle = (TextView) bindings[8];
        this.addressTitle.setTag(null);
        this.zoneRepeater = (Repeater) bindings[9];
        this.zoneRepeater.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 start value with 128 and requests the first rebind. That
        // first executeBindings therefore runs every block, including the navigation icon.
        invalidateAll();
    }

    /**
     * A change to the model object as a whole sets bit 2 (4), which is in every mask except the
     * icon-only 128, so every model-derived view refreshes. Property id 24 sets only bit 6 (64),
     * which is matched only by mask 196 and re-reads the cash back text.
     */
    private boolean onChangeModel(IntroViewModel Model, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 2;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 6;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackgroundColor(ObservableInt backgroundColor, int fieldId) {
        // Each single-observable handler reacts only to BR._all and returns false otherwise. A
        // notice for any other field id therefore leaves the flags unchanged and requests no
        // rebind.
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowBottomPanel(ObservableBoolean showBottomPanel, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                // Bit 4 (16), read under mask 148, drives only divider2.
                this.mDirtyFlags |= 1 << 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableField<List<ParkingListItem>> items, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                // Bit 0 (1), under mask 133, rebinds only the repeater's items.
                this.mDirtyFlags |= 1 << 0;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleLoading(SelectionCounter vehicleLoading, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                // Bit 5 (32), under mask 164, drives only loadingIndicator.
                this.mDirtyFlags |= 1 << 5;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeZone(ObservableField<ParkingZone> zone, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                // Bit 3 (8), under mask 140, refreshes the four number and address text views.
                this.mDirtyFlags |= 1 << 3;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134 is the id this binding uses for the model variable. Any other id returns false and
        // changes nothing.
        if (134 == variableId) {
            setModel((IntroViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable IntroViewModel Model) {
        // Moving slot 2 to the new model drops the listener on the previous one, so a replaced
        // model no longer marks this binding dirty.
        updateRegistration(2, Model);
        this.viewModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1 << 2;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock. A change that arrives while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each local starts as null, false or 0. With a null model, or a null observable, the view
        // updates below receive empty texts, false flags and a zero background.
        ParkingZone modelParkingZoneGet = null;
        IntroViewModel Model = this.viewModel;
        String modelParkingZoneNumber = null;
        boolean cashBackPresenterCashBackVisible = false;
        ObservableBoolean model = null;
        int model_backgroundColorGet = 0;
        boolean counterVisibleFlagGet = false;
        boolean modelShowZonePanel = false;
        ObservableField<List<ParkingListItem>> model_items = null;
        List<ParkingListItem> model_itemsGet = null;
        ObservableField<ParkingZone> model_parkingZone = null;
        PresenterRunnable modelPresenterRunnableJavaLangObject = null;
        SelectionCounter counter = null;
        CharSequence cashBackPresenterCashBackText = null;
        ObservableInt model_backgroundColor = null;
        String modelParkingZoneAddress = null;
        // Example: if only the zone field fires, dirtyFlags is 8. 8 & 140 is nonzero, while 133,
        // 134, 148, 164, 196 and 132 all give 0. Only the parking zone is re-read, and only the
        // four text views are set.
        if ((dirtyFlags & 255) != 0) {
            if ((dirtyFlags & 133) != 0) {
                if (Model != null) {
                    // read model.panelItems
                    model_items = Model.getPanelItems();
                }
                // Registration runs even when model_items is null, which empties slot 0 so an
                // earlier list field stops reporting changes.
                updateRegistration(0, model_items);

                if (model_items != null) {
                    // read model.panelItems.get()
                    model_itemsGet = model_items.get();
                }
            }
            if ((dirtyFlags & 134) != 0) {
                if (Model != null) {
                    // read model.backgroundColor
                    model_backgroundColor = Model.getBackgroundColor();
                }
                updateRegistration(1, model_backgroundColor);
                if (model_backgroundColor != null) {
                    // read model.backgroundColor.get()
                    model_backgroundColorGet = model_backgroundColor.get();
                }
            }
            if ((dirtyFlags & 140) != 0) {
                if (Model != null) {
                    // read model.parkingZone
                    model_parkingZone = Model.getParkingZone();
                }
                updateRegistration(3, model_parkingZone);
                if (model_parkingZone != null) {
                    // read model.parkingZone.get()
                    modelParkingZoneGet = model_parkingZone.get();
                }
                // Number and address stay null when the zone field holds no value, so all four
                // labels are cleared together.
                if (modelParkingZoneGet != null) {
                    // read model.parkingZone.get().getNumber()
                    modelParkingZoneNumber = modelParkingZoneGet.getNumber();
                    // read model.parkingZone.get().getAddress()
                    modelParkingZoneAddress = modelParkingZoneGet.getAddress();
                }
            }

            if ((dirtyFlags & 148) != 0) {
                if (Model != null) {
                    // read model.showBottomPanel
                    model = Model.getShowBottomPanel();
                }
                updateRegistration(4, model);
                if (model != null) {
                    // read model.showBottomPanel.get()
                    counterVisibleFlagGet = model.get();
                }
            }
            if ((dirtyFlags & 164) != 0) {
                if (Model != null) {
                    // read model.vehicleLoading
                    counter = Model.getVehicleLoading();
                }
                updateRegistration(5, counter);
                if (counter != null) {
                    // read model.vehicleLoading.get()
                    modelShowZonePanel = counter.get();
                }
            }
            // getCashBackText has no registration slot. The text is re-read only on bits 2, 6 or
            // 7: a new model, model property 24, or a full invalidate.
            if ((dirtyFlags & 196) != 0) {
                if (Model != null) {
                    // read model.cashBackText
                    cashBackPresenterCashBackText = Model.getCashBackText();
                }

                // the cash back panel is shown only when there is a text for it
                if (cashBackPresenterCashBackText != null) {
                    cashBackPresenterCashBackVisible = true;
                }
            }
            if ((dirtyFlags & 132) != 0) {

                if (Model != null) {
                    // One runnable per binding, created on the first non-null model and then
                    // pointed at each later model.
                    if (this.presenterRunnable == null) {
                        this.presenterRunnable = new PresenterRunnable();
                    }
                    modelPresenterRunnableJavaLangObject = this.presenterRunnable.bindModel(Model);
                }
            }
        }

        // Each view update uses the same mask as the read block that fills its value, so a view is
        // written only when one of its inputs is dirty.
        if ((dirtyFlags & 134) != 0) {
            ImageViewBindings.setBackgroundRes(this.imageView, model_backgroundColorGet);
        }
        if ((dirtyFlags & 148) != 0) {
            // divider2 gets the showBottomPanel value, held in counterVisibleFlagGet.
            ViewBindings.setGoneIf(this.divider2, counterVisibleFlagGet);
        }
        if ((dirtyFlags & 164) != 0) {
            // loadingIndicator gets the vehicleLoading value, held in modelShowZonePanel.
            ViewBindings.setVisibleIf(this.loadingIndicator, modelShowZonePanel);
        }
        if ((dirtyFlags & 140) != 0) {
            TextViewBindingAdapter.setText(this.numberLabel, modelParkingZoneNumber);
            TextViewBindingAdapter.setText(this.addressLabel, modelParkingZoneAddress);
            TextViewBindingAdapter.setText(this.numberTitle, modelParkingZoneNumber);
            TextViewBindingAdapter.setText(this.addressTitle, modelParkingZoneAddress);
        }
        if ((dirtyFlags & 196) != 0) {
            ViewBindings.setVisibleIf(this.sequenceContainer, cashBackPresenterCashBackVisible);
            TextViewBindingAdapter.setText(this.sequenceLabel, cashBackPresenterCashBackText);
        }
        if ((dirtyFlags & 133) != 0) {
            RepeaterBindings.bindItems(this.zoneRepeater, model_itemsGet);
        }
        if ((dirtyFlags & 132) != 0) {
            RepeaterBindings.bindViewModel(this.zoneRepeater, Model);
            // When the model is null, the toolbar click receives null, because
            // modelPresenterRunnableJavaLangObject is set only for a non-null model.
            ToolbarBindings.setNavigationClick(this.toolbar, modelPresenterRunnableJavaLangObject);
        }
        if ((dirtyFlags & 128) != 0) {
            // The icon depends on no model value, so only bit 128 from invalidateAll sets it. A
            // new model alone leaves the icon as it is.
            ToolbarBindings.setNavigationIcon(this.toolbar, AppCompatResources.getDrawable(this.toolbar.getContext(), R.drawable.ic_arrow_back_white));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 128 is enough because every mask in executeBindings includes 128.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 items, 1 backgroundColor, 2 model, 3
        // parkingZone, 4 showBottomPanel, 5 vehicleLoading.
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableField<List<ParkingListItem>>) object, fieldId);
            case 1:
                return onChangeBackgroundColor((ObservableInt) object, fieldId);
            case 2:
                return onChangeModel((IntroViewModel) object, fieldId);
            case 3:
                return onChangeZone((ObservableField<ParkingZone>) object, fieldId);
            case 4:
                return onChangeShowBottomPanel((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeVehicleLoading((SelectionCounter) object, fieldId);
        }
        return false;
    }

    /**
     * Wraps the model's goBack in a Runnable for the toolbar's navigation click.
     */
    public static class PresenterRunnable implements Runnable {

        private IntroViewModel value;

        public PresenterRunnable bindModel(IntroViewModel value) {
            this.value = value;
            // For a null model it returns null, so the toolbar gets no click action rather than a
            // runnable with no model.
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            // Calls goBack on the model given in the most recent bindModel call.
            value.goBack();
        }
    }

}
