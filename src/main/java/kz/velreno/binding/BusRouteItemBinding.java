/*
 * Binds one bus route row to a RouteItem. The three texts come from the item's BusRoute, the
 * route-number color and the favourite icon come from two ObservableInt fields of the item, and
 * the shape's fill and outline come from two item getters. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the object lock and updates only the views whose mask matches. Bit 0x40, set by
 * invalidateAll, is in every mask, so a full pass rewrites everything and attaches both click
 * listeners, which route row and icon-frame taps to the BusRouteSelectionView held at tap time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.bus.BusRoute;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView;
import kz.velreno.ui.module.buspayment.model.RouteItem;
import kz.velreno.ui.widget.ShapeLayout;
import kz.velreno.ui.widget.ShapeLayoutKt;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;

/**
 * Implements ClickHandler so both IndexedClickListener instances report back here with their
 * index, and onItemClicked tells them apart.
 */
public class BusRouteItemBinding extends ItemBusPaymentRouteBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS = null;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final ShapeLayout mShape;
    @NonNull
    private final TextView mRouteNumber;
    @NonNull
    private final TextView mStartPoint;
    @NonNull
    private final TextView mEndPoint;
    @NonNull
    private final FrameLayout mFrame;
    @NonNull
    private final ImageView mIcon;
    /**
     * Row listener with index 1; it is attached to mRoot only on a full pass.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Icon-frame listener with index 2; it is attached to mFrame only on a full pass.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    // One bit per changed variable or observable; -1 forces a full first bind
    private long mDirtyFlags = -1L;

    public BusRouteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's seven tagged views into an array, indexed in the order
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS));
    }

    private BusRouteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 3 is the number of observed local fields: 0 is the favourite icon, 1 is the item and
        // 2 is the price color, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mShape = (ShapeLayout) bindings[1];
        this.mShape.setTag(null);
        this.mRouteNumber = (TextView) bindings[2];
        this.mRouteNumber.setTag(null);
        this.mStartPoint = (TextView) bindings[3];
        this.mStartPoint.setTag(null);
        this.mEndPoint = (TextView) bindings[4];
        this.mEndPoint.setTag(null);
        this.mFrame = (FrameLayout) bindings[5];
        this.mFrame.setTag(null);
        this.mIcon = (ImageView) bindings[6];
        this.mIcon.setTag(null);
        setRootTag(root);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Replaces the initial -1 with bit 0x40 alone, which still matches every mask in
        // executeBindings and so gives a full first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // 68 and 134 are the same ids that setItem and setView pass to notifyPropertyChanged; any
        // other id returns false as not handled.
        if (68 == variableId) {
            setItem((RouteItem) value);
        } else if (134 == variableId) {
            setView((BusRouteSelectionView) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // Index 1 comes from the row and index 2 from the icon frame; the item is passed on even
        // when null, and nothing happens while no view is set.
        switch (sourceId) {
            case 1: {
                BusRouteSelectionView selectionView = busRouteSelectionView;
                RouteItem item = routeModel;
                if (selectionView != null) {
                    selectionView.onRouteClicked(item);
                }
                break;
            }
            case 2: {
                BusRouteSelectionView selectionView = busRouteSelectionView;
                RouteItem item = routeModel;
                if (selectionView != null) {
                    selectionView.onIconClick(item);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 and 2 are ObservableInt fields
        // of the current item, and 1 is the item itself.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFavouriteIcon((ObservableInt) object, fieldId);
            case 1 :
                return onChangeItem((RouteItem) object, fieldId);
            case 2 :
                return onChangeItemPriceColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemFavouriteIcon(ObservableInt itemFavouriteIcon, int fieldId) {
        // ObservableInt reports a new value with field id 0, so only that id marks the icon dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(RouteItem item, int fieldId) {
        // Field 0 sets bit 0x2, which dirties everything that depends on the item; field 110 sets
        // 0x10, which only the fill mask 0x52 contains; field 84 sets 0x20, which only the outline
        // mask 0x62 contains; any other field is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPriceColor(ObservableInt itemPriceColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteItem item = routeModel;
        String routeNumber = null;
        int iconRes;
        int routeNumberColor;
        String endPoint;
        String startPoint;
        int fillColor;
        int strokeColor;

        // 0x77 covers every bit that affects a view; bit 0x8, the selection view, is left out
        // because that view is read only when a click happens.
        if ((dirtyFlags & 0x77L) != 0) {
            // Example: if only the favourite icon changed, dirtyFlags is 0x1. 0x1 & 0x43 is
            // nonzero, so the icon is re-read, while 0x1 & 0x46, 0x62, 0x42 and 0x52 are all zero,
            // so no other value is fetched or applied.
            if ((dirtyFlags & 0x43L) != 0) {
                ObservableInt iconObservable;
                if (item != null) {
                    iconObservable = item.getFavouriteIcon();
                } else {
                    iconObservable = null;
                }
                // Registering on each pass moves the listener from an old item's icon observable
                // to the new item's, and a null observable leaves local field 0 with no listener.
                updateRegistration(0, iconObservable);
                if (iconObservable != null) {
                    iconRes = iconObservable.get();
                } else {
                    iconRes = 0;
                }
            } else {
                iconRes = 0;
            }
            if ((dirtyFlags & 0x46L) != 0) {
                ObservableInt colorObservable;
                if (item != null) {
                    colorObservable = item.getPriceColor();
                } else {
                    colorObservable = null;
                }
                // The same re-registration is done for the price color, under local field 2.
                updateRegistration(2, colorObservable);
                if (colorObservable != null) {
                    routeNumberColor = colorObservable.get();
                } else {
                    routeNumberColor = 0;
                }
            } else {
                routeNumberColor = 0;
            }
            // A null item gives 0 for the outline color.
            if ((dirtyFlags & 0x62L) != 0 && item != null) {
                strokeColor = item.getBackgroundColor();
            } else {
                strokeColor = 0;
            }
            if ((dirtyFlags & 0x42L) != 0) {
                BusRoute busRoute;
                if (item != null) {
                    busRoute = item.getBusRoute();
                } else {
                    busRoute = null;
                }
                // With no BusRoute, all three texts stay null; routeNumber keeps its null
                // initializer.
                if (busRoute != null) {
                    routeNumber = busRoute.getRouteNumber();
                    startPoint = busRoute.getStartPoint();
                    endPoint = busRoute.getEndPoint();
                } else {
                    endPoint = null;
                    startPoint = null;
                }
            } else {
                endPoint = null;
                startPoint = null;
            }
            if ((dirtyFlags & 0x52L) != 0 && item != null) {
                // The fill color is whatever getDisplayPrice returns; it is refreshed by bit 0x10
                // as well as by a new item.
                fillColor = item.getDisplayPrice();
            } else {
                fillColor = 0;
            }
        } else {
            startPoint = null;
            endPoint = null;
            strokeColor = 0;
            iconRes = 0;
            routeNumberColor = 0;
            fillColor = 0;
        }

        // Listeners are attached only on a full pass; they read the current item and view at click
        // time, so replacing either one needs no new listener.
        if ((dirtyFlags & 0x40L) != 0) {
            mRoot.setOnClickListener(this.mCallback1);
            mFrame.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            ShapeLayoutKt.applyColor(this.mShape, fillColor);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ShapeLayoutKt.applyOutlineColor(this.mShape, strokeColor);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.mRouteNumber, routeNumber);
            TextViewBindingAdapter.setText(this.mStartPoint, startPoint);
            TextViewBindingAdapter.setText(this.mEndPoint, endPoint);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // 0 is passed when there is no item or price color observable.
            TextViewBindings.setTextColorRes(this.mRouteNumber, routeNumberColor);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            ImageViewBindings.setImageResourceOrClear(this.mIcon, iconRes);
        }
    }

    public void setItem(@Nullable RouteItem item) {
        // Registering the item as local field 1 routes its property changes to onChangeItem. This
        // happens before the field is stored and before the flags are set.
        updateRegistration(1, item);
        this.routeModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding under the same id that setVariable accepts.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setView(@Nullable BusRouteSelectionView view) {
        // The view is not registered for changes; it is read only in onItemClicked.
        this.busRouteSelectionView = view;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

}
