// Stand-in for the app's REST back end: the seller calls — applying to be a seller, specialists,
// the seller's goods (create, update, shelf, order, delete), seller orders and refunds, bank
// cards with the card lookup service, balance, earning records and withdrawals.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SellerApi {
    private SellerApi() {
    }

    static void register(EthServer server) {
        final Store store = server.store;
        registerUser(server, store);
        registerGoods(server, store);
        registerMoney(server, store);
        registerOrders(server, store);
    }

    private static SellerData seller(Store store) {
        return store.part(SellerData.class);
    }

    private static Store.User requireSeller(Req req) throws ApiError {
        Store.User user = req.requireUser();
        if (!user.isSeller) throw new ApiError(403, 2001, "您还不是卖家");
        return user;
    }

    // ---- seller application, specialists --------------------------------------------------------

    private static void registerUser(EthServer server, Store store) {
        server.route("GET", "/v1/user/apply_seller", req -> {
            Store.User user = req.requireUser();
            SellerData.Application application = seller(store).applications.get(user.id);
            JsonObject json = new JsonObject();
            json.addProperty("id", user.id);
            json.addProperty("username", application != null ? application.username : user.nickname);
            json.addProperty("city", application != null ? application.city : user.city);
            json.addProperty("seller", user.isSeller);
            json.addProperty("applying", !user.isSeller && application != null);
            return Reply.bare(json);
        });
        server.route("PUT", "/v1/user/apply_seller", req -> {
            JsonObject body = req.json();
            seller(store).apply(req.requireUser(), string(body, "username"), string(body, "city"));
            return Reply.empty();
        });
        server.route("GET", "/v1/user/specialist", req -> {
            req.requireUser();
            List<JsonObject> out = new ArrayList<>();
            for (SellerData.Specialist s : seller(store).specialists) {
                Store.User user = store.users.get(s.userId);
                JsonObject json = new JsonObject();
                json.addProperty("user_id", user.id);
                json.addProperty("username", user.nickname);
                json.addProperty("avatar", store.part(ShopData.class).imageUrl(user.avatar));
                json.addProperty("specialist_title_name", s.title);
                out.add(json);
            }
            return Reply.page(req, out);
        });
    }

    // ---- the seller's goods ---------------------------------------------------------------------

    private static void registerGoods(EthServer server, Store store) {
        final ShopData shop = store.part(ShopData.class);
        server.route("GET", "/v1/goods/user_list", req -> {
            Store.User user = requireSeller(req);
            boolean onShelf = !"0".equals(req.param("on_sale_type"));
            List<ShopData.Item> goods = seller(store).goodsOf(user.id, onShelf);
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < goods.size(); i++) out.add(productJson(store, goods.get(i), i));
            return Reply.page(req, out);
        });
        server.route("POST", "/v1/goods", req -> {
            Store.User user = requireSeller(req);
            JsonObject body = req.json();
            ShopData.Item item = new ShopData.Item();
            item.id = store.newId();
            item.ownerId = user.id;
            item.publishTime = System.currentTimeMillis();
            fill(item, body);
            if (item.images.isEmpty()) throw new ApiError(400, 2002, "请上传作品图片");
            shop.items.put(item.id, item);
            seller(store).pinToTop(item);
            return Reply.bare(shop.goodsJson(item));
        });
        server.route("PUT", "/v1/goods", req -> {
            JsonObject body = req.json();
            ShopData.Item item = own(store, requireSeller(req), string(body, "goods_id"));
            if (body.has("image_path_list_delete") && body.get("image_path_list_delete").isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray("image_path_list_delete")) {
                    item.images.remove(id.getAsString());
                }
            }
            fill(item, body);
            if (item.images.isEmpty()) throw new ApiError(400, 2002, "请上传作品图片");
            return Reply.empty();
        });
        server.route("DELETE", "/v1/goods", req -> {
            Store.User user = requireSeller(req);
            for (String id : ids(req)) {
                ShopData.Item item = own(store, user, id);
                item.onShelf = false;
                seller(store).deletedGoods.add(item.id);
            }
            return Reply.empty();
        });
        server.route("POST", "/v1/goods/set_shelf_status", req -> {
            Store.User user = requireSeller(req);
            boolean shelf = Boolean.parseBoolean(req.required("shelf"));
            for (String id : ids(req)) {
                ShopData.Item item = own(store, user, id);
                if (shelf && item.stock <= 0) throw new ApiError(409, 2003, "库存为零，不能上架");
                item.onShelf = shelf;
                seller(store).pinToTop(item);
            }
            return Reply.empty();
        });
        server.route("POST", "/v1/goods/up_sort_order", req -> {
            seller(store).pinToTop(own(store, requireSeller(req), req.required("good_id")));
            return Reply.empty();
        });
        server.route("POST", "/v1/goods/down_sort_order", req -> {
            seller(store).moveDown(own(store, requireSeller(req), req.required("good_id")));
            return Reply.empty();
        });
    }

    /** The goods of that id, if it belongs to the user and is not deleted. */
    private static ShopData.Item own(Store store, Store.User user, String id) throws ApiError {
        ShopData.Item item = store.part(ShopData.class).require(id);
        if (seller(store).deletedGoods.contains(id)) throw new ApiError(404, "商品不存在");
        if (!item.ownerId.equals(user.id)) throw new ApiError(403, 2004, "这不是您的作品");
        return item;
    }

    /** The goods ids of a request: good_id, or the repeated good_ids. */
    private static List<String> ids(Req req) throws ApiError {
        List<String> many = req.params("good_ids");
        if (many != null && !many.isEmpty()) return many;
        return Collections.singletonList(req.required("good_id"));
    }

    /** Copies the fields a Goods body carries onto the item; image_path_list adds pictures. */
    private static void fill(ShopData.Item item, JsonObject body) throws ApiError {
        String name = string(body, "goods_name");
        if (name == null || name.trim().isEmpty()) throw new ApiError(400, 2005, "请填写作品名称");
        item.name = name.trim();
        item.catId = body.has("cat_id") ? body.get("cat_id").getAsInt() : item.catId;
        item.stock = body.has("goods_number") ? body.get("goods_number").getAsInt() : item.stock;
        item.forSale = !body.has("for_sale") || body.get("for_sale").getAsBoolean();
        item.shopPrice = body.has("shop_price") ? body.get("shop_price").getAsLong() : item.shopPrice;
        item.marketPrice = body.has("market_price") ? body.get("market_price").getAsLong() : item.marketPrice;
        if (item.stock <= 0 || (item.forSale && item.shopPrice <= 0)) {
            throw new ApiError(400, 2006, "库存和价格须大于零");
        }
        item.desc = string(body, "goods_desc");
        item.texture = string(body, "works_texture");
        item.size = string(body, "works_size");
        item.institution = string(body, "works_artist_institution");
        item.teacher = string(body, "works_artist_teacher");
        if (body.has("works_create_time")) item.createTime = body.get("works_create_time").getAsLong();
        if (body.has("image_path_list") && body.get("image_path_list").isJsonArray()) {
            for (JsonElement key : body.getAsJsonArray("image_path_list")) item.images.add(key.getAsString());
        }
    }

    /** A goods as the manager's model.Product reads it; top is its place in its shelf's list. */
    private static JsonObject productJson(Store store, ShopData.Item item, int top) {
        ShopData shop = store.part(ShopData.class);
        Store.User owner = store.users.get(item.ownerId);
        JsonObject json = new JsonObject();
        json.addProperty("pid", item.id);
        json.addProperty("price", item.shopPrice);
        json.addProperty("title", item.name);
        json.addProperty("pic", shop.imageUrl(item.images.isEmpty() ? null : item.images.get(0)));
        json.addProperty("stock", item.stock);
        json.addProperty("top", top);
        json.addProperty("sale_status", item.stock > 0 ? 1 : 0);
        json.addProperty("sale_desc", item.stock > 0 ? "" : "已售罄");
        json.addProperty("user_id", item.ownerId);
        json.addProperty("username", owner.nickname);
        json.addProperty("avatar", shop.imageUrl(owner.avatar));
        json.addProperty("type", 1);
        json.addProperty("status", item.onShelf ? 1 : 0);
        json.addProperty("sale_type", item.saleType);
        return json;
    }

    // ---- seller money ---------------------------------------------------------------------------

    private static void registerMoney(EthServer server, Store store) {
        server.route("GET", "/validateAndCacheCardInfo.json", req -> {
            // the card lookup service the app asks before binding a card
            String cardNo = req.required("cardNo");
            String[] known = SellerData.lookup(cardNo);
            JsonObject json = new JsonObject();
            if (known != null) {
                json.addProperty("cardType", known[1]);
                json.addProperty("bank", known[0]);
                json.addProperty("key", cardNo);
                json.add("messages", new JsonArray());
            } else {
                JsonArray messages = new JsonArray();
                JsonObject message = new JsonObject();
                message.addProperty("errorCodes", "CARD_BIN_NOT_MATCH");
                message.addProperty("name", "cardNo");
                messages.add(message);
                json.add("messages", messages);
                json.addProperty("key", cardNo);
            }
            json.addProperty("validated", known != null);
            json.addProperty("stat", "ok");
            return Reply.bare(json);
        });
        server.route("GET", "/combo.png", req -> Reply.png(ImageApi.png(String.valueOf(req.param("t")).hashCode())));
        server.route("GET", "/v1/financial/card", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (SellerData.Card card : seller(store).cardsOf(requireSeller(req).id)) {
                out.add(SellerData.cardJson(card));
            }
            return Reply.page(req, out);
        });
        server.route("POST", "/v1/financial/card", req -> {
            JsonObject body = req.json();
            seller(store).addCard(requireSeller(req).id, string(body, "bank_letter"), string(body, "no"),
                    string(body, "name"), string(body, "phone"));
            return Reply.empty();
        });
        server.route("DELETE", "/v1/financial/card", req -> {
            seller(store).deleteCard(requireSeller(req).id, req.required("id"));
            return Reply.empty();
        });
        server.route("GET", "/v1/financial/card/default", req -> {
            SellerData.Card card = seller(store).defaultCard(requireSeller(req).id);
            return card == null ? Reply.noContent() : Reply.bare(SellerData.cardJson(card));
        });
        server.route("POST", "/v1/financial/card/default", req -> {
            seller(store).setDefault(requireSeller(req).id, req.required("id"));
            return Reply.empty();
        });
        server.route("GET", "/v1/financial/balance", req -> {
            JsonObject json = new JsonObject();
            json.addProperty("can_draw", seller(store).balance(requireSeller(req).id));
            return Reply.bare(json);
        });
        server.route("GET", "/v1/financial/record", req -> {
            List<SellerData.Entry> entries = seller(store).entriesOf(requireSeller(req).id);
            List<JsonObject> out = new ArrayList<>();
            long remain = 0;
            for (SellerData.Entry entry : entries) {
                remain += SellerData.signed(entry);
                out.add(0, recordJson(entry, remain));
            }
            return Reply.page(req, out);
        });
        server.route("POST", "/v1/financial/withdrawals", req -> {
            seller(store).withdraw(requireSeller(req).id, req.required("bank_card_id"),
                    Long.parseLong(req.required("money")));
            return Reply.empty();
        });
        server.route("DELETE", "/v1/financial/withdrawals", req -> {
            seller(store).cancelWithdrawal(requireSeller(req).id, req.required("id"));
            return Reply.empty();
        });
        server.route("GET", "/v1/financial/cash_record", req -> {
            String userId = requireSeller(req).id;
            List<JsonObject> out = new ArrayList<>();
            long remain = 0;
            for (SellerData.Entry entry : seller(store).entriesOf(userId)) {
                remain += SellerData.signed(entry);
                if (entry.type != SellerData.WITHDRAWAL) continue;
                JsonObject json = new JsonObject();
                json.addProperty("id", entry.id);
                json.addProperty("amount", entry.amount);
                json.addProperty("create_time", entry.createTime);
                json.addProperty("remain", remain);
                json.addProperty("status", entry.status);
                out.add(0, json);
            }
            return Reply.page(req, out);
        });
    }

    /** A ledger line as the app's EarningRecord reads it; remain is the balance after it. */
    private static JsonObject recordJson(SellerData.Entry entry, long remain) {
        JsonObject json = new JsonObject();
        json.addProperty("id", entry.id);
        json.addProperty("amount", entry.amount);
        json.addProperty("real_pay", entry.amount);
        json.addProperty("service_fee", 0);
        json.addProperty("earning_type", entry.type);
        json.addProperty("earning_object_id", entry.objectId);
        json.addProperty("create_time", entry.createTime);
        json.addProperty("desc", entry.desc);
        json.addProperty("remain", remain);
        json.addProperty("state", entry.status != SellerData.CANCELLED);
        json.addProperty("status", entry.status);
        return json;
    }

    // ---- seller orders and refunds ------------------------------------------------------------

    private static OrderData.Order sellerOrder(Store store, Req req) throws ApiError {
        OrderData.Order order = store.part(OrderData.class).order(req.required("order_id"));
        if (!order.sellerId.equals(req.requireUser().id)) throw new ApiError(403, 2101, "这不是您卖出的订单");
        return order;
    }

    private static OrderData.Refund sellerRefund(Store store, Req req) throws ApiError {
        OrderData.Refund refund = store.part(OrderData.class).refund(req.required("refund_order_id"));
        if (!refund.sellerId.equals(req.requireUser().id)) throw new ApiError(403, 2102, "只有卖家可以处理退款");
        return refund;
    }

    private static void registerOrders(EthServer server, Store store) {
        server.route("GET", "/v1/ship/warehouse_tips", req -> {
            req.requireUser();
            return Reply.ok("请核对买家的收货地址，包装好作品后交给快递，并如实填写快递公司和运单号。");
        });
        server.route("POST", "/v1/order/ship", req -> {
            OrderData.Order order = sellerOrder(store, req);
            String code = req.required("ship_id");
            String packId = req.required("pack_id");
            store.part(OrderData.class).ship(order.id, code, req.required("ship_name"), packId);
            return Reply.empty();
        });
        server.route("POST", "/v1/order/change_real_pay", req -> {
            OrderData.Order order = sellerOrder(store, req);
            OrderData.requireStatus(order, OrderData.WAIT_FOR_PAY);
            long realPay = Long.parseLong(req.required("real_pay"));
            if (realPay <= 0 || realPay > order.price) throw new ApiError(400, 2103, "价格须大于零且不高于原价");
            // each line keeps its share of the order's price; the first line takes the rounding
            long rest = realPay;
            for (int i = order.lines.size() - 1; i >= 0; i--) {
                OrderData.Line line = order.lines.get(i);
                line.realPay = i == 0 ? rest : realPay * line.price / order.price;
                rest -= line.realPay;
            }
            order.realPay = realPay;
            order.updateTime = System.currentTimeMillis();
            return Reply.empty();
        });
        server.route("POST", "/v1/order/notes", req -> {
            OrderData.Order order = sellerOrder(store, req);
            order.notes = req.param("notes");
            return Reply.empty();
        });
        server.route("POST", "/v1/refund/allow", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Refund refund = sellerRefund(store, req);
            if (refund.status == 1) {
                finishRefund(data, refund, 5);
            } else if (refund.status == 6) {
                refund.returnAddressId = data.address(refund.sellerId, req.required("address_id")).id;
                refund.approveTime = System.currentTimeMillis();
                data.setRefundStatus(refund, 7);
            } else {
                throw new ApiError(409, "退款状态已变化，请刷新");
            }
            return Reply.empty();
        });
        server.route("POST", "/v1/refund/refuse", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Refund refund = sellerRefund(store, req);
            String reason = req.required("reason");
            int to = refund.status == 1 ? 3 : refund.status == 6 ? 8 : refund.status == 9 ? 11 : -1;
            if (to < 0) throw new ApiError(409, "退款状态已变化，请刷新");
            refund.rejectReason = reason;
            List<String> pictures = req.params("pictures");
            if (pictures != null) refund.rejectPictures.addAll(pictures);
            data.setRefundStatus(refund, to);
            return Reply.empty();
        });
        server.route("POST", "/v1/refund/confirm", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Refund refund = sellerRefund(store, req);
            if (refund.status == 1) {
                finishRefund(data, refund, 5);
            } else if (refund.status == 9 || refund.status == 10) {
                finishRefund(data, refund, 12);
            } else {
                throw new ApiError(409, 2104, "买家寄回作品后才能确认收货退款");
            }
            return Reply.empty();
        });
    }

    /** The money goes back to the buyer; an order whose every line is refunded before shipping closes. */
    private static void finishRefund(OrderData data, OrderData.Refund refund, int status) throws ApiError {
        refund.approveTime = System.currentTimeMillis();
        data.setRefundStatus(refund, status);
        OrderData.Order order = data.order(refund.orderId);
        boolean allBack = true;
        for (OrderData.Line line : order.lines) allBack &= line.refund == 5 || line.refund == 12;
        if (allBack && order.status == OrderData.WAIT_FOR_DELIVER) {
            order.status = OrderData.CLOSE;
            order.cancelTime = order.updateTime = System.currentTimeMillis();
        }
    }

    /**
     * The seller's incomes from finished orders (received by the buyer), and what their finished
     * refunds took back.
     */
    static List<SellerData.Entry> earnings(Store store, String userId) {
        List<SellerData.Entry> out = new ArrayList<>();
        OrderData data = store.part(OrderData.class);
        for (OrderData.Order o : data.orders.values()) {
            if (!userId.equals(o.sellerId) || o.confirmTime == 0) continue;
            SellerData.Entry income = new SellerData.Entry();
            income.id = "income-" + o.id;
            income.userId = userId;
            income.type = o.saleType == 1 ? SellerData.AUCTION : SellerData.TRADE;
            income.amount = o.realPay;
            income.objectId = o.id;
            income.createTime = o.confirmTime;
            income.desc = o.saleType == 1 ? "拍卖收入" : "交易收入";
            out.add(income);
            for (OrderData.Line line : o.lines) {
                OrderData.Refund r = line.refundId == null ? null : data.refunds.get(line.refundId);
                if (r == null || (r.status != 5 && r.status != 12)) continue;
                SellerData.Entry back = new SellerData.Entry();
                back.id = "refund-" + r.id;
                back.userId = userId;
                back.type = SellerData.REFUND;
                back.amount = r.amount;
                back.objectId = r.id;
                back.createTime = Math.max(r.updateTime, o.confirmTime);
                back.desc = "退款：" + line.title;
                out.add(back);
            }
        }
        return out;
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
