/*
 * Binds one notification row: the title, body and date-time texts, a divider color, and date and
 * body text colors computed by the view model. Values come from a NotificationItem and a
 * NotificationsViewModel, and both are observed. Each notification or setter call raises a bit in
 * dirtyFlags and requests a rebind, and executeBindings redraws only the views affected by the
 * raised bits. The colors are asked of the view model for the item's VelrenoNotificationInfo, so
 * they are recomputed when either input changes. The row container's click listener is built with
 * this class as its ClickHandler, and onItemClicked passes that info to the view model's
 * onNotificationClick.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.threeten.bp.Instant;

import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.profile.factory.NotificationItem;
import kz.velreno.profile.factory.NotificationsViewModel;
import kz.velreno.data.entity.notification.VelrenoNotificationInfo;
import kz.velreno.binding.callback.IndexedClickListener;

public class NotificationItemBinding extends NotificationItemBindingBase implements IndexedClickListener.ClickHandler {
@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView card;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final TextView bodyView;
    @Nullable
    private final OnClickListener clickListener;
    /**
     * Bit 1 marks the view model, bit 2 the notification item and bit 4 a full rebind. The
     * constructor's invalidateAll sets 4 before the first binding.
     */
    private long dirtyFlags = -1L;

    public NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array for the card, the divider, the container and the
        // three text views, at indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1 for the view model and the notification item,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.dateView.setTag(null);
        this.bodyView = (TextView) bindings[5];
        this.bodyView.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false and binds nothing.
        if (134 == variableId) {
            setViewModel((NotificationsViewModel) variable);
        } else if (68 == variableId) {
            setNotification((NotificationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNotification(@Nullable NotificationItem Notification) {
        // Slot 1 observes the item, so its whole-object notifications arrive in
        // onChangeNotification and set bit 2.
        updateRegistration(1, Notification);
        this.notificationItem = Notification;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable NotificationsViewModel ViewModel) {
        // Slot 0 observes the view model, so its whole-object notifications set bit 1 and recolor
        // the row.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewModelGetReadColor = 0;
        String notificationBody = null;
        // The flags are taken and cleared under the lock, so changes made while this pass runs set
        // fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationsViewModel viewModel = this.viewModel;
        NotificationItem notification = this.notificationItem;
        String notificationTitle = null;
        int viewModelGetReadTextColor = 0;
        Instant notificationCreatedAt = null;
        // 7 covers every bit. Worked case: a view-model notification sets bit 1 only, so the
        // colors are recomputed and reapplied, while mask 6 fails and the title, body and date
        // keep their text.
        if ((7 & dirtyFlags) != 0) {
            VelrenoNotificationInfo notificationItemNotification = null;
            if (notification != null) {
                notificationItemNotification = notification.getNotification();
            }
            // With no view model, both colors stay 0 and that value is still applied below. With a
            // view model but no item, the color getters receive null.
            if (viewModel != null) {
                viewModelGetReadTextColor = viewModel.getReadTextColor(notificationItemNotification);
                viewModelGetReadColor = viewModel.getReadColor(notificationItemNotification);
            }
            // The texts depend only on the item, so they are read for bit 2 or 4. A missing item
            // or info leaves all three null.
            if ((6 & dirtyFlags) != 0) {
                if (notificationItemNotification != null) {
                    notificationCreatedAt = notificationItemNotification.getCreatedAt();
                    notificationTitle = notificationItemNotification.getTitle();
                    notificationBody = notificationItemNotification.getBody();
                }
            }
        }
        if ((7 & dirtyFlags) != 0) {
            ViewBindings.setBackgroundColor(this.divider, viewModelGetReadColor);
            TextViewBindings.setTextColor(this.dateView, viewModelGetReadTextColor);
            TextViewBindings.setTextColor(this.bodyView, viewModelGetReadTextColor);
        }
        // Bit 4 is set only by invalidateAll, so the container's click listener is attached once
        // per full rebind.
        if ((4 & dirtyFlags) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((6 & dirtyFlags) != 0) {
            TemporalTextBindings.setDateTimeText(this.dateView, notificationCreatedAt);
            TextViewBindingAdapter.setText(this.titleView, notificationTitle);
            TextViewBindingAdapter.setText(this.bodyView, notificationBody);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices because bit 4 is part of all three masks tested in
            // executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NotificationsViewModel) object, fieldId);
            case 1:
                return onChangeNotification((NotificationItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(NotificationsViewModel ViewModel, int fieldId) {
        // Only a whole-object change, field id 0, marks the view model dirty; other ids return
        // false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotification(NotificationItem Notification, int fieldId) {
        // Only a whole-object change to the item, field id 0, sets bit 2; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // The click is forwarded only when both the view model and the item are set. The info from
        // getNotification is passed on as it is, even if it is null.
        boolean itemNotNull = false;
        NotificationsViewModel viewModelValue = this.viewModel;
        NotificationItem itemValue = this.notificationItem;
        if (viewModelValue != null) {
            itemNotNull = true;
        }
        if (itemNotNull) {
            itemNotNull = itemValue != null;
            if (itemNotNull) {
                viewModelValue.onNotificationClick(itemValue.getNotification());
            }
        }
    }
}
