/*
 * Local stand-in for the outside servers the app reads (hanyu.baidu.com, open.iciba.com, ...),
 * which can't be reached here. Not part of the app: the app is pointed at it by the system
 * property app.server (see app.content.loader.ApiClient.route), which turns
 * scheme://host/path?query into <app.server>/host/path?query. Each host's answers are computed
 * from the small data set in stubs/stubserver/data. Run: see README.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One outside host: answers a request from the data. */
    public interface Host {
        Reply handle(Req req) throws Exception;
    }

    /** A request as the host saw it: path without the host segment, decoded query values. */
    public static class Req {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public String body;

        public String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }
    }

    public static class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Map<String, Host> HOSTS = new LinkedHashMap<>();

    static {
        // hosts of the dictionary pages: hanyu.baidu.com, www.cyjl123.com
        HOSTS.put("hanyu.baidu.com", new HanyuHost());
        HOSTS.put("www.cyjl123.com", new CyjlHost());

        // hosts of the daily cards and the tools
        HOSTS.put("open.iciba.com", DailyHosts::iciba);
        HOSTS.put("meiriyiwen.com", DailyHosts::meiriyiwen);
        HOSTS.put("query.asilu.com", DailyHosts::asilu);
        HOSTS.put("v2.alapi.cn", DailyHosts::alapi);
        HOSTS.put("api.oick.cn", DailyHosts::oick);
        HOSTS.put("www.mxnzp.com", DailyHosts::mxnzp);
        HOSTS.put("m.biedoul.com", DailyHosts::biedoul);
        HOSTS.put("easylearn.baidu.com", ToolHosts::easylearn);
        HOSTS.put("xizhiqm.com", ToolHosts::xizhiqm);
        HOSTS.put("dict.youdao.com", ToolHosts::youdao);
    }

    private static HttpServer server;

    /** Starts the server on the port (0: a free one) of 127.0.0.1 and returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(request(ex));
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Req request(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        String[] parts = raw.replaceFirst("^/", "").split("/", 2);
        req.host = parts[0];
        req.path = "/" + (parts.length > 1 ? decode(parts[1]) : "");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                if (!req.query.containsKey(key)) req.query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        req.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        return req;
    }

    static Reply dispatch(Req req) throws Exception {
        Host host = HOSTS.get(req.host);
        Reply reply = host == null ? Reply.notFound() : host.handle(req);
        return reply.status == 404 ? media(req.path, reply) : reply;
    }

    /** Audio, pictures and downloads that pages link to: small placeholder files (data/media). */
    static Reply media(String path, Reply otherwise) throws IOException {
        String ext = path.replaceAll("^.*\\.", "").toLowerCase();
        String type = ext.equals("mp3") ? "audio/mpeg" : ext.equals("png") ? "image/png"
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : ext.equals("gif") ? "image/gif"
                : ext.equals("apk") ? "application/vnd.android.package-archive" : null;
        // Any path ending in one of these extensions gets the same placeholder for that extension,
        // on any host and even on hosts not in HOSTS. The real hosts serve the linked file itself.
        byte[] body = type == null ? null : data("media/placeholder." + (ext.equals("jpeg") ? "jpg" : ext));
        return body == null ? otherwise : new Reply(200, type, body);
    }

    static String decode(String s) {
        // the app concatenates Chinese query values raw: OkHttp sends them percent-encoded as UTF-8
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file of the data set (classpath stubserver/data/<name>), or null. */
    public static byte[] data(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    public static String dataText(String name) throws IOException {
        byte[] b = data(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "  (run the app with -Dapp.server=http://127.0.0.1:" + port + ")");
    }
}
