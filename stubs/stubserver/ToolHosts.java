/*
 * Hosts of the tools: easylearn.baidu.com (compositions, data/composition), xizhiqm.com
 * (signature images) and dict.youdao.com (word audio). Registered in StubServer.HOSTS.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

final class ToolHosts {
    private ToolHosts() {
    }

    /** Grade option ids of CompositionActivity: a group id covers its grades. */
    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "小升初",
            "初一", "初二", "初三", "中考", "高一", "高二", "高三", "高考"};
    private static final int[] GRADE_IDS = {2, 3, 4, 5, 6, 7, 8, 12, 13, 14, 15, 22, 23, 24, 25};
    private static final Map<String, String> GENRES = new LinkedHashMap<>();
    /** Word-count option ids and their limits: an essay is in the first option not below its length. */
    private static final int[] WORDCOUNT_IDS = {1, 3, 5, 7, 9, 12, 14, 16, 18, 20, 21, 22, 23};
    private static final int[] WORDCOUNTS = {50, 150, 250, 350, 450, 550, 650, 800, 1000, 1500, 2000, 2500, 3000};

    static {
        String[] genres = {"1", "写人", "2", "叙事", "3", "写景", "4", "状物", "5", "议论文", "6", "记叙文", "7", "说明文",
                "8", "应用文", "10", "读后感", "15", "诗歌", "16", "散文", "22", "抒情", "24", "植物", "25", "动物", "40", "其它"};
        for (int i = 0; i < genres.length; i += 2) GENRES.put(genres[i], genres[i + 1]);
    }

    private static boolean any(String option) {
        return option.isEmpty() || option.equals("0");
    }

    private static boolean gradeMatches(String option, String grade) {
        if (any(option)) return true;
        int id = DailyHosts.number(option, -1), own = 0;
        for (int i = 0; i < GRADES.length; i++) if (GRADES[i].equals(grade)) own = GRADE_IDS[i];
        return id == own || id == 1 && own >= 2 && own <= 8 || id == 11 && own >= 12 && own <= 15
                || id == 21 && own >= 22 && own <= 25;
    }

    private static int wordcountOption(int length) {
        for (int i = 0; i < WORDCOUNTS.length; i++) if (length <= WORDCOUNTS[i]) return i;
        return WORDCOUNTS.length - 1;
    }

    private static String locsign(JsonObject c) {
        return String.format("%08x", DailyHosts.str(c, "title").hashCode());
    }

    private static int length(JsonObject c) {
        int n = 0;
        for (JsonElement p : c.getAsJsonArray("p")) n += p.getAsString().replaceAll("\\s", "").length();
        return n;
    }

    /**
     * easylearn.baidu.com /study/composition/search (title contains query, grade / genre /
     * wordcount option ids, newest first, cursor + ps) and /edu-web/content/zuoweninfo?locSign=.
     */
    static Reply easylearn(Req req) throws IOException {
        JsonArray all = DailyHosts.array("composition/compositions.json");
        if (req.path.equals("/edu-web/content/zuoweninfo")) {
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                if (!locsign(c).equals(req.q("locSign"))) continue;
                StringBuilder html = new StringBuilder();
                for (JsonElement p : c.getAsJsonArray("p")) html.append("<p>").append(DailyHosts.esc(p.getAsString())).append("</p>");
                JsonObject source = new JsonObject();
                source.addProperty("name", "百度教育");
                source.addProperty("url", "https://easylearn.baidu.com/edu-page/zuowen?locSign=" + locsign(c));
                JsonObject data = new JsonObject();
                data.addProperty("content", html.toString());
                data.add("source", source);
                JsonObject out = new JsonObject();
                out.add("data", data);
                return Reply.json(DailyHosts.GSON.toJson(out));
            }
            return Reply.notFound();
        }
        if (!req.path.equals("/study/composition/search")) return Reply.notFound();
        String query = req.q("query").trim();
        String genre = any(req.q("genre")) ? null : GENRES.getOrDefault(req.q("genre"), "?");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            int size = wordcountOption(length(c));
            if (DailyHosts.str(c, "title").contains(query) && gradeMatches(req.q("grade"), DailyHosts.str(c, "grade"))
                    && (genre == null || genre.equals(DailyHosts.str(c, "genre")))
                    && (any(req.q("wordcount")) || String.valueOf(WORDCOUNT_IDS[size]).equals(req.q("wordcount")))) {
                hits.add(c);
            }
        }
        hits.sort((a, b) -> DailyHosts.str(b, "date").compareTo(DailyHosts.str(a, "date")));
        int cursor = Math.max(0, DailyHosts.number(req.q("cursor"), 0));
        int ps = Math.min(50, Math.max(1, DailyHosts.number(req.q("ps"), 10)));
        JsonArray data = new JsonArray();
        for (int i = cursor; i < Math.min(hits.size(), cursor + ps); i++) {
            JsonObject c = hits.get(i);
            String title = DailyHosts.str(c, "title");
            StringBuilder body = new StringBuilder();
            for (JsonElement p : c.getAsJsonArray("p")) body.append(p.getAsString());
            String text = body.length() > 40 ? body.substring(0, 40) + "……" : body.toString();
            JsonObject item = new JsonObject();
            item.addProperty("title", query.isEmpty() ? title : title.replace(query, "<em>" + query + "</em>"));
            item.addProperty("description", text);
            item.addProperty("datepublished", DailyHosts.str(c, "date"));
            item.addProperty("genre", DailyHosts.str(c, "genre"));
            item.addProperty("grade", DailyHosts.str(c, "grade"));
            item.addProperty("wordcount", WORDCOUNTS[wordcountOption(length(c))] + "字");
            item.addProperty("locsign", locsign(c));
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.json(DailyHosts.GSON.toJson(out));
    }

    /** xizhiqm.com POST /home/free?name=&font=: the url of the name's signature in that style. */
    static Reply xizhiqm(Req req) throws IOException {
        if (!req.path.equals("/home/free")) return Reply.notFound();
        String name = req.q("name").trim(), font = req.q("font").trim().isEmpty() ? "bzcs" : req.q("font").trim();
        JsonObject out = new JsonObject();
        out.addProperty("code", name.isEmpty() ? 1 : 0);
        out.addProperty("msg", name.isEmpty() ? "请输入姓名" : "ok");
        out.addProperty("data", name.isEmpty() ? "" : "http://xizhiqm.com/sign/" + DailyHosts.enc(font) + "/" + DailyHosts.enc(name) + ".png");
        return Reply.json(DailyHosts.GSON.toJson(out));
    }

    /** dict.youdao.com /dictvoice?audio=<word>: the placeholder mp3. */
    static Reply youdao(Req req) throws IOException {
        if (!req.path.equals("/dictvoice") || req.q("audio").trim().isEmpty()) return Reply.notFound();
        // Every word gets this same file, while the real dictvoice speaks the word it is given.
        return new Reply(200, "audio/mpeg", StubServer.data("media/placeholder.mp3"));
    }
}
