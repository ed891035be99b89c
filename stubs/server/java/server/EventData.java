// Stand-in for the app's REST back end: the events part of the store (events, exhibitions and the
// users' sign-ups), seeded from the "event" section of seed.json, and the JSON shapes the app reads
// them in.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventData implements Store.Part {
    /** Event status as EventInfo.status reads it. */
    static final int ENDED = 1, OPEN = 2, CLOSED = 3;
    /**
     * The caller's apply_status as the detail screen reads it: -1 and 3 leave the apply button open,
     * the others close it.
     */
    static final int NOT_APPLIED = -1, APPLIED = 1, CANCELLED = 3, NOT_OPEN = 4;

    public static final class Event {
        public String id;
        public String cover;
        public String title;
        public int category;
        public String city;
        public String location;
        public String content;
        public String startTime;
        public int status;
    }

    public static final class Exhibition {
        public String id;
        public String title;
        public String city;
        public String location;
        public String content;
        public String startTime;
    }

    /** One user's sign-up for one event. */
    public static final class Apply {
        public String eventId;
        public String userId;
        public String name;
        public String mobile;
        public boolean cancelled;
    }

    public final Map<String, Event> events = new LinkedHashMap<>();
    public final Map<String, Exhibition> exhibitions = new LinkedHashMap<>();
    /** Sign-ups, newest last. */
    public final List<Apply> applies = new ArrayList<>();
    private Store store;

    @Override
    public void load(Store store, JsonObject seed) {
        this.store = store;
        if (!seed.has("event")) return;
        JsonObject section = seed.getAsJsonObject("event");
        for (JsonElement element : section.getAsJsonArray("events")) {
            Event event = EthServer.GSON.fromJson(element, Event.class);
            events.put(event.id, event);
        }
        for (JsonElement element : section.getAsJsonArray("exhibitions")) {
            Exhibition exhibition = EthServer.GSON.fromJson(element, Exhibition.class);
            exhibitions.put(exhibition.id, exhibition);
        }
    }

    public Event require(String id) throws ApiError {
        return Store.require(events, id, "活动不存在");
    }

    /** The user's standing sign-up for the event, or null. */
    public Apply applyOf(String eventId, Store.User user) {
        for (Apply apply : applies) {
            if (user != null && !apply.cancelled && apply.eventId.equals(eventId) && apply.userId.equals(user.id)) {
                return apply;
            }
        }
        return null;
    }

    int applyStatus(Event event, Store.User user) {
        if (applyOf(event.id, user) != null) return APPLIED;
        if (event.status != OPEN) return NOT_OPEN;
        for (Apply apply : applies) {
            if (user != null && apply.eventId.equals(event.id) && apply.userId.equals(user.id)) return CANCELLED;
        }
        return NOT_APPLIED;
    }

    /** The event as the app's g.model.EventInfo reads it, with the viewer's apply_status. */
    public JsonObject eventJson(Event event, Store.User viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", event.id);
        json.addProperty("cover", store.part(ShopData.class).imageUrl(event.cover));
        json.addProperty("title", event.title);
        json.addProperty("category", event.category);
        json.addProperty("city", event.city);
        json.addProperty("location", event.location);
        json.addProperty("content", event.content);
        json.addProperty("start_time", event.startTime);
        json.addProperty("status", event.status);
        json.addProperty("apply_status", applyStatus(event, viewer));
        return json;
    }

    /** The exhibition as the app's model2.Activity2 reads it. */
    public JsonObject exhibitionJson(Exhibition exhibition) {
        JsonObject json = new JsonObject();
        json.addProperty("title", exhibition.title);
        json.addProperty("content", exhibition.content);
        json.addProperty("start_time", exhibition.startTime);
        json.addProperty("location", exhibition.location);
        json.addProperty("city", exhibition.city);
        return json;
    }
}
