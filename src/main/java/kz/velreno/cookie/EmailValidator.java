package kz.velreno.cookie;

import android.util.Patterns;

/**
 * Format checks for the identifiers the app takes as text: e-mail addresses, Kazakh phone numbers, IIN and BIN
 * (12 digits with a check digit), user codes and links.
 */
public class EmailValidator {

    private static final int[] WEIGHTS_FIRST = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private static final int[] WEIGHTS_SECOND = {3, 4, 5, 6, 7, 8, 9, 10, 11, 1, 2};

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

    /**
     * The check digit of an IIN or BIN: the digits weighted 1 to 11, modulo 11; a result of 10 is taken again with the
     * weights 3 to 11, 1, 2; a second 10 is never valid. It must equal the twelfth digit.
     */
    private static boolean hasValidCheckDigit(String value) {
        if (value == null || !value.matches("[0-9]{12}")) {
            return false;
        }
        int check = weightedSum(value, WEIGHTS_FIRST) % 11;
        if (check == 10) {
            check = weightedSum(value, WEIGHTS_SECOND) % 11;
        }
        return check != 10 && check == value.charAt(11) - '0';
    }

    private static int weightedSum(String value, int[] weights) {
        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += (value.charAt(i) - '0') * weights[i];
        }
        return sum;
    }
}
