/*
 * Holds a rectangle on a premiere seat map, given by its top-left x, y and size w, h. It derives
 * the edges, center and whether the object is a field or a screen. Most derived values are
 * computed on first read and cached in private body fields, which equals, hashCode and copy
 * ignore.
 */
package kz.velreno.data.entity.premiere

import android.graphics.PointF
import kz.velreno.common.extensions.equalsIgnoreCase
import java.io.Serializable

data class PremiereObject(
    val id: String,
    val name: String,

    val w: Float,
    val h: Float,
    val x: Float,
    val y: Float
) : Serializable {

    private var _formattedName: String? = null
    val formattedName: String
        get() {
            if (_formattedName == null) {
                // Spaces are removed and letters upper-cased, so " поле " becomes "ПОЛЕ" and
                // matches the field check.
                _formattedName = name.replace(" ", "").toUpperCase()
            }

            return _formattedName!!
        }

    private var _isField: Boolean? = null
    val isField: Boolean
        get() {
            if (_isField == null) {
                _isField = formattedName.equalsIgnoreCase("ПОЛЕ")
            }

            return _isField!!
        }

    private var _isScreen: Boolean? = null
    val isScreen: Boolean
        get() {
            if (_isScreen == null) {
                _isScreen = formattedName.equalsIgnoreCase("ЭКРАН")
            }

            return _isScreen!!
        }

    /**
     * Only the field and screen names count as block objects.
     */
    val isBlockObject: Boolean
        get() = isField || isScreen

    val right: Float
        get() = x + w
    val bottom: Float
        get() = y + h

    private var _center: PointF? = null
    val center: PointF
        get() {
            if (_center == null) {
                // With x=10, w=20, y=0, h=6 the center is (20, 3); PointF is mutable, so a caller
                // changing it alters later reads.
                _center = PointF(
                    x + w / 2f,
                    y + h / 2f,
                )
            }

            return _center!!
        }
}
