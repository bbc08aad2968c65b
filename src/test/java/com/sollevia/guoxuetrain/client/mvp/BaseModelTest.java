/*
 * Checks the presenter error path end to end. The static API service is swapped by reflection for
 * one built by BaseApi against a local port where nothing listens. LoginPresenter's login then
 * fails to connect, and the test view records the message passed to refreshLoginFailed. The
 * original service is restored in finally so later tests use the usual one.
 */
package com.sollevia.guoxuetrain.client.mvp;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.api.ApiService;
import com.sollevia.guoxuetrain.client.api.BaseApi;
import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.home.ThirdLogin;
import com.sollevia.guoxuetrain.client.mvp.contract.LoginContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.LoginPresenter;
import com.sollevia.guoxuetrain.client.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import static org.junit.Assert.assertEquals;

/**
 * BaseModel and BaseApi as a presenter uses them, on the error path: a request to a closed local
 * port ends in the view's failure callback with the presenter's message.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    /**
     * Written by the view callbacks and polled by the wait; it stays null until a login callback
     * runs. A success sets it to "success", which fails the equality check.
     */
    private String failure;

    @Test
    public void loginAgainstClosedPortReportsPresenterMessage() throws Exception {
        int port;
        // Binding port 0 picks a free port. Closing the socket at once leaves a port that refuses
        // connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Field field = API.class.getDeclaredField("apiService");
        field.setAccessible(true);
        Object before = field.get(null);
        // After this replacement of the private static field, API.getApiService returns a service
        // aimed at the closed port.
        field.set(null, new BaseApi().getRetrofit("http://127.0.0.1:" + port + "/home/").create(ApiService.class));
        try {
            LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication());
            presenter.attachView(new View());
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", "13800000001");
            params.put("password", "abc123");
            presenter.login(params, false, false);
            Ui.waitFor(new Ui.Condition() {
                @Override
                public boolean holds() {
                    return failure != null;
                }
            });
            assertEquals("登录失败", failure);
        } finally {
            // Restoring in finally means a failed assertion does not leave the closed-port service
            // for other tests.
            field.set(null, before);
        }
    }

    private class View implements LoginContract.View {
        @Override
        public void refreshLoginSuccess(Login login) {
            failure = "success";
        }

        @Override
        public void refreshLoginFailed(String errorMsg) {
            failure = errorMsg;
        }

        @Override
        public void refreshThirdLoginSuccess(ThirdLogin res) {
        }

        @Override
        public void refreshThirdLoginFailed(String errorMsg) {
        }

        @Override
        public <T> ObservableTransformer<T, T> bindLifecycle() {
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream;
                }
            };
        }
    }
}
