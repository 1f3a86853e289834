/*
 * Binds a show-on-map screen. A map is centered on the presenter's geo point, a title shows its
 * address, an overlay shows only when there is an address, and a progress bar follows a counter.
 * The presenter is observed in slot 2, and its progress, address and geo point in slots 0, 1 and
 * 3. Each change sets its own bit, and executeBindings updates only the views whose mask matches.
 * The map writes its center back through mapChangeListener, making the geo point two-way.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.map.ShowOnMapViewModel;
import kz.velreno.ui.module.map.util.GeoPoint;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewKt;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@SuppressWarnings("ALL")
public class MapViewBinding extends MapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the toolbar is listed, under index 5. This way mapBindings also collects it by id into
    // the sixth entry of the bindings array, which the constructor hands to the base class.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
  }
  @NonNull
  private final FrameLayout containerFrame;
  @NonNull
  private final FrameLayout overlayFrame;
  @NonNull
  private final MaterialProgressBar progressBar;
    // writes the map center back into the presenter's geo point
    private InverseBindingListener mapChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          // Reads the current center from the map view. The write is skipped when there is no
          // presenter or no geo point field. Once slot 3 observes that field, a reported change
          // sets 0x8, and the next pass hands the point back to setCenter.
          GeoPoint center = MapViewKt.getCenterInverse(mapView);
          ShowOnMapViewModel presenter = mPresenter;
            if (presenter != null) {
                ObservableField<GeoPoint> geoPoint = presenter.getGeoPoint();
                if (geoPoint != null) {
                    geoPoint.set(center);
                }
            }
    }
    };

  // one bit per observed field and variable; 0x10 requests a full rebind
  private long mDirtyFlags = -1L;

  public MapViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Four observed slots: progress counter, address field, presenter and geo point field. Title
   * view, map view and toolbar go to the base class from indexes 3, 1 and 5; the frames and
   * progress bar stay here. invalidateAll runs last, so the first pass binds everything and
   * attaches the center listener.
   */
  private MapViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (TextView) bindings[3], (MapView) bindings[1], (Toolbar) bindings[5]);
    this.titleView.setTag(null);
    this.mapView.setTag(null);
    this.containerFrame = (FrameLayout) bindings[0];
    this.containerFrame.setTag(null);
    this.overlayFrame = (FrameLayout) bindings[2];
    this.overlayFrame.setTag(null);
    this.progressBar = (MaterialProgressBar) bindings[4];
    this.progressBar.setTag(null);
    setRootTag(root);
      invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setPresenter((ShowOnMapViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ShowOnMapViewModel Presenter) {
        // Registers the presenter in slot 2 and sets 0x4. That bit lies inside 0x15, 0x16 and
        // 0x1c, so a new presenter rereads progress, address and center.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((SelectionCounter) object, fieldId);
            case 1 :
                return onAddressChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onPresenterChanged((ShowOnMapViewModel) object, fieldId);
            case 3 :
                return onPointChanged((ObservableField<GeoPoint>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification, marks the presenter dirty. Other property ids
     * return false.
     */
    private boolean onPresenterChanged(ShowOnMapViewModel presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAddressChanged(ObservableField<String> address, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProgressChanged(SelectionCounter progress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPointChanged(ObservableField<GeoPoint> geoPoint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes arriving during this pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        ShowOnMapViewModel Presenter = mPresenter;
        boolean progressIsActive;
        boolean addressNotNull;
        GeoPoint PresenterGetPointGet;
        String address;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is progress counter, presenter and full rebind. Without a presenter or counter,
            // the bar gets false.
            if ((dirtyFlags & 0x15L) != 0) {
                SelectionCounter PresenterProgress;
                if (Presenter != null) {
                    // read presenter.progress
                    PresenterProgress = Presenter.getProgress();
                } else {
                    PresenterProgress = null;
                }
                updateRegistration(0, PresenterProgress);
                if (PresenterProgress != null) {
                    progressIsActive = PresenterProgress.get();
                } else {
                    progressIsActive = false;
                }
            } else {
                progressIsActive = false;
            }
            // 0x16 is address field, presenter and full rebind. Example: the address field is set
            // to null, so dirtyFlags is 0x2. Only this branch runs: the title is cleared and the
            // overlay gets false. The progress bar and map center are left as they were.
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<String> PresenterAddress;
                if (Presenter != null) {
                    // read presenter.address
                    PresenterAddress = Presenter.getAddress();
                } else {
                    PresenterAddress = null;
                }
                updateRegistration(1, PresenterAddress);
                if (PresenterAddress != null) {
                    address = PresenterAddress.get();
                } else {
                    address = null;
                }
                addressNotNull = address != null;
            } else {
                address = null;
                addressNotNull = false;
            }
            // 0x1c is presenter, geo point field and full rebind. Re-registering here keeps slot 3
            // on the same field that mapChangeListener writes into.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<GeoPoint> PresenterGetPoint;
                if (Presenter != null) {
                    // read presenter.geoPoint
                    PresenterGetPoint = Presenter.getGeoPoint();
                } else {
                    PresenterGetPoint = null;
                }
                updateRegistration(3, PresenterGetPoint);
                if (PresenterGetPoint != null) {
                    PresenterGetPointGet = PresenterGetPoint.get();
                } else {
                    PresenterGetPointGet = null;
                }
            } else {
                PresenterGetPointGet = null;
            }
        } else {
            PresenterGetPointGet = null;
            progressIsActive = false;
            addressNotNull = false;
            address = null;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, address);
            ViewBindings.setVisibleIf(this.overlayFrame, addressNotNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MapViewKt.setCenter(this.mapView, PresenterGetPointGet);
        }
        // The listener object is fixed, so it is bound to the map only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            MapViewKt.bindCenterListener(this.mapView, mapChangeListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.setVisibleIf(this.progressBar, progressIsActive);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside 0x15, 0x16 and 0x1c as well, so a full rebind refreshes every
                // view and binds the center listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
