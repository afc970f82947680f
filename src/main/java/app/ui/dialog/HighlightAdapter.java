/*
 * Lists strings through a BaseAdapter and draws each one with the stored keyword coloured by
 * KeywordHighlighter. Rows are reused through a view holder kept in each view's tag. The colour
 * and the keyword are applied again on every getView call, so a recycled row never shows stale
 * text.
 */
package app.ui.dialog;

import app.ui.helper.KeywordHighlighter;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zss.zhzd.R;

import java.util.ArrayList;
import java.util.List;

public class HighlightAdapter extends BaseAdapter {
    /**
     * Starts empty so that getCount works before setItems is called; setItems stores the caller's
     * list itself, not a copy.
     */
    public List<String> items = new ArrayList<>();
    public FragmentActivity activity;
    public String highlight;

    public HighlightAdapter(FragmentActivity activity,String highlight) {
        this.activity = activity;
        this.highlight = highlight;
    }

    /**
     * Returns null only when the list field is null; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public String getItemText(int position) {
        return items != null ? items.get(position) : null;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Every row reports a null item and id 0, so callers that read a clicked row should use
     * getItemText instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HighlightViewHolder holder;
        // Inflates the row and looks up its text view only for a new row; a recycled row already
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new HighlightViewHolder();
            convertView = activity.getLayoutInflater().
                    inflate(R.layout.item_gv_layout, parent, false);
            holder.titleView = convertView.findViewById(R.id.tv_subtitle);
            convertView.setTag(holder);
        } else {
            holder = (HighlightViewHolder) convertView.getTag();
        }
        SpannableString spannableString = KeywordHighlighter.highlight(
                activity.getResources().getColor(R.color.red_cd),
                items.get(position), highlight);
        holder.titleView.setText(spannableString);
        return convertView;
    }

    public class HighlightViewHolder {
        public TextView titleView;
    }

}
