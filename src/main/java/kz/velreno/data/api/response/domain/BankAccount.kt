/*
 * Describes a bank account that can be offered as a titled option, keyed by its id and shown by
 * its IBAN. It also splits the legal name on whitespace to derive last, first and middle names.
 */
package kz.velreno.data.api.response.domain

import kz.velreno.dialog.TitledOption

data class BankAccount(
    val id: Int,
    val bankName: String,
    val bin: String,
    val iban: String,
    val legalName: String,
    val name: String,
    val sms: Boolean
) : TitledOption {

    override val optionId: Int
        get() = this.id

    override val title: String
        get() = iban

    /**
     * Caches the split so the regex runs at most once per instance.
     */
    private var _legalNameSplit: List<String>? = null

    // Legal name parts in order: last name, first name, then middle name parts
    private val legalNameSplit: List<String>
        get() {
            if (_legalNameSplit == null) {
                _legalNameSplit = legalName.split("\\s+".toRegex())
            }
            return _legalNameSplit!!
        }

    /**
     * A missing part yields an empty string, never null.
     */
    val firstName: String
        get() = legalNameSplit.getOrNull(1).orEmpty()

    val lastName: String
        get() = legalNameSplit.getOrNull(0).orEmpty()

    /**
     * Everything after the second word, so "A B C D" gives "C D"; fewer than three parts give "".
     */
    val middleName: String
        get() = if (legalNameSplit.size > 2) {
            legalNameSplit.subList(2, legalNameSplit.size).joinToString(" ")
        } else {
            ""
        }
}
