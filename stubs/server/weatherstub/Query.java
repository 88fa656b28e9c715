/*
 * Part of the stand-in weather server (see WeatherServer): answers iquery calls
 * "Svc.Method|n|Type;value|Type;value..." with {"Name": method, "Rows": [...]}, rows taken from
 * data/query/<Svc.Method>.json and selected by the generic rules in stubs/data/README.md.
 */
package weatherstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Query {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern NOW = Pattern.compile("now(?:([+-])(\\d+)([smhd]))?");

    private final Map<String, JsonElement> files = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    Query(File dir) throws IOException {
        File[] list = dir.listFiles((d, n) -> n.endsWith(".json"));
        for (File f : list == null ? new File[0] : list) {
            try {
                files.put(f.getName().substring(0, f.getName().length() - 5),
                        JsonParser.parseString(Files.readString(f.toPath(), StandardCharsets.UTF_8)));
            } catch (RuntimeException e) {
                throw new IOException("bad data file " + f + ": " + e.getMessage(), e);
            }
        }
    }

    /**
     * A WS2 call posted as JSON {Function{Name}, Params[{Type, Value}]}. INDEX.SetLabelByID (user id,
     * tags joined by commas, token) replaces that user's row of INDEX.GetLabelByID; other names: null.
     * Any other body is network.ApiService's binary frame (see frame).
     */
    synchronized JsonObject post(byte[] body) {
        if (body.length > 0 && body[0] != '{') return frame(body);
        JsonObject call;
        try {
            call = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null; // not a WS2 JSON call
        }
        JsonObject function = call.getAsJsonObject("Function");
        JsonArray params = call.getAsJsonArray("Params");
        String method = function == null || !function.has("Name") ? "" : function.get("Name").getAsString();
        if (!"INDEX.SetLabelByID".equals(method) || params == null || params.size() < 2) return null;
        String user = params.get(0).getAsJsonObject().get("Value").getAsString();
        JsonElement data = files.computeIfAbsent("INDEX.GetLabelByID", k -> JsonParser.parseString("{\"match\": {\"0\": \"USERID\"}, \"rows\": []}"));
        JsonArray rows = data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("rows");
        int id = 1;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.has("ID")) id = Math.max(id, row.get("ID").getAsInt() + 1);
            if (row.has("USERID") && user.equals(row.get("USERID").getAsString())) rows.remove(i);
        }
        JsonObject row = new JsonObject();
        row.addProperty("ID", id);
        row.addProperty("USERID", user);
        row.addProperty("Content", params.get(1).getAsJsonObject().get("Value").getAsString());
        row.addProperty("CreateTime", LocalDateTime.now().format(TIME));
        rows.add(row);
        JsonArray answerRows = new JsonArray();
        answerRows.add(row);
        return rowsAnswer(method, answerRows);
    }

    /**
     * network.ApiService's frame: each string after its little-endian byte count, the method, the
     * calltype, the count of params, then each one's type and value. WeChat.SavePatWeatherInfo (the
     * report's JSON as Byte[], the token) keeps the report with an ID and CreateTime, answered as the
     * stored row; other names: null.
     */
    private JsonObject frame(byte[] body) {
        ByteBuffer in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        String method = frameText(in);
        frameText(in);
        in.getInt();
        frameText(in);
        if (!"WeChat.SavePatWeatherInfo".equals(method)) return null;
        JsonObject report = JsonParser.parseString(frameText(in)).getAsJsonObject();
        report.addProperty("ID", reports.size() + 1);
        report.addProperty("CreateTime", LocalDateTime.now().format(TIME));
        reports.add(report);
        JsonArray rows = new JsonArray();
        rows.add(report);
        return rowsAnswer(method, rows);
    }

    private static String frameText(ByteBuffer in) {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The weather reports posted so far, oldest first. */
    synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** One typed argument of the iquery, e.g. "DateTime;2024-05-01 08:00:00". */
    private record Arg(String type, String value) {}

    synchronized JsonObject answer(String iquery) {
        String[] parts = iquery.split("\\|", -1);
        String method = parts[0].trim();
        List<Arg> args = new ArrayList<>();
        for (int i = 2; i < parts.length; i++) {
            if (parts[i].isEmpty()) continue;
            int s = parts[i].indexOf(';');
            args.add(s < 0 ? new Arg("", parts[i]) : new Arg(parts[i].substring(0, s), parts[i].substring(s + 1)));
        }
        JsonArray rows = new JsonArray();
        select(method, args).forEach(rows::add);
        return rowsAnswer(method, rows);
    }

    /** The WS2 answer: {"Name": method, "Rows": rows}. */
    private static JsonObject rowsAnswer(String method, JsonArray rows) {
        JsonObject out = new JsonObject();
        out.addProperty("Name", method);
        out.add("Rows", rows);
        return out;
    }

    private List<JsonObject> select(String method, List<Arg> args) {
        JsonElement data = files.get(method);
        if (data == null) return List.of();
        JsonObject h = data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        JsonArray src = data.isJsonArray() ? data.getAsJsonArray() : h.getAsJsonArray("rows");
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : src == null ? new JsonArray() : src) rows.add(resolveNow(e.deepCopy(), now).getAsJsonObject());

        if (h.has("match")) {
            for (Map.Entry<String, JsonElement> m : h.getAsJsonObject("match").entrySet()) {
                String v = value(args, Integer.parseInt(m.getKey()));
                if (v == null || v.isBlank()) continue;
                Set<String> wanted = split(v);
                String field = m.getValue().getAsString();
                rows.removeIf(r -> Collections.disjoint(wanted, split(str(r, field))));
            }
        }
        // "matchIfPresent" {arg index: field}: as match, but rows without the field are kept.
        if (h.has("matchIfPresent")) {
            for (Map.Entry<String, JsonElement> m : h.getAsJsonObject("matchIfPresent").entrySet()) {
                String v = value(args, Integer.parseInt(m.getKey()));
                if (v == null || v.isBlank()) continue;
                Set<String> wanted = split(v);
                String field = m.getValue().getAsString();
                rows.removeIf(r -> str(r, field) != null && Collections.disjoint(wanted, split(str(r, field))));
            }
        }
        String time = str(h, "time"), valueField = str(h, "value");
        if (time != null && (method.contains("TimeRange") || method.endsWith("AndTimes"))) {
            List<String> range = args.stream().filter(a -> a.type().equals("DateTime")).map(Arg::value).toList();
            if (range.size() >= 2 && !range.get(0).isBlank() && !range.get(1).isBlank()) {
                String from = digits(range.get(0)), to = digits(range.get(1));
                rows.removeIf(r -> {
                    String t = digits(str(r, time));
                    return t.isEmpty() || t.compareTo(from) < 0 || t.compareTo(to) > 0;
                });
            }
        }
        // "near": [lonField, latField] + method name containing Near: nearest to the first two Double arguments first.
        List<String> point = args.stream().filter(a -> a.type().equals("Double")).map(Arg::value).toList();
        if (h.has("near") && method.contains("Near") && point.size() >= 2) {
            String lonField = h.getAsJsonArray("near").get(0).getAsString(), latField = h.getAsJsonArray("near").get(1).getAsString();
            double lon = Double.parseDouble(point.get(0)), lat = Double.parseDouble(point.get(1));
            rows.sort(Comparator.comparingDouble(r -> Math.hypot(number(r, lonField, 1e9) - lon, number(r, latField, 1e9) - lat)));
        }
        boolean topN = method.contains("TopN"), latest = method.contains("Latest");
        if (topN && valueField != null) {
            boolean asc = "asc".equals(str(h, "order"));
            double missing = asc ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
            Comparator<JsonObject> byValue = Comparator.comparingDouble(r -> number(r, valueField, missing));
            rows.sort(asc ? byValue : byValue.reversed());
        } else if (latest && time != null) {
            rows.sort(Comparator.comparing((JsonObject r) -> digits(str(r, time))).reversed());
        }
        int countAt = h.has("count") ? h.get("count").getAsInt() : -1;
        if (!h.has("count") && (topN || latest)) {
            for (int i = 0; i < args.size() && countAt < 0; i++) if (args.get(i).type().equals("Int32")) countAt = i;
        }
        if (h.has("page")) { // [pageSize arg, page arg]: only that page (from 1) of the rows
            JsonArray p = h.getAsJsonArray("page");
            int size = toInt(value(args, p.get(0).getAsInt())), page = toInt(value(args, p.get(1).getAsInt()));
            if (size > 0 && page > 0) rows = new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
        }
        int n = countAt < 0 ? 0 : toInt(value(args, countAt));
        return n > 0 && rows.size() > n ? rows.subList(0, n) : rows;
    }

    /** Replaces every string "now", "now-90m", "now+2h", "now-1d" (also s) with that local time. */
    private static JsonElement resolveNow(JsonElement e, LocalDateTime now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolveNow(m.getValue(), now));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveNow(a.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = NOW.matcher(e.getAsString().trim());
            if (m.matches()) {
                long amount = m.group(1) == null ? 0 : Long.parseLong(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
                ChronoUnit unit = m.group(3) == null ? ChronoUnit.MINUTES : switch (m.group(3)) {
                    case "s" -> ChronoUnit.SECONDS;
                    case "m" -> ChronoUnit.MINUTES;
                    case "h" -> ChronoUnit.HOURS;
                    default -> ChronoUnit.DAYS;
                };
                return new JsonPrimitive(now.plus(amount, unit).format(TIME));
            }
        }
        return e;
    }

    private static String value(List<Arg> args, int i) {
        return i >= 0 && i < args.size() ? args.get(i).value() : null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Set<String> split(String s) {
        Set<String> out = new HashSet<>();
        if (s != null) Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).forEach(out::add);
        return out;
    }

    /** "2024-05-01 08:00:00" and "20240501080000" both become "20240501080000" (padded to 14). */
    private static String digits(String s) {
        if (s == null) return "";
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? "" : (d + "00000000000000").substring(0, 14);
    }

    private static double number(JsonObject o, String field, double missing) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (RuntimeException e) {
            return missing;
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
