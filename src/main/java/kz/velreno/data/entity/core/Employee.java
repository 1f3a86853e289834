/*
 * Gson-mapped employee profile whose role checks compare roleType with the Role constants and
 * treat a missing type as matching no role.
 */
package kz.velreno.data.entity.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Employee implements Serializable {

    /**
     * Receives the JSON id, while the JSON roleId goes into roleType below.
     */
    @SerializedName("id")
    public Integer roleId;

    @SerializedName("roleId")
    public Integer roleType;

    @SerializedName("firstname")
    public String firstName;

    @SerializedName("lastname")
    public String lastName;

    @SerializedName("avatar")
    public String avatarUrl;

    @SerializedName("assignmentDescription")
    public String assignmentDescription;

    @SerializedName("branchName")
    public String branchName;

    @SerializedName("roleTitle")
    public String roleName;

    public String getFullName() {
        return firstName + " " + lastName;
    }

    public boolean hasAvatar() {
        // An empty URL counts as no avatar, the same as null.
        return avatarUrl != null && !avatarUrl.isEmpty();
    }

    public boolean isBranchAdmin() {
        // Uses Role.BRANCH_ADMIN (3), as the other checks use ACCOUNTANT (4) and OWNER (2); the
        // null check guards the unboxing.
        return roleType != null && roleType == Role.BRANCH_ADMIN;
    }

    public boolean isAccountant() {
        return roleType != null && roleType == Role.ACCOUNTANT;
    }

    public boolean isOwner() {
        return roleType != null && roleType == Role.OWNER;
    }

}
