/*
 * Static wrappers that forward a slider and a value to its setConfig or setCurrentItem.
 */
package kz.velreno.ui.widget.treeviewslider;

public class TreeViewSliderBridge {

    public static void setConfig(TreeViewSlider treeViewSlider, SliderConfig config) {
        treeViewSlider.setConfig(config);
    }

    public static void setCurrentItem(TreeViewSlider treeViewSlider, String key) {
        treeViewSlider.setCurrentItem(key);
    }
}
