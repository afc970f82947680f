/*
 * Shows a two-level list of bihua1 groups. Each row prints its getL() label, and only the row at
 * selectedPosition expands a nested RecyclerView of that group's DBean children, drawn by the
 * inner Adapter. Taps travel upward through SelectionListener. A label tap reports onFatherClick
 * with the row and the current selection. A child tap goes through a per-row listener that moves
 * the group's isSelect flag before reporting onChildClick with the row position and the child's
 * text. The outer selectedPosition changes only when the caller uses setSelectedPosition.
 */
package com.example.newdictionaries.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.newdictionaries.ben.bihua1;
import com.zss.zhzd.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFatherAdapter extends RecyclerView.Adapter<SearchFatherAdapter.ViewHolder> {
    public FragmentActivity activity;
    public List<bihua1> items = new ArrayList<>();
    public SelectionListener listener;
    public int mode = 0;
    /**
     * Index of the expanded row: its label is drawn selected and its child list is visible. The
     * default 0 expands the first row.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public SearchFatherAdapter(FragmentActivity activity, SelectionListener listener, int mode) {
        this.activity = activity;
        this.listener = listener;
        this.mode = mode;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_father_layout, parent, false));
    }


    /**
     * Keeps the given list reference and redraws every row, which also rebuilds every row's child
     * adapter.
     */
    public void setItems(List<bihua1> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index and sends no notify, so the caller must refresh the rows (for example
     * through setItems or a notify call) before the change shows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);//无论参数如何,总是启用稳定ID
    }

    @Override
    public long getItemId(int position) {
        // With stable ids forced on, a row's id is its index, so ids only match their rows while
        // no rows are inserted or moved.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lineView, subTitleView;
        public RecyclerView listView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.tv_line);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            listView = itemView.findViewById(R.id.rv_list);
        }

        public SearchFatherAdapter.Adapter childAdapter;

        public void bind(int position) {
            // From here the local items shadows the adapter field and is the group's child list;
            // the click listener and the reset loops below read and write its isSelect flags
            // directly.
            bihua1 data = items.get(position);
            List<bihua1.DBean> items = data.getD();
            // The divider line is always hidden and the label and list are shown; the list is then
            // hidden again below unless this row is the selected one.
            lineView.setVisibility(View.GONE);
            subTitleView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);


            subTitleView.setText(data.getL());
            subTitleView.setSelected(selectedPosition == position);

            if (selectedPosition == position){
                listView.setVisibility(View.VISIBLE);
            }else {
                listView.setVisibility(View.GONE);
            }


            // A new layout manager and child adapter are made on every bind, so the child
            // selection lives only in the DBean isSelect flags and not in the adapter.
            listView.setLayoutManager(new LinearLayoutManager(activity));
            childAdapter = new SearchFatherAdapter.Adapter(new SelectionListener() {
                @Override
                public void onChildClick(int childPosition, String text) {
                    // Finds the flagged child, falling back to 0 if none is flagged; if several
                    // are flagged the last one wins. Example: flags [false, true, false] give
                    // currentSelect 1.
                    int currentSelect = 0;
                    for(int i = 0; i < items.size(); i++){
                        if(items.get(i).isSelect){
                            currentSelect = i;
                        }
                    }

                    // Tapping the child that is already selected does nothing and sends no
                    // callback. Otherwise both flags are flipped, which keeps exactly one child
                    // selected when exactly one was before, and only those two child rows are
                    // redrawn.
                    if(childPosition != currentSelect){
                        items.get(childPosition).isSelect = !items.get(childPosition).isSelect;
                        items.get(currentSelect).isSelect = !items.get(currentSelect).isSelect;
                        childAdapter.notifyItemChanged(childPosition);
                        childAdapter.notifyItemChanged(currentSelect);


                        // 回调父级位置和所选子项文字
                        listener.onChildClick(position,text);
                    }

                }

                @Override
                public void onFatherClick(int position, int selectedPosition) {

                }
            });
            listView.setAdapter(childAdapter);
            subTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and selectedPosition are the values captured when this row was
                    // bound, not read at tap time.
                    if (SearchFatherAdapter.this.listener != null) {
                        listener.onFatherClick(position, selectedPosition);
                    }
                }
            });

            // A row that is not the selected one (or has no child chosen) goes back to its first
            // child, which a tap on its title loads; the selected row keeps the child the user
            // chose when it is bound again. The reset runs before setItems so that the first child
            // draws as selected.
            boolean keep = false;
            for(int i = 0; selectedPosition == position && i < items.size(); i++){
                keep = keep || items.get(i).isSelect;
            }
            for(int i = 0; !keep && i < items.size(); i++){
                items.get(i).isSelect = false;
            }

            if(!keep && items.size() > 0){
                items.get(0).isSelect = true;
            }
            // The flags are final by this point; setItems then redraws every child from them.
            childAdapter.setItems(data.getD());


        }
    }

    public interface SelectionListener {
        void onFatherClick(int position, int selectedPosition);

        void onChildClick(int position, String text);
    }

    /**
     * Child list of one group: each child row shows getP() and is drawn selected according to its
     * isSelect flag.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        public List<bihua1.DBean> items = new ArrayList<>();
        public SelectionListener listener;

        public Adapter(SelectionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(position);
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_father_1_layout, parent, false));
        }


        public void setItems(List<bihua1.DBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView contentView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = itemView.findViewById(R.id.tv_content);
            }


            public void bind(int position) {
                contentView.setText(items.get(position).getP());
                contentView.setSelected(items.get(position).isSelect);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the child index and its getP() text to this adapter's listener,
                        // the per-row one created in bind. The call is skipped when the outer
                        // adapter has no listener.
                        if (SearchFatherAdapter.this.listener != null) {
                            listener.onChildClick(position,items.get(position).getP());
                        }
                    }
                });
            }
        }

    }
}
