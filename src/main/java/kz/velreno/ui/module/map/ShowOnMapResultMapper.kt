/*
 * Turns the activity result from ShowOnMapActivity into a point with its address, or into a holder
 * of null.
 */
package kz.velreno.ui.module.map

import io.reactivex.functions.Function
import kz.velreno.util.ValueHolder
import kz.velreno.appupdate.ActivityResultDispatcher.ActivityResult
import kz.velreno.dialog.GeoPointWithAddress
import kz.velreno.ui.module.map.util.GeoPoint

internal object ShowOnMapResultMapper : Function<ActivityResult, ValueHolder<GeoPointWithAddress?>> {

    /**
     * A result other than OK, missing intent data, or a missing point or address all yield
     * ValueHolder(null). For example, pressing done before the address lookup answered leaves
     * EXTRA_ADDRESS null, so the caller gets null even though a point was chosen.
     */
    override fun apply(result: ActivityResult): ValueHolder<GeoPointWithAddress?> = if (result.isResultOk()) {
        val intent = result.getIntentData()
        if (intent == null) {
            ValueHolder(null)
        } else {
            intent.getParcelableExtra<GeoPoint>("EXTRA_POINT").let { point ->
                intent.getStringExtra("EXTRA_ADDRESS").let { address ->
                    if (point == null || address == null) {
                        ValueHolder(null)
                    } else {
                        ValueHolder(GeoPointWithAddress(
                                point,
                                address
                        ))
                    }
                }
            }

        }
    } else {
        ValueHolder(null)
    }

}
