package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

/**
 * Reply of the invite code: view is the text put in the QR code.
 */
public class InviteCode extends BaseStringRes {
    private String view;

    public String getView() {
        return view == null ? "" : view;
    }

    public void setView(String view) {
        this.view = view;
    }
}
