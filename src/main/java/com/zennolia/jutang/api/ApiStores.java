/*
 * Declares the HTTP endpoints the app calls as Retrofit service methods; each method turns its
 * parameters into one POST request, and the JSON reply is wrapped in ApiResponse. Retrofit builds
 * an implementation of this interface at runtime. Methods marked @FormUrlEncoded send each @Field
 * as a key-value pair in the request body, and methods with no fields send an empty POST. Every
 * method returns an RxJava 1 Observable, so the Retrofit instance must have an RxJava call
 * adapter; with the standard adapter, the request runs only when something subscribes. The
 * endpoints keep no shared client-side state, and calls are linked only through the ids each one
 * passes.
 */
package com.zennolia.jutang.api;

import com.zennolia.jutang.bean.bo.AboutUsBo;
import com.zennolia.jutang.bean.bo.CollectBookBo;
import com.zennolia.jutang.bean.bo.CollectEventBo;
import com.zennolia.jutang.bean.bo.CollectHeartSoupBo;
import com.zennolia.jutang.bean.bo.ContactUsBo;
import com.zennolia.jutang.bean.bo.EventBo;
import com.zennolia.jutang.bean.bo.HelpBo;
import com.zennolia.jutang.bean.bo.MessageBo;
import com.zennolia.jutang.bean.bo.MyEventBo;
import com.zennolia.jutang.bean.bo.RecordBo;
import com.zennolia.jutang.bean.bo.TmpUserInfo;
import com.zennolia.jutang.bean.bo.WXEventJoinDetailBo;
import com.zennolia.jutang.bean.po.AddressPo;
import com.zennolia.jutang.bean.po.BindRulesBean;
import com.zennolia.jutang.bean.po.EventPo;
import com.zennolia.jutang.bean.po.MessagePo;
import com.zennolia.jutang.bean.po.OrderPo;
import com.zennolia.jutang.bean.po.ProblemDetailPo;
import com.zennolia.jutang.bean.po.ProblemPo;
import com.zennolia.jutang.bean.po.User;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL carries. Form keys are sent exactly as written, and the user key is
 * spelled differently across endpoints (userId, userid, user_id), so a key must not be renamed to
 * match its Java parameter.
 */
public interface ApiStores {

    /**
     * The Java parameter mobile is sent under the key phone. The payload is declared as Object, so
     * the reply gives callers no typed data shape.
     */
    @FormUrlEncoded
    @POST("/api/code")
    Observable<ApiResponse<Object>> getVerificationCode(
            @Field("phone") String mobile);

    @POST("/api/help")
    Observable<ApiResponse<HelpBo>> help();

    /**
     * Returns the user's collected items as a list inside the response. The user id here is an
     * int, unlike the String ids used by the member endpoints further down.
     */
    @FormUrlEncoded
    @POST("/api/readcat")
    Observable<ApiResponse<ArrayList<CollectHeartSoupBo>>> getCollectedHeartSoupList(@Field("userId") int userId);

