/*
 * Adapts RecyclerView's ItemTouchHelper to an ItemMoveListener. Each drag step is forwarded
 * through onItemMove, and swipes go through onItemDismiss. A finished drag is reported once
 * through onItemMoved with its first and last positions. The fromPosition and toPosition fields
 * carry that drag from onMove to clearView, and holders implementing ItemTouchViewHolder are told
 * when they are picked up and released.
 */
package kz.velreno.ui.widget.repeater.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemMoveListener listener;
    /**
     * -1 means no drag is being tracked; set on the first onMove of a drag and reset in clearView.
     */
    private int fromPosition = -1;
    private int toPosition = -1;

    public ItemTouchHelperCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // A swipe never runs onMove, so both stay -1 and nothing is reported. Dragging from 2
        // through 3 and 4 to 5 gives onItemMove(2,3), (3,4), (4,5), then a single
        // onItemMoved(2,5).
        if (fromPosition != -1 && toPosition != -1) {
            listener.onItemMoved(fromPosition, toPosition);
        }

        // Reset so the next drag records its own start position.
        fromPosition = -1;
        toPosition = -1;

        // Undoes the fading that onChildDraw applies during a swipe.
        viewHolder.itemView.setAlpha(1);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With swipe and long-press drag both off, gestures begin only when other code calls
        // startSwipe or startDrag on the ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids drag in all four directions with no swipe; other layouts drag vertically and swipe
        // toward start or end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with distance: a dX of -100 on a 400-pixel row gives alpha
            // 0.75, and a full-width swipe gives 0.
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves between holders whose getItemViewType() values differ are refused.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Only the first move of a drag fixes the start; later moves update toPosition alone.
        if (fromPosition == -1) {
            fromPosition = source.getAdapterPosition();
        }

        toPosition = target.getAdapterPosition();

        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
