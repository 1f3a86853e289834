/*
 * Callbacks a list receives while its items are dragged or dismissed.
 */
package kz.velreno.ui.widget.repeater.listener;

public interface ItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemMoved(int fromPosition, int toPosition);
}
