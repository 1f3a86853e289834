/*
 * Holds the path regexes that DeepLinkParser applies with find, so each one except appPattern
 * matches anywhere in a path. Their groups supply branch, hash and service-name values.
 */
package kz.velreno.ui.common.deeplink

@Suppress("MemberVisibilityCanBePrivate")
object DeepLinkPatterns {
    val branchPattern = """/branches/(\d+)""".toRegex()
    val promoPattern = """/promo""".toRegex()
    val confirmationPattern = """(/confirmation/|/password/reset/organization/)(.+)""".toRegex()
    val loginPattern = """/app/login""".toRegex()
    val servicesPattern = """/app/services""".toRegex()
    val servicePattern = """/app/service/(.+)""".toRegex()
    val appPattern = """^/app/(\w+)$""".toRegex()
}
