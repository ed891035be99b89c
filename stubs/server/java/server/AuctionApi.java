// Stand-in for the app's REST back end: the auction calls (AuctionService): the auction home, all
// lots, the latest bids and deals, a lot and its room, my auctions, the seller's lots (create,
// edit, shelf, delete, a lot from a goods), and the room's WebSocket, which checks every bid
// against the lot's price and step and sends bids and chat to everyone in the room.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class AuctionApi {
    private AuctionApi() {
    }

    /**
     * Adds each auction route to the server. All handlers read the store's AuctionData part
     * through this one store. The socket handlers touch the rooms map only while holding the
     * store's monitor, the same lock AppDriver takes to hold answers back.
     */
    static void register(EthServer server) {
        final Store store = server.store;
        // the sockets open in each room (lot id → socket → the user it belongs to, or "")
        final Map<String, Map<WebSocket, String>> rooms = new LinkedHashMap<>();

        server.route("GET", "/v1/auction/homepage", req -> {
            AuctionData data = store.part(AuctionData.class);
            long now = System.currentTimeMillis();
            // The ending list is sorted before use, so its lots are gathered in endingLots first
            // and turned into JSON only after the sort. The other three arrays are filled straight
            // from the listing.
            JsonArray ending = new JsonArray(), bidding = new JsonArray(), upcoming = new JsonArray(),
                    crowd = new JsonArray();
            List<AuctionData.Lot> endingLots = new ArrayList<>();
            for (AuctionData.Lot lot : data.listed(now)) {
                // A lot that has not opened goes only to the upcoming list and is never checked
                // for ending soon. Every other listed lot goes to bidding (session 1) or crowd
                // (any other session).
                if (data.state(lot, now) == AuctionData.NOT_OPEN) {
                    upcoming.add(sessionItemJson(data, lot, now));
                    continue;
                }
                (lot.session == 1 ? bidding : crowd).add(liveItemJson(data, lot, now));
                // A lot is ending soon when its end is less than ENDING_SOON_MS after now. A lot
                // of either session can qualify, so a crowdfunding lot can appear in the ending
                // list of the bidding section.
                if (data.endOf(lot) - now < AuctionData.ENDING_SOON_MS) endingLots.add(lot);
            }
            // Sorted by end time ascending, so the lot closing first heads the ending list.
            endingLots.sort((a, b) -> Long.compare(data.endOf(a), data.endOf(b)));
            for (AuctionData.Lot lot : endingLots) ending.add(summaryJson(data, lot));
            JsonArray sections = new JsonArray();
            // Each call passes at least one non-null array, so addSection keeps all three
            // sections, even those whose arrays are empty, and flag comes out as 3.
            addSection(sections, "竞价拍卖", ending, null, bidding);
            addSection(sections, "即将开拍", null, upcoming, null);
            addSection(sections, "众筹拍卖", null, null, crowd);
            JsonObject page = new JsonObject();
            page.addProperty("page", 1);
            page.addProperty("flag", sections.size());
            page.add("items", sections);
            // The home screen gets a single page object that holds every section, wrapped as a
            // one-item list.
            return Reply.page(req, Collections.singletonList(page));
        });
        server.route("GET", "/v1/auction/all", req -> {
            AuctionData data = store.part(AuctionData.class);
            long now = System.currentTimeMillis();
            List<JsonObject> out = new ArrayList<>();
            for (AuctionData.Lot lot : data.listed(now)) out.add(liveItemJson(data, lot, now));
            return Reply.page(req, out);
        });
        server.route("GET", "/v1/auction/latest/bid", req -> {
            AuctionData data = store.part(AuctionData.class);
            List<JsonObject> out = new ArrayList<>();
            for (AuctionData.Entry e : data.entries) {
                AuctionData.Lot lot = data.lots.get(e.lotId);
                // Comments, entries of deleted lots and entries of lots off the shelf are skipped.
                if (!e.bid || lot == null || !lot.onShelf) continue;
                JsonObject json = boardJson(data, lot, e.userId, e.time);
                json.addProperty("bid_price", e.price);
                // Inserting at index 0 reverses the stored entry order, so the entry stored last
                // is listed first.
                out.add(0, json);
            }
            return Reply.page(req, out);
        });
        server.route("GET", "/v1/auction/latest/deal", req -> {
            AuctionData data = store.part(AuctionData.class);
            long now = System.currentTimeMillis();
            List<AuctionData.Lot> sold = new ArrayList<>();
            for (AuctionData.Lot lot : data.lots.values()) {
                if (data.state(lot, now) == AuctionData.SUCCESS) sold.add(lot);
            }
            // Sorted by end time descending, so the most recent deal comes first.
            sold.sort((a, b) -> Long.compare(data.endOf(b), data.endOf(a)));
            List<JsonObject> out = new ArrayList<>();
            for (AuctionData.Lot lot : sold) {
                boolean bidding = lot.session == 1;
                // For a bidding lot the buyer is the user of the top entry and the price is the
                // current price. For a crowdfunding lot the buyer is the last user in buyers and
                // the price is the lot's fixed price.
                String buyer = bidding ? data.top(lot).userId : lot.buyers.get(lot.buyers.size() - 1);
                JsonObject json = boardJson(data, lot, buyer, data.endOf(lot));
                json.addProperty("transaction_price", bidding ? data.currentPrice(lot) : lot.price);
                out.add(json);
            }
            return Reply.page(req, out);
        });
        server.route("GET", "/v1/auction/room", req -> {
            AuctionData data = store.part(AuctionData.class);
            AuctionData.Lot lot = data.require(req.required("id"));
            AuctionData.Entry top = data.top(lot);
            JsonObject json = new JsonObject();
            json.addProperty("id", lot.id);
            json.addProperty("goods_id", lot.goodsId);
            json.addProperty("price", lot.price);
            json.addProperty("step_price", lot.step);
            json.addProperty("current_price", data.currentPrice(lot));
            json.addProperty("start_time", lot.startTime);
            // With no entries top is null. Gson then writes JSON null for both the name and the
            // avatar.
            json.addProperty("current_username", top == null ? null : data.name(top.userId));
            json.addProperty("current_username_avatar", top == null ? null : data.avatar(top.userId));
            json.addProperty("state", data.state(lot, System.currentTimeMillis()));
            return Reply.bare(json);
        });
        server.route("GET", "/v1/auction/bid", req -> {
            AuctionData data = store.part(AuctionData.class);
            AuctionData.Lot lot = data.require(req.required("id"));
            Store.User viewer = req.user();
            JsonArray out = new JsonArray();
            for (AuctionData.Entry e : data.entries) {
                // Every entry of the lot is sent, comments included, shaped for the viewer's id. A
                // caller without a session is passed "".
                if (e.lotId.equals(lot.id)) out.add(data.offerJson(e, viewer == null ? "" : viewer.id));
            }
            return Reply.bare(out);
        });
        server.route("GET", "/v1/auction/item", req -> {
            AuctionData data = store.part(AuctionData.class);
            return Reply.bare(data.itemJson(data.require(req.required("id"))));
        });
        server.route("POST", "/v1/auction/item", req -> {
            // Sign-in and seller status are checked before the body is read.
            Store.User seller = req.requireUser();
            if (!seller.isSeller) {
                throw new ApiError(403, "开通卖家后才能发布拍品");
            }
            AuctionData data = store.part(AuctionData.class);
            JsonObject body = req.json();
            JsonObject goodsJson = body.has("eth_goods") ? body.getAsJsonObject("eth_goods") : new JsonObject();
            // At least one image key is required up front. fill later appends these keys to the
            // new goods.
            if (!goodsJson.has("image_path_list") || goodsJson.getAsJsonArray("image_path_list").size() == 0) {
                throw new ApiError(400, "请上传拍品图片");
            }
            // Both ids come from store.newId. fill validates the whole body before it sets any
            // field, so a refused body stores neither the goods nor the lot.
            ShopData.Item goods = new ShopData.Item();
            goods.id = store.newId();
            goods.ownerId = seller.id;
            goods.publishTime = System.currentTimeMillis();
            AuctionData.Lot lot = new AuctionData.Lot();
            lot.id = store.newId();
            lot.sellerId = seller.id;
            lot.goodsId = goods.id;
            fill(lot, goods, body, goodsJson);
            // The goods is stored as the value asLotGoods returns, and the lot is stored after it.
            store.part(ShopData.class).items.put(goods.id, AuctionData.asLotGoods(goods));
            data.lots.put(lot.id, lot);
            return Reply.empty();
        });
        server.route("PUT", "/v1/auction/item", req -> {
            AuctionData data = store.part(AuctionData.class);
            JsonObject body = req.json();
            // ownLot refuses anyone but the lot's seller. Once any offer exists the lot's terms
            // are frozen.
            AuctionData.Lot lot = ownLot(data, req, str(body, "auction_item_id"));
            if (data.offerCount(lot) > 0) {
                throw new ApiError(409, "拍品已有人出价，不能再修改");
            }
            JsonObject goodsJson = body.has("eth_goods") ? body.getAsJsonObject("eth_goods") : new JsonObject();
            ShopData.Item goods = store.part(ShopData.class).require(lot.goodsId);
            // fill overwrites the terms and every goods field it reads; a field missing from the
            // body becomes 0 or null. It then appends the listed image keys, and the deletions
            // below run afterwards.
            fill(lot, goods, body, goodsJson);
            if (goodsJson.has("image_path_list_delete")) {
                for (JsonElement gone : goodsJson.getAsJsonArray("image_path_list_delete")) {
                    String id = gone.getAsString();
                    // A deletion id matches an image either by its key or by the URL ShopData
                    // builds for that key. One id can therefore remove an image named in either
                    // form.
                    goods.images.removeIf(key -> key.equals(id)
                            || id.equals(store.part(ShopData.class).imageUrl(key)));
                }
            }
            // This check runs after the deletions, so a body that removes every picture is
            // refused.
            if (goods.images.isEmpty()) {
                throw new ApiError(400, "请上传拍品图片");
            }
            return Reply.empty();
        });
        server.route("DELETE", "/v1/auction/item", req -> {
            AuctionData data = store.part(AuctionData.class);
            AuctionData.Lot lot = ownLot(data, req, req.required("id"));
            if (data.offerCount(lot) > 0) {
                throw new ApiError(409, "拍品已有人出价，不能删除");
            }
            // Only a lot with no offers gets here, so the removal drops just the lot's comments
            // along with the lot.
            data.lots.remove(lot.id);
            data.entries.removeIf(e -> e.lotId.equals(lot.id));
            return Reply.empty();
        });
        server.route("POST", "/v1/auction/set_shelf_status", req -> {
            AuctionData data = store.part(AuctionData.class);
            AuctionData.Lot lot = ownLot(data, req, req.required("id"));
            // parseBoolean reads any value but "true" (in any case) as false. The user_list route
            // instead compares its shelf parameter with "1".
            boolean shelf = Boolean.parseBoolean(req.required("shelf"));
            long now = System.currentTimeMillis();
            // Only taking a lot down is restricted, and only while the lot is open with at least
            // one offer. Putting a lot up, or taking down one that has not opened or has ended,
            // always passes.
            if (!shelf && data.state(lot, now) == AuctionData.OPEN && data.offerCount(lot) > 0) {
                throw new ApiError(409, "拍卖进行中且已有人出价，不能下架");
            }
            lot.onShelf = shelf;
            return Reply.empty();
        });
        server.route("POST", "/v1/auction/goods_item", req -> {
            Store.User seller = req.requireUser();
            ShopData.Item goods = store.part(ShopData.class).require(req.required("id"));
            if (!seller.id.equals(goods.ownerId)) {
                throw new ApiError(403, "只能用自己的作品发布拍品");
            }
            // A goods whose saleType is 1 is refused, so one goods cannot be turned into a second
            // lot this way.
            if (goods.saleType == 1) {
                throw new ApiError(409, "该作品已是拍品");
            }
            AuctionData.Lot lot = new AuctionData.Lot();
            lot.id = store.newId();
            lot.sellerId = seller.id;
            lot.goodsId = goods.id;
            lot.title = goods.name;
            lot.session = 1;
            lot.price = goods.shopPrice;
            lot.step = 1000;
            long hour = 60 * AuctionData.MINUTE;
            // Integer division floors to the current hour, and adding 1 gives the next whole hour.
            // For example, 10:20 or exactly 10:00 both give a start of 11:00 and an end of 11:00
            // the next day.
            lot.startTime = (System.currentTimeMillis() / hour + 1) * hour;
            lot.endTime = lot.startTime + 24 * hour;
            // a draft: listed once the seller puts it on the shelf
            lot.onShelf = false;
            AuctionData.asLotGoods(goods);
            store.part(AuctionData.class).lots.put(lot.id, lot);
            // The answer is just the new lot's id, so the app can go on to edit or shelve the
            // draft.
            return Reply.bare(lot.id);
        });
        server.route("GET", "/v1/auction/user_list", req -> {
            Store.User seller = req.requireUser();
            AuctionData data = store.part(AuctionData.class);
            boolean shelf = "1".equals(req.required("shelf"));
            long now = System.currentTimeMillis();
            List<JsonObject> out = new ArrayList<>();
            for (AuctionData.Lot lot : data.lots.values()) {
                // Only the caller's own lots on the asked shelf state are listed. Inserting at
                // index 0 lists them in reverse of the map's order.
                if (seller.id.equals(lot.sellerId) && lot.onShelf == shelf) out.add(0, data.detailJson(lot, now));
            }
            return Reply.page(req, out);
        });
        server.route("GET", "/v1/auction/my", req -> {
            Store.User buyer = req.requireUser();
            AuctionData data = store.part(AuctionData.class);
            int type = Integer.parseInt(req.required("type"));
            long now = System.currentTimeMillis();
            List<AuctionData.Lot> mine = new ArrayList<>();
            for (AuctionData.Lot lot : data.lots.values()) {
                // A user has taken part if they are among a crowdfunding lot's buyers or have any
                // bid on the lot.
                boolean bidOn = lot.buyers.contains(buyer.id);
                for (AuctionData.Entry e : data.bids(lot)) bidOn |= e.userId.equals(buyer.id);
                int state = data.state(lot, now);
                boolean ended = state == AuctionData.SUCCESS || state == AuctionData.FAILURE;
                // Type 1 is lots taken part in that are still running. Type 2 is lots won where no
                // order exists yet or the order still waits for payment. Type 3 is lots taken part
                // in that ended in success or failure. Any other type matches nothing.
                if (type == 1 ? bidOn && !ended
                        : type == 2 ? buyer.id.equals(data.winner(lot, now)) && (data.orderOf(lot, buyer.id) == null
                                || data.orderOf(lot, buyer.id).status == OrderData.WAIT_FOR_PAY)
                        : type == 3 && bidOn && ended) {
                    mine.add(lot);
                }
            }
            // Running lots are sorted soonest end first. The other types are sorted most recent
            // end first.
            mine.sort((a, b) -> type == 1 ? Long.compare(data.endOf(a), data.endOf(b))
                    : Long.compare(data.endOf(b), data.endOf(a)));
            List<JsonObject> out = new ArrayList<>();
            for (AuctionData.Lot lot : mine) {
                OrderData.Order order = data.orderOf(lot, buyer.id);
                JsonObject json = data.detailJson(lot, now);
                // order_id is JSON null while the user has no order for the lot.
                json.addProperty("order_id", order == null ? null : order.id);
                out.add(json);
            }
            return Reply.page(req, out);
        });
        server.route("GET", "/v1/auction/collect", req -> {
            Store.User user = req.requireUser();
            AuctionData data = store.part(AuctionData.class);
            long now = System.currentTimeMillis();
            List<JsonObject> out = new ArrayList<>();
            // A user who never collected gets an empty list. Ids of lots deleted since they were
            // collected are skipped.
            for (String id : data.collects.getOrDefault(user.id, Collections.emptyList())) {
                AuctionData.Lot lot = data.lots.get(id);
                if (lot != null) out.add(data.detailJson(lot, now));
            }
            return Reply.page(req, out);
        });
        // A won bidding lot or a portion of a crowdfunding lot, bought from the lot's own checkout.
        server.route("POST", "/v1/order", req -> {
            // address_id and auction_item_id are required, while message is optional. All checks
            // and the order itself are left to AuctionData.
            store.part(AuctionData.class).placeOrder(req.requireUser(), req.required("auction_item_id"),
                    req.required("address_id"), req.param("message"));
            return Reply.empty();
        });
        // The room: the app connects with the headers Authorization (its token) and item (the lot).
        server.route("GET", "/v1/auction", req -> {
            // The lot is looked up from the item header before the socket is accepted, so an
            // unknown lot fails the request instead of opening a room. A caller without a session
            // may still join, under the id "".
            final String lotId = store.part(AuctionData.class).require(req.header("item")).id;
            Store.User user = req.user();
            final String userId = user == null ? "" : user.id;
            return Reply.webSocket(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, Response response) {
                    synchronized (store) {
                        // One room map per lot is created on the first socket. Each socket maps to
                        // its user so every viewer can be answered in their own shape.
                        rooms.computeIfAbsent(lotId, k -> new LinkedHashMap<>()).put(socket, userId);
                    }
                }

                @Override
                public void onMessage(WebSocket socket, String text) {
                    synchronized (store) {
                        // OkHttp calls onOpen before onMessage, so the room for this lot exists by
                        // now.
                        roomMessage(store, rooms.get(lotId), socket, lotId, userId, text);
                    }
                }

                @Override
                public void onClosing(WebSocket socket, int code, String reason) {
                    // The server answers the peer's close with the normal code 1000. It then
                    // reuses onFailure, so a closed socket and a broken one both leave the room
                    // the same way.
                    socket.close(1000, null);
                    onFailure(socket, null, null);
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    synchronized (store) {
                        Map<WebSocket, String> room = rooms.get(lotId);
                        // The room can be missing only if no socket ever opened for this lot, so
                        // the null check keeps a stray failure harmless.
                        if (room != null) room.remove(socket);
                    }
                }
            });
        });
    }

    /** A comment (chat_item_type 1) or a bid (3) sent into a room. */
    private static void roomMessage(Store store, Map<WebSocket, String> room, WebSocket from,
            String lotId, String userId, String text) {
        AuctionData data = store.part(AuctionData.class);
        JsonObject message = new JsonParser().parse(text).getAsJsonObject();
        // Only chat_item_type 3 counts as a bid; any other type, or none, is handled as a comment.
        // A missing offer_price reads as 0.
        boolean bid = message.has("chat_item_type") && message.get("chat_item_type").getAsInt() == 3;
        long price = message.has("offer_price") ? message.get("offer_price").getAsLong() : 0;
        long now = System.currentTimeMillis();
        try {
            AuctionData.Lot lot = data.require(lotId);
            Store.User user = store.users.get(userId);
            // bid and say both report refusals by throwing ApiError. The broadcast below therefore
            // runs only for an accepted entry.
            AuctionData.Entry entry = bid ? data.bid(lot, user, price, now)
                    : data.say(lot, user, str(message, "log_content"), now);
            for (Map.Entry<WebSocket, String> viewer : room.entrySet()) {
                // Every socket in the room gets the new entry, the sender included, each shaped
                // for that socket's user id.
                viewer.getKey().send(data.offerJson(entry, viewer.getValue()).toString());
            }
        } catch (ApiError refused) {
            // only the sender hears why: an invalid-offer line (6), or a failed comment (1, status 3)
            JsonObject answer = new JsonObject();
            answer.addProperty("version", "1");
            answer.addProperty("chat_item_type", bid ? 6 : 1);
            answer.addProperty("chat_item_status", 3);
            answer.addProperty("time", now);
            answer.addProperty("auction_item_id", lotId);
            answer.addProperty("user_id", userId);
            answer.addProperty("username", data.name(userId));
            answer.addProperty("offer_price", price);
            // A refused bid echoes the offered amount through AuctionData.money. A refused comment
            // echoes its own text.
            answer.addProperty("log_content", bid ? AuctionData.money(price) : str(message, "log_content"));
            answer.addProperty("system_content", refused.getMessage());
            from.send(answer.toString());
        }
    }

    /**
     * Sign-in is required before the lot is looked up. An unknown lot fails in require, and a lot
     * of another seller gets 403.
     */
    private static AuctionData.Lot ownLot(AuctionData data, Req req, String id) throws ApiError {
        Store.User seller = req.requireUser();
        AuctionData.Lot lot = data.require(id);
        if (!seller.id.equals(lot.sellerId)) {
            throw new ApiError(403, "只能管理自己的拍品");
        }
        return lot;
    }

    /** Takes a lot's terms and its goods' details from an AuctionItem body, checking them. */
    private static void fill(AuctionData.Lot lot, ShopData.Item goods, JsonObject body, JsonObject g)
            throws ApiError {
        // Missing or null fields read as null or 0 through str and num, so an empty body fails the
        // first check, on the title.
        String title = str(body, "title");
        int session = (int) num(body, "auction_session");
        long price = num(body, "price"), step = num(body, "step_price");
        long start = num(body, "start_time"), end = num(body, "end_time");
        // The key is read as spelled. A ceiling of 0 or below, or a missing one, means no ceiling
        // (null).
        Long ceiling = body.has("celling_price") && num(body, "celling_price") > 0 ? num(body, "celling_price") : null;
        if (title == null || title.trim().isEmpty()) throw new ApiError(400, "请填写拍品名称");
        if (session != 1 && session != 2) throw new ApiError(400, "请选择拍卖方式");
        if (price <= 0 || step <= 0) throw new ApiError(400, "请填写起拍价和加价幅度");
        if (ceiling != null && ceiling < price) throw new ApiError(400, "封顶价不能低于起拍价");
        // Start must be positive and end strictly after it. For example, start 1000 with end 1000
        // is refused.
        if (start <= 0 || end <= start) throw new ApiError(400, "请选择开拍时间");
        // The portion count is required only for crowdfunding (session 2). It is still copied for
        // session 1, where it is usually 0.
        if (session == 2 && num(body, "portion_count") <= 0) throw new ApiError(400, "请填写目标众筹人数");
        // Every check runs before the first assignment, so a refused body leaves both the lot and
        // the goods unchanged.
        lot.title = title.trim();
        lot.session = session;
        lot.price = price;
        lot.step = step;
        lot.ceiling = ceiling;
        lot.startTime = start;
        lot.endTime = end;
        lot.portionCount = (int) num(body, "portion_count");
        // The goods takes the lot's trimmed title as its name and the starting price as its shop
        // price.
        goods.name = lot.title;
        goods.shopPrice = price;
        goods.catId = (int) num(g, "cat_id");
        goods.desc = str(g, "goods_desc");
        goods.texture = str(g, "works_texture");
        goods.size = str(g, "works_size");
        goods.institution = str(g, "works_artist_institution");
        goods.teacher = str(g, "works_artist_teacher");
        goods.createTime = num(g, "works_create_time");
        // Image keys are appended, never replaced. On an edit, keys sent again are added once
        // more, next to the ones already stored.
        if (g.has("image_path_list")) {
            for (JsonElement key : g.getAsJsonArray("image_path_list")) goods.images.add(key.getAsString());
        }
    }

    private static void addSection(JsonArray sections, String title, JsonArray ending, JsonArray sessions,
            JsonArray lots) {
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        section.addProperty("url", "");
        if (ending != null) section.add("auction_ending", ending);
        if (sessions != null) section.add("session_recommend", sessions);
        if (lots != null) section.add("auction_recommend", lots);
        // Title and url make two properties, so the section is kept only when at least one array
        // was given, even if that array is empty.
        if (section.size() > 2) sections.add(section);
    }

    /** A lot as the app's AuctionLiveItem reads it (camelCase keys where the bean has them). */
    private static JsonObject liveItemJson(AuctionData data, AuctionData.Lot lot, long now) {
        JsonObject json = new JsonObject();
        json.addProperty("item_id", lot.id);
        json.addProperty("user_id", lot.sellerId);
        json.addProperty("title", lot.title);
        json.addProperty("cover", data.cover(lot));
        json.addProperty("state", data.state(lot, now));
        json.addProperty("sessionType", lot.session);
        json.addProperty("start_time", lot.startTime);
        json.addProperty("end_time", data.endOf(lot));
        json.addProperty("offerCount", data.offerCount(lot));
        json.addProperty("liveState", 0);
        return json;
    }

    /**
     * The upcoming-session shape uses snake_case throughout, unlike liveItemJson, and live_state
     * is always 0.
     */
    private static JsonObject sessionItemJson(AuctionData data, AuctionData.Lot lot, long now) {
        JsonObject json = new JsonObject();
        json.addProperty("item_id", lot.id);
        json.addProperty("user_id", lot.sellerId);
        json.addProperty("auction_session_type", lot.session);
        json.addProperty("title", lot.title);
        json.addProperty("cover", data.cover(lot));
        json.addProperty("state", data.state(lot, now));
        json.addProperty("start_time", lot.startTime);
        json.addProperty("end_time", data.endOf(lot));
        json.addProperty("live_state", 0);
        json.addProperty("offer_count", data.offerCount(lot));
        return json;
    }

    private static JsonObject summaryJson(AuctionData data, AuctionData.Lot lot) {
        long current = data.currentPrice(lot);
        JsonObject json = new JsonObject();
        json.addProperty("auction_id", lot.id);
        json.addProperty("user_id", lot.sellerId);
        json.addProperty("session_type", lot.session);
        json.addProperty("title", lot.title);
        json.addProperty("cover", data.cover(lot));
        // When currentPrice gives 0 or less, the starting price is shown instead. For example, a
        // current price of 0 on a lot starting at 5000 shows 5000.
        json.addProperty("current_price", current > 0 ? current : lot.price);
        json.addProperty("offer_count", data.offerCount(lot));
        return json;
    }

    /** A row of the latest-bids or latest-deals board; the user is the bidder or the buyer. */
    private static JsonObject boardJson(AuctionData data, AuctionData.Lot lot, String userId, long time) {
        JsonObject json = new JsonObject();
        json.addProperty("auction_item_id", lot.id);
        json.addProperty("create_user_id", lot.sellerId);
        json.addProperty("auction_session_type", lot.session);
        json.addProperty("title", lot.title);
        // price is always the lot's starting price. The latest-bids route adds bid_price and the
        // deals route adds transaction_price next to it.
        json.addProperty("price", lot.price);
        json.addProperty("username", data.name(userId));
        json.addProperty("avatar", data.avatar(userId));
        json.addProperty("bid_time", time);
        return json;
    }

    private static String str(JsonObject json, String key) {
        // A missing key and a JSON null both give null. For a number, Gson's getAsString gives its
        // text.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static long num(JsonObject json, String key) {
        // A missing key and a JSON null both give 0. A fractional number is truncated by
        // getAsLong.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsLong() : 0;
    }
}
