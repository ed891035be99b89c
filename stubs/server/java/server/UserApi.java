// Stand-in for the app's REST back end: the Me tab's calls. UserService (status, counts, profile
// fields, phone, follows and fans, user centre), the block list (AuthService), favourites and works
// history (ShopService), notifications (NotifyMsgService), and the OSS upload the Aliyun SDK makes
// (STS credentials, then a path-style PUT of the file to /<bucket>/<key>).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class UserApi {
    private static final String[] NOTICE_KINDS = {"messages", "trade", "follows", "comment", "praise"};
    private static final String TYPED = "follows comment praise";
    private static final String[] COMPLAINT_TYPES = {"虚假信息", "侵犯版权", "辱骂骚扰", "其他"};

    private UserApi() {
    }

    static void register(EthServer server) {
        final Store store = server.store;
        profile(server, store);
        follows(server, store);
        server.route("GET", "/user/block/list", req -> {
            String me = req.requireUser().id;
            List<JsonObject> out = new ArrayList<>();
            for (UserData.Block block : store.part(UserData.class).blocks) {
                if (!block.ownerId.equals(me)) continue;
                Store.User user = store.users.get(block.targetId);
                JsonObject json = new JsonObject();
                json.addProperty("id", block.id);
                json.addProperty("user_id", block.targetId);
                json.addProperty("nickname", user == null ? null : user.nickname);
                json.addProperty("avatar", store.part(ProductData.class).avatarUrl(user));
                out.add(0, json);
            }
            return Reply.page(req, out);
        });
        server.route("POST", "/user/block", req -> {
            String me = req.requireUser().id;
            String target = req.required("blockUserId");
            UserData data = store.part(UserData.class);
            if (store.users.get(target) == null || target.equals(me)) {
                throw new ApiError(404, "用户不存在");
            }
            for (UserData.Block block : data.blocks) {
                if (block.ownerId.equals(me) && block.targetId.equals(target)) return Reply.empty();
            }
            UserData.Block block = new UserData.Block();
            block.ownerId = me;
            block.targetId = target;
            data.block(block);
            return Reply.empty();
        });
        server.route("DELETE", "/user/block", req -> {
            String me = req.requireUser().id;
            String id = req.required("id");
            if (!store.part(UserData.class).blocks.removeIf(b -> b.id.equals(id) && b.ownerId.equals(me))) {
                throw new ApiError(404, 404, "没有这条拉黑记录");
            }
            return Reply.empty();
        });
        server.route("GET", "/v1/goods/collect", req -> {
            String me = req.requireUser().id;
            ShopData shop = store.part(ShopData.class);
            List<JsonObject> out = new ArrayList<>();
            for (String goodsId : shop.favourites.getOrDefault(me, new ArrayList<>())) {
                ShopData.Item item = shop.items.get(goodsId);
                if (item == null) continue;
                Store.User owner = store.users.get(item.ownerId);
                JsonObject json = new JsonObject();
                json.addProperty("id", item.id);
                json.addProperty("goods_id", item.id);
                json.addProperty("shop_price", item.shopPrice);
                json.addProperty("goods_name", item.name);
                json.addProperty("username", owner == null ? null : owner.nickname);
                json.addProperty("goods_cover", shop.imageUrl(item.images.isEmpty() ? null : item.images.get(0)));
                json.addProperty("user_id", item.ownerId);
                out.add(json);
            }
            return Reply.page(req, out);
        });
        server.route("DELETE", "/v1/goods/collect", req -> {
            List<String> mine = store.part(ShopData.class).favourites.get(req.requireUser().id);
            if (mine == null || !mine.remove(req.required("id"))) {
                throw new ApiError(404, "没有这条收藏");
            }
            return Reply.empty();
        });
        server.route("GET", "/v1/goods/my_history", req -> {
            String userId = req.param("user_id");
            if (userId == null || userId.isEmpty()) userId = req.requireUser().id;
            ShopData shop = store.part(ShopData.class);
            List<ShopData.Item> works = new ArrayList<>();
            for (ShopData.Item item : shop.items.values()) {
                if (item.ownerId.equals(userId)) works.add(item);
            }
            works.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            List<JsonObject> out = new ArrayList<>();
            for (ShopData.Item item : works) {
                JsonObject json = shop.goodsJson(item);
                com.google.gson.JsonArray images = new com.google.gson.JsonArray();
                for (String key : item.images) images.add(shop.imageUrl(key));
                json.add("image_path_list", images);
                out.add(json);
            }
            return Reply.page(req, out);
        });
        server.route("GET", "/v1/complain/dict", req -> {
            List<JsonObject> types = new ArrayList<>();
            for (int i = 0; i < COMPLAINT_TYPES.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("key", String.valueOf(i + 1));
                type.addProperty("value", COMPLAINT_TYPES[i]);
                types.add(type);
            }
            return Reply.page(req, types);
        });
        server.route("POST", "/v1/complain", req -> {
            Store.User me = req.requireUser();
            JsonObject body = req.json();
            String type = string(body, "complain_type");
            String desc = string(body, "complain_desc");
            String target = string(body, "to_user_id");
            if (type == null || Integer.parseInt(type) < 1 || Integer.parseInt(type) > COMPLAINT_TYPES.length) {
                throw new ApiError(400, "请选择投诉类型");
            }
            if (desc == null || desc.trim().isEmpty()) throw new ApiError(400, "请填写更多描述");
            if (target == null || store.users.get(target) == null) throw new ApiError(404, "用户不存在");
            UserData.Complaint complaint = new UserData.Complaint();
            complaint.id = store.newId();
            complaint.fromUserId = me.id;
            complaint.toUserId = target;
            complaint.type = COMPLAINT_TYPES[Integer.parseInt(type) - 1];
            complaint.title = string(body, "title");
            complaint.desc = desc.trim();
            store.part(UserData.class).complaints.add(complaint);
            return Reply.empty();
        });
        server.route("GET", "/m/view/contact/1", req -> Reply.html("<html><head><meta charset=\"utf-8\">"
                + "<title>装修服务</title></head><body><h3>装修服务</h3><p>书画装裱、展厅布置，请联系客服：400-000-0000</p>"
                + "</body></html>"));
        notifications(server, store);
        oss(server, store);
    }

    private static void profile(EthServer server, Store store) {
        server.route("GET", "/v1/user/bind", req -> {
            String phone = req.requireUser().phone;
            return Reply.bare(phone != null && !phone.isEmpty());
        });
        server.route("GET", "/v1/user/status", req -> {
            Store.User me = req.requireUser();
            ProductData people = store.part(ProductData.class);
            ShopData shop = store.part(ShopData.class);
            int works = 0;
            for (ShopData.Item item : shop.items.values()) {
                if (item.ownerId.equals(me.id)) works++;
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("follows", people.followList(me.id, false).size());
            stats.addProperty("fans", people.followList(me.id, true).size());
            stats.addProperty("shared", works);
            stats.addProperty("collected", shop.favourites.getOrDefault(me.id, new ArrayList<>()).size());
            stats.addProperty("city", me.city);
            stats.addProperty("rank_points", me.rankPoints);
            stats.addProperty("pay_points", me.payPoints);
            return Reply.ok(stats);
        });
        server.route("GET", "/v1/user/center", req -> {
            Store.User user = store.users.get(req.required("id"));
            if (user == null) throw new ApiError(404, "用户不存在");
            Store.User me = req.user();
            ProductData people = store.part(ProductData.class);
            ShopData shop = store.part(ShopData.class);
            int works = 0;
            for (ShopData.Item item : shop.visible()) {
                if (item.ownerId.equals(user.id)) works++;
            }
            JsonObject json = new JsonObject();
            json.addProperty("uid", user.id);
            json.addProperty("username", user.nickname);
            json.addProperty("followed", me != null && people.isFollowing(me.id, user.id));
            json.addProperty("fans", people.followList(user.id, true).size());
            json.addProperty("follows", people.followList(user.id, false).size());
            json.addProperty("collect", shop.favourites.getOrDefault(user.id, new ArrayList<>()).size());
            json.addProperty("item_count", works);
            json.addProperty("brief", user.signature);
            json.addProperty("city", user.city);
            json.addProperty("avatar", people.avatarUrl(user));
            json.addProperty("rank_points", user.rankPoints);
            return Reply.bare(json);
        });
        server.route("POST", "/v1/user/city", req -> {
            req.requireUser().city = req.required("city");
            return Reply.empty();
        });
        server.route("POST", "/v1/user/signature", req -> {
            String signature = req.required("signature");
            if (signature.length() > 100) throw new ApiError(400, "签名最多 100 字");
            req.requireUser().signature = signature;
            return Reply.empty();
        });
        server.route("POST", "/v1/user/nickname", req -> {
            Store.User me = req.requireUser();
            String nickname = req.required("nickname");
            if (nickname.length() > 16) throw new ApiError(400, "昵称最多 16 字");
            me.nickname = nickname;
            me.name = nickname;
            return Reply.empty();
        });
        server.route("GET", "/v1/user/nickname", req -> Reply.bare(req.requireUser().nickname));
        server.route("POST", "/v1/user/avatar", req -> {
            Store.User me = req.requireUser();
            String key = req.required("avatar");
            if (!store.part(UserData.class).objects.containsKey(key)) {
                throw new ApiError(400, "头像文件未上传");
            }
            me.avatar = store.baseUrl + "ethoss/" + key;
            JsonObject json = new JsonObject();
            json.addProperty("id", me.id);
            json.addProperty("avatar", me.avatar);
            json.addProperty("name", me.nickname);
            json.addProperty("city", me.city);
            return Reply.bare(json);
        });
        server.route("GET", "/v1/user/phone", req -> {
            JsonObject json = new JsonObject();
            Store.User me = req.requireUser();
            json.addProperty("id", me.id);
            json.addProperty("username", me.nickname);
            json.addProperty("phone", me.phone);
            return Reply.bare(json);
        });
        server.route("PUT", "/v1/user/phone", req -> {
            Store.User me = req.requireUser();
            JsonObject body = req.json();
            String phone = string(body, "phone");
            String pwd = string(body, "pwd");
            if (phone == null || !provedPhone(store, phone)) {
                throw new ApiError(400, 1002, "手机验证已失效，请重新获取验证码");
            }
            if (pwd == null || pwd.length() < 6) throw new ApiError(400, 1005, "密码至少 6 位");
            takePhone(store, me, phone);
            me.password = pwd;
            return Reply.empty();
        });
        server.route("POST", "/v1/user/change_phone", req -> {
            Store.User me = req.requireUser();
            String phone = req.required("phone");
            if (!me.password.equals(req.param("password"))) throw new ApiError(400, 1001, "密码错误");
            if (!provedPhone(store, phone)) {
                throw new ApiError(400, 1002, "手机验证已失效，请重新获取验证码");
            }
            takePhone(store, me, phone);
            return Reply.empty();
        });
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    /** Spends a check_sms proof (type 3) for the phone that has not expired; false if none. */
    private static boolean provedPhone(Store store, String phone) {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Store.PhoneToken>> it = store.phoneTokens.entrySet().iterator(); it.hasNext(); ) {
            Store.PhoneToken proof = it.next().getValue();
            if (proof.phone.equals(phone) && proof.type == 3 && proof.expireDate >= now) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static void takePhone(Store store, Store.User me, String phone) throws ApiError {
        Store.User owner = store.userByPhone(phone);
        if (owner != null && owner != me) throw new ApiError(409, 1003, "该手机号已被其他账号使用");
        me.phone = phone;
    }

    private static void follows(EthServer server, Store store) {
        EthServer.Handler followed = req -> shops(store, req, false);
        EthServer.Handler fans = req -> shops(store, req, true);
        server.route("GET", "/v1/user/followed", followed);
        server.route("GET", "/v1/user/followed/query", followed);
        server.route("GET", "/v1/user/fans", fans);
        server.route("GET", "/v1/user/fans/query", fans);
        server.route("POST", "/v1/user/follow", req -> {
            Store.User me = req.requireUser();
            String id = req.required("id");
            if (store.users.get(id) == null || id.equals(me.id)) throw new ApiError(404, "用户不存在");
            if (store.part(ProductData.class).follows.add(me.id + ">" + id)) {
                store.part(UserData.class).notify(id, "follows", me.id, null, null);
            }
            return Reply.empty();
        });
        server.route("DELETE", "/v1/user/follow", req -> {
            store.part(ProductData.class).follows.remove(req.requireUser().id + ">" + req.required("id"));
            return Reply.empty();
        });
    }

    /** Someone's follows or fans (the query's user_id, else the caller) as model.ShopInfo rows. */
    private static Reply shops(Store store, Req req, boolean fans) throws ApiError {
        String userId = req.param("user_id");
        if (userId == null || userId.isEmpty()) userId = req.requireUser().id;
        ProductData people = store.part(ProductData.class);
        ShopData shop = store.part(ShopData.class);
        List<String> ids = people.followList(userId, fans);
        List<JsonObject> out = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            Store.User user = store.users.get(ids.get(i));
            if (user == null) continue;
            int works = 0;
            for (ShopData.Item item : shop.visible()) {
                if (item.ownerId.equals(user.id)) works++;
            }
            JsonObject json = new JsonObject();
            json.addProperty("user_id", user.id);
            json.addProperty("username", user.nickname);
            json.addProperty("avatar", people.avatarUrl(user));
            json.addProperty("title", user.signature);
            json.addProperty("item_count", works);
            json.addProperty("fans_count", people.followList(user.id, true).size());
            out.add(json);
        }
        return Reply.page(req, out);
    }

    private static void notifications(EthServer server, Store store) {
        for (String kind : NOTICE_KINDS) {
            server.route("GET", "/v1/notify/" + kind, req -> {
                String me = req.requireUser().id;
                List<JsonObject> out = new ArrayList<>();
                for (UserData.Notice notice : store.part(UserData.class).notices) {
                    if (notice.userId.equals(me) && notice.kind.equals(kind)) {
                        out.add(0, noticeJson(store, notice));
                    }
                }
                return Reply.page(req, out);
            });
            server.route("POST", "/v1/notify/" + kind + "/read", req -> {
                String me = req.requireUser().id;
                for (UserData.Notice notice : store.part(UserData.class).notices) {
                    if (notice.userId.equals(me) && notice.kind.equals(kind)) notice.read = true;
                }
                return Reply.empty();
            });
        }
        EthServer.Handler read = req -> {
            String me = req.requireUser().id;
            List<String> ids = req.params("ids");
            for (UserData.Notice notice : store.part(UserData.class).notices) {
                if (notice.userId.equals(me) && ids != null && ids.contains(notice.id)) notice.read = true;
            }
            return Reply.empty();
        };
        server.route("POST", "/v1/notify/read", read);
        server.route("POST", "/v1/notify/typed/read", read);
        EthServer.Handler delete = req -> {
            String me = req.requireUser().id;
            String id = req.required("id");
            if (!store.part(UserData.class).notices.removeIf(n -> n.id.equals(id) && n.userId.equals(me))) {
                throw new ApiError(404, "消息不存在");
            }
            return Reply.empty();
        };
        server.route("DELETE", "/v1/notify", delete);
        server.route("DELETE", "/v1/notify/typed", delete);
        server.route("GET", "/v1/notify/count", req -> {
            String me = req.requireUser().id;
            int[] unread = new int[NOTICE_KINDS.length];
            for (UserData.Notice notice : store.part(UserData.class).notices) {
                if (!notice.userId.equals(me) || notice.read) continue;
                for (int i = 0; i < NOTICE_KINDS.length; i++) {
                    if (NOTICE_KINDS[i].equals(notice.kind)) unread[i]++;
                }
            }
            JsonObject json = new JsonObject();
            json.addProperty("count_activity_msg", unread[0]);
            json.addProperty("count_trade_msg", unread[1]);
            json.addProperty("count_fans", unread[2]);
            json.addProperty("count_reply", unread[3]);
            json.addProperty("count_praise", unread[4]);
            json.addProperty("count_chat", 0);
            return Reply.bare(json);
        });
        server.route("GET", "/v1/notify/news", req -> {
            String me = req.requireUser().id;
            String id = req.required("id");
            for (UserData.Notice notice : store.part(UserData.class).notices) {
                if (notice.id.equals(id) && notice.userId.equals(me)) return Reply.bare(noticeJson(store, notice));
            }
            throw new ApiError(404, "消息不存在");
        });
    }

    /** A typed notice as model2.ChatMessage, the others as model2.Article. */
    private static JsonObject noticeJson(Store store, UserData.Notice notice) {
        JsonObject json = new JsonObject();
        json.addProperty("id", notice.id);
        json.addProperty("create_time", notice.time);
        if (TYPED.contains(notice.kind)) {
            Store.User actor = store.users.get(notice.actorId);
            json.addProperty("user_id", notice.actorId);
            json.addProperty("username", actor == null ? null : actor.nickname);
            json.addProperty("avatar", store.part(ProductData.class).avatarUrl(actor));
            json.addProperty("message_type", notice.kind.substring(0, 1));
            json.addProperty("content", notice.content);
        } else {
            json.addProperty("title", notice.title);
            json.addProperty("desc", notice.content);
            json.addProperty("mark", notice.mark);
            json.addProperty("object_addr", notice.objectAddr);
        }
        return json;
    }

    private static void oss(EthServer server, Store store) {
        server.route("GET", "/v1/oss/aliyun/sts_token", req -> {
            req.requireUser();
            JsonObject json = new JsonObject();
            json.addProperty("access_key_id", "STS." + store.newId());
            json.addProperty("access_key_secret", java.util.UUID.randomUUID().toString());
            json.addProperty("security_token", java.util.UUID.randomUUID().toString());
            json.addProperty("expiration", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
            return Reply.bare(json);
        });
        server.route("PUT", "/ethoss/*", req -> {
            // Real Aliyun OSS checks the signature that follows "OSS " against the access key
            // secret and answers 403 when it does not match. This stub accepts any header that
            // starts with "OSS ", so the STS values handed out above are never checked.
            if (req.header("Authorization") == null || !req.header("Authorization").startsWith("OSS ")) {
                throw new ApiError(403, "AccessDenied");
            }
            store.part(UserData.class).objects.put(req.path.substring("/ethoss/".length()), req.bytes());
            // Real OSS returns the MD5 of the uploaded content as the ETag. This stub hashes the
            // request path instead, so uploading different bytes to the same key gives the same
            // ETag.
            return Reply.empty().header("ETag", "\"" + Integer.toHexString(req.path.hashCode()) + "\"");
        });
        server.route("GET", "/ethoss/*", req -> {
            byte[] bytes = store.part(UserData.class).objects.get(req.path.substring("/ethoss/".length()));
            if (bytes == null) throw new ApiError(404, "NoSuchKey");
            return Reply.png(bytes);
        });
    }
}
