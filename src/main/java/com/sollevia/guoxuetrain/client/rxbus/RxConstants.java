/*
 * Event keys carried inside ActionEvent objects over the RxBus, one constant per app-wide
 * notification, such as collections, recent-visit deletions, payments, refunds, order updates,
 * profile changes, login and forced logout. Publishers and subscribers have to use the same
 * constant for an event to reach its handler.
 */
package com.sollevia.guoxuetrain.client.rxbus;

/**
 * Holds only static string constants; the string value, not the constant name, is what travels on
 * the bus, so two keys sharing a value could not be told apart.
 */
public class RxConstants {

    /** 收藏店铺*/
    public static final String COLL_SHOP ="COLL_SHOP";

    /** 删除店铺收藏*/
    public static final String DELETE_SHOP_COLLECTION ="DELETE_SHOP_COLLECTION";

    /** 收藏商品*/
    public static final String COLL_GOODS ="COLL_GOODS";

    /** 删除商品收藏*/
    public static final String DELETE_GOODS_COLLECTION ="DELETE_GOODS_COLLECTION";

    /** 机构删除最近访问*/
    public static final String DELETE_HISTORY_ORG ="DELETE_HISTORY_ORG";

    /** 课程删除最近访问*/
    public static final String DELETE_HISTORY_COURSE ="DELETE_HISTORY_COURSE";

    /** 机构编辑信息成功_改变账户余额*/
    public static final String UPDATE_USERINFO ="ADD_COUPON";

    /** 支付宝支付成功_成功的界面刷新*/
    public static final String ALIPAY_SUCCESS ="ALIPAY_SUCCESS";

    /** 微信支付成功_成功的界面刷新*/
    public static final String WXPAY_SUCCESS ="WXPAY_SUCCESS";

    /** 订单商品退款成功 / 退款重新申请成功 >> 跳到 退款状态 页面*/
    public static final String APPLY_REFUND_SUCCESS ="APPLY_REFUND_SUCCESS";

    /** 订单商品取消退款成功>> 跳到 退款状态 页面*/
    public static final String CANCEL_REFUND_SUCCESS ="CANCEL_REFUND_SUCCESS";

    /** 订单确认收货成功>> 跳到 订单界面*/
    public static final String ORDER_CONFIRM ="ORDER_CONFIRM";

    /** 订单评价成功>> 跳到 评价界面*/
    public static final String ORDER_EVALUATE ="ORDER_EVALUATE";

    /** 商家投诉请求数据刷新*/
    public static final String BUSINESS_COMPLAINT ="BUSINESS_COMPLAINT";

    /** 更新个人头像*/
    public static final String UPDATE_HEADER ="UPDATE_HEADER";

    /** 绑定支付宝*/
    public static final String BIND_ACCOUNT ="BIND_ACCOUNT";

    /** 充值成功_支付宝*/
    public static final String MEMBER_ALIPAY_PAY_RESULT ="MEMBER_ALIPAY_PAY_RESULT";

    /** 充值成功_微信*/
    public static final String MEMBER_WX_PAY_RESULT ="MEMBER_WX_PAY_RESULT";

    /** 手机号变更成功*/
    public static final String UPDATE_PHONE ="UPDATE_PHONE";

    /** 用户登录*/
    public static final String USER_LOGIN = "USER_LOGIN";
    /** 融云提示被踢*/
    public static final String KICKED_OFFLINE_BY_OTHER_CLIENT = "KICKED_OFFLINE_BY_OTHER_CLIENT";
}
