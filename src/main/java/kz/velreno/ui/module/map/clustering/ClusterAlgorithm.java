package kz.velreno.ui.module.map.clustering;

import kz.velreno.ui.module.map.clustering.distance.DistanceMeasure;

public abstract class ClusterAlgorithm<T extends ClusterItem> {
    private DistanceMeasure provider;

    protected ClusterAlgorithm(DistanceMeasure provider) {
        this.provider = provider;
    }

    /**
     * Delegates to the measure given at construction. A null provider fails only here, not in the
     * constructor.
     */
    protected double distance(ClusterItem first, ClusterItem second){
        return provider.distance(first.getPoint(), second.getPoint());
    }

    public DistanceMeasure getProvider() {
        return provider;
    }
}
