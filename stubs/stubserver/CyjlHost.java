/*
 * www.cyjl123.com/api/web/: idioms by the position of a character (search?keyword=) and the idiom
 * chain (detail?word=), from the idioms of data/cyjl/idioms.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.HanyuData.Entry;

public class CyjlHost implements StubServer.Host {

    private static final int CHAIN = 6;

    @Override
    public StubServer.Reply handle(StubServer.Req req) throws Exception {
        HanyuData.load();
        switch (req.path) {
            case "/api/web/search":
                return StubServer.Reply.json(HanyuHost.GSON.toJson(answer(search(req.q("keyword").trim()))));
            case "/api/web/detail":
                return StubServer.Reply.json(HanyuHost.GSON.toJson(answer(detail(req.q("word").trim()))));
            default:
                return StubServer.Reply.notFound();
        }
    }

    private static Map<String, Object> answer(Map<String, Object> result) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("result", result);
        return out;
    }

    /** The idioms in which the keyword stands at the 1st, 2nd, 3rd and 4th place. */
    static Map<String, Object> search(String key) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("key", key);
        r.put("redirect", false);
        List<Map<String, Object>> candidate = new ArrayList<>();
        if (!key.isEmpty()) candidate.add(candidate(key, true));
        r.put("candidate", candidate);
        String[] names = {"oneData", "twoData", "threeData", "fourData"};
        for (int i = 0; i < names.length; i++) {
            List<String> found = new ArrayList<>();
            for (Entry e : HanyuData.idioms) {
                if (!key.isEmpty() && e.w.startsWith(key, i)) found.add(e.w);
            }
            r.put(names[i], found);
        }
        return r;
    }

    /** The idiom (or an empty one when unknown), the idioms that go on from its last character, and a chain. */
    static Map<String, Object> detail(String word) {
        Entry e = HanyuData.find(word);
        if (e != null && !e.kind.equals("idiom")) e = null;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("key", word);
        List<Map<String, Object>> candidate = new ArrayList<>();
        for (String next : next(word, new LinkedHashSet<String>())) candidate.add(candidate(next, false));
        r.put("candidate", candidate);
        Map<String, Object> cy = new LinkedHashMap<>();
        cy.put("id", e == null ? 0 : HanyuData.idioms.indexOf(e) + 1);
        cy.put("word", word);
        cy.put("pinyin", e == null ? "" : e.py.get(0));
        cy.put("derivation", e == null ? "" : e.from);
        cy.put("explanation", e == null ? "" : e.exp);
        cy.put("example", e == null || e.sents.isEmpty() ? "" : e.sents.get(0));
        cy.put("simple", e == null ? new ArrayList<String>() : chain(word));
        cy.put("normal", new ArrayList<String>());
        cy.put("hard", new ArrayList<String>());
        if (!word.isEmpty()) {
            cy.put("firstZi", word.substring(0, 1));
            cy.put("lastZi", word.substring(word.length() - 1));
        }
        r.put("cyData", cy);
        r.put("jlData", new ArrayList<String>());
        r.put("jlHardData", new ArrayList<String>());
        r.put("jlSimpleData", new ArrayList<String>());
        return r;
    }

    /** Idioms, not yet used, that begin with the last character of word. */
    private static List<String> next(String word, Set<String> used) {
        List<String> out = new ArrayList<>();
        if (word.isEmpty()) return out;
        String last = word.substring(word.length() - 1);
        for (Entry e : HanyuData.idioms) if (e.w.startsWith(last) && !used.contains(e.w) && !e.w.equals(word)) out.add(e.w);
        return out;
    }

    /** A chain from word: each step the first idiom that goes on, up to CHAIN steps. */
    private static List<String> chain(String word) {
        Set<String> used = new LinkedHashSet<>();
        used.add(word);
        String at = word;
        for (int i = 0; i < CHAIN; i++) {
            List<String> n = next(at, used);
            if (n.isEmpty()) break;
            at = n.get(0);
            used.add(at);
        }
        used.remove(word);
        return new ArrayList<>(used);
    }

    private static Map<String, Object> candidate(String word, boolean selected) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("word", word);
        m.put("selected", selected);
        return m;
    }
}
