/*
 * Implements TitledOption with an integer id and a title, both fixed at construction.
 */
package kz.velreno.ui.module.bilim.base.item

import kz.velreno.dialog.TitledOption

class BilimOption(
    override val optionId: Int,
    override val title: String
) : TitledOption
