/*
 * Models one branch as Gson reads it from JSON, with a default for every absent field, and as a
 * Java-serializable object. Most fields are fixed, but statusId and favoriteBranchId are mutable:
 * activate and deactivate rewrite statusId in place. The map point, share link and the active,
 * favorite and payment flags are recomputed from these fields on each access. The timetable is not
 * part of the payload; it stays null until initTimeTable builds it from workingHours.
 */
package kz.velreno.data.entity.branch

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.data.api.model.ApiWorkingDay
import kz.velreno.data.entity.core.PhoneNumber
import kz.velreno.data.entity.payment.Discount
import kz.velreno.datetime.DateFormatter
import kz.velreno.platform.time.Chronometer
import kz.velreno.ui.module.map.util.GeoPoint

/**
 * These are the status codes stored in statusId. Only STATUS_ACTIVE makes isActive true, so any
 * other value from the server counts as inactive.
 */
private const val STATUS_ACTIVE = 1
private const val STATUS_INACTIVE = 0

open class Branch(
        val id: Int = 0,
        val name: String? = null,
        val bonusPercent: Int = 0,
        val averageReceipt: Int? = null,
        val branchCount: Int = 0,
        @SerializedName("brandNew")
        val isNew: Boolean = false,
        @SerializedName("cityId")
        val cityId: Int? = null,
        val description: String? = null,
        val shortDescription: String? = null,
        val discounts: List<Discount>? = null,
        val email: String? = null,
        val address: String? = null,
        @SerializedName("phone")
        val phoneNumbers: List<PhoneNumber>? = null,
        val website: String? = null,
        val facebookUrl: String? = null,
        val instagramUrl: String? = null,
        val workingHours: List<ApiWorkingDay>? = null,
        var favoriteBranchId: Int? = null,
        val gallery: Gallery? = null,
        @SerializedName("backgroundImageId")
        val backgroundImageId: Int? = null,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val mainCategory: BranchCategory? = null,
        @SerializedName("services")
        val categories: List<BranchCategory>? = emptyList(),
        val mainImage: String? = null,
        val thumbImage: String? = null,
        @SerializedName("members")
        val employeeCount: Int = 0,
        @SerializedName("providerId")
        val organizationId: Int? = null,
        val qrCode: String? = null,
        @SerializedName("statusId")
        var statusId: Int = STATUS_INACTIVE,
        @SerializedName("hide_payment_option")
        val hidePaymentOption: Boolean = false,
        @SerializedName("feedbacks")
        val feedbackOverview: BranchFeedbackOverview? = null
) : Serializable {

    // The Kotlin @Transient marks the JVM field transient, so both Java serialization and Gson
    // skip it. A deserialized Branch therefore has null here until initTimeTable is called again.
    @Transient var timeTable: TimeTable? = null
        private set

    fun initTimeTable(chronometer: Chronometer, dateFormatter: DateFormatter) {
        timeTable = TimeTable(workingHours, chronometer, dateFormatter)
    }

    // Coordinates (0, 0) mean the location is unknown
    val geoPoint: GeoPoint?
        get() = if (latitude == 0.0 && longitude == 0.0) {
            null
        } else {
            // GeoPoint receives longitude first, then latitude. A point is still returned when
            // only one of the two coordinates is zero.
            GeoPoint(longitude, latitude)
        }

    // The link is built from id on each access, so a default Branch with id 0 yields branchId=0.
    val shareUrl: String
        get() = "https://company.example/app/branch_details?branchId=$id"

    @get:JvmName("isActive")
    val isActive: Boolean
        get() = statusId == STATUS_ACTIVE

    // Any non-null id marks the branch as favorite, including 0.
    @JvmName("isFavorite")
    fun isFavorite() = favoriteBranchId != null

    @JvmName("isPaymentAvailable")
    fun isPaymentAvailable() = !hidePaymentOption

    fun activate() {
        statusId = STATUS_ACTIVE
    }

    fun deactivate() {
        statusId = STATUS_INACTIVE
    }
}
