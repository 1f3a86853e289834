/*
 * Binds one ticket row from the TicketItem stored in the inherited kairatViewModel field: title,
 * level name, row, seat number and a barcode. setItem marks the item dirty and requests a rebind.
 * executeBindings then reads the item and its inner ticket and writes every view in one pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter;
import kz.velreno.ui.module.premiere.kairat.tickets.TicketItem;
import kz.velreno.ui.widget.barcodeview.BarcodeView;

public class ItemKairatTicketBindingImpl extends KairatBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // row_layout sits in slot 7, which is found by id and passed to the superclass.
        viewsWithIds.put(R.id.row_layout, 7);
    }

    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    private final android.widget.TextView levelNameText;
    private final android.widget.TextView rowText;
    private final android.widget.TextView numText;
    private final BarcodeView barcodeView;
    private final android.widget.FrameLayout barcodeContainer;
    /**
     * Bit 1 means the object in slot 0 changed, bit 2 means the item was set, and bit 4 means a
     * full rebind. The value starts all-set until the constructor's invalidateAll narrows it to 4.
     */
    private long dirtyFlags = -1L;

    public ItemKairatTicketBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eight slots are mapped: 0 to 6 are bound views kept here, and 7 goes to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private ItemKairatTicketBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 gives the single slot that onFieldChange handles.
        super(bindingComponent, view, 1
                , (android.widget.LinearLayout) bindings[7]

        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.levelNameText = (android.widget.TextView) bindings[2];
        this.levelNameText.setTag(null);
        this.rowText = (android.widget.TextView) bindings[3];
        this.rowText.setTag(null);
        this.numText = (android.widget.TextView) bindings[4];
        this.numText.setTag(null);
        this.barcodeView = (BarcodeView) bindings[5];
        this.barcodeView.setTag(null);
        this.barcodeContainer = (android.widget.FrameLayout) bindings[6];
        this.barcodeContainer.setTag(null);
        setRootTag(view);
        // invalidateAll sets bit 4, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside the 0x6 mask, so a full rebind refreshes every view.
            dirtyFlags = 0x4;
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
    public boolean setVariable(int variableId, Object variable) {
        // Id 134 routes to setPresenter and 68 to setItem; other ids return false.
        switch (variableId) {
            case 134:
                setPresenter((TicketDetailsPresenter) variable);
                break;
            case 68:
                setItem((TicketItem) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TicketDetailsPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 1. Bit 1 is not in the 0x6 mask, so views are refreshed only by item
     * changes or a full rebind.
     */
    private boolean onChangeViewModel(TicketDetailsPresenter ViewModel, int fieldId) {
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
     * Stores the item in the inherited kairatViewModel field; bit 2 makes the next pass rebind
     * every view from it.
     */
    public void setItem(@Nullable TicketItem Item) {
        this.kairatViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    // This layout does not use the presenter.
    public void setPresenter(@Nullable TicketDetailsPresenter presenter) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so bits set during the pass schedule another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTicketLevelName = null;
        java.lang.String itemTicketCode = null;
        kz.velreno.data.entity.premiere.PremiereTicket itemTicket = null;
        java.lang.String itemTicketNum = null;
        java.lang.String itemTitle = null;
        java.lang.String itemTicketRow = null;
        kz.velreno.ui.module.premiere.kairat.tickets.TicketItem kairatViewModel = this.kairatViewModel;
        boolean itemTicketCodeJavaLangStringNull = false;

        // A null item leaves the ticket and title null. A null inner ticket leaves its four
        // strings null, and the code-present flag then becomes false.
        if ((dirtyFlags & 0x6L) != 0) {


                // read item.ticket
                itemTicket = kairatViewModel != null ? kairatViewModel.getTicket() : null;


                // read item.title
                itemTitle = kairatViewModel != null ? kairatViewModel.getTitle() : null;


            if (itemTicket != null) {
                // read item.ticket.code
                itemTicketCode = itemTicket.getCode();
                // read item.ticket.row
                itemTicketRow = itemTicket.getRow();
                // read item.ticket.levelName
                itemTicketLevelName = itemTicket.getLevelName();
                // read item.ticket.num
                itemTicketNum = itemTicket.getNum();
            }
                // read item.ticket.code != null
                itemTicketCodeJavaLangStringNull = (itemTicketCode) != (null);
        }
        // Uses the same mask as the read step above, so values read there are always applied
        // together.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelNameText, itemTicketLevelName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowText, itemTicketRow);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numText, itemTicketNum);
                kz.velreno.ui.widget.barcodeview.BarcodeViewBindingKt.bindText(this.barcodeView, itemTicketCode);
                // The code-present flag goes to setVisibleIf for the barcode and to setGoneIf for
                // its container; with a null code both receive false.
                kz.velreno.binding2.ViewBindings.setVisibleIf(this.barcodeView, itemTicketCodeJavaLangStringNull);
                kz.velreno.binding2.ViewBindings.setGoneIf(this.barcodeContainer, itemTicketCodeJavaLangStringNull);
        }
    }
}
