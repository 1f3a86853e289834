/*
 * Fills the gallery section of an event detail screen from an EventDetailPresenter. The section
 * has an image grid, a video repeater inherited from TicketonRepeaterBinding, and a spacer between
 * them. setViewModel and the observable event model only raise dirty bits: bit 1 for the event
 * model field, bit 2 for the presenter, bit 4 for a full rebind. executeBindings later takes and
 * clears those bits, reads hasImages, hasVideos and the event's image and video lists, and pushes
 * items, visibility and the presenter into the views.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.data.entity.premiere.ticketon.TicketonEvent;
import kz.velreno.data.entity.premiere.ticketon.TicketonImage;
import kz.velreno.data.entity.premiere.ticketon.TicketonVideo;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.premiere.ticketon.base.items.TicketonEventUiModel;
import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;
import kz.velreno.ui.widget.repeater.GridRepeater;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

@SuppressWarnings("unchecked")
public class ViewTicketonEventDetailGalleryBindingImpl extends TicketonRepeaterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces that with 4
     * before any rebind runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final Space spacer;
    @NonNull
    private final GridRepeater imageRepeater;

    public ViewTicketonEventDetailGalleryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of views mapped from the layout, which the private constructor reads
        // as indexes 0 to 3 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewTicketonEventDetailGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: slot 0 for the
        // presenter's event model field, slot 1 for the presenter itself. bindings[1] becomes the
        // inherited repeater used for videos.
        super(bindingComponent, root, 2, (Repeater)bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.spacer = (Space) bindings[2];
        this.spacer.setTag(null);
        this.imageRepeater = (GridRepeater) bindings[3];
        this.imageRepeater.setTag(null);
        this.repeater.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 4 is in both masks 7 and 6, so every block in
            // executeBindings runs.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id accepted; any other id returns false and leaves the binding
        // untouched.
        if (134 == variableId) {
            this.setViewModel((EventDetailPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable EventDetailPresenter viewModel) {
        // Moves the slot-1 listener to the new presenter so its change notifications reach
        // onChangeViewModel.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 2 satisfies both mask 7 and mask 6, so items, visibility and the presenter
            // handed to both repeaters are all refreshed.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing the flags in one locked step means a change that arrives during the
        // rebind sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        List<TicketonVideo> eventInfoEventVideos = null;
        boolean eventInfoHasVideos = false;
        boolean eventInfoHasImages = false;
        List<TicketonImage> eventInfoEventImages = null;
        EventDetailPresenter viewModel = this.mViewModel;
        boolean boolVisibilityEventInfoHasVideosEventInfoHasImagesBooleanFalseBooleanFalse = false;
        TicketonEventUiModel eventInfoValue = null;
        boolean boolVisibilityEventInfoHasVideosBooleanFalseBooleanFalse = false;
        // Mask 7 covers all three bits, so every rebind takes this path and keeps the slot-0
        // registration on whichever field the current presenter returns.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<TicketonEventUiModel> viewModelEventInfo = null;
            if (viewModel != null) {
                viewModelEventInfo = viewModel.getEventUiModel();
            }

            this.updateRegistration(0, viewModelEventInfo);
            if (viewModelEventInfo != null) {
                eventInfoValue = viewModelEventInfo.get();
            }

            TicketonEvent eventInfo = null;
            // With no presenter or no event model, both flags stay false and both lists stay null,
            // so the grid and the video repeater are hidden and bound to null items.
            if (eventInfoValue != null) {
                eventInfoHasVideos = eventInfoValue.hasVideos();
                eventInfoHasImages = eventInfoValue.hasImages();
                eventInfo = eventInfoValue.getEvent();
            }

            // Bit 16 marks that the spacer depends on the images, bit 8 that it stays hidden
            if ((dirtyFlags & 7L) != 0L) {
                if (eventInfoHasVideos) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if (eventInfo != null) {
                eventInfoEventImages = eventInfo.getImages();
                eventInfoEventVideos = eventInfo.getVideos();
            }
        }

        // Bit 16 is only set when hasVideos is true, so the negation of hasImages is taken only
        // then; otherwise this value stays false.
        if ((dirtyFlags & 16L) != 0L) {
            boolVisibilityEventInfoHasVideosEventInfoHasImagesBooleanFalseBooleanFalse = !eventInfoHasImages;
        }

        if ((dirtyFlags & 7L) != 0L) {
            boolVisibilityEventInfoHasVideosBooleanFalseBooleanFalse = eventInfoHasVideos;
        }

        if ((dirtyFlags & 7L) != 0L) {
            // The spacer shows only when there are videos but no images. Example: hasVideos true
            // and hasImages false gives true && true, so it is visible; once images exist,
            // !hasImages is false and the spacer hides.
            boolean myVarboolVisibilityEventInfoHasVideosBooleanFalseBooleanFalse = (Boolean)boolVisibilityEventInfoHasVideosEventInfoHasImagesBooleanFalseBooleanFalse && (Boolean)boolVisibilityEventInfoHasVideosBooleanFalseBooleanFalse;
            ViewBindings.setVisibleIf(this.spacer, myVarboolVisibilityEventInfoHasVideosBooleanFalseBooleanFalse);
            RepeaterBindings.bindItems(this.imageRepeater, eventInfoEventImages);
            ViewBindings.setVisibleIf(this.imageRepeater, eventInfoHasImages);
            ViewBindings.setVisibleIf(this.repeater, eventInfoHasVideos);
            RepeaterBindings.bindItems(this.repeater, eventInfoEventVideos);
        }

        // Mask 6 skips a change to the event model field alone (bit 1), because the presenter
        // handed to the repeaters is unchanged then.
        if ((dirtyFlags & 6L) != 0L) {
            RepeaterBindings.bindViewModel(this.imageRepeater, viewModel);
            RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot numbers match the updateRegistration calls: 0 is the event model field and
                // 1 is the presenter.
                return this.onChangeEventInfo((ObservableField<TicketonEventUiModel>)object, fieldId);
            case 1:
                return this.onChangeViewModel((EventDetailPresenter)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEventInfo(@Nullable ObservableField<TicketonEventUiModel> eventInfo, int fieldId) {
        boolean result = true;
        // Only field id 0, a change of the whole observable, sets bit 1; any other id is reported
        // as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeViewModel(@Nullable EventDetailPresenter viewModel, int fieldId) {
        boolean result = true;
        // Only id 0 from the presenter sets bit 2; notifications for single properties are ignored
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
        } else {
            result = false;
        }

        return result;
    }

    static {
        // Neither included layouts nor id lookups are used when the four views are mapped.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
