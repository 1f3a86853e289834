/*
 * Java-callable top-level wrappers that forward ticket quantity, labels, color and the two side
 * click handlers to a MorphingButton.
 */
@file:JvmName("MorphingButtonKt")

package kz.velreno.ui.widget.buttons

fun setTicketQuantity(morphingButton: MorphingButton, quantity: Int) {
    morphingButton.setTicketQuantity(quantity)
}

/**
 * ticketTypeLabel becomes setTypeLabel's first argument; typeLabel may be null.
 */
fun setTicketLabel(morphingButton: MorphingButton, ticketTypeLabel: String, typeLabel: String?) {
    morphingButton.setTypeLabel(ticketTypeLabel, typeLabel)
}

fun setButtonColor(morphingButton: MorphingButton, color: Int) {
    morphingButton.setButtonColor(color)
}

fun setOnLeftButtonClick(morphingButton: MorphingButton, onClick: Runnable) {
    morphingButton.setOnLeftButtonClick(onClick)
}

fun setOnRightButtonClick(morphingButton: MorphingButton, onClick: Runnable) {
    morphingButton.setOnRightButtonClick(onClick)
}
