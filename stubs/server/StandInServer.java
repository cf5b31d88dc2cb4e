// Stand-in for the song server and registration server; see the README's Stand-ins.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's two servers, on loopback: the song server, which serves the files of
 * songDir by name under /songs/ (404 when there is no such file), and the registration server at
 * /register, which records the body of each registration it receives.
 */
public class StandInServer {
    public final File songDir;
    public final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());
    public final HttpServer http;

    public StandInServer(File songDir) throws IOException {
        this.songDir = songDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/songs/", this::serveSong);
        http.createContext("/register", this::register);
        http.start();
    }

    /** The base URL that AppConfig.songUrl points at. */
    public String songUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/songs/";
    }

    /** The URL that AppConfig.serverUrl points at. */
    public String registerUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/register";
    }

    public void stop() {
        http.stop(0);
    }

    void serveSong(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/songs/".length()), "UTF-8");
        File song = new File(songDir, name);
        if (name.contains("/") || !song.isFile()) {
            reply(exchange, 404, ("no song " + name).getBytes("UTF-8"));
        } else {
            reply(exchange, 200, Files.readAllBytes(song.toPath()));
        }
    }

    void register(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                body.write(buffer, 0, length);
            }
        }
        registrations.add(body.toString("UTF-8"));
        reply(exchange, 200, "OK".getBytes("UTF-8"));
    }

    static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
