/*
 * Adapts ShapeLayout setters as helpers; the outline variant resolves a color resource first.
 */
@file:JvmName("ShapeLayoutKt")

package kz.velreno.ui.widget

import kz.velreno.ui.base.util.color

/**
 * Color: [Int]
 */

fun ShapeLayout.applyColor(color: Int) {
    setColor(color)
}

fun ShapeLayout.applyOutlineColor(colorRes: Int) {
    setOutlineColor(color(colorRes))
}
