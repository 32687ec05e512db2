package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend (the real one cannot be had): a small HTTP server on 127.0.0.1.
 * It answers every path, whatever the verb:
 * - a PUT (an OSS object upload) gets 200 with an ETag and no body;
 * - an image path (.png/.jpg/.jpeg/.gif/.webp) gets a PNG placeholder, one coloured circle (a
 *   wide one where the path names a banner);
 * - a path with a data file gets that file (class path resource backend-data/[path].json, from
 *   stubs/server/data); a leading base segment is stripped when the whole path has none, so a
 *   path answers the same whatever base it is under (e.g. /source-rest-api/newSource/x and
 *   /newSource/x);
 * - any other path gets the plain success envelope {@link #DEFAULT_ENVELOPE}.
 * A request naming a shipping method's "logisticsId" gets only that method's records; the OSS
 * policy (app/oss/policy) answers one object path, upload/[name], for each of the request's
 * "fileNames", in order; a request that asks a paged list ({@link #PAGED_LISTS}) for a page gets
 * only that page's records.
 * "{{base}}" in a data file is replaced by {@link #url()}, so records can link to the stand-in's
 * own images. A test may set the answer of one path with {@link #answer(String, String)}.
 */
public final class BackendStandIn {

    /**
     * Read as success by every response family: BaseNoResultResponse's statusCode (also read
     * from "code"), its "success" flag, string "code" fields ("200") and int "code" fields. No
     * "result" or "data": response classes type them as objects, lists, strings or numbers, and
     * only an absent value parses into all of them.
     */
    public static final String DEFAULT_ENVELOPE =
            "{\"statusCode\":200,\"code\":200,\"success\":true,\"message\":\"success\",\"msg\":\"success\"}";

    private static final String DATA = "backend-data/";

    /**
     * A list the server pages: the path, the key of the object that holds the list ("" for the
     * answer itself), the list's key, and the request's keys for the page (from 1) and its size.
     */
    private record PagedList(String path, String holder, String list, String pageKey, String sizeKey) {
    }

    /** The lists the server pages: an order's suppliers and a shipment's products. */
    private static final List<PagedList> PAGED_LISTS = List.of(
            new PagedList("cjorder-web/zf/detail", "data", "supplierList", "pageNumber", "pageSize"),
            new PagedList("order-center/shipments/getOrderView", "", "product", "page", "limit"));

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, Headers> headers = new ConcurrentHashMap<>();

    private BackendStandIn(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1 at the given port; 0 picks a free one. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /** The root address, with a trailing slash: http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Sets the body answered for a path (no leading slash), over its data file. */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    /** The body of the last request to a path (no leading slash), or null; tests read the filters sent. */
    public String lastBody(String path) {
        return bodies.get(path);
    }

    /** A header of the last request to a path (no leading slash), or null; tests read how an upload was signed. */
    public String lastHeader(String path, String name) {
        Headers sent = headers.get(path);
        return sent == null ? null : sent.getFirst(name);
    }

    /** The paths asked so far, in order, each as "VERB path". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String sent;
        try (InputStream body = exchange.getRequestBody()) {
            sent = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            bodies.put(path, sent);
            headers.put(path, exchange.getRequestHeaders());
        }
        requests.add(exchange.getRequestMethod() + " " + path);
        if ("PUT".equals(exchange.getRequestMethod())) {
            // an OSS object upload (PutObject) to the policy's endpoint: accepted with an ETag
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(sent.hashCode()) + "\"");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(png|jpe?g|gif|webp)$")) {
            boolean banner = lower.contains("banner");
            send(exchange, "image/png", placeholderPng(banner ? 360 : 96, banner ? 150 : 96, path.hashCode()));
            return;
        }
        String json = answers.get(path);
        if (json == null) {
            json = dataFile(path);
        }
        if (json == null && path.indexOf('/') > 0) {
            json = dataFile(path.substring(path.indexOf('/') + 1));
        }
        if (json == null) {
            json = DEFAULT_ENVELOPE;
        }
        json = onlyTheNamedMethod(json, sent);
        if (path.endsWith("oss/policy")) {
            json = onePathPerFileName(json, sent);
        }
        for (PagedList paged : PAGED_LISTS) {
            if (path.endsWith(paged.path())) {
                json = onePage(json, sent, paged);
            }
        }
        send(exchange, "application/json; charset=utf-8",
                json.replace("{{base}}", url()).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A freight trial that names one shipping method (its "logisticsId") is priced for that method
     * alone, as the server does: the answer keeps only the records of that method.
     */
    private static String onlyTheNamedMethod(String json, String sent) {
        // most requests name no method: they are answered without parsing either side
        if (!sent.contains("logisticsId")) {
            return json;
        }
        try {
            JsonElement named = parameters(sent).get("logisticsId");
            if (named == null || named.isJsonNull()) {
                return json;
            }
            JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
            if (!answer.has("data") || !answer.get("data").isJsonArray()) {
                return json;
            }
            JsonArray methods = new JsonArray();
            for (JsonElement method : answer.getAsJsonArray("data")) {
                if (method.isJsonObject() && named.equals(method.getAsJsonObject().get("logisticsId"))) {
                    methods.add(method);
                }
            }
            answer.add("data", methods);
            return answer.toString();
        } catch (RuntimeException notJson) {
            return json;
        }
    }

    /**
     * The OSS policy gives each file the app names its own object path, as the server does: the
     * record's "filePaths" become upload/[name] for each of the request's "fileNames", in order.
     */
    private static String onePathPerFileName(String json, String sent) {
        try {
            JsonElement names = parameters(sent).get("fileNames");
            JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
            if (names == null || !names.isJsonArray() || !answer.has("data") || !answer.get("data").isJsonObject()) {
                return json;
            }
            JsonArray paths = new JsonArray();
            for (JsonElement name : names.getAsJsonArray()) {
                paths.add("upload/" + name.getAsString());
            }
            answer.getAsJsonObject("data").add("filePaths", paths);
            return answer.toString();
        } catch (RuntimeException notJson) {
            return json;
        }
    }

    /**
     * A request that asks a paged list for a page gets that page alone, as the server pages it:
     * records (page - 1) * size up to page * size (size 10 unless sent), none past the end. A
     * request that names no page gets the whole list.
     */
    private static String onePage(String json, String sent, PagedList paged) {
        // most requests ask for no page: they are answered without parsing either side
        if (!sent.contains(paged.pageKey())) {
            return json;
        }
        try {
            JsonObject asked = parameters(sent);
            JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
            JsonObject holder = paged.holder().isEmpty() ? answer : answer.getAsJsonObject(paged.holder());
            if (!asked.has(paged.pageKey()) || holder == null || !holder.has(paged.list())
                    || !holder.get(paged.list()).isJsonArray()) {
                return json;
            }
            int page = asked.get(paged.pageKey()).getAsInt();
            int size = asked.has(paged.sizeKey()) ? asked.get(paged.sizeKey()).getAsInt() : 10;
            JsonArray records = holder.getAsJsonArray(paged.list());
            JsonArray onePage = new JsonArray();
            for (int i = Math.max(0, (page - 1) * size); i < Math.min(records.size(), page * size); i++) {
                onePage.add(records.get(i));
            }
            holder.add(paged.list(), onePage);
            return answer.toString();
        } catch (RuntimeException notJson) {
            return json;
        }
    }

    /** A request's parameters: the app sends them as a JSON text under "data". */
    private static JsonObject parameters(String sent) {
        JsonObject request = JsonParser.parseString(sent).getAsJsonObject();
        if (request.has("data") && request.get("data").isJsonPrimitive()) {
            request = JsonParser.parseString(request.get("data").getAsString()).getAsJsonObject();
        }
        return request;
    }

    private static String dataFile(String path) throws IOException {
        if (path.isEmpty() || path.contains("..")) {
            return null;
        }
        String name = DATA + (path.endsWith(".json") ? path : path + ".json");
        try (InputStream in = BackendStandIn.class.getClassLoader().getResourceAsStream(name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG of the given size: a circle in a colour taken from the seed, on light grey. */
    static byte[] placeholderPng(int width, int height, int seed) throws IOException {
        int r = Math.min(width, height) / 3;
        int[] colour = {60 + (seed & 0x7f), 60 + ((seed >> 7) & 0x7f), 60 + ((seed >> 14) & 0x7f)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int dx = x - width / 2, dy = y - height / 2;
                boolean in = dx * dx + dy * dy < r * r;
                for (int c = 0; c < 3; c++) {
                    raw.write(in ? colour[c] : 235);
                }
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(png, data.length);
        png.write(t);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
