/*
 * Backs a list or grid of strings, rendering each into item_gv_layout's tv_subtitle with the
 * adapter's keyword coloured red_cd by KeywordHighlighter. setData replaces the whole list and
 * triggers a redraw, and getView reuses recycled rows through the ViewHolder stored in each row's
 * tag.
 */
package com.example.newdictionaries.adapter;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.newdictionaries.R;
import app.ui.helper.KeywordHighlighter;

import java.util.ArrayList;
import java.util.List;

public class WordsAdapter extends BaseAdapter {

     /**
      * Starts empty so getCount returns 0 before the first setData; after that it holds the list
      * reference the caller passed in.
      */
     List<String> mData=new ArrayList<>();
    FragmentActivity activity;

     /**
      * Keyword handed to the highlighter for every row; a new value only shows on rows drawn
      * afterwards.
      */
     public String string;

    class ViewHolder {
        TextView subTitle;
    }

    public WordsAdapter(FragmentActivity activity,String string) {
     this.activity=activity;
     this.string=string;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * An index outside the list throws from List.get.
     */
    public String getData(int position) {
        if(mData!=null){
            return mData.get(position);
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and getItemId returns 0, so callers read rows through getData instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordsAdapter.ViewHolder holder;
        // A null convertView means there is no recycled row: inflate one and cache its TextView in
        // the tag; otherwise reuse the cached holder.
        if (convertView == null) {
            holder = new WordsAdapter.ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_gv_layout, parent, false);
            holder.subTitle = convertView.findViewById(R.id.tv_subtitle);
            convertView.setTag(holder);
        } else {
            holder = (WordsAdapter.ViewHolder) convertView.getTag();
        }

        SpannableString spannableString = KeywordHighlighter.highlight(activity.getResources().getColor(R.color.red_cd),mData.get(position),string);
        holder.subTitle.setText(spannableString);

        return convertView;
    }

    public void setData(List<String> data) {
        // Must not be null, since getCount calls size() on it.
        mData = data;
        this.notifyDataSetChanged();
    }
}
