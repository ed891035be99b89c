// Stand-in for the app's REST back end: the Me tab's part of the store (notifications, block list,
// complaints, files uploaded through the OSS SDK), seeded from the "me" section of seed.json. Follows are
// ProductData's, favourites ShopData's.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserData implements Store.Part {
    /** A user (owner) blocking another user (target); id is the block record's id. */
    public static final class Block {
        public String id;
        public String ownerId;
        public String targetId;
    }

    /** A notification owned by its recipient; kind is messages, trade, follows, comment or praise. */
    public static final class Notice {
        public String id;
        public String userId;
        public String kind;
        public String actorId;
        public String title;
        public String content;
        public String mark;
        public String objectAddr;
        public boolean read;
        public long time;
    }

    /** A complaint a user filed about another user. */
    public static final class Complaint {
        public String id;
        public String fromUserId;
        public String toUserId;
        public String type;
        public String title;
        public String desc;
    }

    public final List<Block> blocks = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    /** Files the app put through the OSS SDK, by object key. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    private Store store;

    @Override
    public void load(Store store, JsonObject seed) {
        this.store = store;
        if (!seed.has("me")) return;
        JsonObject me = seed.getAsJsonObject("me");
        for (JsonElement element : me.getAsJsonArray("blocks")) {
            block(EthServer.GSON.fromJson(element, Block.class));
        }
        for (JsonElement element : me.getAsJsonArray("notices")) {
            Notice notice = EthServer.GSON.fromJson(element, Notice.class);
            notice.id = store.newId();
            notices.add(notice);
        }
    }

    public Block block(Block block) {
        block.id = store.newId();
        blocks.add(block);
        return block;
    }

    /** Files a notification for a user (a follow, a trade step, ...). */
    public Notice notify(String userId, String kind, String actorId, String title, String content) {
        Notice notice = new Notice();
        notice.id = store.newId();
        notice.userId = userId;
        notice.kind = kind;
        notice.actorId = actorId;
        notice.title = title;
        notice.content = content;
        notice.time = System.currentTimeMillis();
        notices.add(notice);
        return notice;
    }
}
