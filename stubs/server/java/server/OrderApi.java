// Stand-in for the app's REST back end: the buyer's order calls (OrderService): order creation
// from the cart, lists by status and role, detail, counts, cancel, confirm, delete, remind to ship,
// the parcel (ship info, trace and the tracking page), ratings, refunds; the WeChat pay calls
// (PayService, which can never complete here) and the express companies (LogisticsService).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderApi {
    /** Express companies as kuaidi100 codes and names. */
    static final String[][] COMPANIES = {
            {"shunfeng", "顺丰速运"}, {"yuantong", "圆通速递"}, {"zhongtong", "中通快递"},
            {"yunda", "韵达快递"}, {"ems", "EMS"}};

    private OrderApi() {
    }

    static void register(EthServer server) {
        final Store store = server.store;
        server.route("PUT", "/v1/order", req -> {
            OrderData data = store.part(OrderData.class);
            CartData cart = store.part(CartData.class);
            Store.User buyer = req.requireUser();
            List<OrderData.Order> placed = new ArrayList<>();
            try {
                for (JsonElement element : req.jsonArray()) {
                    JsonObject group = element.getAsJsonObject();
                    Map<String, Integer> goods = new LinkedHashMap<>();
                    for (JsonElement e : group.getAsJsonArray("cart_balance_items")) {
                        JsonObject item = e.getAsJsonObject();
                        goods.merge(item.get("item_id").getAsString(), item.get("quantity").getAsInt(), Integer::sum);
                    }
                    int points = group.has("pay_points") ? group.get("pay_points").getAsInt() : 0;
                    int saleType = group.has("sale_type") ? group.get("sale_type").getAsInt() : 0;
                    // a won lot (sale type 1 with its lot id) is ordered at its winning bid
                    placed.add(saleType == 1 && CartApi.string(group, "external_id") != null
                            ? store.part(AuctionData.class).placeOrder(buyer, CartApi.string(group, "external_id"),
                                    CartApi.string(group, "address_id"), CartApi.string(group, "message"))
                            : data.place(buyer, CartApi.string(group, "address_id"), goods,
                            CartApi.string(group, "message"), points, saleType, CartApi.string(group, "external_id")));
                }
            } catch (ApiError | RuntimeException e) {
                // one request makes all its orders or none
                for (OrderData.Order order : placed) {
                    data.cancel(order);
                    data.orders.remove(order.id);
                }
                throw e;
            }
            for (OrderData.Order order : placed) {
                for (OrderData.Line line : order.lines) {
                    CartData.Line inCart = cart.find(buyer.id, line.goodsId);
                    if (inCart != null) cart.lines.remove(inCart);
                }
            }
            return Reply.empty();
        });
        server.route("GET", "/v1/order", req -> {
            OrderData data = store.part(OrderData.class);
            int role = roleOf(req);
            int status = Integer.parseInt(req.required("status"));
            List<JsonObject> rows = new ArrayList<>();
            for (OrderData.Order o : data.list(req.requireUser().id, role, status)) rows.add(data.orderJson(o));
            return Reply.page(req, rows);
        });
        server.route("GET", "/v1/order/detail", req -> {
            OrderData data = store.part(OrderData.class);
            return Reply.ok(data.detailJson(data.orderFor(req.requireUser().id, req.required("order_id"))));
        });
        server.route("GET", "/v1/order/count", req -> {
            OrderData data = store.part(OrderData.class);
            String userId = req.requireUser().id;
            int role = roleOf(req);
            JsonObject counts = new JsonObject();
            counts.addProperty("wait_for_pay", data.list(userId, role, OrderData.WAIT_FOR_PAY).size());
            counts.addProperty("wait_for_deliver", data.list(userId, role, OrderData.WAIT_FOR_DELIVER).size());
            counts.addProperty("wait_for_confirm", data.list(userId, role, OrderData.WAIT_FOR_CONFIRM).size());
            counts.addProperty("wait_for_rating", data.list(userId, role, OrderData.WAIT_FOR_RATING).size());
            int refunding = 0;
            for (OrderData.Refund r : data.refundsOf(userId, role)) {
                if (isOpen(r)) refunding++;
            }
            counts.addProperty("refunding", refunding);
            int auctions = 0;
            for (OrderData.Order o : data.list(userId, role, OrderData.WAIT_FOR_PAY)) {
                if (o.saleType == 1) auctions++;
            }
            counts.addProperty("wait_for_pay_auction", auctions);
            return Reply.bare(counts);
        });
        server.route("POST", "/v1/order/cancel", req -> {
            OrderData data = store.part(OrderData.class);
            data.cancel(data.buyerOrder(req.requireUser().id, req.required("order_id")));
            return Reply.empty();
        });
        server.route("POST", "/v1/order/confirm", req -> {
            OrderData data = store.part(OrderData.class);
            data.confirm(data.orderFor(req.requireUser().id, req.required("order_id")));
            return Reply.empty();
        });
        server.route("DELETE", "/v1/order", req -> {
            OrderData data = store.part(OrderData.class);
            String userId = req.requireUser().id;
            OrderData.Order order = data.orderFor(userId, req.required("order_id"));
            if (order.status != OrderData.CLOSE && order.status != OrderData.WAIT_FOR_RATING
                    && order.status != OrderData.RATED) {
                throw new ApiError(409, "进行中的订单不能删除");
            }
            if (userId.equals(order.buyerId)) order.hiddenForBuyer = true;
            if (userId.equals(order.sellerId)) order.hiddenForSeller = true;
            return Reply.empty();
        });
        server.route("POST", "/v1/order/remind_send", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Order order = data.buyerOrder(req.requireUser().id, req.required("order_id"));
            OrderData.requireStatus(order, OrderData.WAIT_FOR_DELIVER);
            order.remindCount++;
            return Reply.empty();
        });
        server.route("GET", "/v1/order/ship", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Order order = data.orderFor(req.requireUser().id, req.required("order_id"));
            JsonObject info = new JsonObject();
            info.add("postal", data.contactJson(order));
            info.addProperty("ship_code", order.shipCode);
            info.addProperty("ship_name", order.shipName);
            info.addProperty("pack_id", order.packId);
            return Reply.bare(info);
        });
        server.route("GET", "/v1/shipments/trace", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Order order = data.orderFor(req.requireUser().id, req.required("order_id"));
            JsonArray list = new JsonArray();
            for (String[] event : trace(order)) {
                JsonObject e = new JsonObject();
                e.addProperty("trackDate", event[0]);
                e.addProperty("trackStatus", event[1]);
                e.addProperty("shortStatus", event[2]);
                list.add(e);
            }
            JsonObject tracking = new JsonObject();
            tracking.addProperty("updateDate", time(order.updateTime));
            tracking.addProperty("status", order.status == OrderData.WAIT_FOR_CONFIRM ? "运输中" : "已签收");
            tracking.add("trackList", list);
            return Reply.ok(tracking);
        });
        server.route("GET", "/kuaidi100/index_all.html", req -> trackingPage(store, req));
        server.route("GET", "/v1/logistics/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String[] company : COMPANIES) {
                JsonObject row = new JsonObject();
                row.addProperty("id", company[0]);
                row.addProperty("name", company[1]);
                row.addProperty("pic", store.part(ShopData.class).imageUrl("express/" + company[0] + ".png"));
                rows.add(row);
            }
            return Reply.page(req, rows);
        });
        registerPay(server);
        registerRatings(server);
        registerRefunds(server);
    }

    static int roleOf(Req req) {
        return "1".equals(req.param("user_type")) ? OrderData.SELLER : OrderData.BUYER;
    }

    static String time(long ms) {
        return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    /** The parcel's events, newest first: time, text, short status. */
    static List<String[]> trace(OrderData.Order o) {
        List<String[]> events = new ArrayList<>();
        if (o.confirmTime > 0) events.add(new String[] {time(o.confirmTime), "已签收，感谢使用" + OrderData.nz(o.shipName), "已签收"});
        if (o.sendTime > 0) {
            events.add(new String[] {time(o.sendTime), OrderData.nz(o.shipName) + "已揽收，运单号 " + o.packId, "已揽收"});
        }
        if (o.payTime > 0) events.add(new String[] {time(o.payTime), "买家已付款，等待卖家发货", "已付款"});
        events.add(new String[] {time(o.createTime), "订单已提交", "已下单"});
        return events;
    }

    /** The page the app opens to track a parcel: the order (or the returned parcel) with that number. */
    private static Reply trackingPage(Store store, Req req) throws ApiError {
        String packId = req.required("postid");
        OrderData data = store.part(OrderData.class);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>物流详情</title></head><body>");
        for (OrderData.Order o : data.orders.values()) {
            if (packId.equals(o.packId)) {
                page.append("<h3>").append(OrderData.nz(o.shipName)).append(" ").append(packId).append("</h3><ul>");
                for (String[] event : trace(o)) {
                    page.append("<li>").append(event[0]).append(" ").append(event[1]).append("</li>");
                }
                return Reply.html(page.append("</ul></body></html>").toString());
            }
        }
        for (OrderData.Refund r : data.refunds.values()) {
            if (packId.equals(r.shipId)) {
                page.append("<h3>").append(OrderData.nz(r.logisticsName)).append(" ").append(packId).append("</h3><ul><li>")
                        .append(time(r.updateTime)).append(" 退货包裹已寄出</li></ul></body></html>");
                return Reply.html(page.toString());
            }
        }
        throw new ApiError(404, "没有这个运单号：" + packId);
    }

    private static void registerPay(EthServer server) {
        final Store store = server.store;
        // Unlike a real WeChat Pay pre-order, where the prepay id comes from WeChat's
        // unified-order call and the sign is made with the merchant key, every value here is built
        // locally. The app id and partner id are fixed, the prepay id joins the order id and
        // amount, and the sign is the hex form of their joined string's hashCode.
        server.route("POST", "/v1/wechat/pay/pre_order", req -> {
            OrderData.Order order = store.part(OrderData.class).buyerOrder(req.requireUser().id, req.required("order_id"));
            OrderData.requireStatus(order, OrderData.WAIT_FOR_PAY);
            JsonObject params = new JsonObject();
            params.addProperty("package_name", "Sign=WXPay");
            params.addProperty("app_id", "YOUR_WECHAT_APP_ID");
            params.addProperty("noncestr", store.newId());
            params.addProperty("partner_id", "stand-in");
            params.addProperty("pre_pay_id", "wx" + order.id + "-" + order.realPay);
            params.addProperty("sign", Integer.toHexString((order.id + order.realPay).hashCode()));
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return Reply.bare(params);
        });
        server.route("POST", "/v1/wechat/pay/check_pay", req -> {
            OrderData.Order order = store.part(OrderData.class).buyerOrder(req.requireUser().id, req.required("order_id"));
            return Reply.bare(order.payTime > 0);
        });
    }

    private static JsonObject noteJson(OrderData.Line line) {
        JsonObject note = new JsonObject();
        note.addProperty("id", line.id);
        note.addProperty("item_title", line.title);
        note.addProperty("item_cover", line.cover);
        note.addProperty("level", line.ratingLevel);
        note.addProperty("content", OrderData.nz(line.ratingContent));
        return note;
    }

    private static void registerRatings(EthServer server) {
        final Store store = server.store;
        server.route("GET", "/v1/order/rate", req -> {
            OrderData data = store.part(OrderData.class);
            String userId = req.requireUser().id;
            List<JsonObject> notes = new ArrayList<>();
            String lineId = req.param("id");
            if (lineId != null) {
                OrderData.Order order = orderOfLine(data, lineId);
                data.orderFor(userId, order.id);
                notes.add(noteJson(order.line(lineId)));
            } else {
                for (OrderData.Line line : data.orderFor(userId, req.required("order_id")).lines) notes.add(noteJson(line));
            }
            return Reply.page(req, notes);
        });
        server.route("PUT", "/v1/order/rate", req -> {
            OrderData data = store.part(OrderData.class);
            String userId = req.requireUser().id;
            OrderData.Order order = null;
            List<Object[]> ratings = new ArrayList<>();
            for (JsonElement element : req.jsonArray()) {
                JsonObject note = element.getAsJsonObject();
                String lineId = CartApi.string(note, "id");
                OrderData.Order of = orderOfLine(data, lineId);
                if (order != null && order != of) {
                    throw new ApiError(400, "一次只能评价一个订单");
                }
                order = data.buyerOrder(userId, of.id);
                int level = note.has("level") ? note.get("level").getAsInt() : 0;
                if (level < 1 || level > 3) {
                    throw new ApiError(400, "请为每件作品选择好评、中评或差评");
                }
                ratings.add(new Object[] {order.line(lineId), level, CartApi.string(note, "content")});
            }
            if (order == null) {
                throw new ApiError(400, "没有要提交的评价");
            }
            OrderData.requireStatus(order, OrderData.WAIT_FOR_RATING);
            for (Object[] r : ratings) rate((OrderData.Line) r[0], (Integer) r[1], (String) r[2]);
            boolean allRated = true;
            for (OrderData.Line line : order.lines) allRated &= line.ratingLevel > 0;
            if (allRated) {
                order.status = OrderData.RATED;
                order.updateTime = System.currentTimeMillis();
            }
            return Reply.empty();
        });
        server.route("POST", "/v1/order/rate", req -> {
            OrderData data = store.part(OrderData.class);
            String lineId = req.required("id");
            OrderData.Order order = data.buyerOrder(req.requireUser().id, orderOfLine(data, lineId).id);
            OrderData.Line line = order.line(lineId);
            if (line.ratingLevel == 0) {
                throw new ApiError(409, "该作品还没有评价");
            }
            int level = Integer.parseInt(req.required("level"));
            if (level < 1 || level > 3) {
                throw new ApiError(400, "请选择好评、中评或差评");
            }
            rate(line, level, req.param("content"));
            return Reply.empty();
        });
    }

    private static void rate(OrderData.Line line, int level, String content) {
        line.ratingLevel = level;
        line.ratingContent = content;
        line.ratingId = line.id;
    }

    static OrderData.Order orderOfLine(OrderData data, String lineId) throws ApiError {
        for (OrderData.Order o : data.orders.values()) {
            for (OrderData.Line line : o.lines) {
                if (line.id.equals(lineId)) return o;
            }
        }
        throw new ApiError(404, "订单商品不存在");
    }

    static boolean isOpen(OrderData.Refund r) {
        int s = r.status;
        return s != 0 && s != 3 && s != 5 && s != 8 && s != 11 && s != 12;
    }

    private static void registerRefunds(EthServer server) {
        final Store store = server.store;
        server.route("POST", "/v1/refund/apply", req -> {
            OrderData data = store.part(OrderData.class);
            String userId = req.requireUser().id;
            OrderData.Order order = data.buyerOrder(userId, req.required("order_id"));
            OrderData.Line line = order.line(req.required("order_item_id"));
            if (order.status != OrderData.WAIT_FOR_DELIVER && order.status != OrderData.WAIT_FOR_CONFIRM
                    && order.status != OrderData.WAIT_FOR_RATING) {
                throw new ApiError(409, "该订单当前不能申请退款");
            }
            if (line.refundId != null && isOpen(data.refund(line.refundId))) {
                throw new ApiError(409, "该作品已有进行中的退款");
            }
            int type = Integer.parseInt(req.required("refund_type"));
            long amount = Long.parseLong(req.required("amount"));
            if (type != 0 && type != 1) {
                throw new ApiError(400, "退款类型不正确");
            }
            if (amount <= 0 || amount > line.realPay) {
                throw new ApiError(400, "退款金额不能超过实付金额");
            }
            OrderData.Refund refund = new OrderData.Refund();
            refund.id = store.newId();
            refund.orderId = order.id;
            refund.lineId = line.id;
            refund.buyerId = order.buyerId;
            refund.sellerId = order.sellerId;
            refund.type = type;
            refund.amount = amount;
            refund.reason = req.required("reasons");
            refund.explain = req.param("explain");
            List<String> pictures = req.params("pictures");
            if (pictures != null) refund.pictures.addAll(pictures);
            refund.createTime = System.currentTimeMillis();
            data.refunds.put(refund.id, refund);
            line.refundId = refund.id;
            data.setRefundStatus(refund, type == 0 ? 1 : 6);
            JsonObject answer = new JsonObject();
            answer.addProperty("refund_order_id", refund.id);
            return Reply.bare(answer);
        });
        server.route("GET", "/v1/refund/detail", req -> {
            OrderData data = store.part(OrderData.class);
            String lineId = req.param("order_item_id");
            OrderData.Refund refund = lineId == null ? data.refund(req.required("refund_order_id"))
                    : data.refund(orderOfLine(data, lineId).line(lineId).refundId);
            refundFor(data, req, refund);
            return Reply.bare(data.refundOrderJson(refund));
        });
        server.route("GET", "/v1/refund/list", req -> {
            OrderData data = store.part(OrderData.class);
            List<JsonObject> rows = new ArrayList<>();
            for (OrderData.Refund r : data.refundsOf(req.requireUser().id, roleOf(req))) {
                rows.add(data.refundDetailJson(r));
            }
            return Reply.page(req, rows);
        });
        server.route("POST", "/v1/refund/cancel", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Refund refund = data.refund(req.required("refund_order_id"));
            if (!refund.buyerId.equals(req.requireUser().id)) {
                throw new ApiError(403, "只有买家可以撤销退款");
            }
            if (refund.status != 1 && refund.status != 6 && refund.status != 7) {
                throw new ApiError(409, "退款已在处理中，不能撤销");
            }
            data.setRefundStatus(refund, 0);
            return Reply.empty();
        });
        server.route("POST", "/v1/refund/send", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Refund refund = data.refund(req.required("refund_order_id"));
            if (!refund.buyerId.equals(req.requireUser().id)) {
                throw new ApiError(403, "只有买家可以填写退货物流");
            }
            if (refund.status != 7) {
                throw new ApiError(409, "卖家同意退货后才能寄回");
            }
            refund.logisticsName = req.required("logistics_name");
            refund.logisticsId = req.required("logistics_id");
            refund.shipId = req.required("ship_id");
            data.setRefundStatus(refund, 9);
            return Reply.empty();
        });
        server.route("GET", "/v1/refund/ship", req -> {
            OrderData data = store.part(OrderData.class);
            OrderData.Refund refund = data.refund(req.required("refund_order_id"));
            refundFor(data, req, refund);
            JsonObject info = new JsonObject();
            OrderData.Address back = refund.returnAddressId == null ? null : data.addresses.get(refund.returnAddressId);
            if (back != null) {
                JsonObject postal = new JsonObject();
                postal.addProperty("username", back.username);
                postal.addProperty("mobile", back.mobile);
                postal.addProperty("address", back.fullText());
                info.add("postal", postal);
            }
            info.addProperty("ship_code", refund.logisticsId);
            info.addProperty("ship_name", refund.logisticsName);
            info.addProperty("pack_id", refund.shipId);
            return Reply.bare(info);
        });
    }

    private static void refundFor(OrderData data, Req req, OrderData.Refund refund) throws ApiError {
        String userId = req.requireUser().id;
        if (!userId.equals(refund.buyerId) && !userId.equals(refund.sellerId)) {
            throw new ApiError(403, "无权查看该退款");
        }
    }
}
