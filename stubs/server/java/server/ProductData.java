// Stand-in for the app's REST back end: the product page's part of the store, seeded from the
// "product" section of seed.json: goods comments and replies, praise, invitations to comment,
// follows between users and the goods each user has looked at. Other parts read follows and
// history from here (store.part(ProductData.class)); favourites are ShopData's.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProductData implements Store.Part {
    /** A comment on a goods; parent is "-1" for a top-level comment, else the comment answered. */
    public static final class Comment {
        public String id;
        public String goodsId;
        public String userId;
        public String content;
        public String parent = "-1";
        public long createTime;
    }

    /** An invitation from a goods' owner to another user to comment on it. */
    public static final class Invite {
        public static final int INVITED = 1;
        public static final int IGNORED = 2;
        public static final int COMMENTED = 5;
        public String id;
        public String fromUserId;
        public String toUserId;
        public String goodsId;
        public long createTime;
        public int status = INVITED;
    }

    static final class Seed {
        List<Comment> comments = new ArrayList<>();
        List<Invite> invites = new ArrayList<>();
        /** "follower>followee" */
        List<String> follows = new ArrayList<>();
        /** "userId/objectType/objectId" */
        List<String> praises = new ArrayList<>();
    }

    public final Map<String, Comment> comments = new LinkedHashMap<>();
    public final Map<String, Invite> invites = new LinkedHashMap<>();
    /** Each "follower>followee" pair, in the order they were made. */
    public final Set<String> follows = new LinkedHashSet<>();
    /** Each "userId/objectType/objectId" a user has praised (object types as ContentType). */
    public final Set<String> praises = new LinkedHashSet<>();
    /** Goods ids each user has opened, the latest first. */
    public final Map<String, List<String>> history = new LinkedHashMap<>();
    private Store store;

    @Override
    public void load(Store store, JsonObject seed) {
        this.store = store;
        if (!seed.has("product")) return;
        Seed data = EthServer.GSON.fromJson(seed.get("product"), Seed.class);
        for (Comment c : data.comments) comments.put(c.id, c);
        for (Invite i : data.invites) invites.put(i.id, i);
        follows.addAll(data.follows);
        praises.addAll(data.praises);
    }

    // ---- follows ----

    public boolean isFollowing(String follower, String followee) {
        return follows.contains(follower + ">" + followee);
    }

    /** Ids of the users the user follows, or (fans = true) of the users who follow the user. */
    public List<String> followList(String userId, boolean fans) {
        List<String> out = new ArrayList<>();
        for (String pair : follows) {
            String[] ids = pair.split(">");
            if (fans ? ids[1].equals(userId) : ids[0].equals(userId)) out.add(fans ? ids[0] : ids[1]);
        }
        return out;
    }

    // ---- favourites (kept in ShopData) ----

    public int collectCount(String goodsId) {
        int n = 0;
        for (List<String> ids : store.part(ShopData.class).favourites.values()) {
            if (ids.contains(goodsId)) n++;
        }
        return n;
    }

    /** Collects the goods if not yet, else drops the favourite; answers the new state. */
    public boolean toggleCollect(String userId, String goodsId) {
        ShopData shop = store.part(ShopData.class);
        List<String> ids = shop.favourites.get(userId);
        if (ids != null && ids.remove(goodsId)) return false;
        shop.collect(userId, goodsId);
        return true;
    }

    // ---- praise ----

    public boolean praised(String userId, int type, String objectId) {
        return praises.contains(userId + "/" + type + "/" + objectId);
    }

    public boolean togglePraise(String userId, int type, String objectId) {
        String key = userId + "/" + type + "/" + objectId;
        if (praises.remove(key)) return false;
        praises.add(key);
        return true;
    }

    public int praiseCount(int type, String objectId) {
        int n = 0;
        for (String p : praises) if (p.endsWith("/" + type + "/" + objectId)) n++;
        return n;
    }

    // ---- comments ----

    public Comment requireComment(String id) throws ApiError {
        return Store.require(comments, id, "评论不存在");
    }

    /** The replies to a comment, the newest first. */
    public List<Comment> replies(String commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (commentId.equals(c.parent)) out.add(0, c);
        return out;
    }

    /** Every comment and reply on the goods. */
    public int commentCount(String goodsId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.goodsId.equals(goodsId)) n++;
        return n;
    }

    /** Drops the comment and, with it, its replies. */
    public void deleteComment(Comment comment) {
        for (Comment reply : replies(comment.id)) deleteComment(reply);
        comments.remove(comment.id);
        praises.removeIf(p -> p.endsWith("/2/" + comment.id));
    }

    // ---- history ----

    public void viewed(String userId, String goodsId) {
        List<String> ids = history.computeIfAbsent(userId, k -> new ArrayList<>());
        ids.remove(goodsId);
        ids.add(0, goodsId);
    }

    // ---- JSON as the app's beans read it ----

    /** A user's picture as an address the app can load (a stored key is served by this server). */
    public String avatarUrl(Store.User user) {
        if (user == null || user.avatar == null || user.avatar.startsWith("http")) {
            return user == null ? null : user.avatar;
        }
        return store.part(ShopData.class).imageUrl(user.avatar);
    }

    /** A comment as collect.EvaluationItem. */
    public JsonObject commentJson(Comment c) {
        Store.User author = store.users.get(c.userId);
        ShopData.Item goods = store.part(ShopData.class).items.get(c.goodsId);
        JsonObject json = new JsonObject();
        json.addProperty("id", c.id);
        json.addProperty("avatar", avatarUrl(author));
        json.addProperty("username", author == null ? null : author.nickname);
        json.addProperty("user_id", c.userId);
        json.addProperty("content", c.content);
        json.addProperty("goods_id", c.goodsId);
        if (goods != null) {
            json.addProperty("cover", store.part(ShopData.class)
                    .imageUrl(goods.images.isEmpty() ? null : goods.images.get(0)));
            json.addProperty("title", goods.name);
        }
        json.addProperty("create_time", c.createTime);
        json.addProperty("child_evaluation_count", replies(c.id).size());
        json.addProperty("praise_count", praiseCount(2, c.id));
        json.addProperty("parent", c.parent);
        return json;
    }

    /** An invitation as collect.InviteRecord. */
    public JsonObject inviteJson(Invite i) {
        Store.User from = store.users.get(i.fromUserId);
        Store.User to = store.users.get(i.toUserId);
        ShopData shop = store.part(ShopData.class);
        ShopData.Item goods = shop.items.get(i.goodsId);
        JsonObject json = new JsonObject();
        json.addProperty("id", i.id);
        json.addProperty("from_user_id", i.fromUserId);
        json.addProperty("from_username", from == null ? null : from.nickname);
        json.addProperty("from_user_desc", from == null ? null : from.signature);
        json.addProperty("to_username", to == null ? null : to.nickname);
        json.addProperty("to_user_desc", to == null ? null : to.signature);
        json.addProperty("to_avatar", avatarUrl(to));
        json.addProperty("goods_id", i.goodsId);
        json.addProperty("goods_name", goods == null ? null : goods.name);
        json.addProperty("goods_image",
                goods == null || goods.images.isEmpty() ? null : shop.imageUrl(goods.images.get(0)));
        json.addProperty("create_time", i.createTime);
        json.addProperty("invite_status", i.status);
        return json;
    }
}
