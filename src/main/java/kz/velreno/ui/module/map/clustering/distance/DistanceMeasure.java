package kz.velreno.ui.module.map.clustering.distance;

import java.io.Serializable;

/**
 * Distance measure interface.
 */
public interface DistanceMeasure extends Serializable {

    /**
     * Computes the distance between two n-dimensional-points.
     * @return distance as a single value
     */
    double distance(double[] a, double[] b);

}
