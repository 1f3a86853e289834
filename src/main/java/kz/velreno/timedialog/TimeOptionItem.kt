/*
 * Declares a titled option that carries an option id and a title resource.
 */
package kz.velreno.timedialog

import kz.velreno.dialog.TitledOption

class TimeOptionItem(override val optionId: Int, override val titleRes: Int) : TitledOption
