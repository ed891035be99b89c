// Stand-in for the app's REST back end: the three answer shapes the app reads (a bare bean, the
// ApiResponse envelope {code, message, data}, and a PageResult page inside the envelope) and errors.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class Reply {
    static final int PAGE_SIZE = 20;
    static final String NO_MORE = "no_more";

    final int status;
    final String body;
    private byte[] bytes;
    private okhttp3.WebSocketListener webSocket;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** The bean itself (or a JSON literal for a Boolean, Integer or String). */
    public static Reply bare(Object value) {
        return new Reply(200, EthServer.GSON.toJson(value));
    }

    /** A 2xx with no body, for Call<Void>. */
    public static Reply empty() {
        return new Reply(200, "");
    }

    public static Reply png(byte[] image) {
        Reply reply = new Reply(200, "");
        reply.bytes = image;
        return reply.header("Content-Type", "image/png");
    }

    /** An HTML page, for an address the app opens in its web view. */
    public static Reply html(String page) {
        return new Reply(200, page).header("Content-Type", "text/html; charset=utf-8");
    }

    public static Reply noContent() {
        return new Reply(204, "");
    }

    /** The envelope {code: 0, message: "ok", data, server_time}. */
    public static Reply ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("message", "ok");
        envelope.add("data", EthServer.GSON.toJsonTree(data));
        envelope.addProperty("server_time", String.valueOf(System.currentTimeMillis()));
        return new Reply(200, envelope.toString());
    }

    /**
     * One page of a list inside the envelope: the request's next-page-token header is the offset
     * (absent or empty = the first page); the last page says "no_more".
     */
    public static Reply page(Req req, List<?> all) {
        String token = req.header("next-page-token");
        int from = 0;
        if (token != null && !token.isEmpty() && !NO_MORE.equals(token)) {
            from = Integer.parseInt(token);
        } else if (NO_MORE.equals(token)) {
            from = all.size();
        }
        int to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("items", new ArrayList<>(all.subList(Math.min(from, to), to)));
        page.put("next_page_token", to >= all.size() ? NO_MORE : String.valueOf(to));
        return ok(page);
    }

    public static Reply error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return new Reply(status, error.toString());
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Upgrades the request to a WebSocket whose frames the listener handles. */
    public static Reply webSocket(okhttp3.WebSocketListener listener) {
        Reply reply = new Reply(101, "");
        reply.webSocket = listener;
        return reply;
    }

    MockResponse toResponse() {
        if (webSocket != null) {
            return new MockResponse().withWebSocketUpgrade(webSocket);
        }
        MockResponse response = new MockResponse().setResponseCode(status);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            response.setHeader(h.getKey(), h.getValue());
        }
        if (bytes != null) {
            return response.setBody(new okio.Buffer().write(bytes));
        }
        if (!body.isEmpty() && !headers.containsKey("Content-Type")) {
            response.setHeader("Content-Type", "application/json; charset=utf-8");
        }
        return response.setBody(body);
    }
}
