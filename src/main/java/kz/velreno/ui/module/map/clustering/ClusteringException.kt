package kz.velreno.ui.module.map.clustering

/**
 * Thrown if a clustering operation fails.
 */
class ClusteringException(message: String) : RuntimeException(message)
