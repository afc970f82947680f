/*
 * The data set behind hanyu.baidu.com and www.cyjl123.com: characters, words and idioms
 * (data/hanyu/chars.json, data/hanyu/words.json, data/cyjl/idioms.json), the poems of the app's
 * asset poem.json (copied to data/poem.json by the build) and notes on some of them
 * (data/hanyu/poem-notes.json). Loaded once, on first use.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HanyuData {

    /** A character, word or idiom. Lists are never null after loading. */
    static class Entry {
        String w, trad, rad, wubi, basic, detail, baike, from, exp;
        int strokes;
        List<String> py, miyu, sents, zuci, syn, ant;
        transient String kind; // "char", "word" or "idiom"

        boolean isChar() {
            return kind.equals("char");
        }
    }

    /** A row of poem.json: title, author, text, pid, picture. */
    static class Poem {
        String a, b, c, d, e;
    }

    /** 译文, 注释, 赏析 and a note on the author, for some of the poems. */
    static class Note {
        String yi, zhu, shang, author;
    }

    static List<Entry> chars, words, idioms;
    static final Map<String, Entry> BY_WORD = new LinkedHashMap<>();
    static List<Poem> poems;
    static Map<String, Note> notes;

    private HanyuData() {
    }

    static synchronized void load() throws IOException {
        if (poems != null) return;
        Gson gson = new Gson();
        chars = entries(gson, "hanyu/chars.json", "char");
        words = entries(gson, "hanyu/words.json", "word");
        idioms = entries(gson, "cyjl/idioms.json", "idiom");
        String poemText = StubServer.dataText("poem.json");
        notes = gson.fromJson(StubServer.dataText("hanyu/poem-notes.json"), new TypeToken<Map<String, Note>>() {
        }.getType());
        poems = poemText == null ? new ArrayList<Poem>()
                : gson.<List<Poem>>fromJson(poemText, new TypeToken<List<Poem>>() {
        }.getType());
    }

    private static List<Entry> entries(Gson gson, String file, String kind) throws IOException {
        List<Entry> list = gson.fromJson(StubServer.dataText(file), new TypeToken<List<Entry>>() {
        }.getType());
        for (Entry e : list) {
            e.kind = kind;
            if (e.py == null) e.py = new ArrayList<>();
            if (e.miyu == null) e.miyu = new ArrayList<>();
            if (e.sents == null) e.sents = new ArrayList<>();
            if (e.zuci == null) e.zuci = new ArrayList<>();
            if (e.syn == null) e.syn = new ArrayList<>();
            if (e.ant == null) e.ant = new ArrayList<>();
            if (e.trad == null) e.trad = e.w;
            BY_WORD.put(e.w, e);
        }
        return list;
    }

    static List<Entry> all() {
        List<Entry> all = new ArrayList<>(chars);
        all.addAll(words);
        all.addAll(idioms);
        return all;
    }

    /** The character, word or idiom w, or null. */
    static Entry find(String w) {
        return BY_WORD.get(w);
    }

    static Poem poem(String pid) {
        for (Poem p : poems) if (p.d.equals(pid)) return p;
        return null;
    }

    /** Example sentences that contain x: those of x's own entry first, then any other in the data. */
    static List<String> sentences(String x) {
        Set<String> out = new LinkedHashSet<>();
        Entry own = find(x);
        if (own != null) out.addAll(own.sents);
        for (Entry e : all()) for (String s : e.sents) if (s.contains(x)) out.add(s);
        return new ArrayList<>(out);
    }

    /** Words formed with x (组词) that the data describes: the character's own list, then the words and idioms with x. */
    static List<String> wordsWith(String x) {
        Set<String> out = new LinkedHashSet<>();
        Entry own = find(x);
        if (own != null) out.addAll(own.zuci);
        for (Entry e : words) if (e.w.contains(x)) out.add(e.w);
        for (Entry e : idioms) if (e.w.contains(x)) out.add(e.w);
        out.remove(x);
        return described(out);
    }

    /** The words of list that the data describes (each opens a filled page), in order. */
    static List<String> described(Collection<String> list) {
        List<String> out = new ArrayList<>();
        for (String w : list) if (find(w) != null) out.add(w);
        return out;
    }

    /** Items of page pn (1 is the first) of size per page; empty past the end. */
    static <T> List<T> page(List<T> all, String pn, int size) {
        int from = (pageNo(pn) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The page number of the query value pn: 1 when missing or not a number. */
    static int pageNo(String pn) {
        try {
            return Math.max(1, Integer.parseInt(pn.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static final String MARKED = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ";

    /** Pinyin with tone numbers and v for ü: "xué xí" -> "xue2xi2", "ma" -> "ma5". */
    static String numbered(String py) {
        StringBuilder out = new StringBuilder();
        for (String syl : py.trim().split("\\s+")) {
            if (syl.isEmpty()) continue;
            int tone = 5;
            for (char ch : syl.toCharArray()) {
                int i = MARKED.indexOf(ch);
                if (i >= 0) tone = i % 4 + 1;
                out.append(i >= 0 ? "aeiouv".charAt(i / 4) : ch == 'ü' ? 'v' : ch);
            }
            out.append(tone);
        }
        return out.toString();
    }

    /** Pinyin without tones or spaces: "xué xí" -> "xuexi". */
    static String plain(String py) {
        return numbered(py).replaceAll("[0-9]", "");
    }
}
