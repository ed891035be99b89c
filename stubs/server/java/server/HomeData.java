// Stand-in for the app's REST back end: the home tab's own data (explore banners and study
// videos), seeded from the "home" section of seed.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class HomeData implements Store.Part {
    public static final class Banner {
        public String cover;
        public String title;
        /** The event a tap on the banner opens. */
        public String eventId;
    }

    public static final class Video {
        public String title;
        public String cover;
        public String author;
        public String video;
        public long createTime;
    }

    public final List<Banner> banners = new ArrayList<>();
    /** Study videos, newest first. */
    public final List<Video> videos = new ArrayList<>();

    @Override
    public void load(Store store, JsonObject seed) {
        if (!seed.has("home")) return;
        JsonObject home = seed.getAsJsonObject("home");
        for (JsonElement element : home.getAsJsonArray("banners")) {
            banners.add(EthServer.GSON.fromJson(element, Banner.class));
        }
        for (JsonElement element : home.getAsJsonArray("videos")) {
            videos.add(EthServer.GSON.fromJson(element, Video.class));
        }
    }
}
