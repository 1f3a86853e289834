/*
 * Binds the parking-zone info card: the view model's observable parkingZone supplies an info
 * string, which setHtml renders into an HtmlTextView. setViewModel registers the view model as
 * local field 0, and executeBindings registers the parkingZone field as local field 1, so a new
 * zone value sets bit 0x2 through onFieldChange and schedules another pass. dirtyFlags holds the
 * pending bits (0x1 view model, 0x2 zone, 0x4 full rebind) and is read and written only under
 * synchronized(this).
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.parking.ParkingZone;
import kz.velreno.ui.module.parking.intro.IntroViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.htmltextview.HtmlTextView;

public class ItemParkingInfoBindingImpl extends ItemParkingInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Set to -1 in the constructor and then replaced by 0x4 through invalidateAll.
   */
  private long dirtyFlags;
  private final CustomCardView cardView;
  private final HtmlTextView infoHtmlText;

  public ItemParkingInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the root card view and 1 is the HTML text view; since sViewsWithIds is null,
    // no slot is resolved by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemParkingInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the count of observable local fields, the view model and its parkingZone field.
    super(bindingComponent, root, 2
        );
    this.dirtyFlags = -1L;
    this.cardView = (CustomCardView) bindings[0];
    this.cardView.setTag(null);
    this.infoHtmlText = (HtmlTextView) bindings[1];
    this.infoHtmlText.setTag(null);
    setRootTag(root);
    // Forces a first full binding so the text view is set, to null info, even before a view model
    // arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 is enough because the single 0x7 check in executeBindings treats every bit
        // the same.
        dirtyFlags = 0x4L;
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
    boolean variableSet = true;
    switch(variableId) {
        // Any other variable id falls through to default and returns false.
        case 134 :
            setViewModel((IntroViewModel) variable);
            break;
        default :
            variableSet = false;
            break;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((IntroViewModel) object, fieldId);
      case 1 :
        return onChangeViewModelParkingZone((ObservableField<ParkingZone>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(IntroViewModel ViewModel, int fieldId) {
    // Only the whole-object notification, fieldId 0, counts; other property ids return false and
    // cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelParkingZone(ObservableField<ParkingZone> ViewModelParkingZone, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(IntroViewModel ViewModel) {
    // Moves the listener to the new view model; null removes it.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock lets changes that arrive during binding schedule a
        // fresh pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    kz.velreno.ui.module.parking.intro.IntroViewModel viewModel = mViewModel;
    java.lang.String viewModelParkingZoneInfo = null;
    kz.velreno.data.entity.parking.ParkingZone viewModelParkingZone = null;
    androidx.databinding.ObservableField<kz.velreno.data.entity.parking.ParkingZone> viewModelParkingZone1 = null;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.parkingZone
                    viewModelParkingZone1 = viewModel.getParkingZone();
                }
        // Registered on each pass so the listener tracks the field the current view model returns;
        // a null view model clears slot 1.
        updateRegistration(1, viewModelParkingZone1);


        if (viewModelParkingZone1 != null) {
            // read viewModel.parkingZone.get()
            viewModelParkingZone = viewModelParkingZone1.get();
        }


        // With no view model, field or zone, the info stays null and setHtml receives null.
        if (viewModelParkingZone != null) {
            // read viewModel.parkingZone.get().info
            viewModelParkingZoneInfo = viewModelParkingZone.getInfo();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        kz.velreno.ui.widget.htmltextview.HtmlTextViewKt.setHtml(this.infoHtmlText, viewModelParkingZoneInfo);
    }
  }
}
