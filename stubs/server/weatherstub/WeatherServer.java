/*
 * Stand-in for the app's remote "weather server" (hosts 203.0.113.x, ports 10003 and 50001), which
 * can't be had here. Tests and the start run route every request for those hosts to this server,
 * path and query unchanged. It answers only from the data folder (see stubs/data/README.md) and
 * from the request itself: GET /Weather/..., /Project/..., .../Services.aspx with an iquery (Query),
 * POST /Restful/<action> (Login), GET /Files/... and /app/<name>.html (files); anything else 404.
 *
 * It speaks plain HTTP/1.1 on a ServerSocket rather than com.sun.net.httpserver because the app's
 * client (OkHttp) sends '|' in the query unescaped, and that server rejects such a request line
 * with 400 before any handler runs.
 */
package weatherstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class WeatherServer {
    private static final Map<String, String> TYPES = Map.of("json", "application/json; charset=utf-8",
            "html", "text/html; charset=utf-8", "png", "image/png", "jpg", "image/jpeg",
            "jpeg", "image/jpeg", "txt", "text/plain; charset=utf-8");

    private record Reply(int code, String type, byte[] body) {
        static Reply text(int code, String s) {
            return new Reply(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
        static Reply json(JsonElement e) {
            return new Reply(200, TYPES.get("json"), Query.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private final File dataDir;
    private final Query query;
    private final Login login;
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "weatherstub");
        t.setDaemon(true);
        return t;
    });

    private WeatherServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        this.query = new Query(new File(this.dataDir, "query"));
        this.login = new Login(new File(this.dataDir, "accounts.json"));
        this.socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Binds 127.0.0.1 on a free port, loads the data folder and starts serving. */
    public static WeatherServer start(File dataDir) {
        try {
            WeatherServer s = new WeatherServer(dataDir);
            Thread t = new Thread(s::acceptLoop, "weatherstub-accept");
            t.setDaemon(true);
            t.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("weather stub could not start on " + dataDir, e);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The last verification code "sent" to this phone, or null. */
    public String smsCode(String phone) {
        return login.smsCode(phone);
    }

    /** The weather reports posted so far (WeChat.SavePatWeatherInfo), as JSON objects, oldest first. */
    public List<JsonObject> reports() {
        return query.reports();
    }

    /** Params posted to /Restful/StatsAction or /Restful/UploadChoseModuleTags, as JSON texts. */
    List<String> recorded(String action) {
        return login.recorded(action);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                try {
                    pool.execute(() -> serve(c));
                } catch (RejectedExecutionException e) {
                    c.close();
                }
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    /** One request per connection, answered with "Connection: close". */
    private void serve(Socket c) {
        try (c) {
            c.setSoTimeout(30_000);
            InputStream in = c.getInputStream();
            String line = readLine(in);
            int a = line == null ? -1 : line.indexOf(' '), b = line == null ? -1 : line.lastIndexOf(' ');
            Reply reply;
            if (a < 0 || b <= a) {
                reply = Reply.text(400, "bad request line");
            } else {
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int k = h.indexOf(':');
                    if (k > 0) headers.put(h.substring(0, k).trim().toLowerCase(Locale.ROOT), h.substring(k + 1).trim());
                }
                byte[] body = readBody(in, headers);
                try {
                    reply = route(line.substring(0, a), line.substring(a + 1, b).trim(), body);
                } catch (RuntimeException e) {
                    reply = Reply.text(500, "weather stub error: " + e);
                }
            }
            OutputStream out = c.getOutputStream();
            String reason = switch (reply.code()) {
                case 200 -> "OK";
                case 400 -> "Bad Request";
                case 404 -> "Not Found";
                default -> "Internal Server Error";
            };
            out.write(("HTTP/1.1 " + reply.code() + " " + reason
                    + "\r\nContent-Type: " + reply.type() + "\r\nContent-Length: " + reply.body().length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply.body());
            out.flush();
        } catch (IOException ignored) {
            // client went away
        }
    }

    private Reply route(String method, String target, byte[] body) {
        if (target.startsWith("http://") || target.startsWith("https://")) { // absolute form
            int s = target.indexOf('/', target.indexOf("//") + 2);
            target = s < 0 ? "/" : target.substring(s);
        }
        int q = target.indexOf('?');
        String path = decode(q < 0 ? target : target.substring(0, q), false);
        Map<String, String> params = new HashMap<>();
        if (q >= 0) {
            for (String kv : target.substring(q + 1).split("&")) {
                int e = kv.indexOf('=');
                if (!kv.isEmpty()) params.putIfAbsent(decode(e < 0 ? kv : kv.substring(0, e), true),
                        e < 0 ? "" : decode(kv.substring(e + 1), true));
            }
        }
        if ("POST".equals(method) && path.startsWith("/Restful/")) {
            JsonElement answer = login.handle(path.substring("/Restful/".length()),
                    new String(body, StandardCharsets.UTF_8));
            return answer == null ? Reply.text(404, "no such action: " + path) : Reply.json(answer);
        }
        if ("POST".equals(method) && path.endsWith("/Services.aspx")) {
            JsonElement answer = query.post(body);
            if (answer != null) return Reply.json(answer);
        }
        if ("GET".equals(method)) {
            if (path.startsWith("/Files/")) return file(new File(dataDir, "Files"), path.substring(7));
            if (path.matches("/app/[^/]+\\.html")) return file(new File(dataDir, "app"), path.substring(5));
            if (params.containsKey("iquery") && (path.startsWith("/Weather/") || path.startsWith("/Project/")
                    || path.endsWith("/Services.aspx"))) {
                return Reply.json(query.answer(params.get("iquery")));
            }
        }
        return Reply.text(404, "weather stub has nothing at " + method + " " + path);
    }

    private Reply file(File root, String relative) {
        try {
            File f = new File(root, relative).getCanonicalFile();
            if (!f.toPath().startsWith(root.getCanonicalFile().toPath()) || !f.isFile()) {
                return Reply.text(404, "no such file: " + relative);
            }
            String name = f.getName(), ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            return new Reply(200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            return Reply.text(404, "unreadable file: " + relative);
        }
    }

    /** Lenient percent-decoding: %XX as UTF-8 bytes, '+' as space in queries, anything else kept. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            int hex = ch == '%' ? hex(s, i + 1) : -1;
            if (hex >= 0) {
                out.write(hex);
                i += 2;
            } else if (ch == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                out.writeBytes(String.valueOf(ch).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hex(String s, int at) {
        if (at + 1 >= s.length()) return -1;
        int hi = Character.digit(s.charAt(at), 16), lo = Character.digit(s.charAt(at + 1), 16);
        return hi < 0 || lo < 0 ? -1 : hi * 16 + lo;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') line.write(ch);
        if (ch == -1 && line.size() == 0) return null;
        String s = line.toString(StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (String size; (size = readLine(in)) != null; ) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) break;
                body.write(in.readNBytes(n));
                readLine(in);
            }
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }
}
