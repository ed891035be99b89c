// Stand-in for the app's REST back end: the seller part of the store (applications to become a
// seller, specialists, the order of each seller's goods, bank cards, the earning ledger and
// withdrawals), seeded from the "seller" section of seed.json. Balances are computed on read.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SellerData implements Store.Part {
    /** Earning types as the app's EarningRecord names them. */
    static final int REFUND = 0, TRADE = 1, AUCTION = 2, WITHDRAWAL = 3, OTHER = 4;
    /** Withdrawal states: pending (cancellable), done, cancelled. */
    static final int PENDING = 0, DONE = 3, CANCELLED = 4;

    public static final class Application {
        public String userId;
        public String username;
        public String city;
        public long createTime;
    }

    public static final class Specialist {
        public String userId;
        public String title;
    }

    public static final class Card {
        public String id;
        public String userId;
        public String bankLetter;
        public String holder;
        public String cardNo;
        public String phone;
        public boolean isDefault;
    }

    /** One line of a seller's ledger: money in (trade, auction, other) or out (refund, withdrawal). */
    public static final class Entry {
        public String id;
        public String userId;
        public int type;
        public long amount;
        public String objectId;
        public int status;
        public long createTime;
        public String desc;
    }

    public static final class Withdrawal {
        public String id;
        public String userId;
        public String cardId;
        public long amount;
        public int status;
        public long createTime;
    }

    /** Bank codes the card lookup knows, by the leading digits of a card number. */
    static final String[][] BINS = {
        {"622202", "ICBC", "DC"}, {"622848", "ABC", "DC"}, {"621700", "CCB", "DC"},
        {"621661", "BOC", "DC"}, {"622588", "CMB", "DC"}, {"625958", "CMB", "CC"},
        {"622155", "ICBC", "CC"},
    };
    static final Map<String, String> BANK_NAMES = new LinkedHashMap<>();

    static {
        BANK_NAMES.put("ICBC", "中国工商银行");
        BANK_NAMES.put("ABC", "中国农业银行");
        BANK_NAMES.put("CCB", "中国建设银行");
        BANK_NAMES.put("BOC", "中国银行");
        BANK_NAMES.put("CMB", "招商银行");
    }

    public final Map<String, Application> applications = new LinkedHashMap<>();
    public final List<Specialist> specialists = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Goods their seller deleted: gone from every list. */
    public final Set<String> deletedGoods = new HashSet<>();
    private Store store;

    @Override
    public void load(Store store, JsonObject seed) {
        this.store = store;
        if (!seed.has("seller")) return;
        JsonObject section = seed.getAsJsonObject("seller");
        for (JsonElement e : section.getAsJsonArray("specialists")) {
            specialists.add(EthServer.GSON.fromJson(e, Specialist.class));
        }
        for (JsonElement e : section.getAsJsonArray("cards")) {
            Card card = EthServer.GSON.fromJson(e, Card.class);
            card.id = store.newId();
            cards.add(card);
        }
        for (JsonElement e : section.getAsJsonArray("ledger")) {
            Entry entry = EthServer.GSON.fromJson(e, Entry.class);
            entry.id = store.newId();
            ledger.add(entry);
        }
    }

    /** The user asks to become a seller: the application waits until approved. */
    public Application apply(Store.User user, String username, String city) throws ApiError {
        if (user.isSeller) throw new ApiError(409, "您已经是卖家");
        if (username == null || username.trim().isEmpty()) throw new ApiError(400, "请填写名称");
        Application application = new Application();
        application.userId = user.id;
        application.username = username.trim();
        application.city = city;
        application.createTime = System.currentTimeMillis();
        applications.put(user.id, application);
        user.sellerApplied = true;
        return application;
    }

    /** Approves the user's application (what the platform's staff would do); for the tests. */
    public void approve(String userId) throws ApiError {
        synchronized (store) {
            Application application = applications.remove(userId);
            if (application == null) throw new ApiError(404, "没有待审核的申请");
            Store.User user = store.users.get(userId);
            user.isSeller = true;
            user.nickname = application.username;
            if (application.city != null && !application.city.isEmpty()) user.city = application.city;
        }
    }

    // ---- goods order -------------------------------------------------------------------------

    /** The seller's goods on shelf (or off shelf), in the order the seller set: first is top. */
    public List<ShopData.Item> goodsOf(String userId, boolean onShelf) {
        List<ShopData.Item> out = new ArrayList<>();
        for (ShopData.Item item : sorted(userId)) {
            // a lot's goods (sale type 1) is managed with the seller's lots, not here
            if (item.onShelf == onShelf && item.saleType != 1) out.add(item);
        }
        return out;
    }

    private List<ShopData.Item> sorted(String userId) {
        List<ShopData.Item> out = new ArrayList<>();
        for (ShopData.Item item : store.part(ShopData.class).items.values()) {
            if (item.ownerId.equals(userId) && !deletedGoods.contains(item.id)) out.add(item);
        }
        out.sort(Comparator.<ShopData.Item>comparingInt(i -> i.top)
                .thenComparing(Comparator.<ShopData.Item>comparingLong(i -> i.publishTime).reversed()));
        return out;
    }

    /** Numbers the seller's goods 0, 1, 2, ... in their present order. */
    private List<ShopData.Item> renumber(String userId) {
        List<ShopData.Item> all = sorted(userId);
        for (int i = 0; i < all.size(); i++) all.get(i).top = i;
        return all;
    }

    /** Puts the goods first in its seller's list. */
    public void pinToTop(ShopData.Item item) {
        renumber(item.ownerId);
        item.top = -1;
        renumber(item.ownerId);
    }

    /** Moves the goods one place down among the goods of its shelf. */
    public void moveDown(ShopData.Item item) {
        renumber(item.ownerId);
        List<ShopData.Item> shelf = goodsOf(item.ownerId, item.onShelf);
        int at = shelf.indexOf(item);
        if (at < 0 || at == shelf.size() - 1) return;
        ShopData.Item next = shelf.get(at + 1);
        int top = item.top;
        item.top = next.top;
        next.top = top;
    }

    // ---- bank cards ----------------------------------------------------------------------------

    public List<Card> cardsOf(String userId) {
        List<Card> out = new ArrayList<>();
        for (Card card : cards) {
            if (card.userId.equals(userId)) out.add(card);
        }
        return out;
    }

    public Card card(String userId, String id) throws ApiError {
        for (Card card : cardsOf(userId)) {
            if (card.id.equals(id)) return card;
        }
        throw new ApiError(404, "银行卡不存在");
    }

    /** What the card lookup service knows of the number: {bank, type} or null. */
    static String[] lookup(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) return null;
        for (String[] bin : BINS) {
            if (cardNo.startsWith(bin[0])) return new String[] {bin[1], bin[2]};
        }
        return null;
    }

    public Card addCard(String userId, String bankLetter, String cardNo, String holder, String phone)
            throws ApiError {
        String[] known = lookup(cardNo);
        if (known == null || !known[0].equals(bankLetter) || !"DC".equals(known[1])) {
            throw new ApiError(400, 3001, "请绑定本人的储蓄卡");
        }
        if (holder == null || holder.trim().isEmpty()) throw new ApiError(400, 3002, "请填写持卡人姓名");
        for (Card card : cardsOf(userId)) {
            if (card.cardNo.equals(cardNo)) throw new ApiError(409, 3003, "该银行卡已绑定");
        }
        Card card = new Card();
        card.id = store.newId();
        card.userId = userId;
        card.bankLetter = bankLetter;
        card.cardNo = cardNo;
        card.holder = holder.trim();
        card.phone = phone;
        card.isDefault = cardsOf(userId).isEmpty();
        cards.add(card);
        return card;
    }

    public void setDefault(String userId, String id) throws ApiError {
        Card chosen = card(userId, id);
        for (Card card : cardsOf(userId)) card.isDefault = card == chosen;
    }

    public void deleteCard(String userId, String id) throws ApiError {
        Card card = card(userId, id);
        cards.remove(card);
        List<Card> left = cardsOf(userId);
        if (card.isDefault && !left.isEmpty()) left.get(0).isDefault = true;
    }

    public Card defaultCard(String userId) {
        for (Card card : cardsOf(userId)) {
            if (card.isDefault) return card;
        }
        return null;
    }

    /** A card as the app's model2.BankCard reads it (selected = the default card). */
    static JsonObject cardJson(Card card) {
        JsonObject json = new JsonObject();
        json.addProperty("bank_card_id", card.id);
        json.addProperty("bank_name", BANK_NAMES.getOrDefault(card.bankLetter, card.bankLetter));
        json.addProperty("bank_letter", card.bankLetter);
        json.addProperty("name", card.holder);
        json.addProperty("card_no", card.cardNo);
        json.addProperty("selected", card.isDefault);
        return json;
    }

    // ---- ledger and withdrawals -----------------------------------------------------------------

    /**
     * Every line of the seller's ledger, oldest first: the stored lines, the incomes of the
     * seller's finished orders and the money of their finished refunds, and the withdrawals
     * (a cancelled one gives its money back).
     */
    public List<Entry> entriesOf(String userId) {
        List<Entry> out = new ArrayList<>();
        for (Entry entry : ledger) {
            if (entry.userId.equals(userId)) out.add(entry);
        }
        out.addAll(SellerApi.earnings(store, userId));
        for (Withdrawal w : withdrawals) {
            if (!w.userId.equals(userId)) continue;
            Entry entry = new Entry();
            entry.id = w.id;
            entry.userId = userId;
            entry.type = WITHDRAWAL;
            entry.amount = w.amount;
            entry.objectId = w.id;
            entry.status = w.status;
            entry.createTime = w.createTime;
            entry.desc = w.status == CANCELLED ? "提现已取消" : w.status == DONE ? "提现成功" : "提现申请中";
            out.add(entry);
        }
        out.sort(Comparator.comparingLong(e -> e.createTime));
        return out;
    }

    /** What the entry does to the balance. */
    static long signed(Entry entry) {
        if (entry.type == REFUND) return -entry.amount;
        if (entry.type == WITHDRAWAL) return entry.status == CANCELLED ? 0 : -entry.amount;
        return entry.amount;
    }

    /** The money the seller can draw: earnings less refunds and withdrawals not cancelled. */
    public long balance(String userId) {
        long sum = 0;
        for (Entry entry : entriesOf(userId)) sum += signed(entry);
        return sum;
    }

    public Withdrawal withdraw(String userId, String cardId, long amount) throws ApiError {
        card(userId, cardId);
        if (amount <= 0) throw new ApiError(400, 3004, "提现金额有误");
        if (amount > balance(userId)) throw new ApiError(409, 3005, "可提现余额不足");
        Withdrawal w = new Withdrawal();
        w.id = store.newId();
        w.userId = userId;
        w.cardId = cardId;
        w.amount = amount;
        w.status = PENDING;
        w.createTime = System.currentTimeMillis();
        withdrawals.add(w);
        return w;
    }

    public void cancelWithdrawal(String userId, String id) throws ApiError {
        for (Withdrawal w : withdrawals) {
            if (w.userId.equals(userId) && w.id.equals(id)) {
                if (w.status != PENDING) throw new ApiError(409, 3006, "该提现已处理，不能取消");
                w.status = CANCELLED;
                return;
            }
        }
        throw new ApiError(404, "提现记录不存在");
    }
}
