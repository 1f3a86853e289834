/*
 * Checks ValidatorChain, which is built from an int of validation flags, and the rule classes it
 * uses. Each assertion checks either the validity or the string resource id of the first error, so
 * both the order of the rules and the message they pick are covered. An empty value stops the
 * chain: REQUIRED reports it, and without REQUIRED the format rules let it pass.
 */
package kz.velreno.ui.widget.validation;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import kz.velreno.R;
import kz.velreno.ui.widget.validation.rules.BinValidator;
import kz.velreno.ui.widget.validation.rules.IbanValidator;
import kz.velreno.ui.widget.validation.rules.IinValidator;
import kz.velreno.ui.widget.validation.rules.RangeValidator;

/**
 * The form fields' validation: the chain that a field's validation flags build, and the rules behind it.
 */
@RunWith(AppTestRunner.class)
public class ValidatorChainTest {

    // Flags as the TextField attribute "validation" gives them.
    private static final int REQUIRED = 0x2;
    /**
     * Each flag is a separate bit, so they combine with |; for example REQUIRED | EMAIL is 0xA.
     */
    private static final int EMAIL = 0x8;
    private static final int IIN = 0x40;
    private static final int IIN_OR_BIN = 0x100;
    private static final int RANGE = 0x2000;
    private static final int MOBILE = 0x4000;

    @Test
    public void anEmptyRequiredFieldReportsTheRequiredErrorBeforeTheFormatRules() {
        // Two spaces count as empty, so the required error wins over the email format error.
        ValidationResult result = new ValidatorChain(REQUIRED | EMAIL).validate("  ");
        assertFalse(result.isValid());
        assertEquals(Integer.valueOf(R.string.error_field_required), result.getErrorMessageRes());
    }

    @Test
    public void anOptionalFieldLeftEmptyPassesItsFormatRules() {
        // With no REQUIRED bit, an empty value skips the email, IIN and mobile checks.
        assertTrue(new ValidatorChain(EMAIL | IIN | MOBILE).validate("").isValid());
    }

    @Test
    public void emailMustBeAnAddress() {
        ValidatorChain chain = new ValidatorChain(REQUIRED | EMAIL);
        assertTrue(chain.validate("user@example.kz").isValid());
        ValidationResult result = chain.validate("user@");
        assertFalse(result.isValid());
        assertEquals(Integer.valueOf(R.string.error_invalid_email), result.getErrorMessageRes());
    }

    @Test
    public void iinIsCheckedByItsControlDigit() {
        // The first eleven digits weighted 1..11 sum to 86, and 86 mod 11 = 9: the twelfth digit must be 9.
        assertTrue(new IinValidator().validate("900405300109").isValid());
        // Only the last digit differs from the valid case, so the failure comes from the control
        // digit alone.
        ValidationResult wrong = new IinValidator().validate("900405300108");
        assertFalse(wrong.isValid());
        assertEquals(Integer.valueOf(R.string.error_invalid_iin), wrong.getErrorMessageRes());
        // Eleven digits fail on length before any checksum applies.
        assertFalse(new IinValidator().validate("90040530010").isValid());
    }

    @Test
    public void binAlsoNeedsALegalEntityTypeDigit() {
        // 1+4+9+16+25+0+...+0+11 = 66, 66 mod 11 = 0; the fifth digit, 5, is a legal entity's.
        assertTrue(new BinValidator().validate("123450000010").isValid());
        // A valid control digit (the weighted sum is 71, and 71 mod 11 = 5), but a fifth digit of 0.
        assertTrue(new IinValidator().validate("123405000015").isValid());
        // The same number passes IinValidator but fails BinValidator, so the fifth-digit rule is
        // the only difference.
        assertFalse(new BinValidator().validate("123405000015").isValid());
    }

    @Test
    public void iinOrBinFieldsAcceptEitherAndReportTheirOwnError() {
        ValidatorChain chain = new ValidatorChain(IIN_OR_BIN);
        assertTrue(chain.validate("123450000010").isValid());
        // The first eleven digits weigh to 66, and 66 mod 11 is 0, so a final 1 fails both as an
        // IIN and as a BIN, and the combined error is reported.
        ValidationResult result = chain.validate("123450000011");
        assertFalse(result.isValid());
        assertEquals(Integer.valueOf(R.string.error_invalid_iin_or_bin), result.getErrorMessageRes());
    }

    @Test
    public void ibanIsCheckedModulo97() {
        // Spaces between the groups are accepted.
        assertTrue(new IbanValidator().validate("KZ86 125K ZT50 0410 0100").isValid());
        // Changing only the check digits from 86 to 87 breaks the mod-97 check.
        assertFalse(new IbanValidator().validate("KZ87125KZT5004100100").isValid());
        // Without the leading country code the number is rejected.
        assertFalse(new IbanValidator().validate("125KZT5004100100").isValid());
    }

    @Test
    public void mobileNumbersAreKazakhMobileNumbers() {
        ValidatorChain chain = new ValidatorChain(MOBILE);
        // Spaces, brackets and the +7 prefix are accepted around the digits.
        assertTrue(chain.validate("+7 (701) 123 4567").isValid());
        // A number with the 727 code has the right length but is rejected, with its own mobile
        // error.
        ValidationResult landline = chain.validate("+7 (727) 123 4567");
        assertFalse(landline.isValid());
        assertEquals(Integer.valueOf(R.string.error_invalid_mobile_phone), landline.getErrorMessageRes());
        // One digit short, so it fails on length.
        assertFalse(chain.validate("+7 (701) 123 456").isValid());
    }

    @Test
    public void rangeAcceptsWholeNumbersFromZeroToHundred() {
        RangeValidator range = new RangeValidator();
        assertTrue(range.validate("0").isValid());
        assertTrue(range.validate("100").isValid());
        // Each end of the 0 to 100 range has its own error; a decimal such as 50.5 gets the format
        // error instead.
        assertEquals(Integer.valueOf(R.string.error_greater_than_hundred), range.validate("101").getErrorMessageRes());
        assertEquals(Integer.valueOf(R.string.error_less_than_zero), range.validate("-1").getErrorMessageRes());
        assertEquals(Integer.valueOf(R.string.error_invalid_format), range.validate("50.5").getErrorMessageRes());
        // Through the chain without REQUIRED, an empty value bypasses RangeValidator.
        assertTrue(new ValidatorChain(RANGE).validate("").isValid());
    }

    @Test
    public void aCustomValidatorRunsAfterTheFlagRulesAndCanBeRemoved() {
        ValidatorChain chain = new ValidatorChain(REQUIRED);
        // Fails any value whose text contains a 7.
        Validator noSevens = value -> new ValidationResult(!String.valueOf(value).contains("7"), R.string.error_invalid_format, null);
        chain.addValidator(noSevens);
        // For an empty value the REQUIRED rule reports first, so the custom rule's error is not
        // returned.
        assertEquals(Integer.valueOf(R.string.error_field_required), chain.validate("").getErrorMessageRes());
        // A non-empty value passes REQUIRED and reaches the added validator, whose error is
        // returned.
        assertEquals(Integer.valueOf(R.string.error_invalid_format), chain.validate("1789").getErrorMessageRes());
        chain.removeValidator(noSevens);
        // After removal the same value passes, so removeValidator finds the lambda by identity.
        assertTrue(chain.validate("1789").isValid());
    }
}
