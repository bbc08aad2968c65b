/*
 * Declares the app's HTTP calls for Retrofit, which API.getApiService turns into a live object
 * bound to API.baseUrl, so every path here is relative to that base. Each method is a POST. All
 * but uploadImage are form-encoded: every entry of the Map is sent as one form field, using the
 * value's string form, and Retrofit rejects a null key or value. Each call returns an RxJava
 * Observable, so no request goes out until something subscribes to it. The response body is turned
 * into the declared bean type, and that type is the only thing that differs between calls sharing
 * a response shape.
 */
package com.sollevia.guoxuetrain.client.api;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseRes;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Login;
import com.sollevia.guoxuetrain.client.bean.SendSms;
import com.sollevia.guoxuetrain.client.bean.Service;
import com.sollevia.guoxuetrain.client.bean.SubmitOrder;
import com.sollevia.guoxuetrain.client.bean.TBaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Upload;
import com.sollevia.guoxuetrain.client.bean.UserCoupon;
import com.sollevia.guoxuetrain.client.bean.home.BoutiqueResp;
import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.bean.home.Course;
import com.sollevia.guoxuetrain.client.bean.home.CourseSaleResp;
import com.sollevia.guoxuetrain.client.bean.home.GoodsDetailResp;
import com.sollevia.guoxuetrain.client.bean.home.HomeResp;
import com.sollevia.guoxuetrain.client.bean.home.PayOrder;
import com.sollevia.guoxuetrain.client.bean.home.SearchResp;
import com.sollevia.guoxuetrain.client.bean.home.ShopCommentResp;
import com.sollevia.guoxuetrain.client.bean.home.ShopResp;
import com.sollevia.guoxuetrain.client.bean.home.TeaherDetailResp;
import com.sollevia.guoxuetrain.client.bean.home.WorkingTeacherResp;
import com.sollevia.guoxuetrain.client.bean.mine.BespeakCourseResp;
import com.sollevia.guoxuetrain.client.bean.mine.CollGoodsResp;
import com.sollevia.guoxuetrain.client.bean.mine.Coupon;
import com.sollevia.guoxuetrain.client.bean.mine.CouponResp;
import com.sollevia.guoxuetrain.client.bean.mine.CourseDetailResp;
import com.sollevia.guoxuetrain.client.bean.mine.HistoryResp;
import com.sollevia.guoxuetrain.client.bean.mine.InviteCode;
import com.sollevia.guoxuetrain.client.bean.mine.InviteRewards;
import com.sollevia.guoxuetrain.client.bean.mine.MemberResp;
import com.sollevia.guoxuetrain.client.bean.mine.MineResp;
import com.sollevia.guoxuetrain.client.bean.mine.MyCourseResp;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.bean.mine.OrderGoods;
import com.sollevia.guoxuetrain.client.bean.mine.PaySuccessResp;
import com.sollevia.guoxuetrain.client.bean.mine.RemindResp;
import com.sollevia.guoxuetrain.client.bean.mine.ReserveCourseResp;
import com.sollevia.guoxuetrain.client.bean.mine.SYSNotify;
import com.sollevia.guoxuetrain.client.bean.mine.ShopCollResp;
import com.sollevia.guoxuetrain.client.bean.mine.ShopComplaint;
import com.sollevia.guoxuetrain.client.bean.mine.ShoppingCart;
import com.sollevia.guoxuetrain.client.bean.mine.UserSettingResp;
import com.sollevia.guoxuetrain.client.bean.nearby.NearbyResp;
import com.sollevia.guoxuetrain.client.wxapi.WxPayResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The methods are grouped by app module in the banner comments. The pub/ paths cover account setup
 * before login, index/ covers browsing, and per/ covers the user's own data. pays/to_pay and
 * pays/member each appear twice, once returning String and once returning WxPayResult. The server
 * replies to the same path in both cases, and the caller picks the method whose result type
 * matches the reply it asked for through the fields it sends. uploadImage is the only multipart
 * call: named RequestBody parts go in the PartMap, plus a single file part.
 */
