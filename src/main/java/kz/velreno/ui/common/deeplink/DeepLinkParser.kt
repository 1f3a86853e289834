/*
 * Turns an incoming Uri into a DeepLink by trying path matchers in a fixed priority order, keeping
 * the first that succeeds, and then attaching an optional numeric roleId from the query. Each
 * parser reads uri.path, matches one regex from DeepLinkPatterns, and copies captured groups or
 * query values into a ParamMap. For screens known to ActivityRouter, the values go into a Bundle
 * with typed copies named by Keys instead. isVelrenoLink is a separate gate that resolve does not
 * call, and a promo link can re-enter resolve with its embedded link.
 */
package kz.velreno.ui.common.deeplink

import android.net.Uri
import android.os.Bundle
import kz.velreno.cookie.TextHelper
import kz.velreno.router.ActivityRouter
import kz.velreno.util.params.ParamMap

class DeepLinkParser {

    /**
     * parseGeneric uses this to send mart and food to the service screen instead of
     * ActivityRouter.
     */
    private fun isMartOrFood(service: String) = service == "mart" || service == "food"

    // Bundle keys under which typed copies of a query parameter are stored
    companion object Keys {
        @JvmStatic
        fun stringKey(param: String) = "$param-string"

        @JvmStatic
        fun intKey(param: String) = "$param-int"

        @JvmStatic
        fun longKey(param: String) = "$param-long"

        @JvmStatic
        fun stringArrayKey(param: String) = "$param-stringArray"
    }

    /**
     * Only https on host velreno.kz passes, so /qr and /confirmation paths are rejected here even
     * though resolve handles them.
     */
    fun isVelrenoLink(uri: Uri): Boolean {
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        return scheme == "https"
                && host == "velreno.kz"
                && path != null
                && (path.startsWith("/app") || path.contains(DeepLinkPatterns.branchPattern) || path.contains(DeepLinkPatterns.promoPattern))
    }

    /**
     * Order matters because patterns overlap: /app/login and /app/services also fit appPattern, so
     * their own parsers must run before parseGeneric.
     */
    fun resolve(uri: Uri): DeepLink? {
        var deepLink = parseBranch(uri)
        if (deepLink == null) {
            deepLink = parseResetPassword(uri)
        }
        if (deepLink == null) {
            deepLink = parseQr(uri)
        }
        if (deepLink == null) {
            deepLink = parseLogin(uri)
        }
        if (deepLink == null) {
            deepLink = parseService(uri)
        }
        if (deepLink == null) {
            deepLink = parseServiceList(uri)
        }
        if (deepLink == null) {
            deepLink = parsePromo(uri)
        }
        if (deepLink == null) {
            deepLink = parseGeneric(uri)
        }

        // The roleId is applied only when some parser matched and the value parses as Int: "7"
        // sets 7, while "abc" leaves it unchanged. For a promo link, the outer roleId is applied
        // after the inner link's, so it wins.
        if (deepLink != null) {
            val roleId = uri.getQueryParameter("roleId")
            if (roleId != null) {
                val roleIdInt = roleId.toIntOrNull()
                if (roleIdInt != null) {
                    deepLink.roleId = roleIdInt
                }
            }
        }

        return deepLink
    }

    private fun parseBranch(uri: Uri): DeepLink? {
        val path = uri.path
        if (path != null) {
            val matchBranch = DeepLinkPatterns.branchPattern.find(path)
            if (matchBranch != null) {
                // /branches/42 yields branchId "42".
                val branchId = matchBranch.groupValues[1]
                if (branchId.isNotEmpty()) {
                    val paramMap = ParamMap()
                    paramMap.putString("branchId", branchId)
                    return DeepLink("branchDetails", params = paramMap)
                }
            }
        }
        return null
    }

    private fun parseLogin(uri: Uri): DeepLink? {
        val path = uri.path
        if (path != null) {
            // find searches anywhere in the path, so /x/app/login/extra also counts as login.
            val matchLogin = DeepLinkPatterns.loginPattern.find(path)
            if (matchLogin != null) {
                return DeepLink("login", params = null)
            }
        }
        return null
    }

    private fun parseResetPassword(uri: Uri): DeepLink? {
        val path = uri.path
        if (path != null) {
            val matchReset = DeepLinkPatterns.confirmationPattern.find(path)
            if (matchReset != null) {
                // Group 2 is everything after the prefix: /password/reset/organization/abc123
                // gives hash "abc123".
                val hash = matchReset.groupValues[2]
                if (hash.isNotEmpty()) {
                    val paramMap = ParamMap()
                    paramMap.putString("hash", hash)
                    return DeepLink("resetPassword", params = paramMap)
                }
            }
        }
        return null
    }

