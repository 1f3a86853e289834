package kz.velreno.common.extensions

import androidx.databinding.ObservableField

// ObservableField whose getter never hands out null
class NonNullObservableField<T : Any>(value: T) : ObservableField<T>(value) {
    /**
     * The constructor and set accept only non-null T, so the !! holds for Kotlin callers.
     */
    override fun get(): T = super.get()!!

    override fun set(value: T) {
        super.set(value)
    }
}
