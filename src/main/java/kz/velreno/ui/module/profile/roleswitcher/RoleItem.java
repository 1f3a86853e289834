/*
 * Holds what one role row shows. The badge state lives in observable fields, so bound views update
 * when it changes. The constructor works out the badge once from the role's unread count, and
 * updateUnreadBadge can be called again to refresh it.
 */
package kz.velreno.ui.module.profile.roleswitcher;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kz.velreno.data.entity.core.Role;

public class RoleItem {

    public Role role;
    public String imageUrl;
    public String title;
    public String description;
    public String assignment;
    public ObservableBoolean hasUnread = new ObservableBoolean(false);
    public boolean isDefault = false;
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableBoolean showBadge = new ObservableBoolean();

    public RoleItem(Role role, String imageUrl, String title, String description, String assignment, boolean isDefault) {
        this.role = role;
        // An empty image URL is turned into null, so consumers need to test for null only.
        this.imageUrl = (imageUrl == null || imageUrl.isEmpty()) ? null : imageUrl;
        this.title = title;
        this.description = description;
        this.isDefault = isDefault;
        this.assignment = assignment;
        // This runs last, after every field is assigned, and it needs role to be non-null because
        // it reads that role's count.
        this.updateUnreadBadge();
    }

    /**
     * With a count of 3, subtitle becomes "3" and the badge shows. With 0 or a negative count,
     * only the badge is hidden, and subtitle keeps whatever text it had before.
     */
    void updateUnreadBadge(){
        int count = this.role.getUnreadNotificationCount();
        if (count > 0){
            subtitle.set(String.valueOf(count));
            showBadge.set(true);
        } else {
            showBadge.set(false);
        }
    }
}
