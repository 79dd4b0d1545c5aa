// Stand-in for the chat app's server: user info, remarks and the feed, served from data.json on this machine.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public final class ChatServer {
    public static HttpServer start(int port) throws IOException {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                Files.newInputStream(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject users = data.getAsJsonObject("users");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user", ex -> {
            JsonObject user = users.getAsJsonObject(params(ex.getRequestURI().getRawQuery()).get("uid"));
            reply(ex, user == null ? 404 : 200, String.valueOf(user));
        });
        server.createContext("/remark", ex -> {
            Map<String, String> form = params(new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            JsonObject user = users.getAsJsonObject(form.get("uid"));
            if (user == null) {
                reply(ex, 404, "{\"code\":404,\"msg\":\"no such user\"}");
            } else {
                user.addProperty("remark", form.getOrDefault("remark", ""));
                reply(ex, 200, "{\"code\":0,\"msg\":\"ok\"}");
            }
        });
        server.createContext("/feed", ex -> reply(ex, 200, data.get("feed").toString()));
        server.start();
        return server;
    }

    private static Map<String, String> params(String query) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
