package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.factory.NotificationItem;
import kz.velreno.profile.factory.NotificationsViewModel;

/**
 * Base for a notification row: the item and the list's view model. Both are null until assigned.
 */
public abstract class NotificationItemBindingBase extends ViewDataBinding {

    @Nullable
    protected NotificationItem notificationItem;
    @Nullable
    protected NotificationsViewModel viewModel;

    protected NotificationItemBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
