/*
 * Binds one season-ticket card: year, category, level, tribune, row, number, a barcode, a
 * privilege HTML block and the selected-state views. Setters and observable callbacks only set
 * bits in dirtyFlags and request a rebind, and executeBindings then updates only the views those
 * bits cover. Tapping the card asks the view model to toggle the ticket's selection. The ticket's
 * own selected boolean is observed so the status views follow it. mItem holds the
 * SeasonTicketsViewModel and mViewModel holds the SeasonTicketItem.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketItem;
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsViewModel;
import kz.velreno.ui.widget.AutoSizeTextView;
import kz.velreno.ui.widget.barcodeview.BarcodeView;
import kz.velreno.ui.widget.htmltextview.HtmlTextView;

public class ItemKairatSeasonTicketBindingImpl extends ItemKairatSeasonTicketBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private final View.OnClickListener clickListener;
  /**
   * Bit 1 means the view model was set or changed, bit 2 means the ticket's selected boolean
   * changed, bit 4 means the ticket was set, and bit 8 means a full rebind. Bit 1 lies outside
   * every mask executeBindings tests, because the view model is read only by the click handler.
   */
  private long dirtyFlags;
  private final CardView cardView;
  private final LinearLayout containerLayout;
  private final BarcodeView barcodeView;
  private final FrameLayout barcodeContainer;
  private final LinearLayout tribuneLayout;
  private final HtmlTextView infoHtmlText;
  private final ImageView logoImage;
  private final AutoSizeTextView yearText;
  private final TextView categoryText;
  private final TextView levelText;
  private final ImageView statusImage;
  private final LinearLayout statusLayout;
  private final AutoSizeTextView tribuneText;
  private final TextView rowText;
  private final TextView numberText;

  static {
    // Slots 15 and 16, the logo and row_layout, are found by id and passed to the superclass
    // rather than kept here.
    sViewsWithIds.put(R.id.logo, 15);
    sViewsWithIds.put(R.id.row_layout, 16);
  }

  public ItemKairatSeasonTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ItemKairatSeasonTicketBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Of the 17 slots filled by mapBindings, 0 to 14 are bound views stored below and 15 and 16 go
    // to the superclass. A local field count of 2 matches the two observed objects in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[15]
        , (LinearLayout) bindings[16]
        );
    // All bits stay set until invalidateAll below narrows them to 8.
    this.dirtyFlags = -1L;
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.containerLayout = (LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.barcodeView = (BarcodeView) bindings[10];
    this.barcodeView.setTag(null);
    this.barcodeContainer = (FrameLayout) bindings[11];
    this.barcodeContainer.setTag(null);
    this.tribuneLayout = (LinearLayout) bindings[12];
    this.tribuneLayout.setTag(null);
    this.infoHtmlText = (HtmlTextView) bindings[13];
    this.infoHtmlText.setTag(null);
    this.logoImage = (ImageView) bindings[14];
    this.logoImage.setTag(null);
    this.yearText = (AutoSizeTextView) bindings[2];
    this.yearText.setTag(null);
    this.categoryText = (TextView) bindings[3];
    this.categoryText.setTag(null);
    this.levelText = (TextView) bindings[4];
    this.levelText.setTag(null);
    this.statusImage = (ImageView) bindings[5];
    this.statusImage.setTag(null);
    this.statusLayout = (LinearLayout) bindings[6];
    this.statusLayout.setTag(null);
    this.tribuneText = (AutoSizeTextView) bindings[7];
    this.tribuneText.setTag(null);
    this.rowText = (TextView) bindings[8];
    this.rowText.setTag(null);
    this.numberText = (TextView) bindings[9];
    this.numberText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 8 alone passes every mask in executeBindings (0xe, 0xc and 0x8), so a full pass
        // binds everything and attaches the click listener.
        dirtyFlags = 0x8L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    // Id 68 binds the ticket and 134 binds the view model; other ids return false.
    switch(variableId) {
        case 68 :
            setTicket((SeasonTicketItem) variable);
            return true;
        case 134 :
            setViewModel((SeasonTicketsViewModel) variable);
            return true;
    }
    return false;
  }

  @Override
  public final void onItemClicked(int index, View source) {
    // Reads both fields at click time, so the toggle uses whichever ticket is bound then. With no
    // view model the click is ignored, while a null ticket is still passed on.
    SeasonTicketsViewModel viewModel = mItem;
    SeasonTicketItem item = mViewModel;
    boolean viewModelMNonNull = false;
    boolean viewModelMNonNull1 = false;



      viewModelMNonNull = ((viewModel) != (null));
      viewModelMNonNull1 = viewModelMNonNull;
    if (viewModelMNonNull1) {
        viewModel.toggleSelected(item);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the view model registered in setViewModel, and slot 1 is the selected boolean
    // registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SeasonTicketsViewModel) object, fieldId);
      case 1 :
        return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets bit 1; other property ids report no change.
   */
  private boolean onChangeViewModel(SeasonTicketsViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets bit 2, so the next pass rereads the selected state and updates only the two status views,
   * leaving the ticket texts alone.
   */
  private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Stores the ticket in mViewModel. Bit 4 makes the next pass reread every ticket field and
   * re-subscribe to the ticket's selected boolean.
   */
  public void setTicket(kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketItem Ticket) {
    this.mViewModel = Ticket;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  public void setViewModel(SeasonTicketsViewModel ViewModel) {
    // Registers the new view model in slot 0 first. updateRegistration drops the listener on any
    // earlier one, so only the current view model can mark bit 1.
    updateRegistration(0, ViewModel);
    this.mItem = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock, so bits set during the pass schedule another pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketItem ticket = mViewModel;
    java.lang.String ticketTicketLevelName = null;
    java.lang.String ticketTicketPrivilege = null;
    java.lang.String ticketTicketYear = null;
    boolean ticketTicketPrivilegeNull = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxObservableBooleanViewModelSelectedInt3 = false;
    boolean ticketTicketLevelNameNull = false;
    boolean ticketTicketCodeNull1 = false;
    java.lang.String ticketTicketCategoryName = null;
    boolean ticketTicketPrivilegeNull2 = false;
    java.lang.String ticketTicketCode = null;
    kz.velreno.data.entity.premiere.PremiereSeasonTicket ticketTicket = null;
    androidx.databinding.ObservableBoolean viewModelSelected = null;
    java.lang.String ticketTicketRow = null;
    java.lang.String ticketTicketTribuneName = null;
    java.lang.Integer ticketTicketNum = null;

    if ((dirtyFlags & 0xeL) != 0) {



        // Ticket details are read only for bits 4 or 8. A null ticket or null inner ticket leaves
        // every string null.
        if ((dirtyFlags & 0xcL) != 0) {

            if (ticket != null) {
                // read Ticket.ticket
                ticketTicket = ticket.getTicket();
            }


            if (ticketTicket != null) {
                // read Ticket.ticket.levelName
                ticketTicketLevelName = ticketTicket.getLevelName();
                // read Ticket.ticket.privilege
                ticketTicketPrivilege = ticketTicket.getPrivilege();
                // read Ticket.ticket.year
                ticketTicketYear = ticketTicket.getYear();
                // read Ticket.ticket.row
                ticketTicketRow = ticketTicket.getRow();
                // read Ticket.ticket.tribuneName
                ticketTicketTribuneName = ticketTicket.getTribuneName();
                // read Ticket.ticket.categoryName
                ticketTicketCategoryName = ticketTicket.getCategoryName();
                // read Ticket.ticket.num
                ticketTicketNum = ticketTicket.getNum();
                // read Ticket.ticket.code
                ticketTicketCode = ticketTicket.getCode();
            }


            // Four flags are derived from the strings: level name missing, privilege present,
            // privilege missing, and code present, which is held in ticketTicketCodeNull1. With
            // all strings null they come out true, false, true and false.
            ticketTicketLevelNameNull = ((ticketTicketLevelName) == (null));


            // read Ticket.ticket.privilege != null
            ticketTicketPrivilegeNull2 = (ticketTicketPrivilege) != (null);


            // read Ticket.ticket.privilege == null
            ticketTicketPrivilegeNull = (ticketTicketPrivilege) == (null);


            // read Ticket.ticket.code != null
            ticketTicketCodeNull1 = (ticketTicketCode) != (null);
        }

        // The selected boolean is read for bits 2, 4 or 8, so a new ticket also moves the slot-1
        // subscription to that ticket's boolean.
        if (ticket != null) {
            // read Ticket.selected
            viewModelSelected = ticket.getSelected();
        }
        // Registering null when there is no ticket or boolean clears slot 1, so a replaced
        // ticket's boolean no longer marks bit 2.
        updateRegistration(1, viewModelSelected);


        // A missing boolean counts as not selected.
        if (viewModelSelected != null) {
            // read Ticket.selected.get()
            androidxDatabindingViewDataBindingSafeUnboxObservableBooleanViewModelSelectedInt3 = viewModelSelected.get();
        }
    }
    // On bit 8 only, the card click listener and the container's beginTransition call with 150L
    // are set up once per full rebind, not on each data change.
    if ((dirtyFlags & 0x8L) != 0) {

        this.cardView.setOnClickListener(clickListener);
        kz.velreno.binding2.ViewGroupBindings.beginTransition(this.containerLayout, 150L);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        kz.velreno.ui.widget.barcodeview.BarcodeViewBindingKt.bindText(this.barcodeView, ticketTicketCode);
        // The code-present flag goes to setVisibleIf for the barcode and to setGoneIf for its
        // container; with a null code both receive false.
        kz.velreno.binding2.ViewBindings.setVisibleIf(this.barcodeView, ticketTicketCodeNull1);
        kz.velreno.binding2.ViewBindings.setGoneIf(this.barcodeContainer, ticketTicketCodeNull1);
        // Privilege present drives setVisibleIf on the tribune layout, privilege missing drives
        // setVisibleIf on the logo, and the privilege text itself is rendered as HTML.
        kz.velreno.binding2.ViewBindings.setVisibleIf(this.tribuneLayout, ticketTicketPrivilegeNull2);
        kz.velreno.ui.widget.htmltextview.HtmlTextViewKt.setHtml(this.infoHtmlText, ticketTicketPrivilege);
        kz.velreno.binding2.ViewBindings.setVisibleIf(this.logoImage, ticketTicketPrivilegeNull);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, ticketTicketYear);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, ticketTicketCategoryName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, ticketTicketLevelName);
        // The level text gets setGoneIf with the level-name-missing flag, so a null level name
        // passes true.
        kz.velreno.binding2.ViewBindings.setGoneIf(this.levelText, ticketTicketLevelNameNull);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tribuneText, ticketTicketTribuneName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowText, ticketTicketRow);
        // The number is an Integer, so it is bound through setTextValue rather than setText.
        kz.velreno.binding2.TextViewBindings.setTextValue(this.numberText, ticketTicketNum);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The selected value is passed to setGoneIf on the status image and to setVisibleIf on the
        // status layout, on bits 2, 4 or 8.
        kz.velreno.binding2.ViewBindings.setGoneIf(this.statusImage, androidxDatabindingViewDataBindingSafeUnboxObservableBooleanViewModelSelectedInt3);
        kz.velreno.binding2.ViewBindings.setVisibleIf(this.statusLayout, androidxDatabindingViewDataBindingSafeUnboxObservableBooleanViewModelSelectedInt3);
    }
  }
}
