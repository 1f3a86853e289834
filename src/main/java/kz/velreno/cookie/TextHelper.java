/*
 * Assorted text utilities: capitalization, UTF-8 URL encoding, HTML to styled text, random UUIDs,
 * highlighting the first occurrence of a phrase, MD5 hex digests of a list of strings, whitespace
 * collapsing, single-line Base64 and quote stripping. FileHasher relies on base64Encode, and
 * PaymentQueryBuilder relies on urlEncode.
 */
package kz.velreno.cookie;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kz.velreno.R;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class TextHelper {
    public static String capitalizeFirst(String text) {
        if (text == null || text.length() < 1) {
            return text;
        } else if (text.length() == 1) {
            return text.toUpperCase();
        }

        // Only the first character is uppercased and the rest keeps its case, so "hELLO" becomes
        // "HELLO".
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static String urlEncode(String text) {
        String result = null;

        if (text != null) {
            try {
                // This is form encoding, so spaces become '+' and "a b&c" gives "a+b%26c"; null
                // input yields null.
                result = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @SuppressWarnings("deprecation")
    public static CharSequence htmlToText(String html) {
        return Html.fromHtml(html);
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static CharSequence highlightText(Context context, String text, String phrase) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);

        if (phrase == null || phrase.isEmpty()) {
            return sb;
        }

        BackgroundColorSpan span = new BackgroundColorSpan(ContextCompat.getColor(context, R.color.highlightColor));

        // Only the text is lowercased, so a phrase containing upper-case letters never matches;
        // just the first occurrence is highlighted.
        int start = text.toLowerCase().indexOf(phrase);
        if (start >= 0) {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span extends it and text
            // inserted at its end does not.
            sb.setSpan(span, start, start + phrase.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    public static boolean hasText(String string) {
        return string != null && !string.isEmpty();
    }

    public static List<String> md5All(List<String> strings) {
        try {
            List<String> result = new ArrayList<>();
            MessageDigest md = MessageDigest.getInstance("MD5");

            // One 16-byte buffer is reused for every string, since an MD5 digest is always 16
            // bytes.
            byte[] buffer = new byte[16];
            for (String string: strings) {
                // getBytes uses the platform default charset, so the hashes depend on it for
                // non-ASCII text.
                md.update(string.getBytes());
                md.digest(buffer, 0, 16);

                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < 16; i++) {
                    String hex = Integer.toHexString(0xff & buffer[i]);
                    // Single-digit hex gets a leading zero so each byte yields two characters, for
                    // example 0x0a becomes "0a", giving 32 characters per string.
                    for (int j = 0; j < 2 - hex.length(); j++) {
                        sb.append("0");
                    }
                    sb.append(hex);
                }

                result.add(sb.toString());
                md.reset();
            }

            return result;
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
            return null;
        } catch (DigestException e) {
            Timber.e(e);
            return null;
        }
    }

    public static String collapseSpaces(String input) {
        if (input != null) {
            // For example, "a \n\t b" becomes "a b"; whitespace at either end is reduced to one
            // space but not removed.
            return input.replaceAll("\\s+", " ");
        }

        return input;
    }

    public static String base64Encode(byte[] bytes) {
        // NO_WRAP keeps the encoded output on one line without line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String unquote(String text) {
        // Escaped quotes are restored first, and then one quote is removed at the very start and
        // one at the very end, so the characters "ab\"c" including the outer quotes become ab"c.
        return text.replace("\\\"", "\"").replaceAll("(^\")|(\"$)", "");
    }
}
