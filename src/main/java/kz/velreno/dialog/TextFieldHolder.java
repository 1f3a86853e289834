/*
 * Wraps one observable string for binding. The no-argument constructor leaves it null, and the
 * other stores the given text.
 */
package kz.velreno.dialog;

import androidx.databinding.ObservableField;

public class TextFieldHolder  {

    public ObservableField<String> text;

    public TextFieldHolder() {
        this.text = new ObservableField<>();
    }

    public TextFieldHolder(String text) {
        this.text = new ObservableField<>();
        this.text.set(text);
    }
}
