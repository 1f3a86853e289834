/*
 * Wraps a numeric gender code as a selectable option titled by a string resource.
 */
package kz.velreno.data.entity.core

import kz.velreno.R
import kz.velreno.dialog.TitledOption

const val GENDER_MALE = 1
const val GENDER_FEMALE = 2

data class Gender(val value: Int) : TitledOption {

    val name: Int
        get() = when (value) {
            GENDER_MALE -> R.string.label_male
            GENDER_FEMALE -> R.string.label_female
            else -> R.string.label_not_specified
        }

    override val optionId: Int
        get() = value

    override val titleRes: Int get() = name
}
