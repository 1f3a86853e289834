// Stand-in for the header-decor library (ca.barrenechea.header-decor), which Maven does not serve:
// only the members the app calls. Written from the app's own callers.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter that groups its items under headers; items with the same header id share one header. */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /** The id of the header that the item at this adapter position belongs to. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
