/*
 * Binds a TicketonEvent to a card that shows an image, a name and two rating texts, and forwards
 * clicks on the card to an EventsPresenter. setEvent and setEventHandler store their values, set
 * dirty bits and request a rebind. executeBindings then reads all of the event's getters and
 * updates the views in a single block. The click listener reads the presenter and the event only
 * when it fires, so it uses whatever values are set at that moment.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.premiere.ticketon.detail.EventsPresenter;
import kz.velreno.ui.widget.adjustableimageview.AdjustableImageView;
import kz.velreno.ui.widget.aspectratiolayout.AspectRatioLayout;

/**
 * Dirty bits: 0x1 presenter, 0x2 event, 0x4 full invalidation. Only 0x2 and 0x4 appear in the
 * masks tested by executeBindings.
 */
public class TicketonEventBinding extends TicketonEventBindingBase implements IndexedClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ids
    private static final SparseIntArray sViewsWithIds = null;

    // Bound views
    private final AspectRatioLayout aspectLayout;
    private final AdjustableImageView imageView;
    private final TextView ratingKpView;
    private final LinearLayout ratingVelrenoContainer;
    private final TextView ratingVelrenoView;
    private final TextView nameView;

    // OnClickListeners
    private final View.OnClickListener clickListener;

    // Bit flags of the bindings that have to be re-evaluated.
    private long mDirtyFlags = -1L;

    // Marks every binding as dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone is enough, because both masks used in executeBindings, 0x6 and
            // 0x4, contain it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 134 takes the presenter and id 68 takes the event. A value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (134 == variableId) {
            setEventHandler((EventsPresenter) variable);
        } else if (68 == variableId) {
            setEvent((TicketonEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeEventHandler(EventsPresenter eventHandler, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEventHandler((EventsPresenter) object, fieldId);
        }
        return false;
    }

    public void setEvent(TicketonEvent event) {
        // The event is stored without updateRegistration, so changes inside the TicketonEvent
        // object are not observed. Only a new setEvent call marks 0x2 and refreshes the card.
        this.event = event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setEventHandler(EventsPresenter eventHandler) {
        // The presenter is registered in slot 0, so its property notifications reach
        // onChangeEventHandler through onFieldChange.
        updateRegistration(0, eventHandler);
        this.presenter = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field references
        boolean eventShouldShowRatingKp = false;
        String eventName = null;
        String eventRatingKpString = null;
        String eventRatingVelrenoString = null;
        boolean eventShouldShowRatingVelreno = false;
        String eventMainImage = null;

        // Values
        TicketonEvent event = this.event;

        // Calculate Values
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null event, every text stays null and both visibility flags stay false, and
            // these values are still pushed to the views below.
            if (event != null) {
                eventShouldShowRatingKp = event.getShouldShowRatingKp();
                eventName = event.getName();
                eventRatingKpString = event.getRatingKpString();
                eventRatingVelrenoString = event.getRatingVelrenoString();
                eventShouldShowRatingVelreno = event.getShouldShowRatingVelreno();
                eventMainImage = event.getMainImage();
            }
        }

        // Set OnClickListeners

        if ((dirtyFlags & 0x4L) != 0) {
            // The card's click listener is attached only on a full invalidation, not when the
            // event changes.
            this.aspectLayout.setOnClickListener(this.clickListener);
        }
        // Process bindings
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindings.loadRemoteImage(this.imageView, eventMainImage, null, false);
            TextViewBindingAdapter.setText(this.ratingKpView, eventRatingKpString);
            ViewBindings.setVisibleIf(this.ratingVelrenoContainer, eventShouldShowRatingVelreno);
            TextViewBindingAdapter.setText(this.ratingVelrenoView, eventRatingVelrenoString);
            TextViewBindingAdapter.setText(this.nameView, eventName);
            ViewBindings.setVisibleIf(this.eventRoot, eventShouldShowRatingKp);
        }
    }

    // Listeners
    @Override
    public final void onItemClicked(int itemIndex, View view) {
        // localize variables for thread safety
        EventsPresenter ticketonEventModel = presenter;
        TicketonEvent ticketonEvent = event;
        // ticketonEventModel != null
        boolean ticketonEventModelJavaLangObjectNull = false;

        ticketonEventModelJavaLangObjectNull = (ticketonEventModel) != (null);
        if (ticketonEventModelJavaLangObjectNull) {

            // The event is passed as is, so openEventDetails receives null when a presenter is set
            // but no event is. Nothing happens without a presenter.
            ticketonEventModel.openEventDetails(ticketonEvent);
        }
    }
    public TicketonEventBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the seven views at indices 0 to 6 in root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TicketonEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 goes to the superclass, and 1 is the number of observable slots, matching the
        // single presenter slot 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            );
        this.aspectLayout = (AspectRatioLayout) bindings[0];
        this.aspectLayout.setTag(null);
        this.eventRoot.setTag(null);
        this.imageView = (AdjustableImageView) bindings[1];
        this.imageView.setTag(null);
        this.ratingKpView = (TextView) bindings[3];
        this.ratingKpView.setTag(null);
        this.ratingVelrenoContainer = (LinearLayout) bindings[4];
        this.ratingVelrenoContainer.setTag(null);
        this.ratingVelrenoView = (TextView) bindings[5];
        this.ratingVelrenoView.setTag(null);
        this.nameView = (TextView) bindings[6];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this,1);
        // Schedules the first full bind by setting 0x4.
        invalidateAll();
    }
}
