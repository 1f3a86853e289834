/*
 * Pairs an integer code with a label and exposes an observable text field for data binding;
 * setText pushes a new value to bound observers.
 */
package kz.velreno.management;

import androidx.databinding.ObservableField;

public class ObservableValue {
    public int code;
    public String label;

    public ObservableValue(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public ObservableField<String> text = new ObservableField<>();

    public void setText(String text) {
        this.text.set(text);
    }
}
