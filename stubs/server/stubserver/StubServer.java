/*
 * Stub server: stands for the two API hosts the app names, www.sports-tips.example and
 * www.sportstips.example, which can't be reached here. The app reaches it through the JVM's proxy
 * setting (http.proxyHost=127.0.0.1, http.proxyPort=its port), so no URL in the code changes. It
 * serves the feeds of stubs/feeds.txt as JSON arrays, chosen by host, path and type, and each image
 * link named there as a small solid-colour PNG. Anything else gets 404.
 * Run alone: java stubs/server/stubserver/StubServer.java [port] [data file]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    private static StubServer proxy;

    /** Feeds by host + path + "?" + type (empty when the feed takes none). */
    private final Map<String, List<Map<String, String>>> feeds = new HashMap<>();
    /** Image links by host + path. */
    private final Set<String> images = new HashSet<>();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                Paths.get(args.length > 1 ? args[1] : "stubs/feeds.txt"));
        System.out.println("Stub server on 127.0.0.1:" + stub.port()
                + " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + stub.port() + ")");
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port, Path data) throws IOException {
        StubServer stub = new StubServer();
        stub.load(data);
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    /** Starts one server with stubs/feeds.txt, once, and points this JVM's HTTP proxy at it. */
    public static synchronized StubServer startAsProxy() throws IOException {
        if (proxy == null) {
            proxy = start(0, Paths.get("stubs/feeds.txt"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(proxy.port()));
        }
        return proxy;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Requests answered so far. */
    public int requestCount() {
        return requests.get();
    }

    private void load(Path data) throws IOException {
        List<Map<String, String>> feed = null;
        Map<String, String> record = null;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("@ ")) {
                String[] words = line.substring(2).trim().split("\\s+");
                feed = new ArrayList<>();
                feeds.put(words[0] + words[1] + "?" + (words.length > 2 ? words[2] : ""), feed);
                record = null;
            } else if (line.trim().isEmpty()) {
                record = null;
            } else {
                if (record == null) {
                    record = new LinkedHashMap<>();
                    feed.add(record);
                }
                int equals = line.indexOf('=');
                String value = line.substring(equals + 1);
                record.put(line.substring(0, equals), value);
                if (value.endsWith(".png")) {
                    images.add(value.replaceFirst("^http://", ""));
                }
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String type = query != null && query.startsWith("type=") ? query.substring(5) : "";
        byte[] body = null;
        if (images.contains(host + path)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = png((host + path).hashCode());
        } else if (feeds.containsKey(host + path + "?" + type)) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            body = json(feeds.get(host + path + "?" + type)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String json(List<Map<String, String>> records) {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, String> record : records) {
            json.append(json.length() > 1 ? ",{" : "{");
            String separator = "";
            for (Map.Entry<String, String> field : record.entrySet()) {
                json.append(separator).append('"').append(field.getKey()).append("\":\"")
                        .append(field.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                separator = ",";
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    /** A 32 x 32 PNG of one colour, taken from seed. */
    private static byte[] png(int seed) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 32; y++) {
                deflater.write(0);
                for (int x = 0; x < 32; x++) {
                    deflater.write(new byte[] {(byte) (seed >> 16), (byte) (seed >> 8), (byte) seed});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(32).putInt(32).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
