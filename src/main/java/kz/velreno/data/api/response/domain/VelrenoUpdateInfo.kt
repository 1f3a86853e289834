/*
 * Derives update flags from a numeric type code and parses the version string into a number.
 */
package kz.velreno.data.api.response.domain

private const val TYPE_NO_UPDATE = 0

private const val TYPE_RECOMMENDED = 1

private const val TYPE_CRITICAL = 2

data class VelrenoUpdateInfo(
    val type: Int?,
    val text: String?,
    val url: String?,
    val latestVersion: String?,
) {

    /**
     * A null type means no update. Any value other than 0 counts as an update, even one that
     * matches none of the three constants.
     */
    val hasUpdate: Boolean
        get() = type != null && type != TYPE_NO_UPDATE

    /**
     * This is null when the string is not a plain integer, for example "1.2".
     */
    val latestVersionCode: Int?
        get() = latestVersion?.toIntOrNull()

    val isCritical: Boolean
        get() = type != null && type == TYPE_CRITICAL

    val isRecommended: Boolean
        get() = type != null && type == TYPE_RECOMMENDED
}
