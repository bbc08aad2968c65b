/*
 * Bundles the settings reply: three nested objects and two int flags. Unlike most of these beans,
 * getList, getBand_name and getAccount return null when that part is absent, so callers must check
 * before reading through them.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

/**
 * Reply of the user settings: profile, bound accounts and third-party bindings (wei, qq: 0 unbound).
 */
public class UserSettingResp extends BaseStringRes {
    private UserSetting list;
    private BandBean band_name;
    private Account account;
    /**
     * wei and qq default to 0 when never set, which reads the same as unbound.
     */
    private int wei;
    private int qq;

    public UserSetting getList() {
        return list;
    }

    public void setList(UserSetting list) {
        this.list = list;
    }

    public BandBean getBand_name() {
        return band_name;
    }

    public void setBand_name(BandBean band_name) {
        this.band_name = band_name;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public int getWei() {
        return wei;
    }

    public void setWei(int wei) {
        this.wei = wei;
    }

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }
}
