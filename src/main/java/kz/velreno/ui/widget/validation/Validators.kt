/*
 * Infix and wraps two validators in one AllValidator, receiver first.
 */
package kz.velreno.ui.widget.validation

import kz.velreno.ui.widget.validation.composite.AllValidator

infix fun Validator.and(otherValidator: Validator): Validator =
    AllValidator(this, otherValidator)