public interface ApiService {

    /********************************************    公共模块    ******************************************************/

    /**
     * 注册
     */
    @POST("pub/add_user")
    @FormUrlEncoded
    Observable<BaseRes> register(@FieldMap Map<String, Object> param);

    /**
     * 登录
     */
    @POST("pub/login")
    @FormUrlEncoded
    Observable<Login> login(@FieldMap Map<String, Object> param);

    /**
     * 微信登录
     */
    @POST("pub/wei_login")
    @FormUrlEncoded
    Observable<Login> wxLogin(@FieldMap Map<String, Object> param);

    /**
     * 忘记密码
     */
    @POST("pub/set_password")
    @FormUrlEncoded
    Observable<BaseRes> forgetpassword(@FieldMap Map<String, Object> param);

    /**
     * 绑定手机号
     */
    @POST("pub/band")
    @FormUrlEncoded
    Observable<Login> bind(@FieldMap Map<String, Object> param);

    /**
     * 获取验证码
     */
    @POST("pub/set_phone_verify")
    @FormUrlEncoded
    Observable<SendSms> sendSms(@FieldMap Map<String, Object> param);


    /********************************************    首页模块    ******************************************************/

    /**
     * 首页数据
     */
    @POST("index/index")
    @FormUrlEncoded
    Observable<HomeResp> homeIndex(@FieldMap Map<String, Object> param);

    /**
     * 搜索
     */
    @POST("index/search")
    @FormUrlEncoded
    Observable<SearchResp> search(@FieldMap Map<String, Object> param);

    /**
     * 课程
     */
    @POST("index/type")
    @FormUrlEncoded
    Observable<BaseListStringResp<Course>> homeClassify(@FieldMap Map<String, Object> param);

    /**
     * 课程甩卖
     */
    @POST("index/course")
    @FormUrlEncoded
    Observable<CourseSaleResp> courseSale(@FieldMap Map<String, Object> param);

    /**
     * 甄选活动
     */
    @POST("index/compe")
    @FormUrlEncoded
    Observable<BoutiqueResp> boutique(@FieldMap Map<String, Object> param);

    /**
     * 名师
     */
    @POST("index/teacher")
    @FormUrlEncoded
    Observable<WorkingTeacherResp> workTeachers(@FieldMap Map<String, Object> param);

    /**
     * 附近
     */
    @POST("index/near")
    @FormUrlEncoded
    Observable<NearbyResp> nearby(@FieldMap Map<String, Object> param);

    /**
     * 预约
     */
    @POST("index/bespeak_in")
    @FormUrlEncoded
    Observable<BaseStringRes> appointment(@FieldMap Map<String, Object> param);


   /********************************************    店铺模块    ******************************************************/

    /**
     * 店铺详情
     */
    @POST("index/shop")
    @FormUrlEncoded
    Observable<ShopResp> shopDetails(@FieldMap Map<String, Object> param);

    /**
     * 店铺评论
     */
    @POST("index/shop_tip")
    @FormUrlEncoded
    Observable<ShopCommentResp> shopComments(@FieldMap Map<String, Object> param);

    /**
     * 店铺收藏
     */
    @POST("index/coll")
    @FormUrlEncoded
    Observable<BaseStringRes> shopcollect(@FieldMap Map<String, Object> param);


    /********************************************    商品模块    ******************************************************/

    /**
     * 商品详情
     */
    @POST("index/commodity")
    @FormUrlEncoded
    Observable<GoodsDetailResp> goodsdetail(@FieldMap Map<String, Object> param);

    /**
     * 加入购物车
     */
    @POST("index/incar")
    @FormUrlEncoded
    Observable<BaseStringRes> addShoppingCart(@FieldMap Map<String, Object> param);

    /**
     * 商品收藏
     */
    @POST("index/collect")
    @FormUrlEncoded
    Observable<BaseStringRes> collectGoods(@FieldMap Map<String, Object> param);

