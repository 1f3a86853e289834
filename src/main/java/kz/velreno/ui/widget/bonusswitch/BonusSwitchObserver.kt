/*
 * Copies an ObservableBoolean's value into MainScreenPrefs.shouldUseBonus each time it changes.
 * Attached to any other kind of Observable, it throws IllegalArgumentException on the first
 * change.
 */
package kz.velreno.ui.widget.bonusswitch

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import kz.velreno.preferences.MainScreenPrefs

class BonusSwitchObserver(
        private val uiPrefs: MainScreenPrefs
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if (sender is ObservableBoolean) {
            uiPrefs.shouldUseBonus = sender.get()
        } else {
            throw IllegalArgumentException("BonusSwitchObserver should be attach to an " +
                    "instance of ObservableBoolean")
        }
    }
}
