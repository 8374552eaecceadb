/*
 * Serves, on a loopback port the system picks, a JSON wallpaper list rebuilt from listing.tsv on
 * every request, plus image files from the images folder. Lines starting with # or having fewer
 * than five tab-separated fields are skipped. Call start before base, catalog or stop, since each
 * of them reads the server that start creates.
 */
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's wallpaper catalog server, which can't be had here. On a free loopback
 * port it serves /catalog.json, built from listing.tsv in its folder (file, name, author,
 * category, licence; tab separated), and the images of images/ under /images/.
 */
public final class CatalogServer {
    public final File folder;
    /** How many times /catalog.json was asked for. */
    public final AtomicInteger catalogRequests = new AtomicInteger();
    public HttpServer server;

    public CatalogServer(File folder) {
        this.folder = folder;
    }

    /** Starts serving and returns the catalog's address. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return base() + "/catalog.json";
    }

    public String base() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(new File(folder, "images"), path.substring(path.lastIndexOf('/') + 1));
        try {
            if (path.equals("/catalog.json")) {
                catalogRequests.incrementAndGet();
                send(exchange, 200, "application/json", catalog().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/") && path.indexOf('/', 8) < 0 && image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public String catalog() throws Exception {
        JSONArray wallpapers = new JSONArray();
        for (String line : Files.readAllLines(new File(folder, "listing.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 5) {
                continue;
            }
            wallpapers.put(new JSONObject().put("name", f[1]).put("author", f[2])
                    .put("link", base() + "/images/" + f[0]).put("category", f[3]).put("license", f[4]));
        }
        return new JSONObject().put("wallpapers", wallpapers).toString();
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
