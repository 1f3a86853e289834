/*
 * Unchecked exception whose message embeds the URL and the code, printing null for either when
 * absent.
 */
package kz.velreno.data.api.exception

class RequestFailedException(
    url: String?,
    code: Int?
) : RuntimeException("Request with URL $url failed with code $code")
