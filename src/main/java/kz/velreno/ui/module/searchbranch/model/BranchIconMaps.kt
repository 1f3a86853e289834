/*
 * Two lookup tables from category alias to drawable resource, one with map marker icons and one
 * with category list icons, sharing the same ten keys.
 */
package kz.velreno.ui.module.searchbranch.model

import kz.velreno.R

val mapIcons = mapOf(
        Pair("shops", R.drawable.ic_map_shops),
        Pair("food", R.drawable.ic_map_food),
        Pair("sport", R.drawable.ic_map_sports),
        Pair("clothing", R.drawable.ic_map_clothing),
        Pair("repairs", R.drawable.ic_map_repairs),
        Pair("health", R.drawable.ic_map_health),
        Pair("education", R.drawable.ic_map_education),
        Pair("auto", R.drawable.ic_map_auto),
        Pair("entertainment", R.drawable.ic_map_entertainment),
        Pair("services", R.drawable.ic_map_other)
)

/**
 * SearchCategoryUiModel reads this table; an alias missing from it falls back to the category's
 * remote icon, and the services alias points to the other drawable.
 */
val categoryIcons = mapOf(
        Pair("shops", R.drawable.ic_category_shops),
        Pair("food", R.drawable.ic_category_food),
        Pair("sport", R.drawable.ic_category_sports),
        Pair("clothing", R.drawable.ic_category_clothing),
        Pair("repairs", R.drawable.ic_category_repairs),
        Pair("health", R.drawable.ic_category_health),
        Pair("education", R.drawable.ic_category_education),
        Pair("auto", R.drawable.ic_category_auto),
        Pair("entertainment", R.drawable.ic_category_entertainment),
        Pair("services", R.drawable.ic_category_other)
)
