/*
 * Turns jsoup elements into SpellModel entries that pair each element's text with the search key.
 * It draws them as a numbered list in which KeywordHighlighter colours the key inside each
 * sentence.
 */
package com.example.newdictionaries.adapter;

import app.ui.helper.KeywordHighlighter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.newdictionaries.ben.SpellModel;
import com.zss.zhzd.R;

import android.text.SpannableStringBuilder;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbered example sentences, the keyword marked in each.
 */
public class SentenceAdapter extends RecyclerView.Adapter<SentenceAdapter.ViewHolder> {
    public FragmentActivity activity;
    public List<SpellModel> items;

    public SentenceAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    /** One sentence per element (its text), each marked with the key. */
    public void setData(Elements elements, String key) {
        // A new list replaces the old one, so earlier sentences are dropped rather than appended;
        // an empty Elements gives an empty list.
        items = new ArrayList<>();
        for (Element element : elements) items.add(new SpellModel(key, element.text()));
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_sentence_layout, parent, false));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_subtitle);
        }

        public void bind(int position) {
            SpellModel data = items.get(position);
            // Numbering starts at 1, so position 0 gets the prefix "1丶  ". The highlight uses the
            // red_cd colour with the model's html and title fields, and the result is appended
            // after the number in one span builder.
            contentView.setText(new SpannableStringBuilder((position + 1) + "丶  ").append(KeywordHighlighter.highlight(activity.getResources().getColor(R.color.red_cd), data.html, data.title)));
        }
    }
}
