/*
 * Caches Typeface objects by family name in one map shared by the process, so each name is created
 * only once. getMediumTypeface reads a family name from a string resource and uses the same cache.
 */
package kz.velreno.app.ui.theme

import android.content.Context
import android.graphics.Typeface

import kz.velreno.R

object TypefaceCache {
    private val typefaces = mutableMapOf<String, Typeface>()

    fun getMediumTypeface(context: Context): Typeface {
        val typefaceName = context.getString(R.string.font_medium)
        return getTypeface(typefaceName)
    }

    fun getTypeface(name: String): Typeface {
        if (!typefaces.containsKey(name)) {
            typefaces[name] = Typeface.create(name, Typeface.NORMAL)
        }
        // The non-null assertion holds because a missing entry was stored just above.
        return typefaces[name]!!
    }
}
