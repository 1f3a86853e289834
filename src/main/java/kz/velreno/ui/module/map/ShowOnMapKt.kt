/*
 * Opens ShowOnMapActivity at the given point and maps its result through ShowOnMapResultMapper.
 * ValueHolder wraps the nullable outcome, since an RxJava Single cannot emit null.
 */
@file:JvmName("ShowOnMapKt")

package kz.velreno.ui.module.map

import io.reactivex.Single
import kz.velreno.util.ValueHolder
import kz.velreno.util.bundleOf
import kz.velreno.appupdate.ActivityResultDispatcher.ActivityResult
import kz.velreno.navigation.BaseView
import kz.velreno.dialog.GeoPointWithAddress
import kz.velreno.ui.module.map.util.GeoPoint

internal fun BaseView.launchShowOnMapActivity(center : GeoPoint) : Single<ValueHolder<GeoPointWithAddress?>>
    = launchActivityForResult(ShowOnMapActivity::class.java,
        bundleOf(
            "EXTRA_POINT" to center
        )).map(ShowOnMapResultMapper)
