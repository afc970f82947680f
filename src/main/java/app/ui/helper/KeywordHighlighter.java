package app.ui.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Collections;
import java.util.List;

/**
 * Colours every occurrence of a keyword (or of several keywords) in a text.
 */
public class KeywordHighlighter {

    public static SpannableString highlight(int color, String text, String keyword) {
        return highlightAll(color, text, keyword == null ? null : Collections.singletonList(keyword));
    }

    public static SpannableString highlightAll(int color, String text, List<String> keywords) {
        // A null text gives an empty, uncoloured result.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (keywords == null) return spannable;
        String plain = spannable.toString();
        for (String keyword : keywords) {
            // Empty keywords are skipped; indexOf("") would match at every position.
            if (TextUtils.isEmpty(keyword)) continue;
            // The search resumes after the end of each match, so overlapping matches are not
            // coloured: "aa" in "aaa" is coloured once, at 0.
            for (int at = plain.indexOf(keyword); at >= 0; at = plain.indexOf(keyword, at + keyword.length())) {
                // Each match needs its own span object; setting the same span again would only
                // move it.
                spannable.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