    /**
     * 商家老师
     */
    @POST("index/teacher_more")
    @FormUrlEncoded
    Observable<TeaherDetailResp> teacherDetail(@FieldMap Map<String, Object> param);

    /********************************************    个人中心模块    ******************************************************/

    /**
     * 个人中心
     */
    @POST("per/index")
    @FormUrlEncoded
    Observable<MineResp> mineIndex(@FieldMap Map<String, Object> param);

    /**
     * 个人设置
     */
    @POST("per/set")
    @FormUrlEncoded
    Observable<UserSettingResp> getSettings(@FieldMap Map<String, Object> param);

    /**
     * 修改头像
     */
    @POST("per/head")
    @FormUrlEncoded
    Observable<BaseStringRes> updateHeader(@FieldMap Map<String, Object> param);

    /**
     * 修改昵称
     */
    @POST("per/nickname")
    @FormUrlEncoded
    Observable<BaseStringRes> updateNickname(@FieldMap Map<String, Object> param);

    /**
     * 修改密码
     */
    @POST("per/edit")
    @FormUrlEncoded
    Observable<BaseStringRes> updatePwd(@FieldMap Map<String, Object> param);

    /**
     * 修改邮箱
     */
    @POST("per/mail")
    @FormUrlEncoded
    Observable<BaseStringRes> updateEmail(@FieldMap Map<String, Object> param);

    /**
     * 修改手机号加验证码
     */
    @POST("per/phone")
    @FormUrlEncoded
    Observable<BaseStringRes> updateMobile(@FieldMap Map<String, Object> param);

    /**
     * 客服
     */
    @POST("per/ser")
    @FormUrlEncoded
    Observable<Service> service(@FieldMap Map<String, Object> param);

    /**
     * 邀请码
     */
    @POST("per/inter")
    @FormUrlEncoded
    Observable<InviteCode> inviteCode(@FieldMap Map<String, Object> param);

    /**
     * 邀请奖励
     */
    @POST("per/invite")
    @FormUrlEncoded
    Observable<InviteRewards> inviteRewards(@FieldMap Map<String, Object> param);

    /**
     * 积分现金券
     */
    @POST("per/coupon")
    @FormUrlEncoded
    Observable<CouponResp> coupons(@FieldMap Map<String, Object> param);


    /********************************************    我的课程模块    ******************************************************/


    /**
     * 我的课程
     */
    @POST("per/my_course")
    @FormUrlEncoded
    Observable<MyCourseResp> courses(@FieldMap Map<String, Object> param);

    /**
     * 预约课程
     */
    @POST("per/bespeak")
    @FormUrlEncoded
    Observable<ReserveCourseResp> reserveCourse(@FieldMap Map<String, Object> param);

    /**
     * 预约课程记录
     */
    @POST("per/bespeak_record")
    @FormUrlEncoded
    Observable<BespeakCourseResp> bespeakCourse(@FieldMap Map<String, Object> param);

    /**
     * 提醒课程
     */
    @POST("per/remind")
    @FormUrlEncoded
    Observable<RemindResp> remindCourse(@FieldMap Map<String, Object> param);

    /**
     * 订单评价
     */
    @POST("per/tip")
    @FormUrlEncoded
      Observable<TBaseStringRes<OrderGoods>> orderGoods(@FieldMap Map<String, Object> param);

    /**
     * Posts to per/tipin, next to per/tip, where orderGoods loads TBaseStringRes<OrderGoods>. Like
     * the other write calls here, it gets back only a BaseStringRes.
     */
    @POST("per/tipin")
    @FormUrlEncoded
    Observable<BaseStringRes> evaluate(@FieldMap Map<String, Object> param);


    /********************************************    消息通知模块    ******************************************************/

    /**
     * 平台消息
     */
    @POST("per/sys")
    @FormUrlEncoded
    Observable<BaseListStringResp<SYSNotify>> notify(@FieldMap Map<String, Object> param);


