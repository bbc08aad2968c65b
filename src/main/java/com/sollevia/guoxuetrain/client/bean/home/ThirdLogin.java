package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Login;

/**
 * Reply of a third-party login with the login in data.
 */
public class ThirdLogin extends BaseStringRes {
    private Login data;

    public Login getData() {
        return data;
    }

    public void setData(Login data) {
        this.data = data;
    }
}
