// Stand-in for the app's REST back end: the orders part of the store (delivery addresses, orders
// with their lines and ratings, refunds), seeded from the "addresses" section of seed.json, the
// order and refund state changes a real server makes, and the JSON shapes the app reads them in.
// The entities and maps are public: the seller's handlers (ship, refund handling) use them too.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderData implements Store.Part {
    /** OrderStatus codes of the app. */
    public static final int CLOSE = 0, WAIT_FOR_PAY = 1, WAIT_FOR_DELIVER = 3, WAIT_FOR_CONFIRM = 4,
            WAIT_FOR_RATING = 5, RATED = 6;
    /** Role codes (RoleType): the party a list is asked for. */
    public static final int SELLER = 1, BUYER = 2;
    static final long PAY_WINDOW_MS = 24 * 3600 * 1000L;
    static final long REFUND_WINDOW_MS = 7 * 24 * 3600 * 1000L;

    public static final class Address {
        public String id;
        public String userId;
        public String username;
        public String mobile;
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String districtId;
        public String districtName;
        public String address;
        public String zipCode;
        public boolean isDefault;
        public boolean deleted;

        /** Province, city, district and street in one line, as the app joins them. */
        public String fullText() {
            return nz(provinceName) + nz(cityName) + nz(districtName) + nz(address);
        }
    }

    public static final class Line {
        public String id;
        public String goodsId;
        public String title;
        public String cover;
        /** Price of the whole line (unit price × quantity), in cents. */
        public long price;
        public long realPay;
        public int quantity;
        public int saleType;
        /** Refund status of the line (0: none or cancelled), and the refund's id. */
        public int refund;
        public String refundId;
        /** The buyer's rating of the line: level 1 high, 2 mid, 3 low (0: not rated). */
        public int ratingLevel;
        public String ratingContent;
        public String ratingId;
    }

    public static final class Order {
        public String id;
        public String buyerId;
        public String sellerId;
        public int saleType;
        public String externalId;
        public int status;
        public int payType;
        public int payPoints;
        public long price;
        public long realPay;
        public long paid;
        /** The buyer's remark sent with the order, and the seller's own note. */
        public String message;
        public String notes;
        /** The delivery address as it was when the order was made. */
        public String receiver;
        public String mobile;
        public String address;
        public String shipCode;
        public String shipName;
        public String packId;
        public long createTime;
        public long payTime;
        public long sendTime;
        public long confirmTime;
        public long cancelTime;
        public long updateTime;
        public int remindCount;
        public boolean hiddenForBuyer;
        public boolean hiddenForSeller;
        public final List<Line> lines = new ArrayList<>();

        public int quantity() {
            int n = 0;
            for (Line line : lines) n += line.quantity;
            return n;
        }

        public Line line(String lineId) throws ApiError {
            for (Line line : lines) {
                if (line.id.equals(lineId)) return line;
            }
            throw new ApiError(404, "订单中没有该商品");
        }
    }

    public static final class Refund {
        public String id;
        public String orderId;
        public String lineId;
        public String buyerId;
        public String sellerId;
        /** 0 refund only, 1 return the goods. */
        public int type;
        /**
         * 0 cancelled; refund only: 1 applying, 2 agreed, 3 refused, 4 to the platform, 5 money
         * returned; return goods: 6 applying, 7 agreed (the buyer sends the goods back), 8 refused,
         * 9 sent back, 10 received, 11 failed, 12 money returned.
         */
        public int status;
        public String reason;
        public String explain;
        public long amount;
        public List<String> pictures = new ArrayList<>();
        public String rejectReason;
        public List<String> rejectPictures = new ArrayList<>();
        /** The seller's return address (for a return) and the buyer's parcel back. */
        public String returnAddressId;
        public String logisticsName;
        public String logisticsId;
        public String shipId;
        public long createTime;
        public long approveTime;
        public long updateTime;
    }

    public final Map<String, Address> addresses = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Refund> refunds = new LinkedHashMap<>();
    private Store store;

    @Override
    public void load(Store store, JsonObject seed) {
        this.store = store;
        if (!seed.has("addresses")) return;
        for (JsonElement element : seed.getAsJsonArray("addresses")) {
            Address address = EthServer.GSON.fromJson(element, Address.class);
            addresses.put(address.id, address);
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---- addresses ----

    /** The user's addresses that are not deleted, in the order they were made. */
    public List<Address> addressesOf(String userId) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses.values()) {
            if (a.userId.equals(userId) && !a.deleted) out.add(a);
        }
        return out;
    }

    public Address address(String userId, String id) throws ApiError {
        Address a = id == null ? null : addresses.get(id);
        if (a == null || a.deleted || !a.userId.equals(userId)) {
            throw new ApiError(404, "地址不存在");
        }
        return a;
    }

    public Address defaultAddress(String userId) {
        for (Address a : addressesOf(userId)) {
            if (a.isDefault) return a;
        }
        return null;
    }

    public void setDefault(Address address) {
        for (Address a : addressesOf(address.userId)) a.isDefault = false;
        address.isDefault = true;
    }

    /** model2.Address; status 2 default, 1 available. */
    public JsonObject addressJson(Address a) {
        JsonObject json = new JsonObject();
        json.addProperty("address_id", a.id);
        json.addProperty("address_username", a.username);
        json.addProperty("user_id", a.userId);
        json.addProperty("is_default", a.isDefault);
        json.addProperty("province_id", a.provinceId);
        json.addProperty("province_name", a.provinceName);
        json.addProperty("city_id", a.cityId);
        json.addProperty("city_name", a.cityName);
        json.addProperty("district_id", a.districtId);
        json.addProperty("district_name", a.districtName);
        json.addProperty("address", a.address);
        json.addProperty("zip_code", a.zipCode);
        json.addProperty("mobile", a.mobile);
        json.addProperty("status", a.isDefault ? 2 : 1);
        return json;
    }

    // ---- orders ----

    public Order order(String id) throws ApiError {
        return Store.require(orders, id, "订单不存在");
    }

    /** The order if the user is its buyer or its seller. */
    public Order orderFor(String userId, String id) throws ApiError {
        Order order = order(id);
        if (!userId.equals(order.buyerId) && !userId.equals(order.sellerId)) {
            throw new ApiError(403, "无权查看该订单");
        }
        return order;
    }

    public Order buyerOrder(String userId, String id) throws ApiError {
        Order order = order(id);
        if (!userId.equals(order.buyerId)) {
            throw new ApiError(403, "这不是你的订单");
        }
        return order;
    }

    /**
     * Makes one unpaid order from goods of one seller: reserves the stock, spends the points
     * (one point is one cent off) and snapshots the delivery address.
     */
    public Order place(Store.User buyer, String addressId, Map<String, Integer> goods, String message,
            int payPoints, int saleType, String externalId) throws ApiError {
        Address address = address(buyer.id, addressId);
        ShopData shop = store.part(ShopData.class);
        Order order = new Order();
        order.id = store.newId();
        order.buyerId = buyer.id;
        for (Map.Entry<String, Integer> e : goods.entrySet()) {
            ShopData.Item item = shop.require(e.getKey());
            int quantity = e.getValue();
            if (order.sellerId != null && !order.sellerId.equals(item.ownerId)) {
                throw new ApiError(400, "一个订单只能包含同一卖家的作品");
            }
            if (item.ownerId.equals(buyer.id)) {
                throw new ApiError(409, "不能购买自己的作品");
            }
            if (!item.onShelf || !item.forSale || quantity < 1 || quantity > item.stock) {
                throw new ApiError(409, "「" + item.name + "」库存不足或已下架");
            }
            order.sellerId = item.ownerId;
            Line line = new Line();
            line.id = store.newId();
            line.goodsId = item.id;
            line.title = item.name;
            line.cover = shop.imageUrl(item.images.isEmpty() ? null : item.images.get(0));
            line.quantity = quantity;
            line.price = item.shopPrice * quantity;
            line.realPay = line.price;
            line.saleType = saleType;
            order.lines.add(line);
            order.price += line.price;
        }
        if (order.lines.isEmpty()) {
            throw new ApiError(400, "订单中没有作品");
        }
        if (payPoints < 0 || payPoints > buyer.payPoints || payPoints >= order.price) {
            throw new ApiError(409, "积分不足或超过订单金额");
        }
        for (Line line : order.lines) shop.items.get(line.goodsId).stock -= line.quantity;
        buyer.payPoints -= payPoints;
        order.payPoints = payPoints;
        order.realPay = order.price - payPoints;
        // the points come off the first line's price
        order.lines.get(0).realPay -= payPoints;
        order.saleType = saleType;
        order.externalId = externalId;
        order.message = message;
        order.receiver = address.username;
        order.mobile = address.mobile;
        order.address = address.fullText();
        order.status = WAIT_FOR_PAY;
        order.createTime = order.updateTime = System.currentTimeMillis();
        orders.put(order.id, order);
        return order;
    }

    /** Marks an unpaid order paid (WeChat cannot complete here: only a test's own call does this). */
    public void markPaid(String orderId) throws ApiError {
        synchronized (store) {
            Order order = order(orderId);
            requireStatus(order, WAIT_FOR_PAY);
            order.status = WAIT_FOR_DELIVER;
            order.paid = order.realPay;
            order.payType = 1;
            order.payTime = order.updateTime = System.currentTimeMillis();
        }
    }

    /** The seller ships a paid order with a courier (kuaidi100 code and name) and a parcel number. */
    public void ship(String orderId, String shipCode, String shipName, String packId) throws ApiError {
        synchronized (store) {
            Order order = order(orderId);
            requireStatus(order, WAIT_FOR_DELIVER);
            order.shipCode = shipCode;
            order.shipName = shipName;
            order.packId = packId;
            order.status = WAIT_FOR_CONFIRM;
            order.sendTime = order.updateTime = System.currentTimeMillis();
        }
    }

    /** The buyer cancels an unpaid order: it closes, the stock and the points come back. */
    public void cancel(Order order) throws ApiError {
        requireStatus(order, WAIT_FOR_PAY);
        ShopData shop = store.part(ShopData.class);
        for (Line line : order.lines) {
            ShopData.Item item = shop.items.get(line.goodsId);
            if (item != null) item.stock += line.quantity;
        }
        Store.User buyer = store.users.get(order.buyerId);
        if (buyer != null) buyer.payPoints += order.payPoints;
        order.status = CLOSE;
        order.cancelTime = order.updateTime = System.currentTimeMillis();
    }

    public void confirm(Order order) throws ApiError {
        requireStatus(order, WAIT_FOR_CONFIRM);
        order.status = WAIT_FOR_RATING;
        order.confirmTime = order.updateTime = System.currentTimeMillis();
    }

    public static void requireStatus(Order order, int status) throws ApiError {
        if (order.status != status) {
            throw new ApiError(409, "订单状态已变化，请刷新");
        }
    }

    /** The orders one party sees, newest first; status -2 means all. */
    public List<Order> list(String userId, int role, int status) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            boolean mine = role == SELLER ? userId.equals(o.sellerId) && !o.hiddenForSeller
                    : userId.equals(o.buyerId) && !o.hiddenForBuyer;
            if (mine && (status == -2 || o.status == status)) out.add(0, o);
        }
        return out;
    }

    /** Open refunds where the user is the given party. */
    public List<Refund> refundsOf(String userId, int role) {
        List<Refund> out = new ArrayList<>();
        for (Refund r : refunds.values()) {
            if (userId.equals(role == SELLER ? r.sellerId : r.buyerId)) out.add(0, r);
        }
        return out;
    }

    public Refund refund(String id) throws ApiError {
        return Store.require(refunds, id, "退款单不存在");
    }

    /** Sets a refund's status and copies it onto its order line. */
    public void setRefundStatus(Refund refund, int status) throws ApiError {
        refund.status = status;
        refund.updateTime = System.currentTimeMillis();
        order(refund.orderId).line(refund.lineId).refund = status;
    }

    // ---- JSON ----

    private JsonObject person(String userId) {
        Store.User user = store.users.get(userId);
        JsonObject json = new JsonObject();
        json.addProperty("id", userId);
        json.addProperty("name", user == null ? null : user.nickname);
        json.addProperty("avatar", user == null ? null : user.avatar);
        return json;
    }

    private long remainTime(Order o) {
        return o.status == WAIT_FOR_PAY ? Math.max(0, o.createTime + PAY_WINDOW_MS - System.currentTimeMillis()) : 0;
    }

    /** order2.OrderLine. */
    public JsonObject lineJson(Order o, Line line) {
        JsonObject json = new JsonObject();
        json.addProperty("id", line.id);
        json.addProperty("item_id", line.goodsId);
        json.addProperty("seller_id", o.sellerId);
        json.addProperty("sale_type", line.saleType);
        json.addProperty("status", o.status);
        json.addProperty("title", line.title);
        json.addProperty("cover", line.cover);
        json.addProperty("price", line.price);
        json.addProperty("real_pay", line.realPay);
        json.addProperty("quantity", line.quantity);
        json.addProperty("oid", o.id);
        json.addProperty("refund", line.refund);
        json.addProperty("refund_order_id", line.refundId);
        Refund refund = line.refundId == null ? null : refunds.get(line.refundId);
        json.addProperty("refund_remain_time", refund == null ? 0 : refundRemainTime(refund));
        return json;
    }

    private JsonArray linesJson(Order o) {
        JsonArray lines = new JsonArray();
        for (Line line : o.lines) lines.add(lineJson(o, line));
        return lines;
    }

    /** order2.Order: a row of the order lists. */
    public JsonObject orderJson(Order o) {
        JsonObject info = new JsonObject();
        info.addProperty("id", o.id);
        info.addProperty("pay_type", o.payType);
        info.addProperty("price", o.price);
        info.addProperty("paid", o.paid);
        info.addProperty("real_pay", o.realPay);
        info.addProperty("status", o.status);
        info.addProperty("remain_time", remainTime(o));
        info.addProperty("quantity", o.quantity());
        JsonObject json = new JsonObject();
        json.add("seller", person(o.sellerId));
        json.add("buyer", person(o.buyerId));
        json.add("order", info);
        json.add("order_items", linesJson(o));
        return json;
    }

    /** The snapshot of the delivery address (model2.ContactInfo). */
    public JsonObject contactJson(Order o) {
        JsonObject postal = new JsonObject();
        postal.addProperty("username", o.receiver);
        postal.addProperty("mobile", o.mobile);
        postal.addProperty("address", o.address);
        return postal;
    }

    /** order2.OrderWrapper: the order detail. */
    public JsonObject detailJson(Order o) {
        JsonObject json = orderJson(o);
        JsonObject info = json.getAsJsonObject("order");
        info.addProperty("create_time", o.createTime);
        info.addProperty("pay_time", o.payTime);
        info.addProperty("send_time", o.sendTime);
        info.addProperty("cancel_time", o.cancelTime);
        info.addProperty("confirm_time", o.confirmTime);
        info.addProperty("update_time", o.updateTime);
        info.addProperty("comment", o.message);
        info.addProperty("notes", o.notes);
        json.add("postal", contactJson(o));
        return json;
    }

    private long refundRemainTime(Refund r) {
        boolean waiting = r.status == 1 || r.status == 6 || r.status == 7 || r.status == 9;
        return waiting ? Math.max(1, r.updateTime + REFUND_WINDOW_MS - System.currentTimeMillis()) : 0;
    }

    private JsonArray pictures(List<String> keys) {
        JsonArray out = new JsonArray();
        ShopData shop = store.part(ShopData.class);
        for (String key : keys) {
            JsonObject picture = new JsonObject();
            picture.addProperty("id", key);
            picture.addProperty("url", key.startsWith("http") ? key : shop.imageUrl(key));
            out.add(picture);
        }
        return out;
    }

    /** order2.RefundInfo. */
    public JsonObject refundInfoJson(Refund r) {
        JsonObject json = new JsonObject();
        json.addProperty("id", r.id);
        json.addProperty("refund_type", r.type);
        json.addProperty("reason", r.reason);
        json.addProperty("amount", r.amount);
        json.addProperty("comment", r.explain);
        json.add("pictures", pictures(r.pictures));
        json.addProperty("approve_time", r.approveTime);
        json.addProperty("reject_reason", r.rejectReason);
        json.add("reject_pictures", pictures(r.rejectPictures));
        json.addProperty("status", r.status);
        json.addProperty("remain_time", refundRemainTime(r));
        json.addProperty("update_time", r.updateTime);
        return json;
    }

    /** order2.RefundOrder: one refund with its order line; postal is where the goods go back. */
    public JsonObject refundOrderJson(Refund r) throws ApiError {
        Order o = order(r.orderId);
        JsonObject seller = new JsonObject();
        seller.addProperty("id", Long.parseLong(o.sellerId));
        Store.User sellerUser = store.users.get(o.sellerId);
        seller.addProperty("name", sellerUser == null ? null : sellerUser.nickname);
        JsonObject buyer = person(o.buyerId);
        buyer.remove("avatar");
        JsonObject detail = new JsonObject();
        detail.addProperty("id", o.id);
        detail.add("order_item", lineJson(o, o.line(r.lineId)));
        detail.add("seller", seller);
        detail.add("buyer", buyer);
        JsonObject json = new JsonObject();
        Address back = r.returnAddressId == null ? null : addresses.get(r.returnAddressId);
        if (back != null) {
            JsonObject postal = new JsonObject();
            postal.addProperty("username", back.username);
            postal.addProperty("mobile", back.mobile);
            postal.addProperty("address", back.fullText());
            json.add("postal", postal);
        }
        json.add("order", detail);
        json.add("refund", refundInfoJson(r));
        return json;
    }

    /** order2.RefundDetail: a row of the after-sales list. */
    public JsonObject refundDetailJson(Refund r) throws ApiError {
        Order o = order(r.orderId);
        JsonObject order = new JsonObject();
        order.add("buyer", person(o.buyerId));
        order.add("seller", person(o.sellerId));
        order.add("order_item", lineJson(o, o.line(r.lineId)));
        JsonObject json = new JsonObject();
        json.add("refund", refundInfoJson(r));
        json.add("order", order);
        return json;
    }
}
