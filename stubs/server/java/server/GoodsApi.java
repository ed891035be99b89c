// Stand-in for the app's REST back end: the product page's calls (ShopService goods detail,
// pictures, collect; CommentService comments, praise, invitations to comment), the seller's card
// on it (UserService artist) and a user's goods on his home page. Follows and the user centre are
// UserApi's, over ProductData's follows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(EthServer server) {
        final Store store = server.store;
        goods(server, store);
        comments(server, store);
        invites(server, store);
        users(server, store);
    }

    private static void goods(EthServer server, Store store) {
        server.route("GET", "/v1/goods/detail", req -> {
            ShopData shop = store.part(ShopData.class);
            ProductData data = store.part(ProductData.class);
            ShopData.Item item = shop.require(req.required("id"));
            Store.User me = req.user();
            JsonObject json = shop.goodsJson(item);
            JsonArray images = new JsonArray();
            for (String key : item.images) images.add(shop.imageUrl(key));
            json.add("image_path_list", images);
            json.addProperty("collect", me != null
                    && shop.favourites.getOrDefault(me.id, Collections.emptyList()).contains(item.id));
            json.addProperty("praise_count", data.praiseCount(1, item.id));
            json.addProperty("evaluation_count", data.commentCount(item.id));
            json.addProperty("collect_count", data.collectCount(item.id));
            if (me != null) data.viewed(me.id, item.id);
            return Reply.bare(json);
        });
        server.route("GET", "/v1/goods/image", req -> {
            ShopData shop = store.part(ShopData.class);
            List<String> urls = new ArrayList<>();
            for (String key : shop.require(req.required("good_id")).images) urls.add(shop.imageUrl(key));
            return Reply.page(req, urls);
        });
        server.route("GET", "/v1/goods/image_list", req -> {
            // an Attachment's id is the picture's key, which a later edit names to delete it
            ShopData shop = store.part(ShopData.class);
            List<JsonObject> list = new ArrayList<>();
            for (String key : shop.require(req.required("good_id")).images) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", key);
                attachment.addProperty("url", shop.imageUrl(key));
                list.add(attachment);
            }
            return Reply.ok(list);
        });
        server.route("POST", "/v1/goods/collect", req -> {
            Store.User me = req.requireUser();
            String goodsId = store.part(ShopData.class).require(req.required("goods_id")).id;
            return Reply.bare(store.part(ProductData.class).toggleCollect(me.id, goodsId));
        });
        server.route("GET", "/v1/goods/list", req -> {
            ShopData shop = store.part(ShopData.class);
            ProductData data = store.part(ProductData.class);
            String userId = req.required("user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (ShopData.Item item : shop.visible()) {
                if (!item.ownerId.equals(userId)) continue;
                JsonObject row = shop.shareItemJson(item);
                row.addProperty("comment", data.commentCount(item.id));
                row.addProperty("praise", data.praiseCount(1, item.id));
                rows.add(row);
            }
            return Reply.page(req, rows);
        });
    }

    private static void comments(EthServer server, Store store) {
        server.route("GET", "/v1/comment/goods/current", req -> {
            String goodsId = req.required("goods_id");
            return commentPage(req, store, c -> c.goodsId.equals(goodsId) && "-1".equals(c.parent));
        });
        server.route("GET", "/v1/comment/goods/all", req -> {
            // the comments on the seller's other goods
            ShopData shop = store.part(ShopData.class);
            String sellerId = req.required("user_id");
            String goodsId = req.param("goods_id");
            return commentPage(req, store, c -> "-1".equals(c.parent) && !c.goodsId.equals(goodsId)
                    && shop.items.containsKey(c.goodsId) && shop.items.get(c.goodsId).ownerId.equals(sellerId));
        });
        server.route("GET", "/v1/comment/my", req -> {
            String me = req.requireUser().id;
            return commentPage(req, store, c -> c.userId.equals(me));
        });
        server.route("GET", "/v1/comment/detail", req -> {
            ProductData data = store.part(ProductData.class);
            ProductData.Comment root = data.requireComment(req.required("comment_id"));
            JsonObject thread = data.commentJson(root);
            JsonArray child = new JsonArray();
            for (ProductData.Comment reply : data.replies(root.id)) child.add(data.commentJson(reply));
            thread.add("child", child);
            return Reply.bare(thread);
        });
        server.route("POST", "/v1/comment/goods", req -> {
            Store.User me = req.requireUser();
            ProductData data = store.part(ProductData.class);
            ProductData.Comment comment = new ProductData.Comment();
            comment.goodsId = store.part(ShopData.class).require(req.required("goods_id")).id;
            comment.content = req.required("comment");
            String parent = req.param("parent");
            if (parent != null && !"-1".equals(parent)
                    && !data.requireComment(parent).goodsId.equals(comment.goodsId)) {
                throw new ApiError(400, "回复的评论不属于该作品");
            }
            comment.parent = parent == null ? "-1" : parent;
            comment.id = store.newId();
            comment.userId = me.id;
            comment.createTime = System.currentTimeMillis();
            data.comments.put(comment.id, comment);
            for (ProductData.Invite invite : data.invites.values()) {
                if (invite.toUserId.equals(me.id) && invite.goodsId.equals(comment.goodsId)
                        && invite.status == ProductData.Invite.INVITED) {
                    invite.status = ProductData.Invite.COMMENTED;
                }
            }
            return Reply.empty();
        });
        server.route("DELETE", "/v1/comment", req -> {
            Store.User me = req.requireUser();
            ProductData data = store.part(ProductData.class);
            ProductData.Comment comment = data.requireComment(req.required("comment_id"));
            ShopData.Item goods = store.part(ShopData.class).items.get(comment.goodsId);
            if (!comment.userId.equals(me.id) && (goods == null || !goods.ownerId.equals(me.id))) {
                throw new ApiError(403, "只能删除自己的评论");
            }
            data.deleteComment(comment);
            return Reply.empty();
        });
        server.route("GET", "/v1/comment/praise", req -> {
            Store.User me = req.user();
            return Reply.bare(me != null && store.part(ProductData.class).praised(me.id,
                    Integer.parseInt(req.required("object_type")), req.required("object_id")));
        });
        server.route("POST", "/v1/comment/praise", req -> {
            Store.User me = req.requireUser();
            return Reply.bare(store.part(ProductData.class).togglePraise(me.id,
                    Integer.parseInt(req.required("object_type")), req.required("object_id")));
        });
    }

    private interface CommentFilter {
        boolean test(ProductData.Comment comment);
    }

    /** The comments that pass the filter, the newest first, as a page of EvaluationItem. */
    private static Reply commentPage(Req req, Store store, CommentFilter filter) {
        ProductData data = store.part(ProductData.class);
        List<JsonObject> rows = new ArrayList<>();
        for (ProductData.Comment c : data.comments.values()) {
            if (filter.test(c)) rows.add(0, data.commentJson(c));
        }
        return Reply.page(req, rows);
    }

    private static void invites(EthServer server, Store store) {
        server.route("POST", "/v1/comment/invite", req -> {
            Store.User me = req.requireUser();
            ProductData data = store.part(ProductData.class);
            ShopData.Item goods = store.part(ShopData.class).require(req.required("goods_id"));
            String to = req.required("user_id");
            if (!goods.ownerId.equals(me.id)) {
                throw new ApiError(403, "只能邀请别人评价自己的作品");
            }
            if (!store.users.containsKey(to) || to.equals(me.id)) {
                throw new ApiError(400, "不能邀请该用户");
            }
            for (ProductData.Invite old : data.invites.values()) {
                if (old.toUserId.equals(to) && old.goodsId.equals(goods.id)) {
                    throw new ApiError(409, 409, "已经邀请过该用户评价这件作品");
                }
            }
            ProductData.Invite invite = new ProductData.Invite();
            invite.id = store.newId();
            invite.fromUserId = me.id;
            invite.toUserId = to;
            invite.goodsId = goods.id;
            invite.createTime = System.currentTimeMillis();
            data.invites.put(invite.id, invite);
            return Reply.empty();
        });
        server.route("GET", "/v1/comment/invite", req -> invitePage(req, store, true));
        server.route("GET", "/v1/comment/invited", req -> invitePage(req, store, false));
        server.route("POST", "/v1/comment/invite/ignore", req -> {
            Store.User me = req.requireUser();
            ProductData.Invite invite = store.part(ProductData.class).invites.get(req.required("invite_id"));
            if (invite == null || !invite.toUserId.equals(me.id)) {
                throw new ApiError(404, "邀请不存在");
            }
            if (invite.status != ProductData.Invite.INVITED) {
                throw new ApiError(409, 409, "该邀请已处理");
            }
            invite.status = ProductData.Invite.IGNORED;
            return Reply.empty();
        });
    }

    /** The invitations the signed-in user sent (or received), the newest first. */
    private static Reply invitePage(Req req, Store store, boolean sent) throws ApiError {
        String me = req.requireUser().id;
        ProductData data = store.part(ProductData.class);
        List<JsonObject> rows = new ArrayList<>();
        for (ProductData.Invite invite : data.invites.values()) {
            if (me.equals(sent ? invite.fromUserId : invite.toUserId)) rows.add(0, data.inviteJson(invite));
        }
        return Reply.page(req, rows);
    }

    private static void users(EthServer server, Store store) {
        server.route("GET", "/v1/user/artist", req -> {
            Store.User user = requireUser(store, req.required("artist_id"));
            Store.User me = req.user();
            ProductData data = store.part(ProductData.class);
            JsonObject json = new JsonObject();
            json.addProperty("id", user.id);
            json.addProperty("avatar", data.avatarUrl(user));
            json.addProperty("name", user.nickname);
            json.addProperty("city", user.city);
            json.addProperty("followed", me != null && data.isFollowing(me.id, user.id));
            json.addProperty("painting_count", goodsCount(store, user.id));
            json.addProperty("fans_count", data.followList(user.id, true).size());
            int comments = 0;
            for (ProductData.Comment c : data.comments.values()) if (c.userId.equals(user.id)) comments++;
            json.addProperty("share_think_count", comments);
            return Reply.bare(json);
        });
    }

    private static Store.User requireUser(Store store, String id) throws ApiError {
        Store.User user = store.users.get(id);
        if (user == null) throw new ApiError(404, "用户不存在");
        return user;
    }

    /** The user's goods that buyers can see. */
    private static int goodsCount(Store store, String userId) {
        int n = 0;
        for (ShopData.Item item : store.part(ShopData.class).visible()) if (item.ownerId.equals(userId)) n++;
        return n;
    }
}