    /********************************************    购物车模块    ******************************************************/

    /**
     * 购物车
     */
    @POST("per/car")
    @FormUrlEncoded
    Observable<BaseListStringResp<ShoppingCart>> shoppingcart(@FieldMap Map<String, Object> param);

    /**
     * 删除购物车
     */
    @POST("per/del_car")
    @FormUrlEncoded
    Observable<BaseStringRes> deleteShoppingcart(@FieldMap Map<String, Object> param);

    /********************************************    优惠券模块    ******************************************************/

    /**
     * 优惠券
     */
    @POST("per/coup")
    @FormUrlEncoded
    Observable<BaseListStringResp<Coupon>> getCoupons(@FieldMap Map<String, Object> param);

    /**
     * 选择优惠券
     */
    @POST("per/use_coup")
    @FormUrlEncoded
    Observable<UserCoupon> userCoupon(@FieldMap Map<String, Object> param);


    /********************************************    支付模块    ******************************************************/

    /**
     * 提交订单
     */
    @POST("per/pay")
    @FormUrlEncoded
    Observable<SubmitOrder> submitOrder(@FieldMap Map<String, Object> param);


    /**
     * 提交会员订单
     */
    @POST("per/member_pay")
    @FormUrlEncoded
    Observable<SubmitOrder> submitMemberOrder(@FieldMap Map<String, Object> param);

    /**
     * 我的订单
     */
    @POST("per/order")
    @FormUrlEncoded
    Observable<BaseListStringResp<Order>> orders(@FieldMap Map<String, Object> param);

    /**
     * 待支付订单
     */
    @POST("per/pay_order")
    @FormUrlEncoded
    Observable<BaseListStringResp<PayOrder>> commitOrders(@FieldMap Map<String, Object> param);

    /**
     * 支付成功
     */
    @POST("per/pays")
    @FormUrlEncoded
    Observable<PaySuccessResp> paysuccess(@FieldMap Map<String, Object> param);

    /********************************************    收藏模块    ******************************************************/

    /**
     * 浏览记录
     */
    @POST("per/history")
    @FormUrlEncoded
    Observable<HistoryResp> history(@FieldMap Map<String, Object> param);

    /**
     * 商品收藏列表
     */
    @POST("per/coll")
    @FormUrlEncoded
    Observable<CollGoodsResp> goodsCollection(@FieldMap Map<String, Object> param);

    /**
     * 店铺收藏列表
     */
    @POST("per/shop_coll")
    @FormUrlEncoded
    Observable<ShopCollResp> storeCollection(@FieldMap Map<String, Object> param);

    /**
     * 删除浏览记录
     */
    @POST("per/del_history")
    @FormUrlEncoded
    Observable<BaseStringRes> deleteHistory(@FieldMap Map<String, Object> param);

    /**
     * 删除商品收藏
     */
    @POST("per/del_coll")
    @FormUrlEncoded
    Observable<BaseStringRes> deleteGoodsCollection(@FieldMap Map<String, Object> param);

    /**
     * 删除商铺收藏
     */
    @POST("per/del_shop")
    @FormUrlEncoded
    Observable<BaseStringRes> deleteStoreCollection(@FieldMap Map<String, Object> param);


    /********************************************    会员模块    ******************************************************/


    /**
     * 会员中心
     */
    @POST("per/member")
    @FormUrlEncoded
    Observable<MemberResp> memberCenter(@FieldMap Map<String, Object> param);

    /**
     * 绑定支付宝
     */
    @POST("per/zfb")
    @FormUrlEncoded
    Observable<BaseStringRes> bindAlipay(@FieldMap Map<String, Object> param);


    /**
     * 绑定银联
     */
    @POST("per/zs_yin")
    @FormUrlEncoded
    Observable<BaseStringRes> bindUniionpay(@FieldMap Map<String, Object> param);


    /********************************************    退货模块    ******************************************************/

