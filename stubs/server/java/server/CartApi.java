// Stand-in for the app's REST back end: the cart calls (ShopService cart*), the signed-in user's
// points, and the delivery addresses (AddressService).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CartApi {
    private CartApi() {
    }

    static void register(EthServer server) {
        final Store store = server.store;
        server.route("GET", "/v1/cart/item_count", req -> {
            CartData cart = store.part(CartData.class);
            String userId = req.requireUser().id;
            String goodsId = req.param("good_id");
            if (goodsId == null) {
                return Reply.bare(cart.of(userId).size());
            }
            CartData.Line line = cart.find(userId, goodsId);
            return Reply.bare(line == null ? 0 : line.quantity);
        });
        server.route("POST", "/v1/cart/batch_add", req -> {
            CartData cart = store.part(CartData.class);
            String userId = req.requireUser().id;
            List<String> added = new ArrayList<>();
            for (JsonElement element : req.jsonArray()) {
                JsonObject update = element.getAsJsonObject();
                String goodsId = update.get("item_id").getAsString();
                int quantity = update.has("quantity") ? update.get("quantity").getAsInt() : 1;
                boolean isNew = cart.find(userId, goodsId) == null;
                cart.add(userId, goodsId, quantity);
                if (isNew) added.add(goodsId);
            }
            return Reply.bare(added);
        });
        server.route("POST", "/v1/cart/quantity_update", req -> {
            CartData.Line line = line(store, req, req.required("item_id"));
            int quantity = Integer.parseInt(req.required("quantity"));
            ShopData.Item goods = store.part(ShopData.class).require(line.goodsId);
            if (quantity < 1 || quantity > goods.stock) {
                throw new ApiError(409, "库存不足");
            }
            line.quantity = quantity;
            line.updateTime = System.currentTimeMillis();
            return Reply.ok(null);
        });
        server.route("POST", "/v1/cart/select", req -> {
            String userId = req.requireUser().id;
            JsonObject body = req.json();
            boolean selected = body.has("selected") && body.get("selected").getAsBoolean();
            boolean all = body.has("type") && body.get("type").getAsInt() == 1;
            Set<String> ids = new HashSet<>();
            if (body.has("item_id_list")) {
                for (JsonElement id : body.getAsJsonArray("item_id_list")) ids.add(id.getAsString());
            }
            for (CartData.Line line : store.part(CartData.class).of(userId)) {
                if (all || ids.contains(line.goodsId)) line.selected = selected;
            }
            return Reply.ok(null);
        });
        server.route("POST", "/v1/cart/batch_delete", req -> {
            String userId = req.requireUser().id;
            List<String> ids = ids(req);
            store.part(CartData.class).lines.removeIf(l -> l.userId.equals(userId) && ids.contains(l.goodsId));
            return Reply.ok(null);
        });
        server.route("POST", "/v1/cart/batch_collect", req -> {
            String userId = req.requireUser().id;
            for (String goodsId : ids(req)) {
                line(store, req, goodsId);
                store.part(ShopData.class).collect(userId, goodsId);
            }
            return Reply.ok(null);
        });
        server.route("POST", "/v1/cart/effect_list",
                req -> Reply.ok(store.part(CartData.class).groupsJson(req.requireUser().id)));
        server.route("GET", "/v1/user/points", req -> {
            Store.User user = req.requireUser();
            JsonObject points = new JsonObject();
            points.addProperty("rank_points", user.rankPoints);
            points.addProperty("pay_points", user.payPoints);
            return Reply.bare(points);
        });
        registerAddresses(server);
    }

    private static List<String> ids(Req req) {
        List<String> ids = req.params("item_ids");
        return ids == null ? new ArrayList<>() : ids;
    }

    private static CartData.Line line(Store store, Req req, String goodsId) throws ApiError {
        CartData.Line line = store.part(CartData.class).find(req.requireUser().id, goodsId);
        if (line == null) {
            throw new ApiError(404, "购物车中没有该作品");
        }
        return line;
    }

    private static void registerAddresses(EthServer server) {
        final Store store = server.store;
        server.route("GET", "/v1/address/list", req -> {
            OrderData data = store.part(OrderData.class);
            List<JsonObject> list = new ArrayList<>();
            for (OrderData.Address a : data.addressesOf(req.requireUser().id)) list.add(data.addressJson(a));
            return Reply.page(req, list);
        });
        server.route("PUT", "/v1/address", req -> {
            OrderData data = store.part(OrderData.class);
            String userId = req.requireUser().id;
            JsonObject body = req.json();
            OrderData.Address address;
            String id = string(body, "address_id");
            if (id != null) {
                address = data.address(userId, id);
            } else {
                address = new OrderData.Address();
                address.id = store.newId();
                address.userId = userId;
            }
            address.username = string(body, "address_username");
            address.mobile = string(body, "mobile");
            address.provinceId = string(body, "province_id");
            address.provinceName = string(body, "province_name");
            address.cityId = string(body, "city_id");
            address.cityName = string(body, "city_name");
            address.districtId = string(body, "district_id");
            address.districtName = string(body, "district_name");
            address.address = string(body, "address");
            address.zipCode = string(body, "zip_code");
            if (isBlank(address.username) || isBlank(address.mobile) || isBlank(address.address)) {
                throw new ApiError(400, "请填写收货人、电话和详细地址");
            }
            if (id == null) {
                data.addresses.put(address.id, address);
            }
            boolean wantsDefault = body.has("is_default") && body.get("is_default").getAsBoolean();
            if (wantsDefault || data.addressesOf(userId).size() == 1) {
                data.setDefault(address);
            }
            return Reply.empty();
        });
        server.route("DELETE", "/v1/address", req -> {
            OrderData data = store.part(OrderData.class);
            String userId = req.requireUser().id;
            OrderData.Address address = data.address(userId, req.required("id"));
            address.deleted = true;
            if (address.isDefault) {
                address.isDefault = false;
                List<OrderData.Address> left = data.addressesOf(userId);
                if (!left.isEmpty()) data.setDefault(left.get(0));
            }
            return Reply.empty();
        });
        server.route("POST", "/v1/address/default", req -> {
            OrderData data = store.part(OrderData.class);
            data.setDefault(data.address(req.requireUser().id, req.required("id")));
            return Reply.empty();
        });
        server.route("GET", "/v1/address/default", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Address address = data.defaultAddress(req.requireUser().id);
            return address == null ? Reply.noContent() : Reply.bare(data.addressJson(address));
        });
        server.route("GET", "/v1/address/first", req -> addressToUse(store, req));
        server.route("GET", "/v1/address/use", req -> addressToUse(store, req));
    }

    /** The default address, else the first one; an empty address when the user has none. */
    private static Reply addressToUse(Store store, Req req) throws ApiError {
        OrderData data = store.part(OrderData.class);
        String userId = req.requireUser().id;
        OrderData.Address address = data.defaultAddress(userId);
        List<OrderData.Address> all = data.addressesOf(userId);
        if (address == null && !all.isEmpty()) address = all.get(0);
        return Reply.bare(address == null ? new JsonObject() : data.addressJson(address));
    }

    static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
