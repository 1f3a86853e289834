/*
 * Checks distance and amount formatting after initFormats(AppLocale.RU). Each test calls it first
 * because the formats are static. The separators are read from DECIMAL_FORMAT_SYMBOLS, so the
 * expectations follow the locale's own characters.
 */
package kz.velreno.ui.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kz.velreno.locale.AppLocale;

/**
 * The number formats that the widgets show amounts and distances with, built for the app's language.
 */
public class NumberFormatsTest {

    @Test
    public void distancesBelowAKilometreAreWholeMetres() {
        NumberFormats.initFormats(AppLocale.RU);
        // 999.4 is below 1000, so it rounds to the whole 999.
        assertEquals("999 \u043c", DistanceFormatKt.formatDistance(999.4f).toString());
        assertEquals("0 \u043c", DistanceFormatKt.formatDistance(0f).toString());
    }

    @Test
    public void distancesFromAKilometreAreKilometresWithOneDecimal() {
        NumberFormats.initFormats(AppLocale.RU);
        char comma = NumberFormats.DECIMAL_FORMAT_SYMBOLS.getDecimalSeparator();
        // 1000 gives "1" with no ",0"; 12340 is 12.34 km, cut to one decimal, so 12.3.
        assertEquals("1 \u043a\u043c", DistanceFormatKt.formatDistance(1000f).toString());
        assertEquals("1" + comma + "5 \u043a\u043c", DistanceFormatKt.formatDistance(1500f).toString());
        assertEquals("12" + comma + "3 \u043a\u043c", DistanceFormatKt.formatDistance(12340f).toString());
    }

    @Test
    public void amountsAreGroupedWithAtMostTwoDecimals() {
        NumberFormats.initFormats(AppLocale.RU);
        char group = NumberFormats.DECIMAL_FORMAT_SYMBOLS.getGroupingSeparator();
        char comma = NumberFormats.DECIMAL_FORMAT_SYMBOLS.getDecimalSeparator();
        // 1234567.891 is grouped by threes and rounded to two decimals, 89.
        assertEquals("1" + group + "234" + group + "567" + comma + "89", NumberFormats.DECIMAL_FORMAT.format(1234567.891));
        assertEquals("1" + group + "500", NumberFormats.DECIMAL_FORMAT.format(1500));
        // With no fraction, 1499.6 rounds up to 1500.
        assertEquals("1" + group + "500", NumberFormats.DECIMAL_FORMAT_NO_FRACTION.format(1499.6));
        // This format pads to four integer digits and two decimals, so 5 becomes 0 005,00.
        assertEquals("0" + group + "005" + comma + "00", NumberFormats.DECIMAL_FORMAT_KEEP_ALL_ZEROS.format(5));
        // With no grouping, 1500.5 keeps its single decimal.
        assertEquals("1500" + comma + "5", NumberFormats.DECIMAL_FORMAT_NO_GROUPING.format(1500.5));
    }
}
