/*
 * Builds two fixed lists of HomeData entries, each pairing an integer, a Chinese label and an
 * activity class. The short list ends with an entry numbered 1000 that opens MoreToolsActivity,
 * and the full list has no such entry. Entries that appear in both lists use the same number, and
 * except for 14 they also use the same label.
 */
package app.ads;

import com.example.newdictionaries.activity.QuotationsActivity;
import com.example.newdictionaries.activity.SearchActivity;
import com.example.newdictionaries.ben.HomeData;
import com.example.newdictionaries.newA.activity.ASignatureActivity;
import com.example.newdictionaries.newA.activity.AmountConversionActivity;
import com.example.newdictionaries.newA.activity.EpisodeListActivity;
import com.example.newdictionaries.newA.activity.IdiomQueryActivity;
import com.example.newdictionaries.newA.activity.JokeActivity;
import com.example.newdictionaries.newA.activity.LexicalIdiomActivity;
import com.example.newdictionaries.newA.activity.MoreToolsActivity;
import com.example.newdictionaries.newA.activity.NearReflexionActivity;
import com.example.newdictionaries.newA.activity.NewSearchActivity;
import com.example.newdictionaries.newA.activity.SentenceMakingActivity;
import com.example.newdictionaries.newA.activity.StrokeOrderRuleActivity;
import com.example.newdictionaries.newA.activity.TCActivity;

import java.util.Arrays;
import java.util.List;

public class HomeDataProvider {

    /**
     * Arrays.asList returns a fixed-size list backed by a new array on each call, so callers may
     * replace elements, but add or remove throws UnsupportedOperationException.
     */
    public static List<HomeData> getMainItems() {
        return Arrays.asList(
                new HomeData(11, "经典语录", QuotationsActivity.class),
                new HomeData(0, "拍照查字", SearchActivity.class),
                new HomeData(14, "经典段子", EpisodeListActivity.class),
                new HomeData(10, "唐诗宋词", ASignatureActivity.class),
                new HomeData(5, "字词造句", SentenceMakingActivity.class),
                new HomeData(1000, "更多", MoreToolsActivity.class));
    }

    /**
     * Some classes back more than one entry: SearchActivity serves both 0 and 2, and
     * ASignatureActivity serves both 10 and 8. EpisodeListActivity keeps number 14 but gets a
     * different label than in the short list.
     */
    public static List<HomeData> getAllItems() {
        return Arrays.asList(
                new HomeData(11, "经典语录", QuotationsActivity.class),
                new HomeData(12, "段子", JokeActivity.class),
                new HomeData(0, "拍照查字", SearchActivity.class),

                new HomeData(1, "组词查询", LexicalIdiomActivity.class),
                new HomeData(9, "成语查询", IdiomQueryActivity.class),
                new HomeData(2, "诗词查询", SearchActivity.class),
                new HomeData(10, "唐诗宋词", ASignatureActivity.class),
                new HomeData(3, "笔顺规则", StrokeOrderRuleActivity.class),

                new HomeData(4, "近反义词", NearReflexionActivity.class),
                new HomeData(5, "字词造句", SentenceMakingActivity.class),
                new HomeData(6, "金额转换", AmountConversionActivity.class),
                new HomeData(7, "模糊查询", NewSearchActivity.class),

                new HomeData(8, "成语接龙", ASignatureActivity.class),
                new HomeData(14, "段子分类", EpisodeListActivity.class),
                new HomeData(9, "繁简互转", TCActivity.class));
    }

}
