package kz.velreno.common.extensions

import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList

/**
 * set does nothing when handed the instance already stored; notifyChange makes observers fire
 * anyway, and twice when the value did change.
 */
fun <T> ObservableField<T>.forceSet(value: T) {
    this.set(value)
    this.notifyChange()
}

/**
 * The callback is returned so the caller can remove it; until then the list holds a reference to
 * it.
 */
fun <T> ObservableList<T>.onListChanged(callback: () -> Unit) : ObservableList.OnListChangedCallback<ObservableList<T>> {
    val objectCallback = ListChangedCallback<T>(callback)
    addOnListChangedCallback(objectCallback)
    return objectCallback
}

/**
 * Adds a [OnPropertyChangedCallback] to the [Observable], returns the [OnPropertyChangedCallback]
 * to be able to remove the listener later
 */
fun Observable.onPropertyChanged(callback: () -> Unit): OnPropertyChangedCallback {
    // Fires on every property change, whatever the property id.
    val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
            callback()
        }
    }
    addOnPropertyChangedCallback(propertyChangedCallback)

    return propertyChangedCallback
}

/**
 * The form that names the observable as its first argument: the same as `observable.onPropertyChanged(callback)`.
 */
@JvmName("onPropertyChangedOf")
fun onPropertyChanged(observable: Observable, callback: () -> Unit): OnPropertyChangedCallback =
    observable.onPropertyChanged(callback)

fun <T> ObservableField<T>.onPropertyChanged(callback: (value: T?) -> Unit): OnPropertyChangedCallback {
    val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Passes the field's current value at notification time, which may be null.
            callback(get())
        }
    }
    addOnPropertyChangedCallback(propertyChangedCallback)

    return propertyChangedCallback
}

/**
 * Like [onPropertyChanged] for an [ObservableField]: the callback gets the field's value at
 * notification time. The returned callback removes the listener.
 */
fun <T> ObservableField<T>.onFieldChanged(callback: (value: T?) -> Unit): OnPropertyChangedCallback =
    onPropertyChanged(callback)