    private fun parsePromo(uri: Uri): DeepLink? {
        val path = uri.path
        if (path != null) {
            val matchPromo = DeepLinkPatterns.promoPattern.find(path)
            if (matchPromo != null) {
                // If the link value resolves to a DeepLink, that replaces the promo. Otherwise a
                // promo DeepLink is built from the raw link value, which may be null.
                val link = uri.getQueryParameter("link")
                val campaign = uri.getQueryParameter("campaign")
                timber.log.Timber.d("link: $link, campaign: $campaign")

                val internalLink = link?.let { Uri.parse(it) }
                return internalLink?.let { resolve(it) } ?: let {
                    val paramMap = ParamMap()
                    paramMap.putString("promo", link)
                    DeepLink("promo", params = paramMap)
                }
            }
        }
        return null
    }

    private fun parseQr(uri: Uri): DeepLink? {
        val path = uri.path
        if (path != null) {
            val queryParameters = uri.queryParameterNames
            // Only the exact path /qr with a v parameter matches. getQueryParameter decodes v, so
            // it is re-encoded before the URL is rebuilt, and any other query parameters are
            // dropped.
            if (path == "/qr" && queryParameters.contains("v")) {
                val valueParamEncoded = uri.getQueryParameter("v")?.let(TextHelper::urlEncode)
                return valueParamEncoded?.let {
                    val paramMap = ParamMap()
                    paramMap.putString("qrCode", "${uri.scheme}://${uri.host}${uri.path}?v=$it")
                    DeepLink("qr", params = paramMap)
                }
            }
        }
        return null
    }

    private fun parseServiceList(uri: Uri): DeepLink? {
        val path = uri.path
        if (path != null) {
            val matchServices = DeepLinkPatterns.servicesPattern.find(path)
            if (matchServices != null) {
                return DeepLink("serviceList")
            }
        }
        return null
    }

    private fun parseService(uri: Uri): DeepLink? {
        val path = uri.path
        if (path != null) {
            val matchService = DeepLinkPatterns.servicePattern.find(path)
            if (matchService != null) {
                // The .+ group takes the rest of the path, slashes included:
                // /app/service/taxi/menu gives "taxi/menu".
                val serviceName = matchService.groupValues[1]
                if (serviceName.isNotEmpty()) {
                    val paramMap = ParamMap()
                    paramMap.putString("serviceName", serviceName)
                    return DeepLink("velrenoService", params = paramMap)
                }
            }
        }
        return null
    }

    private fun parseGeneric(uri: Uri): DeepLink? {
        val path = uri.path
        if (path != null) {
            // appPattern is anchored, so /app/profile matches but /app/profile/edit does not, and
            // then no parser matches and resolve returns null.
            val matchApp = DeepLinkPatterns.appPattern.find(path)
            if (matchApp != null) {
                val appName = matchApp.groupValues[1]
                if (isMartOrFood(appName)) {
                    val paramMap = ParamMap()
                    paramMap.putString("serviceName", appName)
                    // Every query parameter is copied as a string alongside serviceName.
                    for (param in uri.queryParameterNames) {
                        val valueParam = uri.getQueryParameter(param)
                        if (valueParam != null) {
                            paramMap.putString(param, valueParam)
                        }
                    }
                    return DeepLink("velrenoService", params = paramMap)
                } else if (ActivityRouter.resolveActivity(appName) != null) {
                    var argsBundle: Bundle? = null
                    // A Bundle is made only when a query string exists, so bare /app/profile
                    // passes null args to createView.
                    if (uri.query != null) {
                        argsBundle = Bundle()
                        for (param in uri.queryParameterNames) {
                            uri.getQueryParameter(param)?.let { valueParam ->
                                val valueParamAsLong = valueParam.toLongOrNull()
                                if (valueParamAsLong != null) {
                                    argsBundle.putInt(param, valueParamAsLong.toInt())
                                    argsBundle.putLong(Keys.longKey(param), valueParamAsLong)
                                    argsBundle.putString(Keys.stringKey(param), valueParam)
                                } else {
                                    argsBundle.putString(param, valueParam)
                                    argsBundle.putString(Keys.stringKey(param), valueParam)
                                    // tags=a,b adds "tags-stringArray" ["a","b"]. The > 0 test
                                    // needs a comma after the first character, so ",a" gets no
                                    // array.
                                    if (valueParam.indexOf(',') > 0) {
                                        val valueParamAsStringArray =
                                            valueParam.split(',').toTypedArray()
                                        argsBundle.putStringArray(
                                            Keys.stringArrayKey(param),
                                            valueParamAsStringArray
                                        )
                                    }
                                }
                            }
                        }
                    }
                    return DeepLink.createView(appName, argsBundle)
                }
            }
        }
        return null
    }
}
