/*
 * Declares the app's REST endpoints for Retrofit, relative to the base URL set in ApiClient. Every
 * method returns an RxJava Observable, and all but matchKeywords wrap their payload in the
 * ResponseData envelope, so subscribing with a ResponseSubscriber routes results to a
 * ResponseCallback. Bodies go out in one of three forms: @Body objects serialized by
 * JsonConverterFactory, prebuilt RequestBody values, or form fields under @FormUrlEncoded. Each
 * request gets the stored token header and cache handling from ApiClient's interceptors.
 */
package com.cyratro.order.net;

import okhttp3.RequestBody;

import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.AdvertData;
import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.CompanyInfoPostData;
import com.cyratro.order.entity.CouponData;
import com.cyratro.order.entity.CouponPostData;
import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.InvoicePostData;
import com.cyratro.order.entity.KeywordsData;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.NoticePushPostData;
import com.cyratro.order.entity.OrderDetailData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.OrderPostData;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.entity.RefundData;
import com.cyratro.order.entity.RefundPostData;
import com.cyratro.order.entity.SubmitOrderData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.entity.WalletData;

import rx.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderApi {

    //登录
    @POST("login")
    Observable<ResponseData<TokenData>> login(@Body RequestBody loginPostData);

    //检查密码
    @FormUrlEncoded
    @POST("account/check")
    Observable<ResponseData<String>> checkPassword(@Field("pass") String oldPassword);

    //获取用户信息
    @GET("customer/info")
    Observable<ResponseData<UserData>> getUserInfo();

    //获取广告
    @GET("advert/index")
    Observable<ResponseData<List<AdvertData>>> getAdverts();

    //注册
    @POST("account/passport")
    Observable<ResponseData<String>> registerAccount(@Body RequestBody registerPostData);

    //提交订单
    @POST("order/sales")
    Observable<ResponseData<SubmitOrderData>> submitOrder(@Body OrderPostData order);

    //获取所有收货地址
    @GET("customer/contact")
    Observable<ResponseData<List<AddressData>>> getAddresses();

    //修改收货地址
    @PUT("customer/contact/{id}")
    Observable<ResponseData<String>> updateAddress(@Path("id") String id,
                                                   @Body AddressPostData address);

    //新增收货地址
    @POST("customer/contact")
    Observable<ResponseData<String>> addAddress(@Body AddressPostData address);

    //删除收货地址
    @DELETE("customer/contact/{id}")
    Observable<ResponseData<String>> deleteAddress(@Path("id") String id);

    //获取发票信息
    @GET("customer/invoice")
    Observable<ResponseData<InvoiceData>> getInvoice();

    //新增发票信息
    @POST("customer/invoice")
    Observable<ResponseData<String>> addInvoice(@Body InvoicePostData invoice);

    //修改公司信息
    @PUT("customer")
    Observable<ResponseData<String>> updateCompanyInfo(@Body CompanyInfoPostData info);

    //获取优惠卷列表
    @PUT("active/customerCoupon/getOrderCouponCanUse")
    Observable<ResponseData<List<CouponData>>> getUsableCoupons(@Body CouponPostData coupons);

    //获取我的优惠卷列表
    @GET("active/customerCoupon/getCoupons")
    Observable<ResponseData<List<CouponData>>> getCoupons(
            @Query("coupon_type") String couponType);

    //获取钱包信息
    @GET("fms")
    Observable<ResponseData<WalletData>> getWallet(@Query("pageNo") int pageNo);

    //获取用户订单列表
    @GET("order/sales")
    Observable<ResponseData<List<OrderInfoData>>> getOrders(
            @Query("pageNo") int pageNo,
            @Query("order_ids") String orderIds);

    //获取当前平台的基本配置信息
    @GET("platform/main")
    Observable<ResponseData<PlatformData>> getPlatform();

    //获取指定单个订单详情
    @GET("order/sales/get")
    Observable<ResponseData<OrderDetailData>> getOrderDetail(@Query("order_id") String orderId);


    //批量加入购物车
    @POST("cart/batch")
    Observable<ResponseData<String>> batchAddToCart(@Body RequestBody orderIds);

    //修改订单
    @PUT("order/sales/update")
    Observable<ResponseData<String>> updateOrder(@Body RequestBody orderStatus);

    //根据商品id获取商品
    @GET("product/base")
    Observable<ResponseData<List<ProductData>>> getProductById(@Query("id") String productId);

    //按条件查询商品
    @GET("product/base")
    Observable<ResponseData<List<ProductData>>> searchProducts(@QueryMap(encoded = true) Map<String, Object> conditions);

    //关键词搜索
    @GET("product/match")
    Observable<KeywordsData> matchKeywords(@Query("keyword") String keyword);

    //退款售货单
    @GET("order/salesrt")
    Observable<ResponseData<List<RefundData>>> getRefunds();

    //取消指定的退货单
    @POST("order/salesrt/cancelorder")
    Observable<ResponseData<String>> cancelRefund(@Body RefundPostData.RefundMoneyBean refundOrder);

    //新建退货单
    @POST("order/salesrt")
    Observable<ResponseData<String>> applyRefund(@Body RequestBody applyRefundBean);

    //获取商品品类和品牌
    @GET("product/typeAndBrand")
    Observable<ResponseData<TypeAndBrandData>> getTypesAndBrands();

    //删除当前登录用户指定ID的购物车项目
    @DELETE("cart/{id}")
    Observable<ResponseData<String>> deleteCartItem(@Path("id") String cartItemId);

    //修改 购物车项目
    @PUT("cart")
    Observable<ResponseData<String>> updateCart(@Body CartPostData.ModCartPostBean cartItem);

    //新增 购物车项目
    @POST("cart")
    Observable<ResponseData<String>> addToCart(@Body CartPostData.AddCartPostBean cartItem);

    //获取当前登录用户的购物车
    @GET("cart")
    Observable<ResponseData<CartData>> getCart();

    //删除订单
    @DELETE("order/sales")
    Observable<ResponseData<String>> deleteOrder(@Query("order_id") String orderId);

    //获取支付方式
    @GET("fms/payType")
    Observable<ResponseData<PayTypeData>> getPayTypes();

    //通过手机号找回密码（发送验证码）
    @GET("forget/tel/vcode/{account}")
    Observable<ResponseData<String>> getForgetVcode(@Path("account") String account,
                                                    @Query("code") String imageCode);

    //通过手机号找回密码(修改密码)
    @FormUrlEncoded
    @POST("forget/tel/change")
    Observable<ResponseData<String>> changePasswordByTel(@Field("account") String account,
                                                         @Field("newpwd") String newPassword,
                                                         @Field("vcode") String vcode);

    //付款（微信）
    @FormUrlEncoded
    @POST("fms/wxPay")
    Observable<ResponseData<String>> payByWechat(@Field("orderId") String orderId,
                                                 @Field("totalFee") String totalFee,
                                                 @Field("operation") String operation,
                                                 @Field("paytype") String payType,
                                                 @Field("payToken") String payToken);

    //付款（支付宝）
    @FormUrlEncoded
    @POST("fms/aliPay")
    Observable<ResponseData<String>> payByAlipay(@Field("orderId") String orderId,
                                                 @Field("totalFee") String totalFee,
                                                 @Field("operation") String operation,
                                                 @Field("paytype") String payType,
                                                 @Field("payToken") String payToken);

    //付款（钱包）
    @FormUrlEncoded
    @POST("fms/customer")
    Observable<ResponseData<String>> payByWallet(@Field("orderId") String orderId,
                                                 @Field("money") String totalFee,
                                                 @Field("operate") String operation,
                                                 @Field("tradefrom") String payType,
                                                 @Field("payToken") String payToken);

    //获取版本信息
    @GET("version")
    Observable<ResponseData<AppUpData>> getAppVersion(@Query("os_type") String osType);

    //按状态获取订单列表
    @GET("order/sales")
    Observable<ResponseData<List<OrderInfoData>>> getOrdersByStatus(
            @Query("status") String status,
            @Query("is_pay") String payState,
            @Query("waitsend") String waitSend,
            @Query("waitpay") String waitPay,
            @Query("pageNo") int pageNo);

    //获取用户的消息列表
    @GET("notice/noticePage")
    Observable<ResponseData<List<MessageData>>> getNoticePage(
            @Query("msgtype") String msgType,
            @Query("pageNo") int pageNo);


    //获取最新的消息列表
    @GET("notice/noticeTop")
    Observable<ResponseData<List<MessageData>>> getTopNotices();

    //推送消息
    @POST("notice")
    Observable<ResponseData<String>> pushNotice(@Body NoticePushPostData pushPostData);

    //获取地区信息
    @GET("area/areaInfo")
    Observable<ResponseData<List<TypeAddressData>>> getAreas();

    //取消消息提示
    @GET("notice/cancle")
    Observable<ResponseData<String>> cancelNotice();

}
