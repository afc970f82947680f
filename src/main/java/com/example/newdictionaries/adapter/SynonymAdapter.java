/*
 * Lists groups of related words on a detail screen. Each group becomes one row whose heading comes
 * from its first entry's title and whose words fill a GridView through GridAdapter. A grid tap
 * passes the tapped word's html and its view to the activity's startSharedTransition. activity,
 * groups and keyword are set by no constructor and must be assigned before the adapter is
 * attached, because counting and binding read them directly.
 */
package com.example.newdictionaries.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.example.newdictionaries.activity.DetailsWordsActivity;
import com.example.newdictionaries.ben.SpellModel;
import com.zss.zhzd.R;

import java.util.ArrayList;
import java.util.List;

public class SynonymAdapter extends RecyclerView.Adapter<SynonymAdapter.ViewHolder> {
    public DetailsWordsActivity activity;
    public List<List<SpellModel>> groups;
    public String keyword;

    @Override
    public void onBindViewHolder(@NonNull SynonymAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }


    @NonNull
    @Override
    public SynonymAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SynonymAdapter.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_synony_layout, parent, false));
    }


    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public GridView gridView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_position);
            gridView = itemView.findViewById(R.id.gridview);
        }

        public void bind(int position) {
            List<SpellModel> items = groups.get(position);
            // Every group must hold at least one entry. A title of "0" gives the 近义词 heading and
            // any other value gives 反义词.
            SpellModel data = items.get(0);
            titleView.setText(data.title.equals("0") ? "近义词" : "反义词");

            // The column count follows the keyword length: a four-character keyword gives 2
            // columns and any other length gives 3.
            gridView.setNumColumns(keyword.length() == 4 ? 2 : 3);

            // A new GridAdapter is created on each bind and wraps the group list itself.
            GridAdapter adapter = new GridAdapter(items);
            gridView.setAdapter(adapter);


            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//添加点击
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {//点击后点击到的位置
                    // This position is the grid's own parameter and shadows the row position, so
                    // the word looked up is the tapped cell.
                    activity.startSharedTransition(adapter.getHtml(position), view);
                }
            });
        }
    }

    public class GridItemHolder{
        public TextView textView;
    }
//每一位代表一块
    public class GridAdapter extends BaseAdapter {
        public List<SpellModel> items = new ArrayList<>();

        public GridAdapter(List<SpellModel> items) {
            this.items = items;
        }

        public String getHtml(int position) {
            return items.get(position).html;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * getItem and getItemId return null and 0 for every position; the click path reads the
         * word through getHtml instead.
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
            GridItemHolder viewHolder ;
            // A recycled convertView reuses the holder stored in its tag, so findViewById runs
            // only when a cell view is first inflated.
            if (convertView == null) {
                viewHolder =new GridItemHolder();
              convertView= activity.getLayoutInflater()     //我们在这个Adapter里面返回这个Item的样式
                        .inflate(R.layout.item_gv_layout, parent, false);

                viewHolder.textView= ((TextView)convertView.findViewById(R.id.tv_subtitle));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GridItemHolder) convertView.getTag();
            }
            viewHolder.textView.setText(items.get(position).html);
            return convertView;
        }
    }

}
