/*
 * Builds fixed in-memory sample lists: shopping-cart items and home menu entries. Each call
 * creates a new list, so a caller can change its copy without affecting later calls.
 */
package com.sollevia.guoxuetrain.client.modules;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.Menu;
import com.sollevia.guoxuetrain.client.bean.ShoppingCart;

import java.util.ArrayList;
import java.util.List;

public class DataFactory {

    /**
     * Twelve items with ids 1 to 12. Every item has the same title, "ballet on-site teaching", the
     * value 1 and false, so only the id tells them apart.
     */
    public static List<ShoppingCart> getShoppingList() {
        List<ShoppingCart> shoppingCarts = new ArrayList<>();
        shoppingCarts.add(new ShoppingCart(1, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(2, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(3, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(4, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(5, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(6, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(7, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(8, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(9, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(10, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(11, "芭蕾舞现场教学", 1, false));
        shoppingCarts.add(new ShoppingCart(12, "芭蕾舞现场教学", 1, false));
        return shoppingCarts;
    }

    /**
     * Twenty-five entries with ids 1 to 25, in the order they are added. Labels and icons repeat
     * every ten entries: id n reuses the label and icon of id ((n−1) mod 10)+1. For example, id 23
     * gives (22 mod 10)+1 = 3, the primary-school training entry. Ids 21 to 25 repeat only the
     * first five entries.
     */
    public static List<Menu> getMenuList() {
        List<Menu> menuList = new ArrayList<>();
        // Labels read: trial lessons, coupons, primary, junior-high and senior-high training,
        // Chinese classics training, dance training, excellent teachers, premium courses and
        // activity center.
        menuList.add(new Menu(1, "试听课程", R.drawable.icon_audition));
        menuList.add(new Menu(2, "优惠券", R.drawable.icon_coupon));
        menuList.add(new Menu(3, "小学培训", R.drawable.icon_primary_school));
        menuList.add(new Menu(4, "初中培训", R.drawable.icon_junior_high));
        menuList.add(new Menu(5, "高中培训", R.drawable.icon_high_school));
        menuList.add(new Menu(6, "国学培训", R.drawable.icon_guoxue_train));
        menuList.add(new Menu(7, "舞蹈培训", R.drawable.icon_dance));
        menuList.add(new Menu(8, "优秀教师", R.drawable.icon_teacher));
        menuList.add(new Menu(9, "精品课程", R.drawable.icon_course));
        menuList.add(new Menu(10, "活动中心", R.drawable.icon_activity_center));
        menuList.add(new Menu(11, "试听课程", R.drawable.icon_audition));
        menuList.add(new Menu(12, "优惠券", R.drawable.icon_coupon));
        menuList.add(new Menu(13, "小学培训", R.drawable.icon_primary_school));
        menuList.add(new Menu(14, "初中培训", R.drawable.icon_junior_high));
        menuList.add(new Menu(15, "高中培训", R.drawable.icon_high_school));
        menuList.add(new Menu(16, "国学培训", R.drawable.icon_guoxue_train));
        menuList.add(new Menu(17, "舞蹈培训", R.drawable.icon_dance));
        menuList.add(new Menu(18, "优秀教师", R.drawable.icon_teacher));
        menuList.add(new Menu(19, "精品课程", R.drawable.icon_course));
        menuList.add(new Menu(20, "活动中心", R.drawable.icon_activity_center));
        menuList.add(new Menu(21, "试听课程", R.drawable.icon_audition));
        menuList.add(new Menu(22, "优惠券", R.drawable.icon_coupon));
        menuList.add(new Menu(23, "小学培训", R.drawable.icon_primary_school));
        menuList.add(new Menu(24, "初中培训", R.drawable.icon_junior_high));
        menuList.add(new Menu(25, "高中培训", R.drawable.icon_high_school));
        return menuList;
    }
}
