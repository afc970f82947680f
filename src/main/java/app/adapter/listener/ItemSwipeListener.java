/*
 * Receives the stages of swiping a RecyclerView item (start, moving and end), plus a drawing hook
 * that gets the canvas, both offsets and whether the touch is still active.
 */
package app.adapter.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeEnd(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
