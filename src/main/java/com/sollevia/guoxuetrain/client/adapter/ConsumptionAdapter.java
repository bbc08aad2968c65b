/*
 * Reuses InvitationAdapter's rows unchanged; only the label shown on each row differs.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;

/**
 * 消费奖励明细列表。数据只是占位的数字（接口未返回明细），每一项显示同样的占位行。
 */
public class ConsumptionAdapter extends InvitationAdapter {

    public ConsumptionAdapter(Context context) {
        super(context, "好友消费");
    }
}
