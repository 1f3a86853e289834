/*
 * Holds one profile form field with an observable value and an error flag.
 */
package kz.velreno.profile.detail

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ProfileField(val itemId: Int,
                   val title: String,
                   val subtitle: String? = null,
                   private val errorEnabled : Boolean = false) {
    val valueLive = ObservableField<String>()
    val errorVisible = ObservableBoolean(false)

    /**
     * Returns true when the text is null or empty, that is, when it is invalid; in that case it
     * stores null as the value and shows the error only if errorEnabled is set.
     */
    fun validate(text: String?): Boolean {
        val error = text.isNullOrEmpty()
        if (errorEnabled) {
            errorVisible.set(error)
        }
        valueLive.set(if (error) null else text)
        return error
    }
}
