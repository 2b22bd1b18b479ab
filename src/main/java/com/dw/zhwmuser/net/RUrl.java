/*
 * Holds the endpoint addresses the app calls, built by joining a base address with a module path
 * and an action name. User, wallet and order actions hang under USER_API, home and store data
 * under INDEX_API, and goods checkout under GOODS_API. The group actions sit directly under
 * APIURL. latLng reads the shared location in MyApplication to build a coordinate path. getAction
 * recovers an action name from any of these URLs by taking its last path segment.
 */
package com.dw.zhwmuser.net;

import com.dw.zhwmuser.MyApplication;

public class RUrl {

    //api地址
    public static final String APIURL = "https://www.takeout.example/UserSide";
    /**
     * Download_URL has no trailing slash, while IMGURL and SERVICE_URL below end with one, so a
     * path appended to it must bring its own leading slash.
     */
    public static final String Download_URL = "http://www.takeout.example";
    //H5图片前缀
    public static final String IMGURL = "http://www.takeout.example/";
    //H5接口地址前缀
    public static final String SERVICE_URL = "http://www.takeout.example/";
    //用户模块api
    public static final String USER_API = APIURL + "/users/";
    //首页模块api
    public static final String INDEX_API = APIURL + "/index/";
    //物品模块api
    public static final String GOODS_API = APIURL + "/goods/";
    /**
     * FORMAL_URL and FORMAL_URL1 hold the same text as IMGURL and SERVICE_URL, but each is a
     * separate constant, so changing one leaves the others unchanged.
     */
    public static final String FORMAL_URL = "http://www.takeout.example/";
    public static final String FORMAL_URL1 = "http://www.takeout.example/";
    //养毛当
    public static final String YANGMAODANG = "https://api.253.com/open/wool/wcheck";

    /** The location the app holds now, as a path. */
    public static String latLng() {
        // The conditional's 0 takes the type of getLatitude(), so when that returns a double and
        // no location is held, the path reads /lat/0.0/lng/0.0. With latitude 30.5 and longitude
        // 114.3 it reads /lat/30.5/lng/114.3. Each coordinate checks bdLocation for null on its
        // own.
        return "/lat/" + (MyApplication.bdLocation == null ? 0 : MyApplication.bdLocation.getLatitude()) + "/lng/" + (MyApplication.bdLocation == null ? 0 : MyApplication.bdLocation.getLongitude());
    }

    /**
     * Every endpoint is a constant expression, so its full text is fixed at compile time;
     * register, for example, is APIURL followed by /users/register.
     */
    public final static String register = USER_API + "register";//注册
    public final static String getmsgcode = USER_API + "getmsgcode";//验证码登录，验证码获取;
    public final static String getmsgcodeNew = USER_API + "getmsgcodeNew";//获取验证码
    /**
     * index and usersIndex both end in the segment index, so getAction returns the same name for
     * the two.
     */
    public final static String index = INDEX_API + "index";//首页数据
    public final static String index2 = INDEX_API + "index2";//首页数据v2
    public final static String category = INDEX_API + "category";//分类

    public final static String addressInfo = USER_API + "addressInfo";//获取地址详情
    public final static String bonusDeclare = USER_API + "bonus_declare";//获取奖金说明
    public final static String shippingFreeDeclare = USER_API + "shipping_free_declare";//获取免费额度说明
    public final static String checkout_declare = USER_API + "checkout_declare";//获取-免费撑上涨说明的-说明
    public final static String group_declare = USER_API + "group_declare";

    /**
     * txDeclare sits under INDEX_API, while the other declare endpoints use USER_API, so changing
     * one module base does not move all the declare endpoints together.
     */
    public final static String txDeclare = INDEX_API + "txDeclare";//获取-提现说明的-说明

    public final static String usersIndex = USER_API + "index";
    public final static String getDefaultBank = USER_API + "defaultCard";//个人中心默认银行卡
    public final static String wallet = USER_API + "wallet";//查看钱包
    public final static String walletList = USER_API + "wallet_list";//钱包列表
    public final static String userCash = USER_API + "user_cash";//申请提现
    /**
     * The path segment withdrawal differs from the field name, so getAction(withdrawalApply)
     * returns withdrawal.
     */
    public final static String withdrawalApply = USER_API + "withdrawal";//提现申请
    public final static String cash_declare = USER_API + "cash_declare";//提现说明
    public final static String login = USER_API + "login";//登录接口
    public final static String runInfo = USER_API + "runInfo";//注册跑腿说明
    public final static String bonus = USER_API + "bonus";//签到送好礼

