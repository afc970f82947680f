/*
 * Shows a flat list of ConditionData in which type "1" rows are headings and all other rows are
 * characters. Each row's type string becomes its RecyclerView view type, which picks the layout in
 * onCreateViewHolder and the branch taken in bind. Heading text depends on mode, and tapping a
 * character row opens the character detail screen for its content.
 */
package com.example.newdictionaries.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.newdictionaries.activity.DetailsCharacterActivity;
import com.example.newdictionaries.ben.ConditionData;
import com.zss.zhzd.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSonAdapter extends RecyclerView.Adapter<SearchSonAdapter.ViewHolder> {

    public FragmentActivity activity;
    public List<ConditionData> items = new ArrayList<>();
    /**
     * Heading style: 1 shows the content as is, 2 appends 画, and any other value prefixes 起笔.
     * setMode does not redraw, so set it before setItems or refresh afterwards.
     */
    public int mode;

    public SearchSonAdapter(FragmentActivity activity) {
        this.activity = activity;
    }


    public List<ConditionData> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(viewType == 1 ? R.layout.item_son_layout : R.layout.item_son_2_layout, parent, false));
    }


    public void setItems(List<ConditionData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // type must parse as an int, and a non-numeric string throws NumberFormatException. The
        // value 1 selects item_son_layout and any other value selects item_son_2_layout.
        return Integer.parseInt(items.get(position).type);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pinyinView, subTitleView, titleView;
        public LinearLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pinyinView = itemView.findViewById(R.id.tv_pinyin);
            subTitleView = itemView.findViewById(R.id.tv_sub_title_1);
            layout = itemView.findViewById(R.id.ll_layout);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        public void bind(ConditionData data) {

            // Uses the same type value as getItemViewType, so heading rows touch only titleView
            // and other rows touch only the pinyin, subtitle and layout views. Example: mode 2
            // with content "5" shows "5画".
            if (data.type.equals("1")) {
                if (mode == 1) {
                    titleView.setText(data.getContent());
                } else if (mode == 2) {
                    titleView.setText(data.getContent() + "画");
                } else {
                    titleView.setText("起笔 " + data.getContent());
                }
            } else {
                // The pinyin view is hidden for an empty or null title so the row leaves no blank
                // space.
                pinyinView.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
                pinyinView.setText(data.getTitle());
                subTitleView.setText(data.getContent());
                layout.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = 21)
                    @Override
                    public void onClick(View v) {
                        // Passes the tapped subtitle view along with the character; the handler is
                        // marked for API 21 and above.
                        DetailsCharacterActivity.startDetailWithAnalytics(activity, data.getContent(), subTitleView);
                    }
                });

            }
        }
    }
}
