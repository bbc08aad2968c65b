package com.sollevia.guoxuetrain.client.support;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.bean.Login;

import java.util.HashMap;

/**
 * A signed-in user as the app keeps one after LoginActivity (the same preference keys), for the
 * tests whose jobs start behind the login.
 */
public final class Session {
    private Session() {
    }

    /** Signs in through the app's own API and stores what LoginActivity stores. */
    public static Login signIn(String phone, String password) {
        TestBackend.get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("type", "password_login");
        Login login = API.getApiService().login(params).blockingFirst();
        if (login.getCode() != 200) {
            throw new AssertionError("login refused: " + login.getMsg());
        }
        BaseApplication.getSharedPreferences().putBoolean("isLogin", true);
        BaseApplication.getSharedPreferences().putString("mobile", phone);
        BaseApplication.getSharedPreferences().putString("password", password);
        BaseApplication.getSharedPreferences().putString("token", login.getToken());
        BaseApplication.getSharedPreferences().putString("userId", login.getUid());
        BaseApplication.getSharedPreferences().putString("username", login.getUsername());
        BaseApplication.getSharedPreferences().putString("RongIM_Token", login.getRongyun());
        return login;
    }

    /** User 1 of the backend's seed (13800000001, 张三, a silver member). */
    public static Login signInSeedUser() {
        return signIn("13800000001", "abc123");
    }
}
