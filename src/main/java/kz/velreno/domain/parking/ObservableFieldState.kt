package kz.velreno.domain.parking

import android.text.TextWatcher

/**
 * A text field's watcher that acts once the text has changed; subclasses give afterTextChanged.
 */
abstract class ObservableFieldState : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
