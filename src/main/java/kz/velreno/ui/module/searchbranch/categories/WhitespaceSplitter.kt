/*
 * Matches one or more whitespace characters; computeSpanSize splits titles on it.
 */
package kz.velreno.ui.module.searchbranch.categories

val pattern = "\\s+".toRegex()
