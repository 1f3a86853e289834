/*
 * Marker annotation with no members, kept only in source and absent from compiled classes.
 */
package kz.velreno.data.entity.branch

@Retention(AnnotationRetention.SOURCE)
annotation class BranchStatus
