/*
 * Resolves an option's title: text first, then titleRes unless it is 0.
 */
@file:JvmName("TitledOptionKt")

package kz.velreno.dialog

import android.content.Context

fun TitledOption.resolveTitle(context: Context): String {
    return title ?: if (titleRes != 0) context.getString(titleRes) else ""
}