    /**
     * Same request shape as the call above: one userId field, with the reply typed as a list of
     * CollectBookBo.
     */
    @FormUrlEncoded
    @POST("/api/bookcat")
    Observable<ApiResponse<ArrayList<CollectBookBo>>> getMyBookList(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("/api/activitycat")
    Observable<ApiResponse<ArrayList<CollectEventBo>>> getMyEventList(@Field("userId") int userId);

    /**
     * A paged request in which page is sent as a plain int field. The reply is a single MyEventBo
     * rather than a list.
     */
    @FormUrlEncoded
    @POST("/api/wxactivity")
    Observable<ApiResponse<MyEventBo>> getPartInEventNormalList(@Field("userId") int userId, @Field("page") int page);

    /**
     * The raw ApiResponse has no type argument, so its payload is untyped. This endpoint uses the
     * lowercase key collectid, while the three delete calls below use collectId.
     */
    @FormUrlEncoded
    @POST("/api/readdeletecollect")
    Observable<ApiResponse> deleteMyHeartSoupWeb(@Field("userId") int userId, @Field("collectid") int collectid);

    /**
     * The activityCatId argument is sent under the generic key collectId. The two delete calls
     * that follow send their own ids under that same key.
     */
    @FormUrlEncoded
    @POST("/api/activitycatdel")
    Observable<ApiResponse> deleteMyEvent(@Field("userId") int userId, @Field("collectId") int activityCatId);

    @FormUrlEncoded
    @POST("/api/readcatdel")
    Observable<ApiResponse> deleteMyHeartSoup(@Field("userId") int userId, @Field("collectId") int readCatId);

    @FormUrlEncoded
    @POST("/api/bookdel")
    Observable<ApiResponse> deleteMyBook(@Field("userId") int userId, @Field("collectId") int bookCatId);

    /**
     * Sends only the user id; no message id is passed.
     */
    @FormUrlEncoded
    @POST("/api/xiaoxicat")
    Observable<ApiResponse> makeAllMsgRead(@Field("userId") int userId);

    //添加新baby
    @FormUrlEncoded
    @POST("/api/babyadd")
    Observable<ApiResponse<Object>> addNewBaby(
            @Field("userid") String userId,
            @Field("pic") String pic,
            @Field("name") String name,
            @Field("birth") String birth,
            @Field("sexs") String sexs,
            @Field("kindergarten") String kindergarten
    );

    //编辑baby信息
    @FormUrlEncoded
    @POST("/api/babyedit")
    Observable<ApiResponse<Object>> babyInfoEdit(
            @Field("userid") String userId,
            @Field("babyid") String babyid,
            @Field("pic") String pic,
            @Field("name") String name,
            @Field("birth") String birth,
            @Field("sexs") String sexs,
            @Field("kindergarten") String kindergarten
    );

    //baby详情
    @FormUrlEncoded
    @POST("/api/babyxq")
    Observable<ApiResponse<Object>> getMyBabyInfo(
            @Field("userid") String userId,
            @Field("babyid") String babyid
    );

    //订购--生成订单
    @FormUrlEncoded
    @POST("/api/mealliorder")
    Observable<ApiResponse<Object>> orderingGenerateOrder(
            @Field("userid") String userId,

            @Field("babyid") String babyid,
            @Field("orderscat_babyname") String orderscat_babyname,
            @Field("orderscat_babyclass") String orderscat_babyclass,

            @Field("mytity_id") String mytity_id,
            @Field("orderscat_take") String orderscat_take,
            @Field("orderscat_mealterm") String orderscat_mealterm,

            @Field("orderscat_price") String orderscat_price,
            @Field("orderscat_classid") String orderscat_classid
    );


    /**
     * Both ids are Strings sent under lowercase keys, like the other member endpoints that use
     * userid rather than userId.
     */
    @FormUrlEncoded
    @POST("/api/memberbook")
    Observable<ApiResponse<Object>> getBookDetail(
            @Field("userid") String userId,
            @Field("bookid") String bookid
    );


    //发起添加收货地址
    @FormUrlEncoded
    @POST("/api/myaddtity")
    Observable<ApiResponse<Object>> addOrderAchieveingAddress(
            @Field("takename") String takename,
            @Field("phone") String phone,
            @Field("postalcode") String postalcode,
            @Field("province") String province,
            @Field("city") String city,
            @Field("district") String district,
            @Field("address") String address,
            @Field("userid") String userid
    );


    //发起编辑收货地址
    @FormUrlEncoded
    @POST("/api/mytityup")
    Observable<ApiResponse<Object>> editOrderAchieveingAddress(
            @Field("tityid") String tityid,
            @Field("userid") String userid
    );

    //发起删除收货地址
    @FormUrlEncoded
    @POST("/api/mytitydel")
    Observable<ApiResponse<Object>> deleteOrderAchieveingAddress(
            @Field("tityid") String tityid,
            @Field("userid") String userid
    );

    //修改订单收货地址
    @FormUrlEncoded
    @POST("/api/orderuptity")
    Observable<ApiResponse<Object>> editOrderReceivingAddress(
            @Field("userid") String userid,
            @Field("orderscat_id") String orderscat_id,
            @Field("tityid") String tityid
    );


    //所有baby成就
    @FormUrlEncoded
    @POST("/api/babylist")
    Observable<ApiResponse<Object>> getBabyAchievement(
            @Field("userid") String userid
    );


    //修改家长信息
    @FormUrlEncoded
    @POST("/api/patriarch")
    Observable<ApiResponse<Object>> editParentInfo(
            @Field("userid") String userid,
            @Field("phone") String phone,
            @Field("username") String username,
            @Field("sex") String sex,
            @Field("family") String family,
            @Field("familyname") String familyname,
            @Field("age") String age

    );

    //家长信息
    @FormUrlEncoded
    @POST("/api/patriarchs")
    Observable<ApiResponse<Object>> getParentInfo(
            @Field("userid") String userid
    );

    //绑定父母账号
    @FormUrlEncoded
    @POST("/api/bangding")
    Observable<ApiResponse<Object>> bindParentAccount(
            @Field("userid") String userid,
            @Field("bangdindzhanghao") String bangdindzhanghao,
            @Field("code") String code
            //验证码
    );

    //订购-- 套餐详情
    @FormUrlEncoded
    @POST("/api/meallixq")
    Observable<ApiResponse<Object>> orderingPackageDetail(
            @Field("userid") String userid,
            @Field("mealliid") String mealliid
    );

    //订购-- 收货地址列表
    @FormUrlEncoded
    @POST("/api/mytitylist")
    Observable<ApiResponse<ArrayList<AddressPo>>> getOrderAchieveingAddressList(
            @Field("userid") String userid
    );

    //订购-- 收货地址详情
    @FormUrlEncoded
    @POST("/api/mytityxq")
    Observable<ApiResponse<AddressPo>> orderAchieveingAddressDetail(
            @Field("userid") String userid,
            @Field("tityid") String tityid
    );

    //发起 保存修改后的收货地址
    @FormUrlEncoded
    @POST("/api/mytityupdate")
    Observable<ApiResponse<Object>> saveOrderAchieveingAddress(
            @Field("takename") String takename,
            @Field("phone") String phone,
            @Field("postalcode") String postalcode,
            @Field("province") String province,
            @Field("city") String city,
            @Field("district") String district,
            @Field("address") String address,
            @Field("userid") String userid,
            @Field("tityid") String tityid
    );

    //发起 默认收货地址
    @FormUrlEncoded
    @POST("/api/mytityset")
    Observable<ApiResponse<Object>> makeDefaultAddress(
            @Field("userid") String userid,
            @Field("tityid") String tityid
    );

    //订购
    @FormUrlEncoded
    @POST("/api/mealbuy")
    Observable<ApiResponse<Object>> getOrderDiy(
            @Field("userid") String userid
    );

    //订购
    @POST("/api/mealli")
    Observable<ApiResponse<Object>> getOrderRecommend();

    //订购-- 订单列表
    @FormUrlEncoded
    @POST("/api/orderlist")
    Observable<ApiResponse<ArrayList<OrderPo>>> getOrderList(
            @Field("userid") String userid
    );


    //我的-- 订单列表--- 详情 orderscat_id

    @FormUrlEncoded
    @POST("/api/orderxq")
    Observable<ApiResponse<Object>> getOrderDetail(
            @Field("userid") String userid,
            @Field("orderscat_id") String orderscat_id
    );


    //参与活动--小咖秀
    @FormUrlEncoded
    @POST("/api/patriarchs")
    Observable<ApiResponse> getPartInEventHoneyVoice(@Field("userid") int userid);

    //活动详情（一般活动）
    @FormUrlEncoded
    @POST("/api/patriarchs")
    Observable<ApiResponse> getPartInEventNormalDetail(@Field("userid") int userid, @Field("detailId") int detailId);


    /**
     * Takes the event id before the user id, which is the reverse of the reading-collection calls
     * such as collectMyHeartSoupWeb. Because both arguments are ints, the compiler will not catch
     * a swapped order, so each call site must be checked.
     */
    @FormUrlEncoded
    @POST("/api/collect")
    Observable<ApiResponse> collectRecmdEvent(@Field("activityjcsj_id") int activityjcsj_id, @Field("userId") int userId);


    /**
     * Undoes collectRecmdEvent and sends the same two fields in the same order.
     */
    @FormUrlEncoded
    @POST("/api/deletecollect")
    Observable<ApiResponse> uncollectRecmdEvent(@Field("activityjcsj_id") int activityjcsj_id, @Field("userId") int userId);


    /**
     * Uses the same field set as the collect and uncollect calls above, so one pair of ids drives
     * all three requests.
     */
    @FormUrlEncoded
    @POST("/api/activityquerycollect")
    Observable<ApiResponse> queryRecmdEventCollectStatus(@Field("activityjcsj_id") int activityjcsj_id, @Field("userId") int userId);

    /**
     * 参与活动的报名表
     *
     * @param activityls_id 活动id
     */
    @FormUrlEncoded
    @POST("/api/wxactivityxq")
    Observable<ApiResponse<WXEventJoinDetailBo>> getPartInEventNormalJoinInfo(@Field("activityls_id") int activityls_id, @Field("userId") int userId);


    /**
     * Counterpart of deleteMyHeartSoupWeb and queryHeartSoupWeb; all three send the content id
     * under the key collectid.
     */
    @FormUrlEncoded
    @POST("/api/readcollect")
    Observable<ApiResponse> collectMyHeartSoupWeb(@Field("userId") int userId, @Field("collectid") int collectid);


    //个人中的使用记录
    @FormUrlEncoded
    @POST("/api/integration")
    Observable<ApiResponse<RecordBo>> getMyRecord(@Field("userId") int userId);

    /**
     * The picture is sent as a String form field and URL-encoded into the request body, not as a
     * multipart file part.
     */
    @FormUrlEncoded
    @POST("/api/pic")
    Observable<ApiResponse> upLoadPic(@Field("userId") int userId, @Field("pic") String pic);

    /**
     * The reply's payload is parsed into TmpUserInfo for the given user.
     */
    @FormUrlEncoded
    @POST("/api/memyhome")
    Observable<ApiResponse<TmpUserInfo>> personalInfo(@Field("userId") int userId);

    /**
     * 首页接口 获取各栏目id与名称
     */
    @POST("/api/homeactivity")
    Observable<ApiResponse<Object>> getHomeConfiguration();

    /**
     * Both ids are Strings, sent under the keys userid and games_id.
     */
    @FormUrlEncoded
    @POST("/api/membergames")
    Observable<ApiResponse<Object>> gameRecording(@Field("userid") String userid,
                                                  @Field("games_id") String games_id);

    /**
     * 获取各栏目的列表，
     *
     * @param columnid 栏目id
     */
    @FormUrlEncoded
    @POST("/api/column")
    Observable<ApiResponse<EventBo>> getMoreEventList(
            @Field("columnid") int columnid,
            @Field("page") int page
    );

    /**
     * 首页接口
     *
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("/api/activity")
    Observable<ApiResponse<EventBo>> getMainEventList(@Field("page") int page);


    /**
     * Fetches a single event by its contentid, and the payload is parsed into EventPo.
     */
    @FormUrlEncoded
    @POST("/api/activitycontent")
    Observable<ApiResponse<EventPo>> getEventDetail(@Field("contentid") int contentid);

    /**
     * 消息列表
     *
     * @param userId 用户id
     * @param page   页码
     */
    @FormUrlEncoded
    @POST("/api/xiaoxi")
    Observable<ApiResponse<MessageBo>> getMessageList(@Field("userId") int userId, @Field("page") int page);

    /**
     * 消息详情
     *
     * @param userId 用户id
     * @param new_id 消息id
     */
    @FormUrlEncoded
    @POST("/api/xiaoxixq")
    Observable<ApiResponse<MessagePo>> getMessageDetail(@Field("userId") int userId, @Field("new_id") int new_id);

    /**
     * @param setproblem_id 普通问题id
     */
    @FormUrlEncoded
    @POST("/api/problemxq")
    Observable<ApiResponse<ProblemDetailPo>> normalProblemDetail(@Field("setproblem_id") String setproblem_id);

    /**
     * Has no fields, so the POST goes out with an empty body. The reply is a list of ProblemPo,
     * while normalProblemDetail takes its problem id as a String.
     */
    @POST("/api/problem")
    Observable<ApiResponse<ArrayList<ProblemPo>>> normalProblems();

    /**
     * This call and settingAboutUs take no arguments and send empty POSTs. Each parses its payload
     * into its own bean type.
     */
    @POST("/api/contact")
    Observable<ApiResponse<ContactUsBo>> settingContactUs();

    @POST("/api/about")
    Observable<ApiResponse<AboutUsBo>> settingAboutUs();

    /**
     * @param userId 用户id
     * @param colect 当前阅读的内容的id
     */
    @FormUrlEncoded
    @POST("/api/querycollect")
    Observable<ApiResponse> queryHeartSoupWeb(@Field("userId") int userId, @Field("collectid") int colect);

    /**
     * The contact and content arguments are sent under the keys setfeedback_contact and
     * setfeedback_content, which differ from the Java parameter names.
     */
    @FormUrlEncoded
    @POST("/api/feedback")
    Observable<ApiResponse> feedBack(@Field("userId") int userId,
                                     @Field("setfeedback_contact") String contact,
                                     @Field("setfeedback_content") String content);

    /**
     * Looks up an account by openid, and the reply's payload is parsed into a User.
     */
    @FormUrlEncoded
    @POST("/api/isbang")
    Observable<ApiResponse<User>> isBand(@Field("openid") String openid);

    /**
     * The path keeps its trailing slash, so the request URL ends in /api/erweima/. Here user_id is
     * yet another spelling of the user key.
     */
    @FormUrlEncoded
    @POST("/api/erweima/")
    Observable<ApiResponse<Object>> queryQRCodee(
            @Field("erweima") String erweima,
            @Field("user_id") String user_id
    );
    /**
     * 绑定账号 规则接口
     */
    @POST("/api/yhxz")
    Observable<ApiResponse<BindRulesBean>> bangRules();

    /**
     * 会员系统订购界面--(订单)--微信支付
     */
    @FormUrlEncoded
    @POST("/api/mealliorderpayment")
    Observable<ApiResponse<Object>> wxPayOrdering(
            @Field("userid") String userid,
            @Field("ordersid") String ordersid,
            @Field("orderscat_price") String orderscat_price
    );

}
