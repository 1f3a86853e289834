/*
 * Binds one venue card in a list of places. The card has a logo ImageView, name and address
 * TextViews, and a clickable RelativeLayout inside a CustomCardView root. setPlace and setModel
 * set bits in the dirtyFlags field and request a rebind. executeBindings copies and clears the
 * bits under the lock, reads the address, name and logo from the place, loads the logo as a remote
 * image and sets both texts. The model is observed in slot 0 and is used only when the inner
 * layout is clicked, where onItemClicked hands the current place to onPlaceClick.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.premiere.ticketon.TicketonPlace;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.ui.module.premiere.ticketon.places.PlacesPresenter;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ItemTicketonPlaceBindingImpl extends ItemTicketonPlaceBinding
    implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 model, 0x2 place, 0x4 one-time setup
    private long dirtyFlags = -1L;
    // views
    private final CustomCardView mboundView0;
    private final RelativeLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    // OnClickListener
    private final View.OnClickListener mCallback27;

    public ItemTicketonPlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 5 holds the card root at index 0, the inner layout at 1, the name and
        // address texts at 2 and 3, and the logo image at 4, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTicketonPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]);
        this.imageView.setTag(null);
        this.mboundView0 = (CustomCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // view listener
        this.mCallback27 = new IndexedClickListener(this, 1);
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
            // Keeps only the setup bit 0x4. Because 0x4 is inside the 0x6 mask, the first pass
            // both fills the card and attaches the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves both fields untouched.
        if (134 == variableId) {
            setModel((PlacesPresenter) variable);
        }
        else if (68 == variableId) {
            setPlace((TicketonPlace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PlacesPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PlacesPresenter Model, int fieldId) {
        // Only fieldId 0 marks the model dirty. Other property ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setPlace(TicketonPlace Place) {
        this.ticketonPlace = Place;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setModel(PlacesPresenter Model) {
        // Registers the model in slot 0 so that its change notifications reach onChangeModel.
        this.updateRegistration(0, Model);
        this.ticketonModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field of the same name. The field is read and cleared under the
        // lock, and only the local copy is tested below.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String placePlaceLogo1 = null;
        String placeAddress0 = null;
        TicketonPlace place = this.ticketonPlace;
        String placeName2 = null;

        // The 0x6 mask means a new place or the setup pass. A model change alone (0x1) leaves the
        // views as they are, since they show only place data.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null place leaves all three strings null, so both texts are set to null and a
                // null URL is passed to the image loader.
                if (place != null) {
                        // read place.address
                        placeAddress0 = place.getAddress();
                        // read place.name
                        placeName2 = place.getName();
                        // read place.placeLogo
                        placePlaceLogo1 = place.getPlaceLogo();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                ImageViewBindings.loadRemoteImage(this.imageView, placePlaceLogo1, null, false);
                TextViewBindingAdapter.setText(this.mboundView2, placeName2);
                TextViewBindingAdapter.setText(this.mboundView3, placeAddress0);
        }
        // The listener is attached only on the setup pass, because the same callback object is
        // reused for every place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        PlacesPresenter model = this.ticketonModel;
        // place
        TicketonPlace place = this.ticketonPlace;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // Without a model the click is ignored. A null place is forwarded as it is.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onPlaceClick(place);
        }
    }
}
