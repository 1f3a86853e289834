/*
 * Gson-mapped organization record whose statusId holds one of the STATUS_ codes from 0 to 4; only
 * STATUS_ACTIVE makes isActive true.
 */
package kz.velreno.data.entity.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kz.velreno.data.entity.branch.Branch;

public class Organization {

    public static final int STATUS_ON_MODERATION = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_BLOCKED = 2;
    public static final int STATUS_DELETED_BY_OWNER = 3;
    public static final int STATUS_DELETED_BY_SYSTEM = 4;

    /**
     * A primitive int, so it reads 0 when the JSON has no id, unlike the nullable Integer fields.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("userId")
    public Integer userId;

    @SerializedName("bin")
    public String bin;

    @SerializedName("statusId")
    public Integer statusId;

    @SerializedName("fullname")
    public String legalName;

    @SerializedName("ceoFio")
    public String ownerName;

    @SerializedName("address")
    public String address;

    @SerializedName("cityId")
    public Integer cityId;

    /**
     * The JSON key cityName is mapped into a City object, not a String.
     */
    @SerializedName("cityName")
    public City city;

    @SerializedName("phone")
    public String phoneNumber;

    @SerializedName("email")
    public String email;

    @SerializedName("directorPhone")
    public String directorPhoneNumber;

    @SerializedName("description")
    public String description;

    @SerializedName("members")
    public Integer employeeCount;

    @SerializedName("promoPreviewCount")
    public Integer promoPreviewCount;

    @SerializedName("thumbImage")
    public String thumbImageUrl;

    @SerializedName("mainImage")
    public String mainImageUrl;

    /**
     * Without SerializedName, Gson matches this list by the field name branches.
     */
    public List<Branch> branches;

    public boolean isActive() {
        // The null check guards the unboxing, so a missing status is treated as not active.
        return statusId != null && statusId == STATUS_ACTIVE;
    }

}
