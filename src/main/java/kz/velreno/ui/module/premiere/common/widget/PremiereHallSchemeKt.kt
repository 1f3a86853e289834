/*
 * Data binding adapters that pass the hall, scrollViewId, selectedLevel and onLevelClickListener
 * layout attributes to the matching PremiereHallScheme properties, so each binding update runs
 * that property's setter.
 */
@file:JvmName("PremiereHallSchemeKt")

package kz.velreno.ui.module.premiere.common.widget

import androidx.databinding.BindingAdapter
import kz.velreno.data.entity.premiere.PremiereHall
import kz.velreno.data.entity.premiere.PremiereLevel

@BindingAdapter("onLevelClickListener")
fun bindOnLevelClickListener(premiereHallScheme: PremiereHallScheme, listener: PremiereHallScheme.OnLevelClickListener?) {
    premiereHallScheme.onLevelClickListener = listener
}

@BindingAdapter("hall")
fun bindHall(premiereHallScheme: PremiereHallScheme, hall: PremiereHall?) {
    premiereHallScheme.hall = hall
}

/**
 * A zero id keeps any scroll view found earlier, since the setter only looks up non-zero ids.
 */
@BindingAdapter("scrollViewId")
fun bindScrollViewId(premiereHallScheme: PremiereHallScheme, scrollViewId: Int) {
    premiereHallScheme.scrollViewId = scrollViewId
}

@BindingAdapter("selectedLevel")
fun bindSelectedLevel(premiereHallScheme: PremiereHallScheme, level: PremiereLevel?) {
    premiereHallScheme.selectedLevel = level
}
