package kz.velreno.validation

/**
 * A full phone number as the app formats it, "+X (XXX) XXX XXXX": exactly 11 digits and nothing else.
 */
fun String.isValidPhoneNumber(): Boolean = length == 11 && all { it in '0'..'9' }
