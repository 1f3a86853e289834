/*
 * A serializable holder for one cluster's items, backed by an ArrayList that add appends to in
 * insertion order.
 */
package kz.velreno.ui.module.map.clustering;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClusterList<T extends ClusterItem> implements Serializable {

    private static final long serialVersionUID = -3442297081515880464L;
    /**
     * The list is created once and never reassigned, and it keeps duplicates and nulls just as
     * ArrayList does.
     */
    private final List<T> items;

    public ClusterList() {
        this.items = new ArrayList<>();
    }

    public void add(T item){
        this.items.add(item);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns the same live list as getItems, so changes made through either accessor show up in
     * both.
     */
    public List<T> getPoints() {
        return items;
    }
}
