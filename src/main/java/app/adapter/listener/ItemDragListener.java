/*
 * Receives the three stages of dragging a RecyclerView item: the start, each move from one
 * position to another, and the end.
 */
package app.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);

}
