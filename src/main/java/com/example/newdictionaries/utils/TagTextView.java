package com.example.newdictionaries.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collections;
import java.util.List;

/**
 * A text preceded by tags, each drawn as a small chip (white on blue).
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagAndText(String tag, String text) {
        // A null tag means no chips, only the text.
        setTagsAndText(tag == null ? null : Collections.singletonList(tag), text);
    }

    public void setTagsAndText(List<String> tags, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                // Null or empty tags are skipped, so no empty chip is drawn.
                if (TextUtils.isEmpty(tag)) continue;
                int start = builder.length();
                // The padding spaces are inside the spans, so the chip's colour runs past the tag.
                // For 名词 the span covers " 名词 ", 4 chars.
                builder.append(' ').append(tag).append(' ');
                builder.setSpan(new BackgroundColorSpan(Color.rgb(0x2F, 0x6F, 0xB5)), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.WHITE), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Added after the spans are set and outside them. EXCLUSIVE_EXCLUSIVE keeps it
                // uncoloured, a plain gap between chips.
                builder.append(' ');
            }
        }
        // A null text leaves only the chips. When the tags are null too, the view is set to empty
        // text.
        if (text != null) builder.append(text);
        setText(builder);
    }
}
