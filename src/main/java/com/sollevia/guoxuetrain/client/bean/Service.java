package com.sollevia.guoxuetrain.client.bean;

/**
 * Reply of the customer service page: url of the page.
 */
public class Service extends BaseStringRes {
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
