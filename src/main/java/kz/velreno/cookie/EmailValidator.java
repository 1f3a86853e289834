package kz.velreno.cookie;

import android.util.Patterns;

import kz.velreno.util.StringValidationKtKt;

/**
 * Format checks for the identifiers the app takes as text: e-mail addresses, Kazakh phone numbers, IIN and BIN
 * (12 digits with a check digit), user codes and links.
 */
public class EmailValidator {

    /** An e-mail address. */
    public static boolean isValidEmail(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /** A phone number of the +7 zone: 11 digits beginning with 7; spaces, brackets, dashes and '+' are ignored. */
    public static boolean isValidPhone(String value) {
        if (value == null || !value.matches("[0-9+()\\- ]+")) {
            return false;
        }
        String digits = value.replaceAll("[^0-9]", "");
        return digits.length() == 11 && digits.charAt(0) == '7';
    }

    public static boolean isPhoneValid(String value) {
        return isValidPhone(value);
    }

    public static boolean isPhoneNumber(String value) {
        return isValidPhone(value);
    }

    /** A Kazakh number of the +7 zone: its operator code starts with 6 or 7 (+7 6xx, +7 7xx). */
    public static boolean isKazakhPhone(String value) {
        if (!isValidPhone(value)) {
            return false;
        }
        char operator = value.replaceAll("[^0-9]", "").charAt(1);
        return operator == '6' || operator == '7';
    }

    /**
     * An IIN: 12 digits, birth date first (YYMMDD, so the fifth digit, the tens of the day, is 0 to 3), with a valid
     * check digit.
     */
    public static boolean isValidIin(String value) {
        return hasValidCheckDigit(value) && value.charAt(4) <= '3';
    }

    public static boolean isIinValid(String value) {
        return isValidIin(value);
    }

    public static boolean isIin(String value) {
        return isValidIin(value);
    }

    /**
     * A BIN: 12 digits, registration year and month first, then the kind of entity (4, 5 or 6), with a valid check
     * digit.
     */
    public static boolean isValidBin(String value) {
        return hasValidCheckDigit(value) && value.charAt(4) >= '4' && value.charAt(4) <= '6';
    }

    public static boolean isBinValid(String value) {
        return isValidBin(value);
    }

    public static boolean isBin(String value) {
        return isValidBin(value);
    }

    /** A user code: letters and digits only. */
    public static boolean isUserCodeValid(String value) {
        return value != null && value.matches("[A-Za-z0-9]+");
    }

    public static boolean isCode(String value) {
        return isUserCodeValid(value);
    }

    /** A web link. */
    public static boolean isUrl(String value) {
        return value != null && Patterns.WEB_URL.matcher(value).matches();
    }

    /** 12 digits with the IIN/BIN check digit (the rule the form validators use). */
    private static boolean hasValidCheckDigit(String value) {
        return value != null && StringValidationKtKt.validateIin(value);
    }
}
