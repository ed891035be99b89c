// Stand-in for the app's REST back end: the auction part of the store (lots, their bids and the
// room's chat), seeded from the "auctions" section of seed.json with times relative to the server's
// clock, so that a lot's state follows its times and bids. A lot's goods (pictures, description)
// live in ShopData as goods of sale type 1 (auction), off the shop's shelf.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AuctionData implements Store.Part {
    /** Lot states, the codes of the app's enums.AuctionStatus. */
    public static final int NOT_OPEN = 1, OPEN = 2, SUCCESS = 3, FAILURE = 4, CLOSED = 5;
    static final long MINUTE = 60_000L;
    /** Open lots that end within this time make the "ending soon" row of the auction home. */
    static final long ENDING_SOON_MS = 24 * 60 * MINUTE;

    public static final class Lot {
        public String id;
        public String sellerId;
        public String goodsId;
        public String title;
        /** 1 bidding, 2 crowdfunding. */
        public int session;
        /** Start price (bidding) or total (crowdfunding), in cents. */
        public long price;
        /** Least raise (bidding) or price of one portion (crowdfunding), in cents. */
        public long step;
        public Long ceiling;
        public long startTime;
        public long endTime;
        public int portionCount;
        public boolean onShelf = true;
        /** When a bid reached the ceiling, the lot ended then. */
        public long cappedAt;
        /** Buyers of a crowdfunding lot's portions. */
        public List<String> buyers = new ArrayList<>();
    }

    /** One line of a room: a bid (price) or a chat message (content). */
    public static final class Entry {
        public String lotId;
        public String userId;
        public boolean bid;
        public long price;
        public String content;
        public long time;
    }

    public final Map<String, Lot> lots = new LinkedHashMap<>();
    /** All rooms' lines, oldest first. */
    public final List<Entry> entries = new ArrayList<>();
    /** Lots each user keeps as favourites. */
    public final Map<String, List<String>> collects = new LinkedHashMap<>();
    private Store store;

    @Override
    public void load(Store store, JsonObject seed) {
        this.store = store;
        if (!seed.has("auctions")) return;
        JsonObject section = seed.getAsJsonObject("auctions");
        long now = System.currentTimeMillis();
        ShopData shop = store.part(ShopData.class);
        for (JsonElement element : section.getAsJsonArray("lots")) {
            JsonObject json = element.getAsJsonObject();
            Lot lot = EthServer.GSON.fromJson(json, Lot.class);
            lot.startTime = now + json.get("start_min").getAsLong() * MINUTE;
            lot.endTime = now + json.get("end_min").getAsLong() * MINUTE;
            ShopData.Item goods = EthServer.GSON.fromJson(json.get("goods"), ShopData.Item.class);
            goods.ownerId = lot.sellerId;
            goods.name = lot.title;
            goods.shopPrice = lot.price;
            shop.items.put(goods.id, asLotGoods(goods));
            lot.goodsId = goods.id;
            lots.put(lot.id, lot);
        }
        for (JsonElement element : section.getAsJsonArray("entries")) {
            Entry entry = EthServer.GSON.fromJson(element, Entry.class);
            entry.time = now + element.getAsJsonObject().get("at_min").getAsLong() * MINUTE;
            entries.add(entry);
        }
        if (section.has("collects")) {
            for (Map.Entry<String, JsonElement> e : section.getAsJsonObject("collects").entrySet()) {
                List<String> ids = new ArrayList<>();
                for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
                collects.put(e.getKey(), ids);
            }
        }
    }

    /** A goods that is sold by auction: one piece, not on the shop's shelf. */
    static ShopData.Item asLotGoods(ShopData.Item goods) {
        goods.saleType = 1;
        goods.stock = 1;
        goods.onShelf = false;
        goods.forSale = false;
        return goods;
    }

    public Lot require(String id) throws ApiError {
        return Store.require(lots, id, "拍品不存在");
    }

    public long endOf(Lot lot) {
        return lot.cappedAt > 0 ? lot.cappedAt : lot.endTime;
    }

    public int state(Lot lot, long now) {
        if (now >= endOf(lot)) {
            if (lot.session == 2) return lot.buyers.size() >= lot.portionCount ? SUCCESS : FAILURE;
            return top(lot) != null ? SUCCESS : FAILURE;
        }
        if (!lot.onShelf) return CLOSED;
        return now < lot.startTime ? NOT_OPEN : OPEN;
    }

    /** The lots buyers see in lists: on shelf and not ended, by start time. */
    public List<Lot> listed(long now) {
        List<Lot> out = new ArrayList<>();
        for (Lot lot : lots.values()) {
            int state = state(lot, now);
            if (state == NOT_OPEN || state == OPEN) out.add(lot);
        }
        out.sort((a, b) -> Long.compare(a.startTime, b.startTime));
        return out;
    }

    public List<Entry> bids(Lot lot) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : entries) {
            if (e.bid && e.lotId.equals(lot.id)) out.add(e);
        }
        return out;
    }

    /** The highest bid, which is the latest one since each bid must beat the last. */
    public Entry top(Lot lot) {
        List<Entry> bids = bids(lot);
        return bids.isEmpty() ? null : bids.get(bids.size() - 1);
    }

    /** The price a bidding lot stands at now: its highest bid, 0 before any bid. */
    public long currentPrice(Lot lot) {
        Entry top = top(lot);
        return top == null ? 0 : top.price;
    }

    public int offerCount(Lot lot) {
        return lot.session == 2 ? lot.buyers.size() : bids(lot).size();
    }

    /** The least a new bid may be: the start price first, then the current price plus the step. */
    public long minimumBid(Lot lot) {
        Entry top = top(lot);
        return top == null ? lot.price : top.price + lot.step;
    }

    /** Checks a bid and records it; the reason it is refused otherwise. */
    public Entry bid(Lot lot, Store.User user, long price, long now) throws ApiError {
        if (user == null) throw new ApiError(401, "请先登录");
        if (state(lot, now) != OPEN) throw new ApiError(409, "拍卖未在进行中，不能出价");
        if (lot.session != 1) throw new ApiError(409, "该拍品不是竞价拍卖");
        if (user.id.equals(lot.sellerId)) throw new ApiError(403, "不能对自己的拍品出价");
        long minimum = minimumBid(lot);
        if (price < minimum) {
            throw new ApiError(409, "出价无效：出价须不低于 ¥" + money(minimum));
        }
        if (lot.ceiling != null && lot.ceiling > 0 && price > lot.ceiling) {
            throw new ApiError(409, "出价无效：出价不能高于封顶价 ¥" + money(lot.ceiling));
        }
        Entry entry = new Entry();
        entry.lotId = lot.id;
        entry.userId = user.id;
        entry.bid = true;
        entry.price = price;
        entry.time = now;
        entries.add(entry);
        if (lot.ceiling != null && lot.ceiling > 0 && price == lot.ceiling) {
            lot.cappedAt = now;
        }
        return entry;
    }

    public Entry say(Lot lot, Store.User user, String content, long now) throws ApiError {
        if (user == null) throw new ApiError(401, "请先登录");
        if (content == null || content.trim().isEmpty()) throw new ApiError(400, "请输入内容");
        Entry entry = new Entry();
        entry.lotId = lot.id;
        entry.userId = user.id;
        entry.content = content.trim();
        entry.time = now;
        entries.add(entry);
        return entry;
    }

    /** The winner of an ended bidding lot, or null. */
    public String winner(Lot lot, long now) {
        Entry top = top(lot);
        return lot.session == 1 && state(lot, now) == SUCCESS && top != null ? top.userId : null;
    }

    /** The buyer's order for the lot that is not closed, or null. */
    public OrderData.Order orderOf(Lot lot, String buyerId) {
        OrderData.Order found = null;
        for (OrderData.Order o : store.part(OrderData.class).orders.values()) {
            if (lot.id.equals(o.externalId) && buyerId.equals(o.buyerId) && o.status != OrderData.CLOSE) found = o;
        }
        return found;
    }

    /**
     * Makes the unpaid order for a lot: the winner's, for an ended bidding lot (the winning bid),
     * or one portion of an open crowdfunding lot (its unit price); the last portion ends the lot.
     */
    public OrderData.Order placeOrder(Store.User buyer, String lotId, String addressId, String message)
            throws ApiError {
        long now = System.currentTimeMillis();
        Lot lot = require(lotId);
        long price;
        if (lot.session == 2) {
            if (state(lot, now) != OPEN) throw new ApiError(409, "众筹未在进行中");
            if (buyer.id.equals(lot.sellerId)) throw new ApiError(409, "不能购买自己的拍品");
            if (lot.buyers.contains(buyer.id)) throw new ApiError(409, "你已参加过该众筹");
            price = lot.step;
        } else {
            if (!buyer.id.equals(winner(lot, now))) throw new ApiError(403, "只有得标者可以为该拍品下单");
            if (orderOf(lot, buyer.id) != null) throw new ApiError(409, "该拍品已下单");
            price = currentPrice(lot);
        }
        OrderData orders = store.part(OrderData.class);
        OrderData.Address address = orders.address(buyer.id, addressId);
        OrderData.Line line = new OrderData.Line();
        line.id = store.newId();
        line.goodsId = lot.goodsId;
        line.title = lot.title;
        line.cover = cover(lot);
        line.quantity = 1;
        line.price = line.realPay = price;
        line.saleType = 1;
        OrderData.Order order = new OrderData.Order();
        order.id = store.newId();
        order.buyerId = buyer.id;
        order.sellerId = lot.sellerId;
        order.lines.add(line);
        order.price = order.realPay = price;
        order.saleType = 1;
        order.externalId = lot.id;
        order.message = message;
        order.receiver = address.username;
        order.mobile = address.mobile;
        order.address = address.fullText();
        order.status = OrderData.WAIT_FOR_PAY;
        order.createTime = order.updateTime = now;
        orders.orders.put(order.id, order);
        if (lot.session == 2) {
            lot.buyers.add(buyer.id);
            if (lot.buyers.size() >= lot.portionCount) lot.cappedAt = now;
        }
        return order;
    }

    static String money(long cents) {
        return String.format(Locale.ROOT, "%,d.%02d", cents / 100, cents % 100);
    }

    public String name(String userId) {
        Store.User user = store.users.get(userId);
        return user == null ? null : user.nickname != null ? user.nickname : user.name;
    }

    public String avatar(String userId) {
        Store.User user = store.users.get(userId);
        if (user == null || user.avatar == null || user.avatar.startsWith("http")) return user == null ? null : user.avatar;
        return store.part(ShopData.class).imageUrl(user.avatar);
    }

    public String cover(Lot lot) {
        ShopData.Item goods = store.part(ShopData.class).items.get(lot.goodsId);
        return goods == null || goods.images.isEmpty() ? null
                : store.part(ShopData.class).imageUrl(goods.images.get(0));
    }

    /** A line of a room as the app's AuctionOffer reads it, seen by the given user. */
    public JsonObject offerJson(Entry e, String viewerId) {
        boolean mine = e.userId.equals(viewerId);
        boolean latest = e.bid && e == top(lots.get(e.lotId));
        JsonObject json = new JsonObject();
        json.addProperty("version", "1");
        json.addProperty("chat_item_type", e.bid ? (mine ? 3 : 4) : (mine ? 1 : 2));
        json.addProperty("chat_item_status", 2);
        json.addProperty("time", e.time);
        json.addProperty("auction_item_id", e.lotId);
        json.addProperty("user_id", e.userId);
        json.addProperty("username", name(e.userId));
        json.addProperty("avatar", avatar(e.userId));
        json.addProperty("offer_state", latest);
        json.addProperty("offer_invalid", e.bid && !latest);
        json.addProperty("offer_price", e.price);
        json.addProperty("log_content", e.bid ? money(e.price) : e.content);
        return json;
    }

    /** The lot with its goods, as the app's goods.AuctionItem reads it. */
    public JsonObject itemJson(Lot lot) {
        ShopData shop = store.part(ShopData.class);
        JsonObject json = new JsonObject();
        json.addProperty("auction_item_id", lot.id);
        json.addProperty("auction_session", lot.session);
        json.addProperty("title", lot.title);
        json.addProperty("price", lot.price);
        json.addProperty("step_price", lot.step);
        json.addProperty("celling_price", lot.ceiling);
        json.addProperty("start_time", lot.startTime);
        json.addProperty("end_time", lot.endTime);
        json.addProperty("portion_count", lot.portionCount);
        ShopData.Item goods = shop.items.get(lot.goodsId);
        if (goods != null) json.add("eth_goods", shop.goodsJson(goods));
        return json;
    }

    /** A row of the app's AuctionItemDetail lists (my auctions, the seller's lots). */
    public JsonObject detailJson(Lot lot, long now) {
        Entry top = top(lot);
        JsonObject json = new JsonObject();
        json.addProperty("auction_item_id", lot.id);
        json.addProperty("auction_status", state(lot, now));
        json.addProperty("auction_session_type", lot.session);
        json.addProperty("goods_id", lot.goodsId);
        json.addProperty("title", lot.title);
        json.addProperty("cover", cover(lot));
        json.addProperty("cuser_id", lot.sellerId);
        json.addProperty("cname", name(lot.sellerId));
        json.addProperty("cavatar", avatar(lot.sellerId));
        json.addProperty("price", lot.price);
        json.addProperty("step_price", lot.step);
        json.addProperty("celling_price", lot.ceiling);
        json.addProperty("count", 1);
        json.addProperty("offer_count", offerCount(lot));
        json.addProperty("bid_price", lot.session == 2 ? lot.step : top == null ? lot.price : top.price);
        json.addProperty("bidder_id", top == null ? null : top.userId);
        json.addProperty("bid_time", top == null ? 0 : top.time);
        json.addProperty("start_time", lot.startTime);
        json.addProperty("end_time", endOf(lot));
        return json;
    }
}
