/*
 * Java-callable setter that stores a Runnable as a CircleButton's onClick.
 */
@file:JvmName("CircleButtonKt")

package kz.velreno.ui.widget.buttons

fun setOnClick(circleButton: CircleButton, onClick: Runnable) {
    circleButton.onClick = onClick
}
