/*
 * Callback for a click on a BaseQuickAdapter row, given the adapter, the row view and the
 * position.
 */
package app.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {

    void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
