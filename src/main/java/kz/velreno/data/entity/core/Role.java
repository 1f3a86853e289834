/*
 * Describes one role a user holds, mapped from JSON, with a numeric roleType drawn from the
 * constants here. The type checks, getName and shouldAttachToBranch all branch on roleType.
 * Identity for equals and hashCode rests on id, while sorting rests on roleType. It also keeps a
 * local unread-notification counter that the increment, decrement and reset methods adjust without
 * going below zero, and it exposes the notification flag stored in settings.
 */
package kz.velreno.data.entity.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.cookie.EmailValidator;

public class Role implements Comparable<Role> {

    /**
     * Role type codes; the values are not in declaration order, since ACCOUNTANT is 4 and CASHIER
     * is 5.
     */
    public static final int CLIENT = 1;
    public static final int OWNER = 2;
    public static final int BRANCH_ADMIN = 3;
    public static final int CASHIER = 5;
    public static final int ACCOUNTANT = 4;
    public static final int ORGANIZATION = 6;
    public static final int CONTROLLER = 7;

    @SerializedName("id")
    public Integer id;

    @SerializedName("roleId")
    public Integer roleType;

    @SerializedName("userId")
    public Integer userId;

    @SerializedName("organizationId")
    public Integer organizationId;

    @SerializedName("branchId")
    public Integer branchId;

    @SerializedName("providerId")
    public Integer providerId;

    @SerializedName("serviceId")
    public Integer serviceId;

    @SerializedName("roleSettings")
    public RoleSettings settings;

    @SerializedName("organizationInfo")
    public Organization organizationInfo;

    @SerializedName(value = "providerInfo")
    public Organization organization;

    /**
     * Starts at 0, and the methods below still treat a null value as zero.
     */
    @SerializedName(value = "unreadNotifications")
    private Integer unreadNotificationCount = 0;

    @SerializedName("assignmentDescription")
    public String assignmentDescription;

    @SerializedName("branchName")
    public String branchName;

    public Map<String, Boolean> features;

    public List<String> enabledFeatures;

    public Map<String, Boolean> permissions;

    public boolean isClient() {
        return roleType != null && roleType == CLIENT;
    }

    public boolean isOwner() {
        return roleType != null && roleType == OWNER;
    }

    public boolean isBranchAdmin() {
        return roleType != null && roleType == BRANCH_ADMIN;
    }

    public boolean isAccountant() {
        return roleType != null && roleType == ACCOUNTANT;
    }

    public boolean isCashier() {
        return roleType != null && roleType == CASHIER;
    }

    public boolean isOrganization() {
        return roleType != null && roleType == ORGANIZATION;
    }

    public boolean isController() {
        return roleType != null && roleType == CONTROLLER;
    }

    public static boolean shouldAttachToBranch(int type) {
        // True only for BRANCH_ADMIN (3) and CASHIER (5).
        return type == BRANCH_ADMIN || type == CASHIER;
    }

    public static boolean isValidRole(Role role) {
        // The role itself must be non-null; a null roleType or any code outside the seven
        // constants is invalid.
        final Integer roleType = role.roleType;

        return roleType != null
                && (roleType == CLIENT
                || roleType == OWNER
                || roleType == BRANCH_ADMIN
                || roleType == CASHIER
                || roleType == ACCOUNTANT
                || roleType == ORGANIZATION
                || roleType == CONTROLLER
        );
    }

    public boolean canReceiveOrganizationNotifications() {
        // Settings must be present, because the flag is read from and written to RoleSettings, not
        // stored here.
        return settings.getReceiveOrganizationPushNotifications();
    }

    public void setCanReceiveOrganizationNotifications(boolean enabled) {
        settings.setReceiveOrganizationPushNotifications(enabled);
    }

    public int getUnreadNotificationCount() {
        return unreadNotificationCount != null
                ? unreadNotificationCount
                : 0;
    }

    public void incrementUnreadNotificationCount() {
        if (unreadNotificationCount == null) {
            unreadNotificationCount = 1;
        } else {
            unreadNotificationCount++;
        }
    }

    public void decrementUnreadNotificationCount() {
        if (unreadNotificationCount == null) {
            unreadNotificationCount = 0;
        } else {
            // Clamps at zero, so extra decrements leave the count at 0, and a null count also
            // becomes 0.
            unreadNotificationCount = Math.max(0, unreadNotificationCount - 1);
        }
    }

    public void markNotificationsAsRead() {
        unreadNotificationCount = 0;
    }

    public boolean isIndividualEntrepreneur() {
        // Only the providerInfo organization is checked, by passing its bin to
        // EmailValidator.isValidIin.
        return organization != null
                && EmailValidator.isValidIin(organization.bin);
    }

    @Override
    public String toString() {
        return "Role{" +
                "id=" + id +
                ", roleType=" + roleType +
                ", userId=" + userId +
                ", organizationId=" + organizationId +
                ", branchId=" + branchId +
                ", organization=" + organization +
                ", notificationCount=" + unreadNotificationCount +
                '}';
    }

    @Override
    public int compareTo(Role o) {
        // A null roleType sorts before any set one, and two nulls compare equal; for example,
        // types 2 and 5 give a negative result. This ordering ignores id while equals uses id, so
        // two roles of the same type can compare as 0 yet be unequal.
        if (roleType == null || o.roleType == null) {
            return roleType == null ? (o.roleType == null ? 0 : -1) : 1;
        }
        return roleType.compareTo(o.roleType);
    }

    @Override
    public boolean equals(Object obj) {
        // Roles match by id only, so a role with a null id equals nothing but itself.
        return obj == this
                || (obj instanceof Role) && this.id != null && this.id.equals(((Role) obj).id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, in line with equals.
        return id != null ? id.hashCode() : 0;
    }

    public Role() {
    }

    public Role(Integer roleType) {
        this.roleType = roleType;
    }

    public String getName(StringProvider strings) {
        // Switching on roleType unboxes it, so roleType must be set; ORGANIZATION and unknown
        // codes return null.
        switch (roleType) {
            case CLIENT:
                return strings.getString(R.string.label_role_client);
            case OWNER:
                return strings.getString(R.string.label_role_owner);
            case BRANCH_ADMIN:
                return strings.getString(R.string.label_role_branch_admin);
            case CASHIER:
                return strings.getString(R.string.label_role_cashier);
            case ACCOUNTANT:
                return strings.getString(R.string.label_role_accountant);
            case CONTROLLER:
                return strings.getString(R.string.label_role_controller);
            default:
                return null;
        }
    }

}
