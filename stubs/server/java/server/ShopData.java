// Stand-in for the app's REST back end: the goods part of the store (every seller's works), seeded
// from the "goods" section of seed.json, and the JSON shapes the app reads goods in.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopData implements Store.Part {
    public static final class Item {
        public String id;
        public String ownerId;
        public int catId;
        public String name;
        public int stock;
        public long marketPrice;
        public long shopPrice;
        public List<String> images = new ArrayList<>();
        public String desc;
        public boolean forSale = true;
        public boolean onShelf = true;
        public int top;
        public int saleType;
        public String texture;
        public String size;
        public String institution;
        public String teacher;
        public long createTime;
        public long publishTime;
    }

    public final Map<String, Item> items = new LinkedHashMap<>();
    /** Each user's favourite goods (goods ids, newest first). */
    public final Map<String, List<String>> favourites = new LinkedHashMap<>();
    private Store store;

    @Override
    public void load(Store store, JsonObject seed) {
        this.store = store;
        if (!seed.has("goods")) return;
        for (JsonElement element : seed.getAsJsonArray("goods")) {
            Item item = EthServer.GSON.fromJson(element, Item.class);
            items.put(item.id, item);
        }
        if (!seed.has("favourites")) return;
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("favourites").entrySet()) {
            for (JsonElement goodsId : entry.getValue().getAsJsonArray()) collect(entry.getKey(), goodsId.getAsString());
        }
    }

    public Item require(String id) throws ApiError {
        return Store.require(items, id, "商品不存在");
    }

    /** The goods that buyers can see: on shelf and for sale, newest first. */
    public List<Item> visible() {
        List<Item> out = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.onShelf && item.forSale) out.add(0, item);
        }
        return out;
    }

    /** Adds the goods to the user's favourites (once). */
    public void collect(String userId, String goodsId) {
        List<String> ids = favourites.computeIfAbsent(userId, k -> new ArrayList<>());
        if (!ids.contains(goodsId)) ids.add(0, goodsId);
    }

    /** An image key as an address the app can load from this server. */
    public String imageUrl(String key) {
        return key == null ? null : store.baseUrl + "img/" + key;
    }

    /** The goods as the app's goods.Goods bean reads them. */
    public JsonObject goodsJson(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("goods_id", item.id);
        json.addProperty("cat_id", item.catId);
        json.addProperty("goods_name", item.name);
        json.addProperty("goods_number", item.stock);
        json.addProperty("market_price", item.marketPrice);
        json.addProperty("shop_price", item.shopPrice);
        json.addProperty("goods_img", imageUrl(item.images.isEmpty() ? null : item.images.get(0)));
        json.addProperty("goods_desc", item.desc);
        json.addProperty("works_texture", item.texture);
        json.addProperty("for_sale", item.forSale);
        json.addProperty("works_publish_time", item.publishTime);
        json.addProperty("works_create_time", item.createTime);
        json.addProperty("works_artist_institution", item.institution);
        json.addProperty("works_artist_teacher", item.teacher);
        json.addProperty("works_size", item.size);
        return json;
    }

    /** The goods as a feed row (collect.ShareItem). */
    public JsonObject shareItemJson(Item item) {
        Store.User owner = store.users.get(item.ownerId);
        JsonObject json = new JsonObject();
        json.addProperty("iid", item.id);
        json.addProperty("price", item.shopPrice);
        json.addProperty("city", owner == null ? null : owner.city);
        json.addProperty("pic", imageUrl(item.images.isEmpty() ? null : item.images.get(0)));
        json.addProperty("title", item.name);
        json.addProperty("username", owner == null ? null : owner.nickname);
        json.addProperty("user_id", item.ownerId);
        return json;
    }
}
