/*
 * Holds two fixed lookup tables from category id to drawable resource, which
 * ErcBindingAdapters.setCategoryIcon reads. The getters return the same maps on every call. An id
 * absent from a table yields null, and the caller replaces it with a fallback icon.
 */
package kz.velreno.ui.module.erc.common

import kz.velreno.R

object ErcIconMaps {

    /**
     * Several ids share a drawable; for example 13, 196, 29 and 24 all map to the electricity
     * icon.
     */
    private val iconsById = mapOf(
        215 to R.drawable.ic_erc_cctv,
        129 to R.drawable.ic_erc_drainage,
        25 to R.drawable.ic_erc_drainage,
        13 to R.drawable.ic_erc_electricity,
        196 to R.drawable.ic_erc_electricity,
        29 to R.drawable.ic_erc_electricity,
        24 to R.drawable.ic_erc_electricity,
        111 to R.drawable.ic_erc_elevator,
        11 to R.drawable.ic_erc_garbage_removal,
        51 to R.drawable.ic_erc_garbage_removal,
        208 to R.drawable.ic_erc_gas,
        209 to R.drawable.ic_erc_gas,
        8 to R.drawable.ic_erc_heating,
        7 to R.drawable.ic_erc_hot_water_supply,
        114 to R.drawable.ic_erc_intercom,
        127 to R.drawable.ic_erc_internet,
        1 to R.drawable.ic_erc_ksk,
        206 to R.drawable.ic_erc_ksk,
        163 to R.drawable.ic_erc_ksk,
        119 to R.drawable.ic_erc_parking,
        5 to R.drawable.ic_erc_water_supply,
        12 to R.drawable.ic_erc_water_supply,
        125 to R.drawable.ic_erc_tv,
        4 to R.drawable.ic_erc_tv
    )

    /**
     * Uses its own id space: 5 means heating here but water supply in iconsById.
     */
    private val defaultIcons = mapOf(
        3 to R.drawable.ic_erc_electricity,
        6 to R.drawable.ic_erc_garbage_removal,
        5 to R.drawable.ic_erc_heating,
        7 to R.drawable.ic_erc_ksk,
        4 to R.drawable.ic_erc_water_supply
    )

    @JvmStatic
    fun getIconsById(): Map<Int, Int> = iconsById

    @JvmStatic
    fun getDefaultIcons(): Map<Int, Int> = defaultIcons
}
