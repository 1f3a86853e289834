/*
 * Drives ExpandableRepeater.setItems twice with the same item objects and compares its items field
 * after each call, which shows that the flattening follows each item's expanded flag as it stands
 * at the time of the call.
 */
package kz.velreno.ui.widget.repeater;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The expandable list's rule: an expanded item is followed by its children, a collapsed one stands alone, and an
 * entry that is no ExpandableItem is dropped.
 */
@RunWith(AppTestRunner.class)
public class ExpandableRepeaterTest {

    /**
     * A minimal ExpandableItem whose expanded flag can change after construction while its
     * children stay fixed; toString returns the name so a failed assertEquals prints readable
     * lists.
     */
    private static class Row implements ExpandableItem {
        private final String name;
        private boolean expanded;
        private final List<TypedItem> children;

        Row(String name, boolean expanded, TypedItem... children) {
            this.name = name;
            this.expanded = expanded;
            this.children = Arrays.asList(children);
        }

        @Override public boolean isExpanded() { return expanded; }
        @Override public void setExpanded(boolean expanded) { this.expanded = expanded; }
        @Override public List<TypedItem> getChildren() { return children; }
        @Override public int getViewType() { return 0; }
        @Override public String toString() { return name; }
    }

    @Test
    public void expandedItemsBringTheirChildrenAndOtherEntriesAreDropped() {
        ExpandableRepeater repeater = new ExpandableRepeater(RuntimeEnvironment.getApplication(), null);
        Row a1 = new Row("a1", false);
        Row a2 = new Row("a2", false);
        Row a = new Row("A", true, a1, a2);
        // B is collapsed but has a child, so b1 appearing in the result would show that collapsed
        // items leak their children.
        Row b = new Row("B", false, new Row("b1", false));

        // The String in the middle is not an ExpandableItem and must vanish, not raise an error.
        repeater.setItems(Arrays.asList(a, "not an item", b));

        assertEquals(Arrays.asList(a, a1, a2, b), repeater.items);

        // Collapsing A alone changes nothing; only the next setItems call rebuilds the list from
        // the new flag.
        a.setExpanded(false);
        repeater.setItems(Collections.singletonList(a));
        assertEquals(Collections.singletonList(a), repeater.items);
    }
}
