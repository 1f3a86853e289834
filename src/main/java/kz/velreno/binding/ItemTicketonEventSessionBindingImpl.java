/*
 * Binds one session card for a place: it shows the place name, address and logo and fills a nested
 * list of formats. setPlaceItem and setViewModel store their value, set bit 2 or bit 1 of
 * dirtyFlags and request a rebind, while bit 4 marks a full refresh. executeBindings reads the
 * place once. It applies the text and image only when the item changed or a full refresh is due.
 * The formats list is rebound when any bit is set, because it also receives the view model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.premiere.ticketon.TicketonPlace;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.ui.module.premiere.ticketon.base.items.SessionItem;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class ItemTicketonEventSessionBindingImpl extends ItemTicketonEventSessionBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final CustomCardView cardView;
    private final TextView addressView;
    private final UiList formatsList;
    private long dirtyFlags = -1L;

    public ItemTicketonEventSessionBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Five tagged views are expected; the image and title at positions 1 and 2 go to the
        // superclass, which holds them as ticketImage and ticketTitle.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemTicketonEventSessionBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, filled at index 0 by setViewModel.
        super(dataBindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.cardView = ((CustomCardView) bindings[0]);
        this.cardView.setTag(null);
        this.addressView = ((TextView) bindings[3]);
        this.addressView.setTag(null);
        this.formatsList = ((UiList) bindings[4]);
        this.formatsList.setTag(null);
        this.ticketImage.setTag(null);
        this.ticketTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-bits start value with 4 and schedules the first bind.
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        if (68 == variableId) {
            setPlaceItem((SessionItem) variable);
        }
        else if (134 == variableId) {
            setViewModel((SessionsTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPlaceItem(SessionItem PlaceItem) {
        // Keeps the item in ticketItem and sets bit 2, which drives both the text and image block
        // and the formats list.
        this.ticketItem = PlaceItem;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(SessionsTabViewModel viewModel) {
        // Observes the view model in slot 0 so its changes reach onFieldChange, then stores it and
        // sets bit 1.
        updateRegistration(0, viewModel);
        this.ticketPresenter = viewModel;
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
                return onChangeViewModel((SessionsTabViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SessionsTabViewModel ViewModel, int fieldId) {
        // Only field id 0 marks bit 1. Bit 1 alone rebinds the formats list with the current view
        // model but leaves the text and image untouched.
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
        // Takes and clears the flags under the lock, so bits set during this pass trigger a later
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String placeItemPlaceLogo = null;
        SessionItem placeItem = this.ticketItem;
        String placeItemPlaceName = null;
        List placeItemPlaceFormats = null;
        SessionsTabViewModel viewModel = this.ticketPresenter;
        String placeItemPlaceAddress = null;
        TicketonPlace placeItemPlace = null;

        // Mask 7 covers all three bits. Example: a view-model change gives flags 1, so 1 & 7 reads
        // the place and its formats, but 1 & 6 is 0 and the name, address and logo are neither
        // read nor applied.
        if ((dirtyFlags & 7L) != 0) {


                // Each getter runs only when the object before it is non-null; a null item or
                // place leaves every value null, which clears the texts and passes a null list to
                // bindItems.
                if (placeItem != null) {
                    // read placeItem.place
                    placeItemPlace = placeItem.getPlace();
                }


                if (placeItemPlace != null) {
                    // read placeItem.place.formats
                    placeItemPlaceFormats = placeItemPlace.getFormats();
                }
            if ((dirtyFlags & 6L) != 0) {

                    if (placeItemPlace != null) {
                        // read placeItem.place.name
                        placeItemPlaceName = placeItemPlace.getName();
                        // read placeItem.place.address
                        placeItemPlaceAddress = placeItemPlace.getAddress();
                        // read placeItem.place.placeLogo
                        placeItemPlaceLogo = placeItemPlace.getPlaceLogo();
                    }
            }
        }
        // Runs for a changed item or a full refresh, setting the address, the remote logo and the
        // place name together.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.addressView, placeItemPlaceAddress);
            ImageViewBindings.loadRemoteImage(this.ticketImage, placeItemPlaceLogo, null, false);
            TextViewBindingAdapter.setText(this.ticketTitle, placeItemPlaceName);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Each format is inflated with the item_ticketon_event_format layout and handed the
            // view model, so a new view model alone also rebinds this list.
            UiListBindingAdapter.bindItems(this.formatsList, placeItemPlaceFormats, R.layout.item_ticketon_event_format, viewModel);
        }
    }
}
