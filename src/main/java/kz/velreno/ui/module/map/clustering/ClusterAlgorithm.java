package kz.velreno.ui.module.map.clustering;

import kz.velreno.ui.module.map.clustering.distance.DistanceMeasure;

public abstract class ClusterAlgorithm<T extends ClusterItem> {
    private DistanceMeasure measure;

    protected ClusterAlgorithm(DistanceMeasure measure) {
        this.measure = measure;
    }

    /**
     * Delegates to the measure given at construction. A null measure fails only here, not in the
     * constructor.
     */
    protected double distance(ClusterItem first, ClusterItem second){
        return measure.distance(first.getPoint(), second.getPoint());
    }

    public DistanceMeasure getMeasure() {
        return measure;
    }
}