    public final static String storeIndex = INDEX_API + "store";//店铺首页数据
    public final static String storeList = INDEX_API + "storeList";//店铺列表接口
    public final static String goodsPhotoList = INDEX_API + "goodsPhotoList";//商品轮播图接口
    public final static String storeInfo = INDEX_API + "storeInfo";//店铺信息
    public final static String ableAfterSale = USER_API + "ableAfterSale";//订单是否可以申请售后接口
    public final static String afterSale = USER_API + "afterSale";//申请售后
    public final static String storeComment = INDEX_API + "storeComment";//店铺评论列表接口
    public final static String getmsgkey = USER_API + "getmsgkey";//修改密码需要用到的key验证
    public final static String reset = USER_API + "reset";//修改密码接口
    /**
     * The path segment bannerCount differs from the field name, so getAction(uploadBannerClick)
     * returns bannerCount.
     */
    public final static String uploadBannerClick = INDEX_API + "bannerCount";//上传首页轮播图点击信息
    public final static String recommendStoreList = INDEX_API + "recommend";//推荐商家列表
    public final static String feedback_type = USER_API + "feedback_type";//反馈类型
    public final static String feedback = USER_API + "feedback";//反馈提交
    public final static String service_url = INDEX_API + "serviceAgreement";//服务协议
    public final static String agreement = INDEX_API + "agreement";//合伙人协议
    public final static String privacy_url = INDEX_API + "privacyAgreement";//隐私协议
    public final static String version = INDEX_API + "version";//app更新
    /**
     * This is a format pattern, meant for String.format with the sharer id first and the order
     * number second. With 12 and A1 it ends in /Index/share?pid=12&order_sn=A1.
     */
    public final static String order_done_share = APIURL + "/Index/share" + "?pid=%1$s&order_sn=%2$s";//订单分享；参数1 分享人ID，参数2 订单编号
    public final static String share = APIURL + "/Index/register/pid";//邀请分享
    /**
     * SHARE_STORE is a full address of its own rather than built from APIURL, and its text ends at
     * the segment id with no trailing slash.
     */
    public final static String SHARE_STORE = "http://www.takeout.example/wap.php?s=/wap/index/store/id";//商家主页分享连接
    public final static String WAP_CUT = "http://www.takeout.example/WEB";
    public final static String orderDetail = USER_API + "order_detail";//订单详情（其他订单界面公用）
    public final static String orderList = USER_API + "order_list";//订单列表（其他订单界面公用）
    public final static String done = GOODS_API + "done";//评价
    public final static String addComment = USER_API + "addComment";//添加评价
    public final static String joinUus = USER_API + "join_us";//联系我们
    public final static String groupBuy = USER_API + "group_buy";//我要开团条件说明
    public final static String tags = USER_API + "tags";//家庭住址标签
    public final static String addAddress = USER_API + "addAddress";//添加地址
    public final static String profile = USER_API + "profile";//个人资料
    public final static String address = USER_API + "address";//地址列表
    public final static String delAddress = USER_API + "del_address";//删除地址
    public final static String setAddress = USER_API + "set_address";//设置默认地址
    public final static String shippingFree = USER_API + "shipping_free";//可用免运费券
    // 收藏
    public final static String collect = USER_API + "collect";// 收藏/取消收藏
    public final static String collectList = USER_API + "collectList";// 收藏列表
    /**
     * checkout and checkPayment share their last segment with groupCheckout and groupCheckPayment
     * below, so getAction gives the same name for the goods and group versions.
     */
    public final static String checkout = GOODS_API + "checkout";
    public final static String checkPayment = GOODS_API + "checkPayment";//结算支付
    //自取订单处理
    public final static String changeCheck = USER_API + "changeCheck";
    public final static String message = USER_API + "message";//站内信列表
    public final static String readMsg = USER_API + "readMsg";//读取站内信
    public final static String editPassword = USER_API + "editPassword";//修改密码
    public final static String service_tel = USER_API + "service_tel";//客服电话
    public final static String aboutUs = USER_API + "aboutUs";
    public final static String banks = USER_API + "banks";//开户行
    public final static String userCardList = USER_API + "cardList";//银行卡列表
    public final static String addCard = USER_API + "addCard";//添加银行卡前的验证接口
    public final static String set_card = USER_API + "set_card";//添加银行卡
    public final static String delCard = USER_API + "delCard";//删除银行卡
    public final static String delMsg = USER_API + "delMsg";//清空消息列表


    //0元购
    public final static String toGroupPay = USER_API + "toGroupPay";//判断当前用户是否有免费的活动券
    public final static String myGroupBuy = USER_API + "myGroupBuy";//我的0元购活动券
    /**
     * The group endpoints join a literal /group/ prefix straight onto APIURL, so there is no
     * module constant that would change them all in one place.
     */
    public final static String groupCategory = APIURL + "/group/category";//0元购-分类页
    public final static String groupList = APIURL + "/group/productList";//0元购-当天活动列表
    public final static String groupDescription = APIURL + "/group/description";//0元购-规则说明
    public final static String groupCancel = APIURL + "/group/cancel";//0元购-取消订单
    public final static String groupDeleted = APIURL + "/group/deleted";//0元购-删除订单
    public final static String groupDone = APIURL + "/group/done";//0元购-确认收货
    public final static String groupCheckout = APIURL + "/group/checkout";//0元购下单
    public final static String groupCheckPayment = APIURL + "/group/checkPayment";//0元购-支付结算接口
    public final static String grouporderDetail = APIURL + "/group/orderDetail";//0元购-订单详情
    public final static String groupGoodsInfo = APIURL + "/group/getInfo";//0元购-商品详情
    public final static String groupAds = APIURL + "/group/ads";//0元购-广告位列表
    public final static String groupAuth = APIURL + "/group/auth";//0元购-提交认证信息
    public final static String getAuthStatus = APIURL + "/group/getAuthStatus";//0元购-获取认证状态
    public final static String groupOrderList = APIURL + "/group/orderList";//0元购-订单列表
    public final static String groupComment = APIURL + "/group/comment";//0元购-评价接口
    public final static String groupProduct = APIURL + "/group/product";//0元购-发布商品
    public final static String groupGetCommentList = APIURL + "/group/getCommentList";//0元购-获取评价列表

    //取URL最后一段作为接口名
    public static String getAction(String url) {
        // String.split takes a regex, and / is literal in it. Trailing empty strings are dropped,
        // so a URL ending in a slash still yields its last real segment.
        String[] parts = url.split("/");
        // getAction(login) returns login. For order_done_share it returns
        // share?pid=%1$s&order_sn=%2$s, because the query string stays in the segment. A string
        // made only of slashes splits to an empty array, so this index is -1 and throws.
        return parts[parts.length - 1];
    }

}
