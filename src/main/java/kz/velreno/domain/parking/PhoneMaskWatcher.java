package kz.velreno.domain.parking;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import kz.velreno.cookie.EmailValidator;

public class PhoneMaskWatcher implements TextWatcher {

    private StringBuilder digits = new StringBuilder();
    private EditText editText;

    private PhoneMaskWatcher(EditText editText) {
        this.editText = editText;
        // 17 is the length of "+7 (XXX) XXX XXXX". setFilters replaces any filters already on the
        // field.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});

        // Attached before setText so the initial text passes through this watcher and gets
        // formatted.
        this.editText.addTextChangedListener(this);

        String initText = editText.getText().toString();
        if (!initText.isEmpty()) {
            if (EmailValidator.isValidPhone(initText)) {
                this.editText.setText(initText);
                this.editText.setSelection(initText.length());
            } else {
                initText = digitsOnly(initText);
                this.editText.setText(initText);
                this.editText.setSelection(initText.length());
            }
        } else {
            this.editText.setText("+7 (");
            this.editText.setSelection(4);
        }
    }

    /**
     * Returns a new instance of {@link PhoneMaskWatcher} attached
     *  to the given {@code editText}.
     *
     * @param editText editText to be formatted
     * @return watcher which applies text formatting
     */
    public static PhoneMaskWatcher attach(final EditText editText) {
        return new PhoneMaskWatcher(editText);
    }

    private static boolean isDigit(final char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Keeps only ASCII 0 to 9. Digits from other scripts are dropped.
     */
    private static String digitsOnly(final CharSequence input) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            final char ch = input.charAt(i);
            if (PhoneMaskWatcher.isDigit(ch)) {
                digits.append(input.charAt(i));
            }
        }

        return digits.toString();
    }

    /**
     * Returns contents of given text input with all spymbols but digits stripped.
     *
     * @param text text to be stripped
     * @return contents of {@code text} with all chars but digits stripped
     */
    public static String stripNonDigits(String text) {
        // Null in gives null out; an empty string gives an empty string.
        if (text != null) {
            return digitsOnly(text);
        } else {
            return null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateDigits(s);
    }

    // NOTE: This method modifies this.digits
    private void updateDigits(CharSequence s) {
        // NOTE: delete all existing digits from old string
        digits.replace(0, digits.length(), "");

        // The whole text is rebuilt every time, not just the changed range, so pasted or partly
        // deleted input yields the same result.
        s = digitsOnly(s);
        if (s.length() == 0) {
            digits.append('7');
            return;
        } else {
            // Guarantees a leading 7. For example, "8701" becomes "78701".
            if (s.charAt(0) != '7')  {
                digits.append('7');
            }
            digits.append(s, 0, s.length());
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // remove this instance as TextWatcher from supplied EditText
        editText.removeTextChangedListener(this);

        s.replace(0, s.length(), formatNumber());

        // add this instance as TextWatcher to supplied EditText
        editText.addTextChangedListener(this);
    }

    // NOTE: This method does NOT modify this.digits
    private String formatNumber() {
        String s = digits.toString();

        int len = s.length();

        StringBuilder str = new StringBuilder("+7 (");

        if (len <= 1) {  // format: (___
            return str.toString();
        }

        // Index 0 is the leading 7 and is already shown as "+7 (", so formatting starts at index
        // 1.
        int i = 1;
        int code_len = i + 3;

        // format: (XXX
        while(i < code_len && i < len) {
            str.append(s.charAt(i));
            i += 1;
        }

        if (len <= code_len) {
            return str.toString();
        }

        // format: (XXX) ___
        str.append(") ");
        int first_three = i + 3;
        // format: (XXX) XXX
        while(i < first_three && i < len) {
            str.append(s.charAt(i));
            i += 1;
        }

        if (len <= first_three) {
            return str.toString();
        }

        // format: (XXX) XXX XXXX
        str.append(" ");
        // All remaining digits are appended. For example, "77011234567" becomes "+7 (701) 123
        // 4567".
        str.append(s.substring(i));

        return str.toString();
    }

    /**
     * Returns contents of current input field for the phone number.
     * The returned contents doesn't contain any formatting symbols.
     *
     * @return contents of current input field for the phone number
     */
    public String getDigits() {
        // Includes the leading 7, e.g. "77011234567". It reflects the text as of the last
        // onTextChanged.
        return digits.toString();
    }

    /**
     * Stops formatting on the {@link EditText} this {@link PhoneMaskWatcher} was attached to.
     * Once detach() was called, the {@link EditText} cannot be formatted by a current instance of {@link PhoneMaskWatcher} and re-attaching shall be done.
     */
    public void detach() {
        editText.removeTextChangedListener(this);
        // Clears any key listener on the field, including one this class did not set.
        editText.setOnKeyListener(null);
    }
}
