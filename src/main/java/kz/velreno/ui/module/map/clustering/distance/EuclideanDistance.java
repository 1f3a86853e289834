package kz.velreno.ui.module.map.clustering.distance;

import kz.velreno.ui.module.map.clustering.ClusteringException;

/**
 * Implementation of Euclidean distance.
 */
public class EuclideanDistance implements DistanceMeasure {

    private final static long serialVersionUID = 1717556319784040040L;


    /**
     * Checks if two points are of the same dimension.
     * @return false if the two vectors are of different dimensions.
     */
    private static boolean checkDimensions(final double[] a, final double[] b) {
        return a.length == b.length;
    }
    

    /**
     * Calculate the euclidean distance between a pair of points
     *
     * @param a point A
     * @param b point B
     * @return the distance (value >= 0) between A and B
     */
    public static double euclideanDistance(final double[] a, final double[] b) {
        
        // Unequal lengths throw ClusteringException rather than comparing only the shared
        // coordinates.
        if(!checkDimensions(a, b)) {
            throw new ClusteringException("Dimensions of points are not equal while computing euclidean distance");
        }

        // Two empty arrays pass the check and give 0.0.
        double d = 0.0;

        for (int i = 0; i < a.length; i++) {
            // Sums squared differences before the root: {0,0} and {3,4} give 9 + 16 = 25, distance
            // 5.0.
            d += (a[i] - b[i]) * (a[i] - b[i]);
        }

        return Math.sqrt(d);
    }
    
    @Override
    public double distance(final double[] a, final double[] b) {
        return euclideanDistance(a, b);
    }
}
