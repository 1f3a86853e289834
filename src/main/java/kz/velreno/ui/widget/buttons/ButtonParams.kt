/*
 * Carries one set of button settings into ButtonView.setParams; only backgroundColor is mutable,
 * so setButtonColor can rewrite it.
 */
package kz.velreno.ui.widget.buttons

import android.graphics.drawable.GradientDrawable

/**
 * ButtonView treats sentinels as defaults: paddingHorizontal -1 keeps current padding, height or
 * iconSize of 0 or less uses defaults, iconRes 0 adds no icon, strokeColor 0 draws no stroke.
 */
internal class ButtonParams(
    val text: String?,
    val textColor: Int,
    val iconRes: Int,
    val iconAlign: Int,
    val iconTint: Int?,
    var backgroundColor: Int,
    val background: GradientDrawable?,
    val shape: Int,
    val height: Int,
    val iconSize: Int,
    val paddingHorizontal: Int,
    val allCaps: Boolean,
    val isLoading: Boolean,
    val textSize: Int,
    val strokeColor: Int
)
