// Stand-in for the app's REST back end: the auth host's account calls (AuthService): SMS codes,
// register, log in, reset the password, and the signed-in user.
package server;

import com.google.gson.JsonObject;

final class AuthApi {
    private AuthApi() {
    }

    static void register(EthServer server) {
        final Store store = server.store;
        server.route("POST", "/sso/app/send_sms", req -> {
            String phone = req.required("phone_number");
            int type = Integer.parseInt(req.required("type"));
            store.newSmsCode(phone, type, System.currentTimeMillis());
            return Reply.empty();
        });
        server.route("POST", "/sso/app/check_sms", req -> {
            String phone = req.required("phone_number");
            int type = Integer.parseInt(req.required("type"));
            long now = System.currentTimeMillis();
            if (!store.checkSmsCode(phone, type, req.param("code"), now)) {
                throw new ApiError(400, 1002, "验证码错误或已过期");
            }
            long expireDate = now + Store.SMS_VALID_MS;
            JsonObject token = new JsonObject();
            token.addProperty("phone", phone);
            token.addProperty("token", store.newPhoneToken(phone, type, expireDate));
            token.addProperty("expire_date", expireDate);
            return Reply.bare(token);
        });
        server.route("POST", "/sso/app/check_phone", req -> {
            if (store.userByPhone(req.required("phone_number")) != null) {
                throw new ApiError(409, 1003, "该手机号已注册");
            }
            return Reply.empty();
        });
        server.route("POST", "/sso/app/register", req -> {
            JsonObject body = req.json();
            String phone = store.spendPhoneToken(string(body, "token"), System.currentTimeMillis());
            if (phone == null) {
                throw new ApiError(400, 1002, "手机验证已失效，请重新获取验证码");
            }
            String name = string(body, "name");
            String pwd = string(body, "pwd");
            if (name == null || name.trim().isEmpty()) {
                throw new ApiError(400, 1004, "请填写昵称");
            }
            if (pwd == null || pwd.length() < 6) {
                throw new ApiError(400, 1005, "密码至少 6 位");
            }
            if (!pwd.equals(string(body, "pwd_again"))) {
                throw new ApiError(400, 1006, "两次输入的密码不一致");
            }
            if (store.userByPhone(phone) != null) {
                throw new ApiError(409, 1003, "该手机号已注册");
            }
            Store.User user = new Store.User();
            user.id = store.newId();
            user.phone = phone;
            user.password = pwd;
            user.name = name.trim();
            user.nickname = user.name;
            user.gender = body.has("gender") ? body.get("gender").getAsInt() : 0;
            store.users.put(user.id, user);
            return session(store, user);
        });
        server.route("POST", "/sso/app/login", req -> {
            Store.User user = store.userByPhone(req.required("phone_number"));
            if (user == null || !user.password.equals(req.param("password"))) {
                throw new ApiError(400, 1001, "手机号或密码错误");
            }
            return session(store, user);
        });
        server.route("POST", "/sso/app/account_password_forgot", req -> {
            String password = req.required("password");
            String phone = store.spendPhoneToken(req.param("token"), System.currentTimeMillis());
            Store.User user = phone == null ? null : store.userByPhone(phone);
            if (user == null) {
                throw new ApiError(400, 1002, "手机验证已失效，请重新获取验证码");
            }
            if (password.length() < 6) {
                throw new ApiError(400, 1005, "密码至少 6 位");
            }
            user.password = password;
            store.closeSessions(user.id);
            return Reply.empty();
        });
        server.route("GET", "/sso/app/get_user", req -> Reply.bare(userJson(req.requireUser(),
                req.header("Authorization"))));
        server.route("POST", "/sso/app/verify", req -> {
            req.requireUser();
            return Reply.empty();
        });
    }

    private static Reply session(Store store, Store.User user) {
        String token = store.openSession(user);
        return Reply.bare(userJson(user, token)).header("Authorization", token);
    }

    /** The signed-in user as the app's bean.UserInfo reads it. */
    static JsonObject userJson(Store.User user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", user.name);
        json.addProperty("nickname", user.nickname);
        json.addProperty("avatar", user.avatar);
        json.addProperty("portrait", user.avatar);
        json.addProperty("gender", user.gender);
        json.addProperty("signature", user.signature);
        JsonObject location = new JsonObject();
        location.addProperty("city", user.city);
        json.add("location", location);
        json.addProperty("phone", user.phone);
        json.addProperty("is_seller", user.isSeller);
        json.addProperty("seller_applied", user.sellerApplied);
        json.addProperty("token", token);
        return json;
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
