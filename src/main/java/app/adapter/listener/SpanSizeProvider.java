/*
 * Supplies how many spans a grid cell takes, given its GridLayoutManager, view type and position.
 */
package app.adapter.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeProvider {

    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager,int viewType,int position);
}
