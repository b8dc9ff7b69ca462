/*
 * Declares the backend HTTP calls as a Retrofit service, covering accounts, the home page, goods,
 * team buys, bargains, lottery, cart, orders, addresses, payment setup, wallet and image uploads.
 * Every method is a POST to a path relative to the base address the Retrofit instance is built
 * with. Each returns a Call of the raw ResponseBody, so callers read and parse the response text
 * themselves. A Call does nothing until it is executed or enqueued, and a Call runs only once, so
 * a retry needs a clone.
 */
package com.bratanor.singlegroupbuy.httpconfig;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DataService {

    // 注册
    @FormUrlEncoded
    @POST("api/register")
    Call<ResponseBody> register(@FieldMap Map<String, Object> map);

    // 登陆
    @FormUrlEncoded
    @POST("api/login")
    Call<ResponseBody> login(@FieldMap Map<String, Object> map);

    // 个人信息
    @FormUrlEncoded
    @POST("api/profile")
    Call<ResponseBody> profile(@FieldMap Map<String, Object> map);

    // 首页
    @POST("api/index/index")
    Call<ResponseBody> home_index();

    // 首页消息
    @POST("api/index/message")
    Call<ResponseBody> message();

    // 弹窗公告
    @POST("api/index/noticeList")
    Call<ResponseBody> noticeList();

    // 版本更新
    @FormUrlEncoded
    @POST("api/index/version")
    Call<ResponseBody> version(@Field("scene") String scene);

    // 首页菜单
    @FormUrlEncoded
    @POST("api/index/category")
    Call<ResponseBody> category(@Field("is_rec") String is_rec);

    // 我的
    @POST("api/me")
    Call<ResponseBody> me();

    // 海报
    @POST("api/poster")
    Call<ResponseBody> poster();

    // 商品详情信息
    @FormUrlEncoded
    @POST("api/goods/detail")
    Call<ResponseBody> goods_detail(@Field("id") String id);

    // 地址
    @POST("api/allArea")
    Call<ResponseBody> allArea();

    // 商品分类
    @FormUrlEncoded
    @POST("api/goods/getChildCategory")
    Call<ResponseBody> getChildCategory(@Field("category_id") String category_id);


    // 团队列表
    @FormUrlEncoded
    @POST("api/team_activity/index")
    Call<ResponseBody> team_activity_index(@FieldMap Map<String, Object> map);

    // 团队轮播
    @POST("api/team_activity/teamBanner")
    Call<ResponseBody> teamBanner();

    // 团队状态
    @FormUrlEncoded
    @POST("api/team_activity/teamFoundIndex")
    Call<ResponseBody> teamFoundIndex(@FieldMap Map<String, Object> map);

    // 团队还有多少人入团
    @FormUrlEncoded
    @POST("api/team_activity/teamNeed")
    Call<ResponseBody> teamNeed(@Field("team_id") String team_id);

    // 建团
    @FormUrlEncoded
    @POST("api/team_activity/addTeamFound")
    Call<ResponseBody> addTeamFound(@FieldMap Map<String, Object> map);

    // 我的团队
    @FormUrlEncoded
    @POST("api/team_activity/myTeam")
    Call<ResponseBody> myTeam(@FieldMap Map<String, Object> map);

    // 判断是否入团
    @FormUrlEncoded
    @POST("api/team_activity/canFollowTeams")
    Call<ResponseBody> canFollowTeams(@Field("team_id") String team_id);

    // 入团
    @FormUrlEncoded
    @POST("api/team_activity/teamFollow")
    Call<ResponseBody> teamFollow(@Field("found_id") String found_id);

    // 砍价商品
    @FormUrlEncoded
    @POST("api/bargain/index")
    Call<ResponseBody> bargain_index(@Field("page") String page);

    // 砍价轮播
    @POST("api/bargain/banner")
    Call<ResponseBody> bargain_banner();

    // 获取砍价数据
    @FormUrlEncoded
    @POST("api/bargain/getPersonSet")
    Call<ResponseBody> getPersonSet(@Field("id") String id);

    // 我的砍价
    @FormUrlEncoded
    @POST("api/bargain_launch/myLaunch")
    Call<ResponseBody> bargain_myLaunch(@Field("page") String page, @Field("scene") String scene);

    // 砍价列表
    @FormUrlEncoded
    @POST("api/bargain_launch/index")
    Call<ResponseBody> bargain_launch_index(@FieldMap Map<String, Object> map);

    // 提交砍价订单信息
    @FormUrlEncoded
    @POST("api/bargain_launch/confirmOrder")
    Call<ResponseBody> bargain_confirmOrder(@FieldMap Map<String, Object> map);

    // 支付宝支付配置
    @FormUrlEncoded
    @POST("api/alipay/index")
    Call<ResponseBody> alipay(@FieldMap Map<String, Object> map);

    // 微信支付配置
    @FormUrlEncoded
    @POST("api/wechatpay/index")
    Call<ResponseBody> wechatpay(@FieldMap Map<String, Object> map);

    // 用户支付
    @FormUrlEncoded
    @POST("api/order/userPay")
    Call<ResponseBody> userPay(@FieldMap Map<String, Object> map);


    // 资金记录
    @FormUrlEncoded
    @POST("api/user/moneyLog")
    Call<ResponseBody> moneyLog(@Field("page") String page);

    // 我的票券
    @FormUrlEncoded
    @POST("api/ticket/my")
    Call<ResponseBody> ticket_my(@Field("page") String page);

    // 用户余额
    @POST("api/account/index")
    Call<ResponseBody> account_index();

    // 砍价发起
    @FormUrlEncoded
    @POST("api/bargain_launch/launch")
    Call<ResponseBody> bargain_launch_launch(@FieldMap Map<String, Object> map);

    // 砍价下单、创建订单
    @FormUrlEncoded
    @POST("api/bargain_launch/addOrder")
    Call<ResponseBody> bargain_addOrder(@FieldMap Map<String, Object> map);

    // 砍价详情
    @FormUrlEncoded
    @POST("api/bargain_launch/detail")
    Call<ResponseBody> bargain_launch_detail(@Field("bargain_launch_id") String bargain_launch_id);

    // 购物车下单
    @FormUrlEncoded
    @POST("api/cart/addOrder")
    Call<ResponseBody> addOrder(@FieldMap Map<String, Object> map);

    // 参与砍价
    @FormUrlEncoded
    @POST("api/bargain_follow/follow")
    Call<ResponseBody> bargain_follow_follow(@Field("bargain_launch_id") String bargain_launch_id);

    // 我参与的砍价列表
    @FormUrlEncoded
    @POST("api/bargain_follow/myFollow")
    Call<ResponseBody> bargain_myFollow(@Field("page") String page);

    // 提现配置
    @FormUrlEncoded
    @POST("api/user/withdrawalSetting")
    Call<ResponseBody> withdrawalSetting(@FieldMap Map<String, Object> map);


    // 提现申请
    @FormUrlEncoded
    @POST("api/withdrawals/add")
    Call<ResponseBody> withdrawals_add(@FieldMap Map<String, Object> map);

    // 重置登录密码
    @FormUrlEncoded
    @POST("api/forget")
    Call<ResponseBody> forget(@FieldMap Map<String, Object> map);

    // 抽奖列表
    @FormUrlEncoded
    @POST("api/lottery/index")
    Call<ResponseBody> lottery_index(@FieldMap Map<String, Object> map);

    // 设置支付密码
    @FormUrlEncoded
    @POST("api/changePaypwd")
    Call<ResponseBody> changePaypwd(@FieldMap Map<String, Object> map);

    // 关注抽奖
    @FormUrlEncoded
    @POST("api/lottery/follow")
    Call<ResponseBody> lottery_follow(@FieldMap Map<String, Object> map);

    // 确认订单
    @FormUrlEncoded
    @POST("api/order/confirmOrder")
    Call<ResponseBody> confirmOrder(@FieldMap Map<String, Object> map);

    // 修改地址
    @FormUrlEncoded
    @POST("api/order/editOrderAddress")
    Call<ResponseBody> editOrderAddress(@FieldMap Map<String, Object> map);

    // 我的抽奖
    @FormUrlEncoded
    @POST("api/lottery/myFollow")
    Call<ResponseBody> myFollow(@FieldMap Map<String, Object> map);

    // 购物车列表
    @FormUrlEncoded
    @POST("api/cart/index")
    Call<ResponseBody> cart_index(@Field("page") String page);

    // 删除购物车
    @FormUrlEncoded
    @POST("api/cart/del")
    Call<ResponseBody> cart_del(@FieldMap Map<String, Object> map);

    // 购物车增加
    @FormUrlEncoded
    @POST("api/cart/add")
    Call<ResponseBody> cart_add(@FieldMap Map<String, Object> map);

    // 购物车数量修改
    @FormUrlEncoded
    @POST("api/cart/changeNum")
    Call<ResponseBody> cart_changeNum(@FieldMap Map<String, Object> map);

    // 购物车选中
    @FormUrlEncoded
    @POST("api/cart/changeSelect")
    Call<ResponseBody> cart_changeSelect(@FieldMap Map<String, Object> map);

    // 购物车计算
    @FormUrlEncoded
    @POST("api/cart/computeCartPrice")
    Call<ResponseBody> cart_computeCartPrice(@FieldMap Map<String, Object> map);

    // 订单列表
    @FormUrlEncoded
    @POST("api/order/index")
    Call<ResponseBody> order_index(@FieldMap Map<String, Object> map);

    // 取消订单
    @FormUrlEncoded
    @POST("api/order/cancel")
    Call<ResponseBody> order_cancel(@Field("id") String id);

    // 删除订单
    @FormUrlEncoded
    @POST("api/order/del")
    Call<ResponseBody> order_del(@Field("id") String id);

    // 确认收货
    @FormUrlEncoded
    @POST("api/order/orderConfirm")
    Call<ResponseBody> order_orderConfirm(@Field("id") String id);

    // 转账
    @FormUrlEncoded
    @POST("api/user/transfer")
    Call<ResponseBody> transfer(@FieldMap Map<String, Object> map);

    // base64上传
    @FormUrlEncoded
    @POST("api/base64Upload")
    Call<ResponseBody> base64Upload(@Field("imgurl") String imgurl);

    // 获取配置信息
    @FormUrlEncoded
    @POST("api/common/getConfigByName")
    Call<ResponseBody> getConfigByName(@Field("name") String name);

    // 修改密码
    @FormUrlEncoded
    @POST("api/changpwd")
    Call<ResponseBody> changpwd(@FieldMap Map<String, Object> map);

    // 验证码
    @FormUrlEncoded
    @POST("api/sms")
    Call<ResponseBody> sms(@FieldMap Map<String, Object> map);

    // 商品规格
    @FormUrlEncoded
    @POST("api/goods/getSpecPrice")
    Call<ResponseBody> getSpecPrice(@FieldMap Map<String, Object> map);

    // 商品评论
    @FormUrlEncoded
    @POST("api/goods/getGoodsComment")
    Call<ResponseBody> getGoodsComment(@FieldMap Map<String, Object> map);

    // 地址新增
    @FormUrlEncoded
    @POST("api/address/add")
    Call<ResponseBody> address_add(@FieldMap Map<String, Object> map);

    // 地址默认
    @FormUrlEncoded
    @POST("api/address/setDefault")
    Call<ResponseBody> setDefault(@FieldMap Map<String, Object> map);

    // 地址编辑
    @FormUrlEncoded
    @POST("api/address/edit")
    Call<ResponseBody> address_edit(@FieldMap Map<String, Object> map);

    // 地址删除
    @FormUrlEncoded
    @POST("api/address/del")
    Call<ResponseBody> address_del(@FieldMap Map<String, Object> map);

    // 地址列表
    @FormUrlEncoded
    @POST("api/address/index")
    Call<ResponseBody> address_index(@Field("page") String page);

    // 评论增加
    @FormUrlEncoded
    @POST("api/comment/add")
    Call<ResponseBody> comment_add(@FieldMap Map<String, Object> map);

    // 多图base64上传
    @FormUrlEncoded
    @POST("api/multiBase64Upload")
    Call<ResponseBody> multiBase64Upload(@Field("imgurl") String imgurl);


}
