package com.sollevia.guoxuetrain.client.bean;

/**
 * Reply of applying a coupon to an order item.
 */
public class UserCoupon extends BaseStringRes {
}
