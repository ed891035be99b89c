// Stand-in for the app's REST back end: the one in-memory store all handlers read and write,
// first filled from the seed file seed.json beside the server.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    static final long SMS_VALID_MS = 5 * 60 * 1000L;

    public static final class User {
        public String id;
        public String phone;
        public String password;
        public String name;
        public String nickname;
        public String avatar;
        public int gender;
        public String city;
        public String signature;
        public boolean isSeller;
        public boolean sellerApplied;
        /** Points the user can spend at checkout (one point takes one cent off). */
        public int payPoints;
        public int rankPoints;
    }

    static final class Seed {
        List<User> users = new ArrayList<>();
    }

    static final class PhoneToken {
        final String phone;
        final int type;
        final long expireDate;

        PhoneToken(String phone, int type, long expireDate) {
            this.phone = phone;
            this.type = type;
            this.expireDate = expireDate;
        }
    }

    /**
     * One domain's part of the store (goods, cart, orders, ...): created on first use, it fills
     * itself from its own section of the seed file.
     */
    public interface Part {
        void load(Store store, JsonObject seed);
    }

    private final AtomicLong ids = new AtomicLong(10001);
    private final Map<Class<?>, Part> parts = new LinkedHashMap<>();
    private JsonObject seedJson = new JsonObject();
    /** The server's own address, ending in a slash (set when it starts). */
    public String baseUrl = "http://127.0.0.1/";
    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Long> smsExpiry = new LinkedHashMap<>();
    final Map<String, PhoneToken> phoneTokens = new LinkedHashMap<>();

    static Store seeded() {
        Store store = new Store();
        try (Reader in = new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            store.seedJson = new JsonParser().parse(in).getAsJsonObject();
            Seed seed = EthServer.GSON.fromJson(store.seedJson, new TypeToken<Seed>() {}.getType());
            for (User user : seed.users) {
                store.users.put(user.id, user);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        return store;
    }

    /** The entry of a map under the id, or a 404 with the message when there is none. */
    public static <T> T require(Map<String, T> map, String id, String missing) throws ApiError {
        T value = id == null ? null : map.get(id);
        if (value == null) {
            throw new ApiError(404, missing);
        }
        return value;
    }

    /** The store's part of that type, made and seeded on first use. */
    public synchronized <T extends Part> T part(Class<T> type) {
        Part part = parts.get(type);
        if (part == null) {
            try {
                part = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, part);
            part.load(this, seedJson);
        }
        return type.cast(part);
    }

    String newId() {
        return String.valueOf(ids.getAndIncrement());
    }

    User userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) return user;
        }
        return null;
    }

    /** Opens a session for the user and returns its token. */
    public String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        return token;
    }

    void closeSessions(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    /** Makes a new 6-digit code for the phone and purpose; no SMS is sent, a test reads it here. */
    String newSmsCode(String phone, int type, long now) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        smsExpiry.put(phone + "/" + type, now + SMS_VALID_MS);
        return code;
    }

    /** The code last sent to the phone for the purpose, or null. */
    public synchronized String smsCode(String phone, int type) {
        return smsCodes.get(phone + "/" + type);
    }

    boolean checkSmsCode(String phone, int type, String code, long now) {
        String key = phone + "/" + type;
        Long expiry = smsExpiry.get(key);
        if (code == null || !code.equals(smsCodes.get(key)) || expiry == null || expiry < now) {
            return false;
        }
        smsCodes.remove(key);
        smsExpiry.remove(key);
        return true;
    }

    String newPhoneToken(String phone, int type, long expireDate) {
        String token = UUID.randomUUID().toString().replace("-", "");
        phoneTokens.put(token, new PhoneToken(phone, type, expireDate));
        return token;
    }

    /** Spends a phone token from check_sms: the phone it proves, or null if unknown or expired. */
    String spendPhoneToken(String token, long now) {
        PhoneToken proof = token == null ? null : phoneTokens.remove(token);
        return proof == null || proof.expireDate < now ? null : proof.phone;
    }
}
