// Stand-in for the app's REST back end: the cart part of the store (each buyer's cart lines, one
// line per goods), seeded from the "carts" section of seed.json, and the JSON the cart screen reads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CartData implements Store.Part {
    public static final class Line {
        public String recId;
        public String userId;
        /** The goods id; the app names a cart line by it (item_id). */
        public String goodsId;
        public int quantity;
        public boolean selected = true;
        public long updateTime;
    }

    public final List<Line> lines = new ArrayList<>();
    private Store store;

    @Override
    public void load(Store store, JsonObject seed) {
        this.store = store;
        if (!seed.has("carts")) return;
        for (JsonElement element : seed.getAsJsonArray("carts")) {
            Line line = EthServer.GSON.fromJson(element, Line.class);
            line.recId = store.newId();
            lines.add(line);
        }
    }

    /** The user's cart lines, oldest first. */
    public List<Line> of(String userId) {
        List<Line> out = new ArrayList<>();
        for (Line line : lines) {
            if (line.userId.equals(userId)) out.add(line);
        }
        return out;
    }

    public Line find(String userId, String goodsId) {
        for (Line line : lines) {
            if (line.userId.equals(userId) && line.goodsId.equals(goodsId)) return line;
        }
        return null;
    }

    /** Adds quantity of the goods to the user's cart; refuses more than the stock. */
    public Line add(String userId, String goodsId, int quantity) throws ApiError {
        ShopData.Item item = store.part(ShopData.class).require(goodsId);
        if (!item.onShelf || !item.forSale) {
            throw new ApiError(409, "该作品已下架");
        }
        Line line = find(userId, goodsId);
        int total = (line == null ? 0 : line.quantity) + quantity;
        if (quantity <= 0 || total > item.stock) {
            throw new ApiError(409, "库存不足");
        }
        if (line == null) {
            line = new Line();
            line.recId = store.newId();
            line.userId = userId;
            line.goodsId = goodsId;
            lines.add(line);
        }
        line.quantity = total;
        line.updateTime = System.currentTimeMillis();
        return line;
    }

    /** The cart as /v1/cart/effect_list answers it: one group per seller, in order of first line. */
    public JsonArray groupsJson(String userId) {
        ShopData shop = store.part(ShopData.class);
        Map<String, JsonArray> bySeller = new LinkedHashMap<>();
        for (Line line : of(userId)) {
            ShopData.Item goods = shop.items.get(line.goodsId);
            if (goods == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", goods.id);
            item.addProperty("title", goods.name);
            item.addProperty("cover", shop.imageUrl(goods.images.isEmpty() ? null : goods.images.get(0)));
            item.addProperty("price", goods.shopPrice);
            item.addProperty("stock", goods.stock);
            item.addProperty("update_time", line.updateTime);
            item.addProperty("sale_type", goods.saleType);
            JsonObject limit = new JsonObject();
            limit.addProperty("count", goods.stock);
            JsonObject entry = new JsonObject();
            entry.addProperty("rec_id", line.recId);
            entry.addProperty("quantity", line.quantity);
            entry.addProperty("selected", line.selected);
            entry.add("item", item);
            entry.add("limit", limit);
            bySeller.computeIfAbsent(goods.ownerId, k -> new JsonArray()).add(entry);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : bySeller.entrySet()) {
            Store.User seller = store.users.get(e.getKey());
            JsonObject brief = new JsonObject();
            brief.addProperty("id", e.getKey());
            brief.addProperty("name", seller == null ? null : seller.nickname);
            brief.addProperty("avatar", seller == null ? null : seller.avatar);
            JsonObject group = new JsonObject();
            group.add("seller", brief);
            group.add("items", e.getValue());
            groups.add(group);
        }
        return groups;
    }
}
