/* Stand-in for the app's content server, which is not served here (README, "Stand-ins"): a static HTTP
 * server for the files under stubs/server/files/ (the theme zips), on 127.0.0.1.
 * Run: java stubs/server/ContentServer.java [port] [root]   (port 8080 and stubs/server/files by default; 0 = a free port) */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/** Serves GET/HEAD of the files under one folder; anything else, or a path outside it, is answered 404/405. */
public class ContentServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path root = Path.of(args.length > 1 ? args[1] : "stubs/server/files");
        HttpServer server = start(port, root);
        System.out.println("Content server: http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + root.toAbsolutePath());
    }

    /** Starts serving root on 127.0.0.1:port (0 picks a free port; the server's address tells which). */
    public static HttpServer start(int port, Path root) throws IOException {
        Path base = root.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                serve(exchange, base);
            }
        });
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange, Path base) throws IOException {
        String method = exchange.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            exchange.sendResponseHeaders(405, -1);
            return;
        }
        Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String name = file.getFileName().toString();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".zip") ? "application/zip"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream");
        long length = Files.size(file);
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", Long.toString(length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
