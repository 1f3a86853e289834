/*
 * Describes one backend server: the id doubles as the title and the string form, and the URL
 * helpers append fixed paths to baseUrl, so baseUrl needs its trailing slash.
 */
package kz.velreno.buildinfo

import kz.velreno.dialog.TitledOption

data class ServerEnvironment(
    val id: String,
    val baseUrl: String,
    val xmppDomain: String,
    private val port: Int
) : TitledOption {

    /**
     * Derived from the id's hash, so environments sharing an id share an option id.
     */
    override val optionId: Int
        get() = id.hashCode()

    override val title: String
        get() = id

    fun getApiUrl() : String {
        return baseUrl + "api/"
    }

    fun getFaqUrl() : String {
        return baseUrl + "faq?mobile=true"
    }

    fun getTermsUrl() : String {
        return baseUrl + "docs/terms.pdf"
    }

    override fun toString(): String {
        return id
    }
}
