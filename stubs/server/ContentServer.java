/* Stand-in for the app's content server, which is not served here (README, "Stand-ins"): a static HTTP
 * server for the files under stubs/server/files/ (the theme zips), on 127.0.0.1.
 * Run: java stubs/server/ContentServer.java [port]   (port 8080 by default; 0 = a free port) */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/** Serves GET of the zips under stubs/server/files; anything else, or a path outside it, is answered 404/405. */
public class ContentServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path base = Path.of("stubs/server/files").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                serve(exchange, base);
            }
        });
        server.start();
        System.out.println("Content server: http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + base);
    }

    private static void serve(HttpExchange exchange, Path base) throws IOException {
        if (!exchange.getRequestMethod().equals("GET")) {
            exchange.sendResponseHeaders(405, -1);
            return;
        }
        Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        long length = Files.size(file);
        exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
