/*
 * Each test passes literal strings to the static checks of EmailValidator and asserts only true or
 * false, so the tests share no state and can run in any order.
 */
package kz.velreno.cookie;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The identifier checks behind the login by IIN/BIN, the organization form and the phone fields: the IIN/BIN check
 * digit (both weight passes), IIN against BIN by the fifth digit, and +7 phone numbers.
 */
@RunWith(AppTestRunner.class)
public class EmailValidatorTest {

    @Test
    public void binOfAnOrganizationIsABinAndNotAnIin() {
        // The same twelve digits must pass as a BIN and fail as an IIN, so a valid checksum alone
        // cannot decide either method's answer.
        assertTrue(EmailValidator.isValidBin("050540004455"));
        assertFalse(EmailValidator.isValidIin("050540004455"));
    }

    @Test
    public void iinOfAPersonIsAnIinAndNotABin() {
        assertTrue(EmailValidator.isValidIin("850312300419"));
        assertFalse(EmailValidator.isValidBin("850312300419"));
    }

    @Test
    public void wrongCheckDigitOrLengthIsRefused() {
        // Each case differs from a valid number in just one way: the last digit, an eleven-digit
        // length, a letter in the last place, or null. Null must give false rather than throw.
        assertFalse(EmailValidator.isValidIin("850312300415"));
        assertFalse(EmailValidator.isValidBin("050540004456"));
        assertFalse(EmailValidator.isValidIin("85031230041"));
        assertFalse(EmailValidator.isValidIin("85031230041a"));
        assertFalse(EmailValidator.isValidIin(null));
    }

    @Test
    public void checkDigitOfTenIsTakenAgainWithTheSecondWeights() {
        // The first weights give 10 for 90010130081_, the second give 1.
        assertTrue(EmailValidator.isValidIin("900101300811"));
        // A last digit of 0 fails here, so only the digit from the second weight pass is accepted.
        assertFalse(EmailValidator.isValidIin("900101300810"));
    }

    @Test
    public void numberWhoseBothWeightPassesGiveTenHasNoValidCheckDigit() {
        // All ten possible last digits are tried, so no digit can be accepted when both passes
        // give 10.
        for (int digit = 0; digit <= 9; digit++) {
            assertFalse(EmailValidator.isValidIin("90010130080" + digit));
        }
    }

    @Test
    public void phoneOfThePlusSevenZoneWithOrWithoutFormatting() {
        // Spaces, parentheses, hyphens and a leading plus are tolerated. Eleven digits starting
        // with 7 pass, while ten digits, a leading 8 or a letter fail.
        assertTrue(EmailValidator.isValidPhone("+7 (701) 123-45-67"));
        assertTrue(EmailValidator.isValidPhone("77011234567"));
        assertFalse(EmailValidator.isValidPhone("7701123456"));
        assertFalse(EmailValidator.isValidPhone("87011234567"));
        assertFalse(EmailValidator.isValidPhone("7701123456a"));
        // isKazakhPhone narrows the check by the code after the 7: 701 passes and 495 does not.
        assertTrue(EmailValidator.isKazakhPhone("+7 701 123 45 67"));
        assertFalse(EmailValidator.isKazakhPhone("+7 495 123 45 67"));
    }

    @Test
    public void emailAddress() {
        // An address with no domain after the @ fails, and null gives false instead of an
        // exception.
        assertTrue(EmailValidator.isValidEmail("director@romashka.kz"));
        assertFalse(EmailValidator.isValidEmail("director@"));
        assertFalse(EmailValidator.isValidEmail(null));
    }
}
