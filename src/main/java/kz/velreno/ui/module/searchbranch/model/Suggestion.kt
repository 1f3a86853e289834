/*
 * Holds one suggestion's text as an immutable value with data-class equality.
 */
package kz.velreno.ui.module.searchbranch.model

data class Suggestion(val text: String)
