/*
 * Binds one row of a premiere history list: event image, event name, place name and show time,
 * plus a tap on the row that is passed to the view model with the current item. setItem and
 * setViewModel store their value, set bit 2 or bit 1 of dirtyFlags and request a rebind, while bit
 * 4 marks a full refresh. executeBindings reads every item field once and updates the image and
 * the three text views together when the item changed. It attaches the click listener only on a
 * full refresh. A view-model change marks bit 1 but refreshes no view, since the row reads the
 * view model only at tap time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import kz.velreno.data.entity.premiere.PremiereHistoryItem;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.premiere.history.PremiereHistoryViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;

import org.threeten.bp.OffsetDateTime;

public class PremiereHistoryItemBinding extends ItemPremiereHistoryBinding implements IndexedClickListener.ClickHandler {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final CustomCardView cardView;
    private final LinearLayout container;
    private final RoundedImageView eventImageView;
    private final TextView eventNameView;
    private final TextView placeNameView;
    private final TextView showTimeView;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public PremiereHistoryItemBinding(DataBindingComponent dataBindingComponent, View root) {
        // Six tagged views are expected, in the order cast below.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PremiereHistoryItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, which setViewModel fills at index 0.
        super(dataBindingComponent, root, 1);
        this.cardView = ((CustomCardView) bindings[0]);
        this.cardView.setTag(null);
        this.container = ((LinearLayout) bindings[1]);
        this.container.setTag(null);
        this.eventImageView = ((RoundedImageView) bindings[2]);
        this.eventImageView.setTag(null);
        this.eventNameView = ((TextView) bindings[3]);
        this.eventNameView.setTag(null);
        this.placeNameView = ((TextView) bindings[4]);
        this.placeNameView.setTag(null);
        this.showTimeView = ((TextView) bindings[5]);
        this.showTimeView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Replaces the all-bits start value with 4 and schedules the first bind, which attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 4 outright; since 4 also passes mask 6, the item fields are reread and nothing
            // from bits 1 or 2 is lost.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (134 == variableId) {
            setViewModel((PremiereHistoryViewModel) variable);
        }
        else if (68 == variableId) {
            setItem((PremiereHistoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(PremiereHistoryItem item) {
        // Stores the item and sets bit 2 so the next bind rereads all its fields; the click
        // handler also reads this field at tap time.
        this.historyItem = item;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(PremiereHistoryViewModel viewModel) {
        // Observing in slot 0 routes the view model's changes to onFieldChange before it is stored
        // and bit 1 is set.
        updateRegistration(0, viewModel);
        this.historyPresenter = viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PremiereHistoryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PremiereHistoryViewModel ViewModel, int fieldId) {
        // Only field id 0 sets bit 1 and asks for a rebind; no block in executeBindings tests bit
        // 1 on its own, so that rebind changes no view.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set during the bind start another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean imageEventImageEmpty = false;
        String placeNamePlaceName = null;
        PremiereHistoryItem historyItem = this.historyItem;
        String eventImageUrlEventImage = null;
        OffsetDateTime showTimeShowTime = null;
        String eventNameEventName = null;
        String eventImageEventImage = null;

        // Mask 6 means the item changed or a full refresh is due. Example: flags 4 after
        // invalidateAll pass both here and in the listener block, while flags 2 after setItem pass
        // here only.
        if ((dirtyFlags & 6L) != 0) {

                // With a null item every value stays null and the empty flag stays false.
                if (historyItem != null) {
                    // read historyItem.placeName
                    placeNamePlaceName = historyItem.getPlaceName();
                    // read historyItem.eventImageUrl
                    eventImageUrlEventImage = historyItem.getEventImageUrl();
                    // read historyItem.showTime
                    showTimeShowTime = historyItem.getShowTime();
                    // read historyItem.eventImage
                    eventImageEventImage = historyItem.getEventImage();
                    // read historyItem.eventName
                    eventNameEventName = historyItem.getEventName();
                }

                // Only a non-null empty eventImage string counts as empty; a null one leaves the
                // flag false, so the image view stays visible.
                if (eventImageEventImage != null) {
                    // read historyItem.eventImage.isEmpty()
                    imageEventImageEmpty = eventImageEventImage.isEmpty();
                }
        }
        if ((dirtyFlags & 4L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Visibility is decided by eventImage, while the picture is loaded from the separate
            // eventImageUrl value.
            ViewBindings.setGoneIf(this.eventImageView, imageEventImageEmpty);
            ImageViewBindings.loadRemoteImage(this.eventImageView, eventImageUrlEventImage, null, false);
            TextViewBindingAdapter.setText(this.eventNameView, eventNameEventName);
            TextViewBindingAdapter.setText(this.placeNameView, placeNamePlaceName);
            // The show time is handed over as an OffsetDateTime, and a null one is passed through
            // unchanged.
            TemporalTextBindings.setDateTimeText(this.showTimeView, showTimeShowTime);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // Reads both fields at tap time, so the latest item is sent even if no rebind has run
        // since setItem. Nothing happens while the view model is null, and a null item is still
        // passed through.
        PremiereHistoryViewModel historyPresenter = this.historyPresenter;
        PremiereHistoryItem historyItem = this.historyItem;
        boolean historyPresenterJavaLangObjectNull = false;

        historyPresenterJavaLangObjectNull = (historyPresenter) != (null);
        if (historyPresenterJavaLangObjectNull) {
            historyPresenter.onItemClick(historyItem);
        }
    }
}
