/*
 * Wraps a BankAccount for data binding, copying its name and IBAN into observable fields and its
 * sms flag into a read-only property once, at construction.
 */
package kz.velreno.presentation.feature.bankaccount.list

import androidx.databinding.ObservableField
import kz.velreno.data.api.response.domain.BankAccount

class BankAccountItem(val bankAccount: BankAccount) {
    val nameText = ObservableField<String?>()
    val ibanText = ObservableField<String?>()
    var smsEnabled: Boolean = false
        private set

    init {
        nameText.set(bankAccount.name)
        ibanText.set(bankAccount.iban)
        smsEnabled = bankAccount.sms
    }
}
