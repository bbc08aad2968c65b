/*
 * Lazily builds one shared ApiService from a Retrofit instance for baseUrl, which a system
 * property can override.
 */
package com.sollevia.guoxuetrain.client.api;

public class API {
    public static final String baseUrl = System.getProperty("guoxuetrain.api.baseUrl", "http://app.tutoring.example/home/");

    private static volatile ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (API.class) {
                if (apiService == null) {
                    // The private constructor itself writes the static field, and the second null
                    // check under the lock stops a second build.
                    new API();
                }
            }
        }
        return apiService;
    }

    private API() {
        apiService = new BaseApi().getRetrofit(baseUrl).create(ApiService.class);
    }
}
