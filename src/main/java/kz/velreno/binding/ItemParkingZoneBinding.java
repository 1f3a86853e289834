/*
 * Abstract base for a parking zone item binding. It holds a ParkingMapPresenter and a
 * ParkingZoneItem for subclasses and exposes four views (title, subtitle, icon and footer) as
 * public final fields set once in the constructor.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.map.ParkingMapPresenter;
import kz.velreno.ui.module.parking.timer.ParkingZoneItem;

public abstract class ItemParkingZoneBinding extends ViewDataBinding {

    // fields
    protected ParkingMapPresenter parkingModel;
    protected ParkingZoneItem parkingDetailModel;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView footerText;

    /**
     * The views follow the local field count in the order title, subtitle, icon, footer, and each
     * parameter is stored in the field of the same name.
     */
    protected ItemParkingZoneBinding(Object _bindingComponent, View _root, int _localFieldCount
         , TextView titleText, TextView subtitleText, ImageView iconImage, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount  );
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }
}
