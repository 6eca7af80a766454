// Stand-in for the app's own web server (ad config, ringtone lists and audio files), which cannot
// be had here. It serves what a data folder holds:
//   GET /config              the folder's config.json
//   GET /category?slug=N     the audio files of folder N as {"status":"success","data":[...]}
//   GET /files/N/<file>      that file's bytes
// Anything else is 404. It listens on 127.0.0.1 only.
// Run: java stubs/server/RingtoneServer.java <port> <data folder>   (port 0 picks a free one)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RingtoneServer {
    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        server.start();
        System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void handle(HttpExchange exchange, Path data) throws IOException, URISyntaxException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/config")) {
            send(exchange, "application/json", Files.readAllBytes(data.resolve("config.json")));
        } else if (path.equals("/category") && query != null && query.matches("slug=\\d+")
                && Files.isDirectory(data.resolve(query.substring(5)))) {
            String slug = query.substring(5);
            List<String> items;
            try (Stream<Path> files = Files.list(data.resolve(slug))) {
                items = files.map(file -> file.getFileName().toString()).sorted().collect(Collectors.toList());
            }
            StringBuilder json = new StringBuilder("{\"status\":\"success\",\"data\":[");
            for (String file : items) {
                String name = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
                String url = new URI("http", null, "127.0.0.1", exchange.getLocalAddress().getPort(),
                        "/files/" + slug + "/" + file, null, null).toASCIIString();
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"fileName\":\"").append(escape(name))
                        .append("\",\"filePath\":\"").append(escape(url)).append("\"}");
            }
            send(exchange, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && Files.isRegularFile(data.resolve(path.substring(7)).normalize())
                && data.resolve(path.substring(7)).normalize().startsWith(data)) {
            Path file = data.resolve(path.substring(7)).normalize();
            String type = Files.probeContentType(file);
            send(exchange, type != null ? type : "audio/" + file.toString().substring(file.toString().lastIndexOf('.') + 1), Files.readAllBytes(file));
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
