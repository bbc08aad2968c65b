/*
 * Response bean that adds one UserInfo, stored under the field named list, to what BaseStringRes
 * already carries.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.UserInfo;

public class ChatResp extends BaseStringRes {
    /**
     * Holds a single UserInfo, not a collection.
     */
    private UserInfo list;

    public UserInfo getList() {
        return list;
    }

    public void setList(UserInfo list) {
        this.list = list;
    }
}
