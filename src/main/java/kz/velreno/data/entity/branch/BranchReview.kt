/*
 * A branch review read by Gson: the client's rating, text and timestamp, plus an optional
 * organization reply with its own text and date.
 */
package kz.velreno.data.entity.branch

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.Instant

class BranchReview(
    val rating: Int,
    val client: String,
    @SerializedName(value = "text")
    val clientText: String,
    @SerializedName(value = "createdAt")
    val clientTextDate: Instant,
    val organizationName: String? = null,
    val organizationText: String? = null,
    val organizationTextDate: Instant? = null
) : Serializable {
    /**
     * A reply counts as present only when organizationName is non-null and non-empty; reply text
     * and date are not checked.
     */
    val hasReply: Boolean
        get() = !organizationName.isNullOrEmpty()
}
