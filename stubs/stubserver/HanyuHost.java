/*
 * hanyu.baidu.com: the dictionary pages (/s), poem pages (/shici/detail), search suggestions
 * (/hanyu/ajax/sugs), sentence / synonym / word lists (/hanyu/ajax/search_list) and the update
 * check (/dict/config). Pages carry only the ids and classes the app reads.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.HanyuData.Entry;
import stubserver.HanyuData.Note;
import stubserver.HanyuData.Poem;

public class HanyuHost implements StubServer.Host {

    static final String SITE = "http://hanyu.baidu.com";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int SUGGESTIONS = 20;

    @Override
    public StubServer.Reply handle(StubServer.Req req) throws Exception {
        HanyuData.load();
        switch (req.path) {
            case "/s":
                return StubServer.Reply.html(search(req.q("wd").trim()));
            case "/shici/detail":
                return StubServer.Reply.html(poemPage(HanyuData.poem(req.q("pid"))));
            case "/hanyu/ajax/sugs":
                return StubServer.Reply.json(GSON.toJson(suggestions(req.q("mainkey").trim())));
            case "/hanyu/ajax/search_list":
                return StubServer.Reply.json(GSON.toJson(searchList(req.q("wd").trim(), req.q("pn"))));
            case "/dict/config":
                return StubServer.Reply.json(config());
            default:
                return StubServer.Reply.notFound();
        }
    }

    // ---- /s: the page of a character, a word or an idiom; "<X>造句": the sentences with X ----

    static String search(String wd) {
        if (wd.length() > 2 && wd.endsWith("造句")) return sentencePage(wd.substring(0, wd.length() - 2));
        Entry e = HanyuData.find(wd);
        if (e == null) return doc(wd, "<div id=\"empty-tip\"><p>抱歉：百度汉语中没有收录“" + esc(wd) + "”的相关结果。</p></div>");
        return doc(e.w, e.isChar() ? charBody(e) : wordBody(e));
    }

    private static String charBody(Entry c) {
        StringBuilder b = new StringBuilder();
        String first = c.py.get(0);
        b.append("<div id=\"word-header\"><h2 id=\"word\">").append(c.w).append("</h2>")
                .append("<div id=\"pinyin\"><b>[ ").append(first).append(" ]</b><a url=\"").append(audio(first))
                .append("\"></a><span>").append(first).append("</span></div>");
        b.append("<div id=\"traditional\"><span>").append(c.trad).append("</span></div>");
        b.append("<ul class=\"basic-info\">")
                .append(li("radical", "部首", c.rad)).append(li("stroke_count", "笔画", String.valueOf(c.strokes)))
                .append(li("wubi", "五笔", c.wubi)).append("</ul>");
        b.append("<div id=\"tone_py\">");
        for (String py : c.py) b.append("<b>").append(py).append("</b><a url=\"").append(audio(py)).append("\"></a>");
        b.append("</div>");
        String bishun = SITE + "/bishun/" + Integer.toHexString(c.w.codePointAt(0)) + ".png";
        b.append("<div id=\"word_bishun\" data-gif=\"").append(bishun).append("\"><img src=\"").append(bishun)
                .append("\"></div></div>");
        b.append("<div id=\"basicmean-wrapper\"><h3>基本释义</h3><div class=\"tab-content\">").append(c.basic)
                .append("</div></div>");
        b.append("<div id=\"detailmean-wrapper\"><h3>详细释义</h3><div class=\"tab-content\">").append(c.detail)
                .append("</div></div>");
        if (!c.miyu.isEmpty()) {
            b.append("<div id=\"miyu-wrapper\"><h3>相关谜语</h3>");
            for (String m : c.miyu) b.append("<p>").append(esc(m)).append("</p>");
            b.append("</div>");
        }
        return b.toString();
    }

    private static String wordBody(Entry w) {
        StringBuilder b = new StringBuilder();
        String py = w.py.get(0);
        b.append("<div id=\"word-header\"><h2 id=\"word\">").append(w.w).append("</h2>")
                .append("<div id=\"pinyin\"><b>[ ").append(py).append(" ]</b><a url=\"").append(audio(py))
                .append("\"></a><span>").append(py).append("</span></div>")
                .append("<div id=\"traditional\"><span>").append(w.trad).append("</span></div></div>");
        if (w.kind.equals("idiom")) {
            b.append("<div id=\"basicmean-wrapper\"><h3>基本释义</h3><div class=\"tab-content\"><p>")
                    .append(esc(w.exp)).append("</p></div></div>");
            b.append("<div id=\"source-wrapper\"><h3>出处</h3><div class=\"tab-content\"><p>")
                    .append(esc(w.from)).append("</p></div></div>");
        } else {
            b.append("<div id=\"basicmean-wrapper\"><h3>基本释义</h3><div class=\"tab-content\">").append(w.basic)
                    .append("</div></div>");
            b.append("<div id=\"baike-wrapper\"><h3>百科释义</h3><div class=\"tab-content\"><p>").append(esc(w.baike))
                    .append("</p></div><div class=\"tab-content\"><p>").append(relations(w)).append("</p></div></div>");
        }
        return b.toString();
    }

    private static String relations(Entry w) {
        String syn = w.syn.isEmpty() ? "" : "近义词：" + String.join("、", w.syn);
        String ant = w.ant.isEmpty() ? "" : "反义词：" + String.join("、", w.ant);
        return esc((syn + " " + ant).trim());
    }

    private static String sentencePage(String x) {
        StringBuilder b = new StringBuilder("<div id=\"zaoju-wrapper\"><h3>").append(esc(x)).append("造句</h3>");
        for (String s : HanyuData.sentences(x)) {
            b.append("<div class=\"zici-item zaoju-item\"><p>").append(esc(s)).append("</p></div>");
        }
        return doc(x + "造句", b.append("</div>").toString());
    }

    private static String li(String id, String label, String value) {
        return "<li id=\"" + id + "\"><label>" + label + "</label><span>" + esc(value) + "</span></li>";
    }

    static String audio(String py) {
        return SITE + "/audio/" + HanyuData.numbered(py) + ".mp3";
    }

    // ---- /shici/detail?pid=: 原文 from poem.json, 译文 / 注释 / 赏析 / author note from poem-notes.json ----

    static String poemPage(Poem p) {
        if (p == null) return doc("诗词", "<div id=\"empty-tip\"><p>抱歉：没有找到这首诗词。</p></div>");
        StringBuilder b = new StringBuilder("<div class=\"poem-detail-header\"><h1>").append(esc(p.a))
                .append("</h1><p class=\"poem-detail-author\">").append(esc(p.b)).append("</p></div>");
        for (String line : p.c.split("(?<=[。？！；])")) {
            if (!line.trim().isEmpty()) {
                b.append("<div class=\"poem-detail-main-text\"><span id=\"body_p\">").append(esc(line.trim()))
                        .append("</span></div>");
            }
        }
        Note n = HanyuData.notes.get(p.d);
        if (n != null) {
            b.append("<div class=\"poem-detail-item\"><h3>译文</h3><div class=\"poem-detail-item-content means-fold\"><p>")
                    .append(esc(n.yi)).append("</p></div></div>");
            b.append("<div class=\"poem-detail-item\"><h3>注释</h3><div id=\"poem-detail-zhushi\"><p>")
                    .append(esc(n.zhu)).append("</p></div></div>");
            b.append("<div class=\"poem-detail-item\"><h3>赏析</h3><div id=\"poem-detail-shangxi\"><p>")
                    .append(esc(n.shang)).append("</p></div></div>");
        }
        b.append("<h3>作者</h3><div class=\"poem-author-container\"><p class=\"poem-author-name\">").append(esc(p.b))
                .append("</p>");
        if (n != null && n.author != null) b.append("<p class=\"poem-author-intro\">").append(esc(n.author)).append("</p>");
        return doc(p.a, b.append("</div>").toString());
    }

    // ---- /hanyu/ajax/sugs?mainkey=: characters, words, idioms, poems and poem lines ----

    static Map<String, Object> suggestions(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!key.isEmpty()) {
            boolean pinyin = key.matches("[A-Za-z ]+");
            String k = key.toLowerCase().replace(" ", "");
            List<Entry> starts = new ArrayList<>(), contains = new ArrayList<>();
            for (Entry e : HanyuData.all()) {
                if (pinyin) {
                    for (String py : e.py) {
                        if (HanyuData.plain(py).startsWith(k)) {
                            (e.isChar() ? starts : contains).add(e);
                            break;
                        }
                    }
                } else if (e.w.startsWith(key)) {
                    starts.add(e);
                } else if (e.w.contains(key)) {
                    contains.add(e);
                }
            }
            for (Entry e : starts) out.add(entry(e));
            for (Entry e : contains) out.add(entry(e));
            if (!pinyin) {
                for (Poem p : HanyuData.poems) {
                    if (p.a.contains(key)) out.add(sug("poem", p.a, p.b, p.a, firstLine(p.c), p.d));
                }
                for (Poem p : HanyuData.poems) {
                    for (String line : p.c.split("[，。？！；、：]")) {
                        if (line.contains(key)) out.add(sug("poemline", line, p.b, p.a, line, p.d));
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ret_array", out.size() > SUGGESTIONS ? out.subList(0, SUGGESTIONS) : out);
        data.put("ret_num", Math.min(out.size(), SUGGESTIONS));
        return Collections.<String, Object>singletonMap("data", data);
    }

    private static Map<String, Object> entry(Entry e) {
        return sug(e.kind.equals("idiom") ? "idiom" : "term", e.w, "", "", "", "");
    }

    private static Map<String, Object> sug(String type, String name, String author, String poem, String body, String pid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", one(name));
        m.put("type", one(type));
        m.put("display_name", one(name));
        m.put("literature_author", one(author));
        m.put("source_poem", one(poem));
        m.put("source_poem_body", one(body));
        m.put("sid", one(pid));
        return m;
    }

    private static String firstLine(String text) {
        return text.split("(?<=[。？！；])")[0];
    }

    // ---- /hanyu/ajax/search_list?wd=&pn=: <X>造句, <X>的近义词, <X>的反义词, <X>的组词 ----

    static Map<String, Object> searchList(String wd, String pn) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (wd.endsWith("造句") && wd.length() > 2) {
            for (String s : HanyuData.page(HanyuData.sentences(cut(wd, "造句")), pn, 10)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("sentence", s);
                row.put("name", new ArrayList<String>());
                rows.add(row);
            }
        } else if (wd.endsWith("的近义词") || wd.endsWith("的反义词")) {
            boolean syn = wd.endsWith("的近义词");
            Entry e = HanyuData.find(cut(wd, syn ? "的近义词" : "的反义词"));
            if (e != null && HanyuData.pageNo(pn) == 1) {
                rows.add(Collections.<String, Object>singletonMap("name", HanyuData.described(syn ? e.syn : e.ant)));
            }
        } else if (wd.endsWith("的组词") && wd.length() > 3) {
            List<String> words = HanyuData.page(HanyuData.wordsWith(cut(wd, "的组词")), pn, 10);
            if (!words.isEmpty()) rows.add(Collections.<String, Object>singletonMap("name", words));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ret_array", rows);
        out.put("title", "");
        return out;
    }

    private static String cut(String wd, String suffix) {
        return wd.substring(0, wd.length() - suffix.length());
    }

    // ---- /dict/config: the newest version of the app (data/hanyu/config.json) ----

    static String config() throws Exception {
        JsonObject upgrade = JsonParser.parseString(StubServer.dataText("hanyu/config.json")).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("upgrade", upgrade);
        JsonObject out = new JsonObject();
        out.addProperty("code", "200");
        out.addProperty("msg", "");
        out.add("data", data);
        return GSON.toJson(out);
    }

    // ---- helpers ----

    static List<String> one(String s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    static String doc(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "_百度汉语</title></head>"
                + "<body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
