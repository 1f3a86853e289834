/*
 * Binds the ticket-detail item layout. The presenter's observable history item supplies an event
 * name, a place name and a show time, and the show time is formatted twice, once as a date and
 * once as a time. setViewModel registers the presenter as local field 0 and schedules a rebind.
 * executeBindings then fetches the presenter's ObservableField, registers it as local field 1 so
 * later item changes set bit 0x2 through onFieldChange, and pushes the values into the four text
 * views. mDirtyFlags records pending work as bits (0x1 presenter, 0x2 item, 0x4 full rebind) and
 * is only touched under synchronized(this).
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.data.entity.premiere.PremiereHistoryItem;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter;

@SuppressWarnings("unchecked")
public class ItemKairatTicketDetailBindingImpl extends AbstractPremiereBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two label views that carry ids to binding slots 5 and 6, so mapBindings puts them
     * at those indices of the array the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_date, 5);
        sViewsWithIds.put(R.id.label_time, 6);
    }

    private final TextView eventNameText;
    private final TextView placeNameText;
    private final FrameLayout dateFrame;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1;

    public ItemKairatTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array, indices 0 to 6, which the private constructor
        // unpacks by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemKairatTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 are the label views from sViewsWithIds; the 2 is the number of observable
        // local fields, matching the presenter and item cases in onFieldChange.
        super(bindingComponent, root, 2, (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
        firstText.setTag(null);
        dateFrame = (FrameLayout) bindings[0];
        dateFrame.setTag(null);
        eventNameText = (TextView) bindings[1];
        eventNameText.setTag(null);
        placeNameText = (TextView) bindings[2];
        placeNameText.setTag(null);
        secondText.setTag(null);


        this.setRootTag(root);
        // Sets bit 0x4 so the first executeBindings writes all four views even before a presenter
        // is set, passing them null values.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole observable, marks the presenter dirty; any other
     * property id returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewModel(TicketDetailsPresenter viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs when the registered ObservableField reports a change; bit 0x2 then falls under the 0x7
     * mask in executeBindings and causes a full re-read.
     */
    private boolean onChangeItem(ObservableField<PremiereHistoryItem> item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the presenter, 1 for its
        // history-item field; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TicketDetailsPresenter) object, fieldId);
            case 1:
                return onChangeItem((ObservableField<PremiereHistoryItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id reports false, so the caller knows this
        // layout has no such variable.
        if (134 == variableId) {
            setViewModel((TicketDetailsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TicketDetailsPresenter presenter) {
        // Moves the change listener from the previous presenter to this one; passing null just
        // drops the registration.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises the same id that setVariable accepts, so observers of this binding see the new
        // presenter.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemValueEventName = null;
        org.threeten.bp.OffsetDateTime itemValueShowTime = null;
        String itemValuePlaceName = null;
        ObservableField<PremiereHistoryItem> item = null;
        TicketDetailsPresenter presenter = this.presenter;

        PremiereHistoryItem itemValue = null;
        // All three bits lead to the same work because every view depends on the item. For
        // example, flags of 0x2 from an item change still re-read the presenter, the field and the
        // values.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (presenter != null) {
                        // read presenter.getHistoryItem()
                        item = presenter.getHistoryItem();
                    }
                    // Registered on every pass so the listener follows whatever field the
                    // presenter now returns; with a null presenter, item stays null and slot 1 is
                    // cleared.
                    updateRegistration(1, item);


                if (item != null) {
                    // read item.get()
                    itemValue = item.get();
                }


                // A null presenter, field or item leaves all three values null, and they are
                // passed to the views as null.
                if (itemValue != null) {
                    // read item.get().getEventName()
                    itemValueEventName = itemValue.getEventName();
                    // read item.get().getShowTime()
                    itemValueShowTime = itemValue.getShowTime();

                    // read item.get().getPlaceName()
                    itemValuePlaceName = itemValue.getPlaceName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The date and time views both take the same showTime value, each formatted by its own
            // helper.
            TemporalTextBindings.setDateText(this.firstText, itemValueShowTime);
            TextViewBindingAdapter.setText(this.eventNameText, itemValueEventName);
            TextViewBindingAdapter.setText(this.placeNameText, itemValuePlaceName);
            TemporalTextBindings.setTimeText(this.secondText, itemValueShowTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial 0x4, means a rebind is still pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses plain assignment rather than OR, because 0x4 alone already passes the 0x7 mask
            // and earlier bits add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
