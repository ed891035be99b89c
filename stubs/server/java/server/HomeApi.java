// Stand-in for the app's REST back end: the home tab's calls (goods feeds by category, explore
// banners, the artists' ranking, study videos) and search (goods by title, users by name).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {
    /** ProductCategory.All: every category. */
    private static final int ALL = 0;

    private HomeApi() {
    }

    static void register(EthServer server) {
        Store store = server.store;
        server.route("GET", "/v1/goods/recommend/list", req -> {
            List<String> categories = req.params("category");
            ShopData shop = store.part(ShopData.class);
            List<JsonObject> rows = new ArrayList<>();
            for (ShopData.Item item : shop.visible()) {
                if (categories.contains(String.valueOf(ALL)) || categories.contains(String.valueOf(item.catId))) {
                    rows.add(shop.shareItemJson(item));
                }
            }
            return Reply.page(req, rows);
        });
        server.route("GET", "/v1/goods/query", req -> {
            String content = req.required("content");
            ShopData shop = store.part(ShopData.class);
            List<JsonObject> rows = new ArrayList<>();
            for (ShopData.Item item : shop.visible()) {
                if (item.name != null && item.name.contains(content)) {
                    rows.add(shop.shareItemJson(item));
                }
            }
            return Reply.page(req, rows);
        });
        server.route("GET", "/v1/banner/explore", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (HomeData.Banner banner : store.part(HomeData.class).banners) {
                JsonObject json = new JsonObject();
                json.addProperty("cover", store.part(ShopData.class).imageUrl(banner.cover));
                json.addProperty("title", banner.title);
                json.addProperty("object_id", banner.eventId);
                rows.add(json);
            }
            return Reply.bare(rows);
        });
        server.route("GET", "/v1/video/study", req -> {
            ShopData shop = store.part(ShopData.class);
            List<JsonObject> rows = new ArrayList<>();
            for (HomeData.Video video : store.part(HomeData.class).videos) {
                JsonObject json = new JsonObject();
                json.addProperty("title", video.title);
                json.addProperty("cover_url", shop.imageUrl(video.cover));
                json.addProperty("author", video.author);
                json.addProperty("video_url", store.baseUrl + "video/" + video.video);
                json.addProperty("create_time", video.createTime);
                rows.add(json);
            }
            return Reply.page(req, rows);
        });
        server.route("GET", "/v1/user/rank", req -> {
            Store.User viewer = req.user();
            List<Store.User> users = new ArrayList<>(store.users.values());
            users.sort(Comparator.comparingInt((Store.User u) -> u.rankPoints).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User user : users) {
                JsonObject json = new JsonObject();
                json.addProperty("id", user.id);
                json.addProperty("username", user.name);
                json.addProperty("nickname", user.nickname);
                json.addProperty("city", user.city);
                json.addProperty("avatar", store.part(ShopData.class).imageUrl(user.avatar));
                // the follow button shows to a signed-in viewer, on other people's rows
                json.addProperty("display", viewer != null && !viewer.id.equals(user.id));
                json.addProperty("rank_points", user.rankPoints);
                json.addProperty("desc", user.signature);
                rows.add(json);
            }
            return Reply.page(req, rows);
        });
        server.route("GET", "/v1/user/query", req -> {
            String content = req.required("content");
            ShopData shop = store.part(ShopData.class);
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User user : store.users.values()) {
                if (!contains(user.name, content) && !contains(user.nickname, content)) continue;
                int works = 0;
                for (ShopData.Item item : shop.visible()) {
                    if (user.id.equals(item.ownerId)) works++;
                }
                JsonObject json = new JsonObject();
                json.addProperty("id", user.id);
                json.addProperty("avatar", shop.imageUrl(user.avatar));
                json.addProperty("name", user.nickname != null ? user.nickname : user.name);
                json.addProperty("city", user.city);
                json.addProperty("painting_count", works);
                rows.add(json);
            }
            return Reply.page(req, rows);
        });
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
