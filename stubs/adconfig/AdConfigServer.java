// Stand-in for the ad-config server (the maker's ad service): serves each position's ad list from
// positions.json, on 127.0.0.1. Not the real service.
package adconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * GET /ad/list?positionId=ID answers {"code":0,"message":"ok","data":[ad, ...]}, each ad with its
 * posCode; an unknown position answers code 404 and no data.
 */
public final class AdConfigServer {
    private final HttpServer server;
    private final JSONObject positions;

    private AdConfigServer(JSONObject positions) throws IOException {
        this.positions = positions;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad/list", this::answer);
        server.start();
    }

    /** Starts serving the positions of positions.json on a free port of 127.0.0.1. */
    public static AdConfigServer start() throws IOException, JSONException {
        try (InputStream in = AdConfigServer.class.getResourceAsStream("positions.json")) {
            return new AdConfigServer(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    /** The address to set as the app's ad-config server (Api.SERVER_PROPERTY). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String positionId = query != null && query.startsWith("positionId=")
                ? URLDecoder.decode(query.substring("positionId=".length()), StandardCharsets.UTF_8) : "";
        JSONObject answer = new JSONObject();
        try {
            JSONArray ads = positions.optJSONArray(positionId);
            if (ads == null) {
                answer.put("code", 404).put("message", "unknown position " + positionId);
            } else {
                JSONArray data = new JSONArray();
                for (int i = 0; i < ads.length(); i++) {
                    data.put(new JSONObject(ads.getJSONObject(i).toString()).put("posCode", positionId));
                }
                answer.put("code", 0).put("message", "ok").put("data", data);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
