/*
 * Binds one event card in a place's session list. The card has an image, title, genre, a duration
 * row, two optional rating blocks and a nested UiList of formats. setDetails and setViewModel set
 * bits in mDirtyFlags (0x2 for details, 0x1 for the view model, 0x4 for the setup pass) and
 * request a rebind. executeBindings copies and clears the bits under the lock and takes the
 * TicketonEvent out of the SessionItem. It writes the event's fields to the views only when
 * details or setup are dirty, but rebinds the format list on any dirty bit so that the nested list
 * always gets the current view model. The duration label text is written once, on the setup pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.premiere.ticketon.TicketonEvent;
import kz.velreno.data.entity.premiere.ticketon.TicketonFormat;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.premiere.ticketon.base.items.SessionItem;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class ItemTicketonPlaceSessionBindingImpl extends TicketonItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CustomCardView mboundView0;
    private final TextView mboundView10;
    private final UiList mboundView11;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    private final TextView mboundView8;
    private final LinearLayout mboundView9;
    // Bits mark which bindings must be re-run on the next executeBindings()
    private long mDirtyFlags = -1;

    static {
        // The rating layout has an id but no expression. Registering it puts it at index 12, the
        // last slot of the 13-entry array, which the constructor passes to the superclass.
        sViewsWithIds.put(R.id.rating, 12);
    }

    public ItemTicketonPlaceSessionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemTicketonPlaceSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observable slot, which is used for the view
        // model. The five views passed up become the superclass fields that are tagged below.
        super(bindingComponent, root, 1, (LinearLayout) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[12]);
        this.ticketonRoot.setTag(null);
        this.ticketonImage.setTag(null);
        this.ticketonTitle.setTag(null);
        this.mboundView0 = (CustomCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (UiList) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.ticketonSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 68 routes to the details and id 134 to the view model. Any other id returns false
        // without touching either.
        if (68 == variableId) {
            setDetails((SessionItem) variable);
        } else if (134 != variableId) {
            return false;
        } else {
            setViewModel((SessionsTabViewModel) variable);
        }
        return true;
    }

    public void setDetails(SessionItem details) {
        this.mDetails = details;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(SessionsTabViewModel viewModel) {
        // Observing the view model in slot 0 routes its change notifications through onFieldChange
        // to onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String name;
        boolean shouldShowRatingKp;
        String duration;
        List<TicketonFormat> list;
        String ratingVelrenoString;
        String ratingKpString;
        String mainImage;
        String genre;
        boolean shouldShowRatingVelreno;
        // True when the event has no duration; the row is then hidden
        boolean noDuration;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SessionItem sessionItem = this.mDetails;
        SessionsTabViewModel sessionsTabViewModel = this.mViewModel;
        // The mask covers all three bits. For example, after setViewModel alone dirtyFlags is 1.
        // Then 1 & 7 is non-zero, so the format list is rebound, but 1 & 6 is zero, so the event
        // fields are not read.
        long detailsOrViewModelDirty = dirtyFlags & 7;
        if (detailsOrViewModelDirty != 0) {
            // A missing SessionItem is treated like a missing event, so every value below falls
            // back to null or false.
            TicketonEvent event = sessionItem != null ? sessionItem.getEvent() : null;
            if ((dirtyFlags & 6) != 0) {
                if (event != null) {
                    name = event.getName();
                    shouldShowRatingKp = event.getShouldShowRatingKp();
                    duration = event.getDuration();
                    ratingVelrenoString = event.getRatingVelrenoString();
                    ratingKpString = event.getRatingKpString();
                    mainImage = event.getMainImage();
                    genre = event.getGenre();
                    shouldShowRatingVelreno = event.getShouldShowRatingVelreno();
                } else {
                    name = null;
                    shouldShowRatingKp = false;
                    duration = null;
                    ratingVelrenoString = null;
                    ratingKpString = null;
                    mainImage = null;
                    genre = null;
                    shouldShowRatingVelreno = false;
                }
                // With no event, duration is also null, so noDuration is true and the row is
                // hidden as well.
                noDuration = duration == null;
            } else {
                // These defaults never reach the views, because the same 0x6 test guards all the
                // setters below.
                name = null;
                shouldShowRatingKp = false;
                duration = null;
                ratingVelrenoString = null;
                ratingKpString = null;
                mainImage = null;
                genre = null;
                shouldShowRatingVelreno = false;
                noDuration = false;
            }
            // The list is read even when only the view model changed, so setItems below receives
            // the event's formats rather than null.
            list = event != null ? event.getFormats() : null;
        } else {
            // Nothing is dirty on this path, so none of these values is written to a view.
            list = null;
            mainImage = null;
            noDuration = false;
            name = null;
            shouldShowRatingKp = false;
            duration = null;
            ratingVelrenoString = null;
            ratingKpString = null;
            genre = null;
            shouldShowRatingVelreno = false;
        }
        if ((dirtyFlags & 6) != 0) {
            // The title view shows the name and the subtitle view shows the genre.
            ViewBindings.setGoneIf(this.ticketonRoot, noDuration);
            ImageViewBindings.loadRemoteImage(this.ticketonImage, mainImage, null, false);
            TextViewBindingAdapter.setText(this.ticketonTitle, name);
            TextViewBindingAdapter.setText(this.mboundView10, ratingVelrenoString);
            TextViewBindingAdapter.setText(this.mboundView6, duration);
            // The rating blocks follow the event's show flags. With no event, both flags are
            // false, so both blocks receive false.
            ViewBindings.setVisibleIf(this.mboundView7, shouldShowRatingKp);
            TextViewBindingAdapter.setText(this.mboundView8, ratingKpString);
            ViewBindings.setVisibleIf(this.mboundView9, shouldShowRatingVelreno);
            TextViewBindingAdapter.setText(this.ticketonSubtitle, genre);
        }
        if (detailsOrViewModelDirty != 0) {
            // Passes the formats, the layout for each format item and the view model to the nested
            // list. This means a view model change alone still refreshes the list.
            UiListBindingAdapter.setItems(this.mboundView11, list, R.layout.item_ticketon_event_format, sessionsTabViewModel);
        }
        // Runs only on the setup pass from invalidateAll, because the label comes from a fixed
        // string resource and never depends on the bound data.
        if ((dirtyFlags & 4) != 0) {
            TextView textView = this.mboundView5;
            TextViewBindings.setLabelColon(textView, textView.getResources().getString(R.string.label_duration_alt));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Keeps only the setup bit 4, which lies inside both the 6 and 7 masks, so the first
            // pass fills every view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed. Any other slot returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SessionsTabViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(SessionsTabViewModel viewModel, int fieldId) {
        // Only fieldId 0 marks the view model dirty. Other property ids return false and leave the
        // flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
