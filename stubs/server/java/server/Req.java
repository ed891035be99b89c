// Stand-in for the app's REST back end: one request as the handlers read it (query, form fields,
// JSON body, headers) and the user its Authorization token belongs to.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public final class Req {
    final String method;
    final String path;
    private final RecordedRequest recorded;
    private final Store store;
    private final HttpUrl url;
    private final String body;
    private final byte[] raw;
    private final Map<String, List<String>> form = new LinkedHashMap<>();

    Req(RecordedRequest recorded, Store store) {
        this.recorded = recorded;
        this.store = store;
        this.method = recorded.getMethod();
        this.url = recorded.getRequestUrl();
        this.path = url.encodedPath();
        this.raw = recorded.getBody().readByteArray();
        this.body = new String(raw, java.nio.charset.StandardCharsets.UTF_8);
        String type = recorded.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The body as sent (an uploaded file). */
    public byte[] bytes() {
        return raw;
    }

    public String header(String name) {
        return recorded.getHeader(name);
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    public List<String> queries(String name) {
        return url.queryParameterValues(name);
    }

    /** A form field, or a query parameter of that name. */
    public String param(String name) {
        List<String> values = form.get(name);
        return values != null && !values.isEmpty() ? values.get(0) : query(name);
    }

    public List<String> params(String name) {
        List<String> values = form.get(name);
        return values != null ? values : queries(name);
    }

    /** A form field or query parameter that must be there and not be empty. */
    public String required(String name) throws ApiError {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(400, "缺少参数：" + name);
        }
        return value.trim();
    }

    public JsonObject json() throws ApiError {
        try {
            JsonElement element = new JsonParser().parse(body);
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new ApiError(400, "请求体不是 JSON 对象");
    }

    /** The JSON body when it is an array (a list the app sends with @Body). */
    public JsonArray jsonArray() throws ApiError {
        try {
            JsonElement element = new JsonParser().parse(body);
            if (element.isJsonArray()) return element.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new ApiError(400, "请求体不是 JSON 数组");
    }

    public <T> T json(Class<T> type) throws ApiError {
        return EthServer.GSON.fromJson(json(), type);
    }

    /** The signed-in user, or null when the request carries no known token. */
    public Store.User user() {
        return store.userByToken(header("Authorization"));
    }

    public Store.User requireUser() throws ApiError {
        Store.User user = user();
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }
}
