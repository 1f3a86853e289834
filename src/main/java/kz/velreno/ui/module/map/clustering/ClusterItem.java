package kz.velreno.ui.module.map.clustering;

/**
 * The cluster item interface that must be used in the cluster container
 */
public interface ClusterItem {

    /**
     * @return the coordinates used to measure distance between items
     */
    double[] getPoint();
}
