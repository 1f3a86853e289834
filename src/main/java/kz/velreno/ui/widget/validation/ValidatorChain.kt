/*
 * Builds an ordered list of Validator rules from a bit mask and runs them together as one
 * Validator, stopping at the first failure. The constructor turns each set flag into a rule,
 * addValidator and removeValidator change the list afterwards, and validate or runValidation walk
 * it. A validated flag records whether a marking pass has run since the last resetValidated.
 */
package kz.velreno.ui.widget.validation

import kz.velreno.R
import kz.velreno.ui.widget.validation.composite.AnyValidator
import kz.velreno.ui.widget.validation.rules.BinValidator
import kz.velreno.ui.widget.validation.rules.CodeValidator
import kz.velreno.ui.widget.validation.rules.EmailValidator
import kz.velreno.ui.widget.validation.rules.FormatValidator
import kz.velreno.ui.widget.validation.rules.IbanValidator
import kz.velreno.ui.widget.validation.rules.IinValidator
import kz.velreno.ui.widget.validation.rules.MobilePhoneValidator
import kz.velreno.ui.widget.validation.rules.NameValidator
import kz.velreno.ui.widget.validation.rules.PasswordValidator
import kz.velreno.ui.widget.validation.rules.PatternValidator
import kz.velreno.ui.widget.validation.rules.PhoneValidator
import kz.velreno.ui.widget.validation.rules.RangeValidator
import kz.velreno.ui.widget.validation.rules.RequiredValidator

class ValidatorChain(
    private val flags: Int
) : Validator {

    /**
     * Checked in insertion order; the same validator may be added twice, and removeValidator drops
     * only its first match.
     */
    private val validators = mutableListOf<Validator>()
    private var validated = false

    // Each bit of flags enables one validator; they run in the order added.
    init {
        if (flags and 2 != 0) {
            addValidator(RequiredValidator())
        }
        if (flags and 4 != 0) {
            addValidator(PhoneValidator())
        }
        if (flags and 8 != 0) {
            addValidator(EmailValidator())
        }
        if (flags and 0x20 != 0) {
            addValidator(PasswordValidator())
        }
        if (flags and 0x40 != 0) {
            addValidator(IinValidator())
        }
        if (flags and 0x80 != 0) {
            addValidator(IbanValidator())
        }
        if (flags and 0x100 != 0) {
            // Flag 0x100 adds one combined AnyValidator built from IinValidator and BinValidator
            // with its own error resource, rather than two separate rules.
            addValidator(AnyValidator(
                R.string.error_invalid_iin_or_bin,
                IinValidator(),
                BinValidator(),
            ))
        }
        if (flags and 0x200 != 0) {
            addValidator(NameValidator())
        }
        if (flags and 0x400 != 0) {
            addValidator(PatternValidator())
        }
        if (flags and 0x800 != 0) {
            addValidator(FormatValidator())
        }
        if (flags and 0x1000 != 0) {
            addValidator(CodeValidator())
        }
        if (flags and 0x2000 != 0) {
            addValidator(RangeValidator())
        }
        if (flags and 0x4000 != 0) {
            addValidator(MobilePhoneValidator())
        }
    }

    override fun validate(value: Any?): ValidationResult =
        runValidation(value = value, markAsValidated = true)

    fun addValidator(validator: Validator) {
        validators.add(validator)
    }

    /**
     * Reads the flag bit, not the list, so this stays true even after a RequiredValidator is
     * removed.
     */
    fun isRequired(): Boolean =
        flags and 2 != 0

    fun removeValidator(validator: Validator) {
        validators.remove(validator)
    }

    fun resetValidated() {
        validated = false
    }

    fun isValidated() = validated

    /**
     * The flag is set before any rule runs, so it stays true even when validation fails. With
     * flags 2 or 8, an empty string stops at RequiredValidator and returns its error, and
     * EmailValidator never runs. An empty list returns valid.
     */
    fun runValidation(
        value: Any?,
        markAsValidated: Boolean,
    ): ValidationResult {
        if (markAsValidated) {
            validated = true
        }
        validators.forEach {
            val result = it.validate(value)
            if (!result.isValid) {
                return result
            }
        }
        return ValidationResult(isValid = true)
    }
}
