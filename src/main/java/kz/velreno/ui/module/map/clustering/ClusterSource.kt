/*
 * Declares a factory contract that supplies new clusters of type ClusterT holding PointT items.
 */
package kz.velreno.ui.module.map.clustering

/**
 * ClusterT must be a ClusterList of the same PointT item type.
 */
interface ClusterSource<PointT : ClusterItem, ClusterT : ClusterList<PointT>> {

    /**
     * Creates a cluster.
     */
    fun createCluster(): ClusterT
}
