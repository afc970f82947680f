/*
 * Shows a list of tabs as a grid inside a dialog sized to 70% of the screen height and reports
 * which tab the user picks. selectTab records an index and shows the dialog, and the inner
 * TabAdapter reads that shared selectedIndex to mark the matching row as selected. A click on a
 * cell notifies OnTabSelectListener, moves the selection to that cell and dismisses the dialog.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.newdictionaries.ben.TabModel;
import com.zss.zhzd.R;

import java.util.ArrayList;
import java.util.List;

public class TabNavigator extends Dialog {

    /**
     * Index of the row drawn as selected; it starts at 0 and is read by TabAdapter.getView.
     */
    public int selectedIndex = 0;
    public List<TabModel> tabs = new ArrayList<>();
    public OnTabSelectListener listener;
    public TabAdapter adapter;
    public Context context;

    public TabNavigator(@NonNull Context context,
                        List<TabModel> tabs,
                        OnTabSelectListener listener
    ) {
        super(context, R.style.dialog);
        this.tabs = tabs;
        this.listener = listener;
        this.context = context;
    }

    /**
     * The adapter exists only after onCreate, which runs on the first show(), so before then only
     * the index is stored and the new adapter picks it up when it is built.
     */
    public void selectTab(int index) {
        selectedIndex = index;
        if (adapter != null) adapter.notifyDataSetChanged();
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_dialog_select_layout);
        GridView gridview = findViewById(R.id.gv_view);
        adapter = new TabAdapter();

        // Dialog takes 70% of the screen height
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a display 2000 px tall gives a window 1400 px tall; the cast drops any
        // fraction.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7);
        dialogWindow.setAttributes(lp);

        gridview.setAdapter(adapter);
        adapter.setItems(tabs);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener runs before selectedIndex changes, so during the callback the field
                // still holds the previous choice.
                if (listener != null) listener.onTabSelected(position);
                selectedIndex = position;
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }

    public class TabAdapter extends BaseAdapter {

        public List<TabModel> items = new ArrayList<>();

        public void setItems(List<TabModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TabViewHolder holder;
            if (view == null) {
                holder = new TabViewHolder();
                // The view is inflated with no parent, so layout attributes on the root of the
                // item layout are not applied against the grid.
                view = getLayoutInflater().inflate(R.layout.ad_item_dialog_layout, null);
                holder.titleView = view.findViewById(R.id.tv_dialog_title);
                view.setTag(holder);
            } else {
                holder = (TabViewHolder) view.getTag();
            }
            holder.titleView.setText(items.get(position).getTitle());
            // Setting selected on every call, whether the view is new or recycled, clears a
            // selection left over from an earlier row and lets state-based styling mark only the
            // current tab.
            holder.titleView.setSelected(position == selectedIndex);
            return view;
        }
    }

    public class TabViewHolder {
        public TextView titleView;
    }

}
