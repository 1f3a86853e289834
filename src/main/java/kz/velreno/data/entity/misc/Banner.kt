/*
 * Serializable banner record that also defines the string constants for its banner types; id and
 * branchIds stay mutable after construction.
 */
package kz.velreno.data.entity.misc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Banner(
    var id: Long,
    val bannerImageUrl: String?,
    val bannerType: String,
    var branchIds: List<Int>?,
    val coverImageUrl: String?,
    val description: String?,
    val deepLink: String?,
    @SerializedName("serviceId")
    val serviceIdOrExtraId: Int?,
    val title: String?
) : Serializable {
    companion object {
        const val TYPE_BRANCH = "BRANCH"
        const val TYPE_SERVICE = "SERVICE"
        const val TYPE_ANNOUNCEMENT = "ANNOUNCEMENT"
    }
}
