/*
 * Binds a single image item to a TicketDetailsPresenter. setViewModel stores the presenter and
 * observes it in slot 0. Each executeBindings pass reads the presenter's history-item field,
 * observes that field in slot 1, and loads the item's place image URL into itemImage. A change in
 * either observed object sets a dirty bit and triggers a full recompute, because every bit falls
 * inside mask 0x7. Tapping the image calls the presenter's openGallery.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.PremiereHistoryItem;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter;

public class ItemKairatTicketHelpInfoBindingImpl extends ItemKairatTicketHelpInfoBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // bit 0: viewModel, bit 1: history item, bit 2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView itemImage;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemKairatTicketHelpInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills two slots: index 0 for the root LinearLayout and index 1 for the
        // image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemKairatTicketHelpInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for the presenter and slot 1 for its
        // history-item field.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemImage = (ImageView) bindings[1];
        this.itemImage.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets only bit 2, so the first pass attaches the click listener and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TicketDetailsPresenter) object, fieldId);
            case 1:
                // The unchecked cast relies on slot 1 being registered only in executeBindings,
                // with the field returned by getHistoryItem.
                return onChangeItems((ObservableField<PremiereHistoryItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(@NonNull final TicketDetailsPresenter viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A set() on the observed ObservableField notifies with field id 0, which lands here and
     * raises bit 1.
     */
    private boolean onChangeItems(@NonNull final ObservableField<PremiereHistoryItem> items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 134 is accepted; every other id returns false.
        if (134 == variableId) {
            setViewModel((TicketDetailsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TicketDetailsPresenter ViewModel) {
        // Moving slot 0 to the new presenter first stops the old presenter's notifications from
        // dirtying this binding.
        updateRegistration(0, ViewModel);
        super.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so bits set during the pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemsGetPlaceImageUrl = null;
        ObservableField<PremiereHistoryItem> items = null;
        final TicketDetailsPresenter viewModel = super.mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // The field is fetched again and slot 1 is re-registered on every pass, so replacing
            // the presenter also switches which field is observed.
            items = ((viewModel != null)) ? viewModel.getHistoryItem() : null;
            updateRegistration(1, items);
            final PremiereHistoryItem itemsGet = ((items != null )) ? items.get() : null;
            // A null presenter, field or item ends as a null URL, and that null is still passed to
            // loadRemoteImage.
            itemsGetPlaceImageUrl = (itemsGet != null) ? itemsGet.getPlaceImageUrl() : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full rebinds, since bit 2 comes only from invalidateAll.
            this.itemImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindings.loadRemoteImage(this.itemImage, itemsGetPlaceImageUrl, null, false);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        final TicketDetailsPresenter viewModel = super.mViewModel;
        final boolean jviewModelNull = (viewModel) != (null);

        // With no presenter set, the tap is ignored.
        if (jviewModelNull) {

            viewModel.openGallery();
        }
    }
}
