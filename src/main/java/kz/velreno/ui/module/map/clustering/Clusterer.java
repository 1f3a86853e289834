package kz.velreno.ui.module.map.clustering;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import kz.velreno.ui.module.map.clustering.distance.DistanceMeasure;
import kz.velreno.ui.module.map.clustering.distance.EuclideanDistance;

/**
 * Groups items by density (DBSCAN): items closer than {@code eps} to each other are neighbours; an
 * item with at least {@code minPts} neighbours starts a cluster, which takes in its neighbours and,
 * through every neighbour that has enough neighbours itself, their neighbours in turn. An item that
 * no cluster reaches is left out. With minPts 0 every item lands in a cluster, alone if it has no
 * neighbour.
 *
 * @param <T> the items
 * @param <C> the clusters, made by the given source
 */
public class Clusterer<T extends ClusterItem, C extends ClusterList<T>> extends ClusterAlgorithm<T> {

    private enum State { CLUSTERED, NOISE }

    private final double eps;
    private final int minPts;
    private final ClusterSource<T, C> source;

    public Clusterer(double eps, int minPts, ClusterSource<T, C> source) {
        super(new EuclideanDistance());
        this.eps = eps;
        this.minPts = minPts;
        this.source = source;
    }

    /** The measure that the distances between items are taken with. */
    public DistanceMeasure getDistanceMeasure() {
        return getMeasure();
    }

    /** The clusters of the items, in the order their first item stands in the list. */
    public List<C> cluster(List<T> items) {
        List<C> clusters = new ArrayList<>();
        Map<T, State> states = new IdentityHashMap<>();
        for (T item : items) {
            if (states.get(item) != null) continue;
            List<T> neighbours = neighbours(item, items);
            if (neighbours.size() < minPts) {
                states.put(item, State.NOISE);
                continue;
            }
            C cluster = source.createCluster();
            cluster.add(item);
            states.put(item, State.CLUSTERED);
            List<T> queue = new ArrayList<>(neighbours);
            for (int i = 0; i < queue.size(); i++) {
                T candidate = queue.get(i);
                State state = states.get(candidate);
                if (state == State.CLUSTERED) continue;
                cluster.add(candidate);
                states.put(candidate, State.CLUSTERED);
                // a former noise item joins as an edge item; only an unvisited one can extend the cluster
                if (state == null) {
                    List<T> further = neighbours(candidate, items);
                    if (further.size() >= minPts) queue.addAll(further);
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private List<T> neighbours(T item, List<T> items) {
        List<T> out = new ArrayList<>();
        for (T other : items) {
            if (other != item && distance(item, other) <= eps) out.add(other);
        }
        return out;
    }
}
