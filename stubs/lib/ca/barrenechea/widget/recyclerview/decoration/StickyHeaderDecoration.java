// Stand-in for the header-decor library (ca.barrenechea.header-decor), which Maven does not serve:
// only the members the app calls. Written from the app's own callers.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first item of each header group, and keeps the header of the topmost
 * visible group pinned to the top of the list until the next group's header pushes it away.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final StickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drops the built headers, so they are created and bound again on the next draw. */
    public void clearHeaderCache() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        // Every item that starts a group gets space for a header here, even when its header id is
        // -1. The library treats -1 (NO_HEADER_ID) as "no header" and gives such items neither an
        // offset nor a drawn header.
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            top = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        long previousHeaderId = -1;
        boolean first = true;
        for (int index = 0; index < count; index++) {
            View child = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            if (first || headerId != previousHeaderId) {
                View header = getHeader(parent, position).itemView;
                int top = headerTop(parent, child, header, position, index, first);
                canvas.save();
                canvas.translate(child.getLeft(), top);
                header.draw(canvas);
                canvas.restore();
                first = false;
            }
            previousHeaderId = headerId;
        }
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private int headerTop(RecyclerView parent, View child, View header, int position, int index, boolean pinned) {
        int height = header.getHeight();
        int top = (int) child.getY() - height;
        if (!pinned) {
            return top;
        }
        // The pinned header stays at the top, unless the next group's first item pushes it up.
        top = Math.max(0, top);
        long headerId = adapter.getHeaderId(position);
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            if (adapter.getHeaderId(nextPosition) != headerId) {
                int nextHeaderHeight = getHeader(parent, nextPosition).itemView.getHeight();
                int limit = (int) next.getY() - nextHeaderHeight - height;
                return Math.min(top, limit);
            }
        }
        return top;
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder != null) {
            return holder;
        }
        holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        View view = holder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        headerCache.put(key, holder);
        return holder;
    }
}
