/*
 * Plain holder of a title and its content, both non-null strings.
 */
package kz.velreno.ui.module.bilim.base.item

class BilimTextPair(val title: String, val content: String)
