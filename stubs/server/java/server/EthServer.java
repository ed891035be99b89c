// Stand-in for the app's REST back end (the real server cannot be had here): an okhttp3
// MockWebServer whose Dispatcher routes each request by method and path to a handler over one
// in-memory Store. Every answer is computed from the store and the request. Used by the tests and
// the start command only; it is not part of the app.
package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class EthServer {
    /** Reads and writes the JSON of the server's answers (snake_case keys, as the app's beans). */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public interface Handler {
        Reply handle(Req req) throws ApiError;
    }

    public final Store store;
    private final MockWebServer web = new MockWebServer();
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private EthServer(Store store) {
        this.store = store;
        AuthApi.register(this);
        ImageApi.register(this);
        HomeApi.register(this);
        UserApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        SellerApi.register(this);
        AuctionApi.register(this);
        EventApi.register(this);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return EthServer.this.dispatch(request);
            }
        });
    }

    /** Starts a server over a store loaded from the seed file, on 127.0.0.1 at the given port. */
    public static EthServer start(int port) throws IOException {
        EthServer server = new EthServer(Store.seeded());
        server.web.start(InetAddress.getByName("127.0.0.1"), port);
        server.store.baseUrl = server.web.url("/").toString();
        return server;
    }

    /** Starts a server at the host and port of a base URL such as http://127.0.0.1:18089/. */
    public static EthServer startAt(String baseUrl) throws IOException {
        return start(okhttp3.HttpUrl.get(baseUrl).port());
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private MockResponse dispatch(RecordedRequest recorded) {
        Req req = new Req(recorded, store);
        Handler handler = routes.get(req.method + " " + req.path);
        for (int cut = req.path.lastIndexOf('/'); handler == null && cut > 0;
                cut = req.path.lastIndexOf('/', cut - 1)) {
            // a route ending in "/*" serves every path under it
            handler = routes.get(req.method + " " + req.path.substring(0, cut) + "/*");
        }
        Reply reply;
        try {
            if (handler == null) {
                throw new ApiError(404, 404, "没有这个接口：" + req.method + " " + req.path);
            }
            synchronized (store) {
                reply = handler.handle(req);
            }
        } catch (ApiError e) {
            reply = Reply.error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(400, 400, "请求有误：" + e);
        }
        return reply.toResponse();
    }
}
