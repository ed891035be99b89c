// Stand-in for the app's REST back end: the event calls (EventService: the list, one event, sign up,
// my sign-ups, cancel) and the exhibition calls (ExhibitionService).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class EventApi {
    private EventApi() {
    }

    static void register(EthServer server) {
        Store store = server.store;
        server.route("GET", "/v1/event/list", req -> {
            EventData data = store.part(EventData.class);
            Store.User viewer = req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (EventData.Event event : data.events.values()) {
                rows.add(data.eventJson(event, viewer));
            }
            return Reply.page(req, rows);
        });
        server.route("GET", "/v1/event", req -> {
            EventData data = store.part(EventData.class);
            return Reply.bare(data.eventJson(data.require(req.param("id")), req.user()));
        });
        server.route("PUT", "/v1/event/apply", req -> {
            Store.User user = req.requireUser();
            JsonObject body = req.json();
            EventData data = store.part(EventData.class);
            EventData.Event event = data.require(string(body, "event_id"));
            String name = string(body, "name");
            String mobile = string(body, "mobile");
            if (name == null || name.trim().isEmpty() || mobile == null || mobile.trim().isEmpty()) {
                throw new ApiError(400, "请填写姓名和手机号");
            }
            if (event.status != EventData.OPEN) {
                throw new ApiError(409, "该活动不在报名中");
            }
            if (data.applyOf(event.id, user) != null) {
                throw new ApiError(409, "你已报名该活动");
            }
            EventData.Apply apply = new EventData.Apply();
            apply.eventId = event.id;
            apply.userId = user.id;
            apply.name = name.trim();
            apply.mobile = mobile.trim();
            data.applies.add(apply);
            return Reply.empty();
        });
        server.route("GET", "/v1/event/apply/list", req -> {
            Store.User user = req.requireUser();
            EventData data = store.part(EventData.class);
            List<JsonObject> rows = new ArrayList<>();
            for (EventData.Apply apply : data.applies) {
                if (!apply.cancelled && apply.userId.equals(user.id)) {
                    rows.add(0, data.eventJson(data.require(apply.eventId), user));
                }
            }
            return Reply.page(req, rows);
        });
        server.route("DELETE", "/v1/event/apply", req -> {
            Store.User user = req.requireUser();
            EventData.Apply apply = store.part(EventData.class).applyOf(req.required("id"), user);
            if (apply == null) {
                throw new ApiError(404, "没有这个报名");
            }
            apply.cancelled = true;
            return Reply.empty();
        });
        server.route("GET", "/v1/exhibition", req -> {
            EventData data = store.part(EventData.class);
            EventData.Exhibition exhibition = data.exhibitions.get(String.valueOf(req.param("id")));
            if (exhibition == null) {
                throw new ApiError(404, "展览不存在");
            }
            return Reply.bare(data.exhibitionJson(exhibition));
        });
        server.route("GET", "/v1/exhibition/list", req -> {
            EventData data = store.part(EventData.class);
            List<JsonObject> rows = new ArrayList<>();
            for (EventData.Exhibition exhibition : data.exhibitions.values()) {
                rows.add(data.exhibitionJson(exhibition));
            }
            return Reply.page(req, rows);
        });
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