    /**
     * 申请退货退款
     */
    @POST("per/ret")
    @FormUrlEncoded
    Observable<BaseStringRes> refund(@FieldMap Map<String, Object> param);

    /**
     * 取消退货申请
     */
    @POST("per/del_ret")
    @FormUrlEncoded
    Observable<BaseStringRes> cancelRefund(@FieldMap Map<String, Object> param);

    /**
     * 确认完成
     */
    @POST("per/confirm")
    @FormUrlEncoded
    Observable<BaseStringRes> confirm(@FieldMap Map<String, Object> param);


    /********************************************    投诉模块    ******************************************************/

    /**
     * 提交投诉
     */
    @POST("per/evil_sell")
    @FormUrlEncoded
    Observable<BaseStringRes> complaint(@FieldMap Map<String, Object> param);

    /**
     * 投诉记录
     */
    @POST("per/evil_sell_list")
    @FormUrlEncoded
    Observable<BaseListStringResp<ShopComplaint>> myComplaint(@FieldMap Map<String, Object> param);

    /********************************************    平台建议模块    ******************************************************/

    /**
     * 平台建议
     */
    @POST("per/evil")
    @FormUrlEncoded
    Observable<BaseStringRes> platformComplaint(@FieldMap Map<String, Object> param);


    /********************************************    在线聊天模块    ******************************************************/

    /**
     * 客服聊天
     */
    @POST("per/chat")
    @FormUrlEncoded
    Observable<ChatResp> getChatUserId(@FieldMap Map<String, Object> param);


    /********************************************    第三方    ******************************************************/

    @POST("per/wx")
    @FormUrlEncoded
    Observable<BaseStringRes> bindWx(@FieldMap Map<String, Object> param);

    /**
     * Has the same shape as bindWx above: the form fields in the map are posted, and only a
     * BaseStringRes comes back.
     */
    @POST("per/wb")
    @FormUrlEncoded
    Observable<BaseStringRes> bindWeibo(@FieldMap Map<String, Object> param);

    /**
     * This differs from bind, which posts to pub/band and returns a Login. This call uses
     * per/bands and returns only a BaseStringRes, so no login data comes back from it.
     */
    @POST("per/bands")
    @FormUrlEncoded
    Observable<BaseStringRes> bindAccount(@FieldMap Map<String, Object> param);


    /********************************************    课程详情    ******************************************************/

    /**
     * 已购课程详情
     */
    @POST("per/course_record")
    @FormUrlEncoded
    Observable<CourseDetailResp> collCourseDetail(@FieldMap Map<String, Object> param);


    /********************************************    课程券    ******************************************************/

    /**
     * 领取课程券
     */
    @POST("index/coupon")
    @FormUrlEncoded
    Observable<BaseStringRes> receiveCoupon(@FieldMap Map<String, Object> param);

    /**
     * 店铺优惠券列表
     */
    @POST("index/cou_list")
    @FormUrlEncoded
    Observable<BaseListStringResp<Coupon>> storeCoupons(@FieldMap Map<String, Object> param);



    /********************************************    支付宝，微信支付    ******************************************************/

    /**
     * 支付宝支付订单
     */
    @POST("pays/to_pay")
    @FormUrlEncoded
    Observable<String> alipayOrder(@FieldMap Map<String, Object> param);

    /**
     * 微信支付订单，订单号
     */
    @POST("pays/to_pay")
    @FormUrlEncoded
    Observable<WxPayResult> wxpayOrder(@FieldMap Map<String, Object> param);

    /**
     * 会员支付宝支付
     */
    @POST("pays/member")
    @FormUrlEncoded
    Observable<String> memberAliPay(@FieldMap Map<String, Object> param);

    /**
     * 会员微信支付
     */
    @POST("pays/member")
    @FormUrlEncoded
    Observable<WxPayResult> memberWxPay(@FieldMap Map<String, Object> param);

    /**
     * 图片上传
     */
    @Multipart
    @POST("base/pic")
    Observable<Upload> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);


}
