/*
 * Holds a user profile read by Gson, where each @SerializedName maps a JSON key, plus any
 * alternate spelling, onto a nullable field, so a missing key leaves the field null. The derived
 * properties are recomputed on every read. fullName joins the three name parts, and
 * emptyFieldsCount builds on it to count unfilled profile entries. cityId is the only mutable
 * field.
 */
package kz.velreno.data.entity.core

import com.google.gson.annotations.SerializedName
import kz.velreno.data.api.gsonadapters.RuntimeTypeMarker
import kz.velreno.common.extensions.toAbsoluteUrl
import org.threeten.bp.LocalDate
import kotlin.text.isBlank
import kotlin.text.isNullOrBlank

@RuntimeTypeMarker
data class User(
    val id: Int? = null,

    @SerializedName(value = "phoneNumber", alternate = ["phone_number"])
    val phoneNumber: String? = null,
    val code: String? = null,
    val email: String? = null,

    @SerializedName("employee")
    val isVelrenoEmployee: Boolean? = null,
    @SerializedName("firstname")
    val firstName: String? = null,
    @SerializedName("lastname")
    val lastName: String? = null,
    @SerializedName("middlename")
    val middleName: String? = null,
    @SerializedName("gender")
    val gender: Gender? = null,
    @SerializedName("dob")
    val birthday: LocalDate? = null,
    val iin: String? = null,

    @SerializedName(value = "statusId", alternate = ["status_id"])
    val statusId: Int? = null,

    @SerializedName(value = "cityId", alternate = ["city_id"])
    var cityId: Int? = null,
    @SerializedName(value = "cityName", alternate = ["city_name"])
    val city: City? = null,

    @SerializedName("avatar")
    val avatarFullImageUrl: String? = null,
    @SerializedName(value = "avatarThumb", alternate = ["avatar_thumb"])
    val avatarThumbnailUrl: String? = null,
    val qr: String? = null,
    val password: String? = null
) {
    /**
     * Both complete-URL getters pass the stored path through toAbsoluteUrl on each read, and
     * nothing is cached.
     */
    val avatarFullImageCompleteUrl: String?
        get() = avatarFullImageUrl.toAbsoluteUrl()

    val avatarThumbnailCompleteUrl: String?
        get() = avatarThumbnailUrl.toAbsoluteUrl()

    val emptyFieldsCount: Int
        get() {
            var count = 0
            // fullName is blank only when every name part is null or blank, so missing names count
            // once; a user with only email and phone set gets 4.
            if (fullName.isBlank()) count += 1
            if (cityId == null) count += 1
            // A gender that is present but has value 0 counts as empty, the same as null.
            if (gender == null || gender.value == 0) count += 1
            if (birthday == null) count += 1
            if (email.isNullOrBlank()) count += 1
            if (phoneNumber.isNullOrBlank()) count += 1
            return count
        }

    fun hasAvatar(): Boolean {
        return !avatarFullImageUrl.isNullOrBlank()
    }

    val fullName: String
        get() {
            val builder = StringBuilder()
            if (lastName != null) {
                builder.append(lastName)
            }
            if (firstName != null) {
                // Checking isNotBlank means a blank last name gets no space after it: lastName
                // "L", firstName "F" gives "L F".
                if (builder.isNotBlank()) {
                    builder.append(' ')
                }
                builder.append(firstName)
            }
            if (middleName != null) {
                if (builder.isNotBlank()) {
                    builder.append(' ')
                }
                builder.append(middleName)
            }
            // The trim removes a leading blank part such as a whitespace-only last name.
            return builder.toString().trim { it <= ' ' }
        }

    val shortFullName: String?
        get() {
            val builder = StringBuilder()

            // The order here is first then last, the middle name is left out, and there is no
            // trim: firstName "F" alone yields "F ", and no names at all yields null.
            if (!firstName.isNullOrEmpty()) {
                builder.append(firstName)
                builder.append(' ')
            }

            if (!lastName.isNullOrEmpty()) {
                builder.append(lastName)
            }

            return if (builder.isNotEmpty()) builder.toString() else null
        }
}
