/*
 * Unchecked error whose message names the resource expected to be a BitmapDrawable.
 */
package kz.velreno.ui.module.map.util

class InvalidMapMarkerDrawableException(resourceName: String) :
    RuntimeException("Map marker drawables must be BitmapDrawables ($resourceName)")
