/*
 * Class-level marker annotation with no members, readable through reflection at runtime.
 */
package kz.velreno.data.api.gsonadapters

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RuntimeTypeMarker
