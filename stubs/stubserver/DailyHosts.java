/*
 * Hosts of the daily cards (open.iciba.com, meiriyiwen.com, query.asilu.com, v2.alapi.cn,
 * api.oick.cn) and of the jokes (www.mxnzp.com, m.biedoul.com), answered from data/daily and
 * data/jokes. Registered in StubServer.HOSTS.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

final class DailyHosts {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();

    private DailyHosts() {
    }

    static JsonArray array(String name) throws IOException {
        return JsonParser.parseString(StubServer.dataText(name)).getAsJsonArray();
    }

    static JsonObject pick(JsonArray all) {
        return all.get(RANDOM.nextInt(all.size())).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }

    /** open.iciba.com /dsapi?date=yyyy-MM-dd: the sentence of that day (today for a bad date). */
    static Reply iciba(Req req) throws IOException {
        if (!req.path.equals("/dsapi")) return Reply.notFound();
        LocalDate date;
        try {
            date = LocalDate.parse(req.q("date"));
        } catch (DateTimeParseException e) {
            date = LocalDate.now();
        }
        JsonArray all = array("daily/sentences.json");
        JsonObject s = all.get((int) Math.floorMod(date.toEpochDay(), (long) all.size())).getAsJsonObject();
        String n = date.format(DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject out = new JsonObject();
        out.addProperty("content", str(s, "content"));
        out.addProperty("note", str(s, "note"));
        out.addProperty("tts", "http://open.iciba.com/tts/" + n + ".mp3");
        out.addProperty("picture2", "http://open.iciba.com/pic/" + n + ".jpg");
        out.addProperty("dateline", date.toString());
        return Reply.json(GSON.toJson(out));
    }

    /** meiriyiwen.com /random: one of the essays, at random. */
    static Reply meiriyiwen(Req req) throws IOException {
        if (!req.path.equals("/random")) return Reply.notFound();
        JsonObject a = pick(array("daily/articles.json"));
        StringBuilder text = new StringBuilder();
        for (JsonElement p : a.getAsJsonArray("p")) text.append("<p>").append(esc(p.getAsString())).append("</p>\n");
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(str(a, "title"))
                + " - 每日一文</title></head><body>\n<div id=\"article_show\"><h1>" + esc(str(a, "title"))
                + "</h1>\n<p class=\"article_author\">" + esc(str(a, "author")) + "</p>\n<div class=\"article_text\">\n"
                + text + "</div></div>\n</body></html>\n");
    }

    /** query.asilu.com /today/list/: today's events; days without any get the nearest ones (at least 3). */
    static Reply asilu(Req req) throws IOException {
        if (!req.path.replaceAll("/+$", "").equals("/today/list")) return Reply.notFound();
        int today = LocalDate.now().withYear(2000).getDayOfYear();
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : array("daily/history.json")) events.add(e.getAsJsonObject());
        Comparator<JsonObject> byDistance = Comparator.comparingInt(e -> distance(today, e));
        events.sort(byDistance.thenComparingInt(e -> e.get("y").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject e : events) {
            if (distance(today, e) > 0 && data.size() >= 3) break;
            MonthDay md = MonthDay.parse("--" + str(e, "d"));
            JsonObject item = new JsonObject();
            item.addProperty("title", e.get("y").getAsInt() + "年" + md.getMonthValue() + "月" + md.getDayOfMonth() + "日 " + str(e, "t"));
            item.addProperty("link", "https://baike.baidu.com/item/" + enc(str(e, "k")));
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.json(GSON.toJson(out));
    }

    private static int distance(int dayOfYear, JsonObject event) {
        int d = Math.abs(MonthDay.parse("--" + str(event, "d")).atYear(2000).getDayOfYear() - dayOfYear);
        return Math.min(d, 366 - d);
    }

    /** v2.alapi.cn: /api/riddle/random, /api/xhy/random, /api/mingyan?typeid=1..45. */
    static Reply alapi(Req req) throws IOException {
        JsonObject data;
        String msg = "success";
        if (req.path.equals("/api/riddle/random")) {
            JsonObject r = pick(array("daily/riddles.json"));
            String type = str(r, "type");
            JsonObject typeName = new JsonObject();
            typeName.addProperty("name", type);
            typeName.addProperty("desc", "打一" + (type.equals("字谜") ? "字" : type));
            data = new JsonObject();
            data.addProperty("content", str(r, "content"));
            data.addProperty("answer", str(r, "answer"));
            data.add("type_name", typeName);
        } else if (req.path.equals("/api/xhy/random")) {
            data = pick(array("daily/xhy.json"));
        } else if (req.path.equals("/api/mingyan")) {
            int type = number(req.q("typeid"), 0);
            JsonObject topics = JsonParser.parseString(StubServer.dataText("daily/mingyan.json")).getAsJsonObject();
            JsonArray quotes = topics.getAsJsonArray(String.valueOf(type));
            data = quotes == null ? null : pick(quotes);
            // topics without quotes: data null (the app's NPE is caught: onError, the spinner is hidden)
            if (data == null) msg = type < 1 || type > 45 ? "typeid 参数错误" : "该分类暂无名言";
        } else {
            return Reply.notFound();
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", data == null ? 400 : 200);
        out.addProperty("msg", msg);
        out.add("data", data);
        return Reply.json(new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(out));
    }

    /** api.oick.cn /dutang/api.php, /yulu/api.php: one random line as plain text. */
    static Reply oick(Req req) throws IOException {
        String file = req.path.equals("/dutang/api.php") ? "daily/dutang.txt" : req.path.equals("/yulu/api.php") ? "daily/yulu.txt" : null;
        if (file == null) return Reply.notFound();
        List<String> lines = new ArrayList<>();
        for (String line : StubServer.dataText(file).split("\n")) if (!line.trim().isEmpty()) lines.add(line.trim());
        return Reply.text(lines.get(RANDOM.nextInt(lines.size())));
    }

    /** www.mxnzp.com /api/jokes/list?page=N: 10 jokes a page; past the last page an empty list. */
    static Reply mxnzp(Req req) throws IOException {
        if (!req.path.equals("/api/jokes/list")) return Reply.notFound();
        JsonArray all = array("jokes/mxnzp.json");
        int page = Math.max(1, number(req.q("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) list.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("totalPage", (all.size() + 9) / 10);
        data.add("list", list);
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.addProperty("msg", "数据返回成功");
        out.add("data", data);
        return Reply.json(GSON.toJson(out));
    }

    private static final Pattern BIEDOUL = Pattern.compile("/index/(\\d+)/?|/t/([^/_]+)_(\\d+)\\.html");

    /**
     * m.biedoul.com /index/<page>/ (all) and /t/<id>_<page>.html, the id being the base64 of the
     * category name: 8 .xhlist items a page; a category without entries gives a page without any.
     */
    static Reply biedoul(Req req) throws IOException {
        Matcher m = BIEDOUL.matcher(req.path);
        if (!m.matches()) return Reply.notFound();
        String category = null;
        if (m.group(2) != null) {
            try {
                category = new String(Base64.getDecoder().decode(m.group(2)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                category = "";
            }
        }
        int page = Math.max(1, number(m.group(1) != null ? m.group(1) : m.group(3), 1));
        JsonArray all = array("jokes/biedoul.json");
        StringBuilder items = new StringBuilder();
        int seen = 0;
        for (int i = 0; i < all.size(); i++) {
            JsonObject e = all.get(i).getAsJsonObject();
            if (category != null && !category.equals(str(e, "c"))) continue;
            if (seen++ / 8 + 1 != page) continue;
            items.append("<div class=\"xhlist\"><img src=\"https://m.biedoul.com/pic/").append(i + 1)
                    .append(".jpg\"><dl><dd>").append(esc(str(e, "t"))).append("</dd><dd>").append(esc(str(e, "s")))
                    .append("</dd></dl></div>\n");
        }
        String title = category == null ? "全部" : esc(category);
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + " - 第" + page
                + "页</title></head><body>\n<h2>" + title + "</h2>\n" + items
                + (items.length() == 0 ? "<p class=\"empty\">暂无内容</p>\n" : "") + "</body></html>\n");
    }
}
