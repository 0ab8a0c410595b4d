/*
 * Stand-in for the maker's more-apps server, which can't be had here: a small HTTP server on
 * 127.0.0.1 and a free port that answers the more-apps POST with the apps of its data file
 * (stubs/moreapps.json, or the file that -Dmoreapps.data names).
 */
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

public class MoreAppsServer implements HttpHandler {

    public static final String PATH = "/Voting/public/index";

    private final JSONArray apps;
    private final HttpServer server;

    public MoreAppsServer() throws IOException, JSONException {
        String file = System.getProperty("moreapps.data", "stubs/moreapps.json");
        apps = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            reply = answer(new JSONObject(scanner.hasNext() ? scanner.next() : "")).toString();
        } catch (JSONException e) {
            reply = "{\"status\":\"Error\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The apps whose acc_type is the request's, at most limit of them, for getMoreApplicationList. */
    private JSONObject answer(JSONObject request) throws JSONException {
        if (!"getMoreApplicationList".equals(request.optString("eventName"))) {
            return new JSONObject().put("status", "Unknown event");
        }
        int limit = request.optInt("limit");
        JSONArray data = new JSONArray();
        for (int i = 0; i < apps.length() && data.length() < limit; i++) {
            JSONObject app = apps.getJSONObject(i);
            if (app.getString("acc_type").equals(request.optString("acc_type"))) {
                data.put(app);
            }
        }
        return new JSONObject().put("status", "Success").put("data", data);
    }
}
