/*
 * Defines the server endpoint addresses as string constants, built by joining a host root, the
 * nl_service prefix, a service path segment and a method name. HOME_URL feeds SERVER, and the
 * endpoint constants take the form SERVER plus a bare segment such as USER_SERVICE plus a method
 * name. ACTIVITY_SERVICE is the exception: it already contains SERVER, so the activity constants
 * append only a method name to it. Every field is a static final value built only from literals
 * and other such fields, so each is a compile-time constant that the compiler copies into
 * whichever classes read it; after a value changes, those classes must be recompiled too.
 * getQueryAssociationById is the only address assembled at run time, and nothing here holds
 * mutable state or needs calls in any order.
 */
package com.evlera.nl.base;

/**
 * Every member is static and is read through the class name, so no instance is needed to use these
 * addresses.
 */
public class HttpConstant {

    /**
     * As a boolean compile-time constant, its value is copied into any reading class at compile
     * time, so code that tests it sees the value it was compiled with.
     */
    public static final boolean DEBUG = false;//发布后，这个要置为false
    //服务前缀
    public static final String SERVER = HttpConstant.HOME_URL+"nl_service/";

    /**
     * The root every endpoint derives from; its trailing slash is what separates the host from
     * nl_service/ in SERVER. SERVER, declared above it, refers to it by the qualified name
     * HttpConstant.HOME_URL, which Java accepts as a forward reference; a bare HOME_URL there
     * would fail to compile. Since both are constant expressions, SERVER folds to the full root
     * plus nl_service/ rather than picking up a null.
     */
    public static final String HOME_URL="https://www.service-host.example/";

    //===========用户服务=================
    public static final String USER_SERVICE = "userService/";
    //===========直播服务=================
    public static final String FIND_SERVICE = "findService/";
    //===========新闻服务=================
    public static final String NEWS_SERVICE = "newsService/";
    //===========社群服务=================
    public static final String SC_USER_SERVICE = "scUserService/";
    //===========群组服务=================
    public static final String SC_TEAM_SERVICE = "scTeamService/";
    //===========积分服务==============
    public static final String INTEGRAL_SERVICE = "integralService/";
    //===========市场服务=================
    public static final String MP_SERVICE = "mpService/";
    //===========区块链服务=================
    public static final String ND_SERVICE = "ndService/";
    //===========分享服务=================
    public static final String SHARE_SERVICE = "shareService/";
    //==========用户活动==================
    public static final String ACTIVITY_SERVICE = SERVER+"activityService/";
    //===========系统服务=================
    public static final String SYSTEM_SERVICE = "systemService/";
    //添加活动
    public static final String ADDACTIVITY =ACTIVITY_SERVICE+"addActivity";//添加活动
    //删除活动
    public static final String DELETEACTIVITY =ACTIVITY_SERVICE+"deleteActivityRecord";
    //编辑活动
    public static final String EDITACTIVITY = ACTIVITY_SERVICE +"editActivityInfo";
    //上传图片
    public static final String IMGUPDATE = ACTIVITY_SERVICE+"imgUpload";
    //查询我的活动
    public static final String QUERYMYACTIVITYLIST = ACTIVITY_SERVICE+"queryMyActivity";
    //查询活动列表
    public static final String QUERYACTIVITYLIST = ACTIVITY_SERVICE+"queryActivityList";
    //活动详情
    public static final String QUERYACTIVITYINFO = ACTIVITY_SERVICE+"queryActivityInfo";
    //查询活动详情
    public static final String QUERYACTIVITYBYID = ACTIVITY_SERVICE+"queryActivityById";
    //发布任务
    public static final String ADD_TASK = SERVER + SC_USER_SERVICE + "addTask";//添加任务
    //删除任务
    public static final String DELETETASK =SERVER + SC_USER_SERVICE + "deleteTask";
    /**
     * Resolves to exactly the same string as DELETETASK, scUserService/deleteTask under SERVER, so
     * callers using either name reach the same endpoint.
     */
    public static final String DELETE_TASK = SERVER + SC_USER_SERVICE + "deleteTask";
    //编辑任务
    public static final String UPDATEMYTASKINFO = SERVER + SC_USER_SERVICE + "updateMyTaskInfo";
    //添加我的任务信息
    public static final String ADDMYTASKINFO = SERVER + SC_USER_SERVICE + "addMyTaskInfo";
    //参与任务
    public static final String ADD_PARTICIPATE_TASK = SERVER + SC_USER_SERVICE + "addParticipateTask";
    //参与活动
    public static final String PARTICIPATE =ACTIVITY_SERVICE+"participateActivity";
    //查询任务
    public static final String QUERY_TASK = SERVER + SC_USER_SERVICE + "queryTask";
    //查询我的任务
    public static final String QUERYMYTASK = SERVER + SC_USER_SERVICE + "queryMyTask";
    //查询全部任务
    public static final String QUERYALLTASK = SERVER + SC_USER_SERVICE + "queryAllTask";
    //查询同城任务
    public static final String QUERYCITYTASK = SERVER + SC_USER_SERVICE + "queryCityTask";
    //查询任务详情
    public static final String QUERYTASKINFO = SERVER + SC_USER_SERVICE + "queryTaskInfo";
    //添加视频内容
    public static final String ADDASSCIATIONVIDEO = SERVER + FIND_SERVICE + "addAssociationVideo";
    //查询视频内容
    public static final String QUERYASSOCIATIONFORVIDEO = SERVER + FIND_SERVICE + "queryAssociationForVideo";
    //签到
    public static final String QIANDAO = SERVER + USER_SERVICE + "addUserSignIn";
    //获取对应的内容分享url
    public static String getQueryAssociationById(int id){
        // Unlike the constants, this string is concatenated on every call, with the int turned
        // into its decimal text. For id 42 it gives SERVER +
        // shareService/queryAssociationById?id=42, and for -5 it gives ?id=-5. The path matches
        // QUERY_ASSOCIATION_BY_ID, with the id carried in the query string.
        return SERVER + SHARE_SERVICE + "queryAssociationById?id="+id;
    }

    // ----------------------------------------平台服务 开始------------------------------------------------

    //---------------------------------------系统API 开始-----------------------------------------------------
    //检查版本
    public static final String QUERY_APP_VERSION    = HttpConstant.SERVER + HttpConstant.SYSTEM_SERVICE + "queryAppVersionForAndroid";
    //查询微信，支付宝签名 pay_sign
    public static final String QUERY_PAY_SIGN = HttpConstant.SERVER + HttpConstant.SYSTEM_SERVICE + "queryPaySign";
    //查询当前系统时间 sys_date_and_time
    public static final String QUERY_SYS_DATE_AND_TIME = HttpConstant.SERVER + HttpConstant.SYSTEM_SERVICE + "querySysDateAndTime";
    //发送验证码
    public static final String SEND_CODE = HttpConstant.SERVER + HttpConstant.SYSTEM_SERVICE + "sendEffectiveCode";
    //校验验证码
    public static final String VAILD_CODE = HttpConstant.SERVER + HttpConstant.SYSTEM_SERVICE + "validataSmsEffective";
    //查询系统公告
    public static final String QUERY_SYS_NOTICE = HttpConstant.SERVER + HttpConstant.SYSTEM_SERVICE + "querySysNotice";
    //推送付款码
    public static final String PUSH_PAYMENT_CODE_TS = HttpConstant.SERVER + HttpConstant.SYSTEM_SERVICE + "pushPaymentCodeTs";
    //---------------------------------------系统API 结束------------------------------------------------------


    //---------------------------------------财经API 开始------------------------------------------------------
    //新闻分类
    public static final String QUERYNEWSCATEGORY = HttpConstant.SERVER + HttpConstant.NEWS_SERVICE + "queryNewsCategory";
    //新闻列表
    public static final String QUERY_NEWS_LIST = HttpConstant.SERVER + HttpConstant.NEWS_SERVICE + "queryNewsList";

    // ----------------------------------------新闻直播服务--------------------------------------------------
    //查询直播列表
    public static final String QUERY_ASSOCIATION = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "queryAssociation";
    //根据用户id查询直播间
    public static final String QUERY_ASSOCIATION_FOR_ALBUM = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "queryAssociationForAlbum";
    //直播间点赞
    public static final String ADD_ASSOCIATION_FAB = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "addAssociationFab";
    //新增直播评论
    public static final String ADD_ASSOCIATION_EVALUATE = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "addAssociationEvaluate";
    //查询内容评论
    public static final String QUERY_ASSOCIATION_EVALUATE = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "queryAssociationEvaluate";
    //查询直播评论回复
    public static final String QUERY_ASSOCIATION_EVALUATE_REPLY = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "queryAssociationEvaluateReply";
    //查询内容详情
    public static final String QUERY_ASSOCIATION_BY_ID = HttpConstant.SERVER + HttpConstant.SHARE_SERVICE + "queryAssociationById";
    //查询直播推荐
    public static final String QUERY_ASSOCIATION_FOR_RECOMMEND = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "queryAssociationForRecommend";
    //删除发布的内容
    public static final String DELETE_ASSOCIATION = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "deleteAssociation";
    //删除内容评论
    public static final String DELETE_ASSOCIATION_EVALUATE = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "deleteAssociationEvaluate";
    //发布内容
    public static final String ADD_ASSOCIATION = HttpConstant.SERVER + HttpConstant.FIND_SERVICE + "addAssociation";
    //分享
    public static final String ON_WESURE_SHARE = HttpConstant.SERVER + HttpConstant.SHARE_SERVICE + "onWesureShare";

    // ----------------------------------------新闻直播服务--------------------------------------------------


    //---------------------------------------财经API 结束-------------------------------------------------------


    //---------------------------------------零售API 开始-----------------------------------------------------
    public static final String RETAILERS_SERVICE = "retailersService/";

    //查询系统运费
    public static final String QUERY_SYS_FREIGHT = SERVER + RETAILERS_SERVICE+"querySysFreight";
    /**
     * Declared below RETAILERS_SERVICE, so the simple name is legal here; this resolves to SERVER
     * + retailersService/updateShop.
     */
    public static final String UPDATE_SHOP           = SERVER + RETAILERS_SERVICE+"updateShop";
    /**
     * Read counterpart of UPDATE_SHOP on the same retailers segment, with queryShop as the method
     * name.
     */
    public static final String QUERY_SHOP            = SERVER + RETAILERS_SERVICE+"queryShop";

    /**
     * The shop create, bond and enterprise-auth groups that follow all share RETAILERS_SERVICE, so
     * changing that one segment moves every one of them.
     */
    public static final String ADD_SHOP              = SERVER + RETAILERS_SERVICE + "addShop";
    /**
     * Bond endpoints come as add, query and update calls; this one appends addUserBond to the
     * retailers prefix.
     */
    public static final String ADD_USER_BOND         = SERVER + RETAILERS_SERVICE + "addUserBond";
    /**
     * Resolves to SERVER + retailersService/queryUserBond; the method name is passed exactly as
     * written, with its case kept.
     */
    public static final String QUERY_USER_BOND       = SERVER + RETAILERS_SERVICE + "queryUserBond";
    /**
     * Update half of the bond trio, appending updateUserBond.
     */
    public static final String UPDATE_USER_BOND      = SERVER + RETAILERS_SERVICE + "updateUserBond";

    /**
     * Enterprise-auth endpoints follow the same query, add and update pattern as the bond ones
     * above.
     */
    public static final String QUERY_SHOP_ENTERPRISE_AUTH    = SERVER + RETAILERS_SERVICE + "queryShopEnterpriseAuth";
    /**
     * Resolves to SERVER + retailersService/addShopEnterpriseAuth; the extra spaces before the
     * equals sign are layout only.
     */
    public static final String ADD_SHOP_ENTERPRISE_AUTH    = SERVER + RETAILERS_SERVICE + "addShopEnterpriseAuth";
    /**
     * Update call for enterprise auth, sharing the retailers prefix with its query and add
     * partners.
     */
    public static final String UPDATE_SHOP_ENTERPRISE_AUTH    = SERVER + RETAILERS_SERVICE + "updateShopEnterpriseAuth";

    public static final String ADD_SHOP_COMMODITY    = SERVER + RETAILERS_SERVICE + "addShopCommodity";
    /**
     * Appends updateShopCommodity; it pairs with ADD_SHOP_COMMODITY, which creates the record this
     * one edits.
     */
    public static final String UPDATE_SHOP_COMMODITY = SERVER + RETAILERS_SERVICE + "updateShopCommodity";
    /**
     * List query for shop commodities, distinct from QUERY_SHOP_COMMODITY_BY_ID below, which
     * targets one record.
     */
    public static final String QUERY_SHOP_COMMODITY  = SERVER + RETAILERS_SERVICE + "queryShopCommodity";
    /**
     * Same retailers prefix, method querySideCommodity.
     */
    public static final String QUERY_SIDE_COMMODITY = SERVER + RETAILERS_SERVICE + "querySideCommodity";
    /**
     * Delete call for a shop commodity, resolving to SERVER +
     * retailersService/deleteShopCommodity.
     */
    public static final String DELETE_SHOP_COMMODITY = SERVER + RETAILERS_SERVICE + "deleteShopCommodity";
    /**
     * Single-record lookup; any id is sent by the caller, since this address carries no query
     * string, unlike the one built by getQueryAssociationById.
     */
    public static final String QUERY_SHOP_COMMODITY_BY_ID = SERVER + RETAILERS_SERVICE + "queryShopCommodityById";

    public static final String QUERY_SHOP_COMMODITY_TYPE = SERVER + RETAILERS_SERVICE + "queryShopCommodityType";
    /**
     * Resolves to SERVER + retailersService/addShopCommodityType.
     */
    public static final String ADD_SHOP_COMMODITY_TYPE   = SERVER + RETAILERS_SERVICE + "addShopCommodityType";
    /**
     * Delete call for a commodity type under the retailers segment.
     */
    public static final String DELETE_SHOP_COMMODITY_TYPE = SERVER + RETAILERS_SERVICE + "deleteShopCommodityType";
    /**
     * Update call closing the commodity-type group.
     */
    public static final String UPDATE_SHOP_COMMODITY_TYPE = SERVER + RETAILERS_SERVICE + "updateShopCommodityType";

    public static final String QUERY_SHOP_COMMODITY_SPE = SERVER + RETAILERS_SERVICE + "queryShopCommoditySpe";
    /**
     * Resolves to SERVER + retailersService/addShopCommoditySpe.
     */
    public static final String ADD_SHOP_COMMODITY_SPE   = SERVER + RETAILERS_SERVICE + "addShopCommoditySpe";
    /**
     * Delete call for a ShopCommoditySpe record.
     */
    public static final String DELETE_SHOP_COMMODITY_SPE = SERVER + RETAILERS_SERVICE + "deleteShopCommoditySpe";
    /**
     * Update call closing the ShopCommoditySpe group; no later constant in the class refers to
     * these.
     */
    public static final String UPDATE_SHOP_COMMODITY_SPE = SERVER + RETAILERS_SERVICE + "updateShopCommoditySpe";


    // ---------------------------------商家管理端-----------------------------------------------------------
    // 查询系统商品分类版本
    public static final String QUERY_COMMODITY_COUNTRY_VERSION = SERVER + RETAILERS_SERVICE + "queryCommodityCountryVersion";
    // 查询系统商品分类
    public static final String QUERY_COMMODITY_TYPE = SERVER + RETAILERS_SERVICE + "queryCommodityType";
    // 查询系统直播礼物版本信息
    public static final String QUERY_DIRECT_SEEDING_GIFT_VERSION = SERVER + FIND_SERVICE + "queryDirectSeedingGiftVersion";
    // 查询系统表情包
    public static final String QUERY_EXPRESSION_VERSION = SERVER + SC_USER_SERVICE + "queryExpressionVersion";
    //查询地区版本库
    public static final String QUERY_CITY_VERSION = SERVER+SYSTEM_SERVICE+"queryCityVersion";
    // ---------------------------------商家管理端-----------------------------------------------------------


    // ---------------------------------商家前端 ------------------------------------------------------------
    // 查询搜索关键字
    public static final String QUERY_SC_SEARCH_KEY = SERVER + RETAILERS_SERVICE + "querySCSearchKey";
    // 添加搜索关键字
    public static final String ADD_SC_SEARCH_KEY = SERVER + RETAILERS_SERVICE + "addSCSearchKey";
    // 查询首页广告
    public static final String QUERY_SHOP_HOME_ADS = SERVER + RETAILERS_SERVICE + "queryShopHomeADS";
    // 查询首页广告商品
    public static final String QUERY_SHOP_HOME_ADS_COMMODITY = SERVER + RETAILERS_SERVICE + "queryShopHomeADSCommodity";
    // 查询搜索店铺
    public static final String QUERY_SHOP_FOR_SEARCH = SERVER + RETAILERS_SERVICE + "queryShopForSearch";
    // 查询附近的店铺
    public static final String QUERY_POIS_SHOP_FOR_SEARCH = SERVER + RETAILERS_SERVICE + "queryPoisShopForSearch";
    // ---------------------------------商家前端 ------------------------------------------------------------
    //---------------------------------------零售API 结束-----------------------------------------------------


    //---------------------------------------社群API 开始-----------------------------------------------------
    //查询用户运行数据
    public static final String QUERY_USER_RUN_DATA = SERVER+USER_SERVICE+"queryUserRunData";
    /**
     * The segment is written as the literal mpService/ rather than MP_SERVICE, so it would not
     * follow a change to MP_SERVICE. Today it yields the same string as QUERYRELESETIMELT on the
     * next line.
     */
    public static final String QUERY_RELEASE_TIMELT = SERVER+"mpService/queryReleaseTimelt";
    /**
     * Built from MP_SERVICE, it resolves to SERVER + mpService/queryReleaseTimelt, character for
     * character equal to QUERY_RELEASE_TIMELT.
     */
    public static final String QUERYRELESETIMELT = SERVER+MP_SERVICE+"queryReleaseTimelt";
    //查询明天日期
    public static final String QUERY_TOMORROW_DATE = SERVER+MP_SERVICE+"queryTomorrowDate";
    //添加用户
    public static final String   ADD_USER = SERVER + USER_SERVICE + "addUser";
    //查询用户信息
    public static final String QUERY_USER = SERVER + USER_SERVICE + "queryUser";
    //批量查询用户信息
    public static final String QUERY_USER_INFO_FOR_BATCH = SERVER + USER_SERVICE + "queryUserInfoForBatch";
    // 查询账户交易信息
    public static final String QUERY_TRANSACTION_LOG = SERVER + USER_SERVICE + "queryTransactionLog";
    //用户增加收藏
    public static final String  ADD_COLLECTION = SERVER + USER_SERVICE + "addCollection";
    //删除收藏
    public static final String DELETE_COLLECTION = SERVER + USER_SERVICE + "deleteCollection";
    //查询收藏
    public static final String QUERY_COLLECTION = SERVER + USER_SERVICE + "queryCollection";

    //用户关注——是否关注
    public static final String  QUERY_FOLLOW = SERVER + USER_SERVICE + "queryFollow";
    //用户关注——我添加的关注
    public static final String  ADD_FOLLOW = SERVER + USER_SERVICE + "addFollow";
    //用户关注——我删除的关注
    public static final String  DELETE_FOLLOW =  SERVER + USER_SERVICE + "deleteFollow";


    //用户添加收货地址
    public static final String  ADD_RECEIVING_ADDRESS = SERVER + USER_SERVICE + "addReceivingAddress";
    //用户修改收货地址
    public static final String UPDATE_RECEIVING_ADDRESS = SERVER + USER_SERVICE + "updateReceivingAddress";
    //用户查询收货地址列表
    public static final String QUERY_RECEIVING_ADDRESS = SERVER + USER_SERVICE + "queryReceivingAddress";
    //用户删除收货地址
    public static final String DELETE_RECEIVING_ADDRESS = SERVER + USER_SERVICE + "deleteReceivingAddress";

    //余额充值
    public static final String ADD_RECHARGE = SERVER + USER_SERVICE + "addRecharge";
    //记录充值、付款信息
    public static final String ADD_TRANSACTION_LOG = SERVER + USER_SERVICE + "addTransactionLog";
    //查询用户信息
    public static final String QUERY_USERINFO = SERVER + USER_SERVICE + "queryUserInfo";

    //查询购物车
    public static final String QUERY_SHOPPING_CART = SERVER + USER_SERVICE + "queryShoppingCart";
    //增加购物车
    public static final String ADD_SHOPPING_CART = SERVER + USER_SERVICE + "addShoppingCart";
    //删除购物车
    public static final String DELETE_SHOPPING_CART = SERVER + USER_SERVICE + "deleteShoppingCart";
    //验证并生成待支付的订单
    public static final String ADD_COMMODITY_ORDER = SERVER + USER_SERVICE + "addCommodityOrder";
    //查询订单列表
    public static final String QUERY_COMMODITY_ORDER = SERVER + USER_SERVICE + "queryCommodityOrder";
    //查询积分订单
    public static final String QUERY_COMMODITY_ORDER_FORINTEGRAL = SERVER + USER_SERVICE + "queryCommodityOrderForintegral";
    //删除订单
    public static final String DELETE_COMMODITY_ORDER = SERVER + USER_SERVICE + "deleteCommodityOrder";

    //更新订单状态
    public static final String UPDATE_COMMODITY_ORDER_STATUS = SERVER + USER_SERVICE + "updateCommodityOrderStatus";


    //查询提现类型
    public static final String QUERY_WITHDRAWLS_TYPE = SERVER + USER_SERVICE + "queryWithdrawalsType";
    //添加提现类型
    public static final String ADD_WITHDRAWLS_TYPE = SERVER + USER_SERVICE + "addWithdrawalsType";
    //用户提现申请
    public static final String ADD_WITHDRAWALS_APPLY = SERVER + USER_SERVICE + "addWithdrawalsApply";
    //查询提现申请
    public static final String QUERY_WITHDRAWALS_APPLY = SERVER + USER_SERVICE + "queryWithdrawalsApply";

    //用户登录
    public static final String USER_LOGIN = SERVER + USER_SERVICE + "userLogin";
    //用户退出登录
    public static final String USER_LOGIN_OUT = SERVER + USER_SERVICE + "userLoginOut";
    //查询会员账户信息
    public static final String QUERY_CYT_VIP = SERVER + USER_SERVICE + "queryCytVip";
    //开通会员账户
    public static final String ADD_CYT_VIP = SERVER + USER_SERVICE + "addCytVip";
    //注销会员账户
    public static final String DELETE_CYT_VIP = SERVER + USER_SERVICE + "deleteCytVip";

    //实名认证
    public static final String ADD_REAL_NAME_AUTH = SERVER + USER_SERVICE + "addRealNameAuth";
    /**
     * Same value as ADD_REAL_NAME_AUTH just above: both end in userService/addRealNameAuth.
     */
    public static final String ADD_REAL_NAME_AUTH_ = SERVER + USER_SERVICE + "addRealNameAuth";
    /**
     * Query call for the real-name record that the add call creates, also under USER_SERVICE.
     */
    public static final String QUERY_REAL_NAME_AUTH = SERVER + USER_SERVICE + "queryRealNameAuth";
    /**
     * Update call for the same real-name record, resolving to SERVER +
     * userService/updateRealNameAuth.
     */
    public static final String UPDATE_REAL_NAME_AUTH = SERVER + USER_SERVICE + "updateRealNameAuth";

    //修改登录密码
    public static final String  UPDATE_PASSWORD = SERVER + USER_SERVICE + "updatePassword";
    //修改支付密码
    public static final String  UPDATE_PAY_PASSWORD = SERVER + USER_SERVICE + "updatePayPassword";
    //修改用户头像,用户昵称
    public static final String UPDATE_USER = SERVER + USER_SERVICE + "updateUser";
    //查询用户行业
    public static final String QUERY_SYSUSER_INDUSTRY = SERVER + SYSTEM_SERVICE + "querySysUserIndustry";

    //更新商品订单状态
    public static final String  UPDATE_COMMODITY_ORDER_COMMODITY_STATUS = SERVER + USER_SERVICE + "updateCommodityOrderCommodityStatus";


    /**
     * Unlike its user-service neighbours, feedback goes to SYSTEM_SERVICE, giving SERVER +
     * systemService/addSysFeedback.
     */
    public static final String ADD_SYS_FEEDBACK            = SERVER + SYSTEM_SERVICE + "addSysFeedback";

    //查询商品订单 退货退款信息
    public static final String QUERY_COMMODITY_ORDER_REFUND = SERVER+USER_SERVICE+"queryCommodityOrderRefund";
    //根据订单编号查询订单信息
    public static final String QUERY_COMMODITY_ORDER_BYNUMBER = SERVER+USER_SERVICE+"queryCommodityOrderByNumber";
    //更新商品订单退货退款信息
    public static final String UPDATE_COMMODITY_ORDER_REFUND = SERVER + USER_SERVICE + "updateCommodityOrderRefund";
    //更新商品订单退货退款状态
    public static final String UPDATE_COMMODITY_ORDERREFUND_STATUS = SERVER + USER_SERVICE + "updateCommodityOrderRefundStatus";
    //添加商品订单售后退货退款申请
    public static final String  ADD_COMMODITY_ORDER_REFUND = SERVER + USER_SERVICE + "addCommodityOrderRefund";
    //删除商品订单售后退货退款申请
    public static final String DELETE_COMMODITY_ORDER_REFUND = SERVER + USER_SERVICE + "deleteCommodityOrderRefund";
    // 查询交易记录包含店铺信息
    public static final String QUERY_SHOPTRANSACTION_LOGINFO = SERVER + USER_SERVICE + "queryShopTransactionLogInfo";

    // 商品
    public static final String ADD_COMMODITY_EVALUATE       = SERVER + USER_SERVICE + "addCommodityEvaluate";

    /**
     * Query partner of ADD_COMMODITY_EVALUATE, both on the user-service segment.
     */
    public static final String QUERY_COMMODITY_EVALUATE = SERVER + USER_SERVICE + "queryCommodityEvaluate";

    /**
     * Variant of the evaluation query whose method name ends in ForOrder, kept as a separate path
     * from queryCommodityEvaluate.
     */
    public static final String QUERY_COMMODITY_EVALUATE_FORORDER = SERVER + USER_SERVICE + "queryCommodityEvaluateForOrder";

    //查询第三方快递状态
    public static final String QUERY_COMMODITY_ORDER_EXPRESS_STATUS = SERVER + USER_SERVICE + "queryCommodityOrderExpressStatus";

    // 查询第三方快递最新信息
    public static final String QUERY_COMMODITY_ORDER_EXPRESS = SERVER + USER_SERVICE + "queryCommodityOrderExpress";

    // 查询线上交易记录详细信息
    public static final String QUERY_TRANSACTION_LOGINFO = SERVER + USER_SERVICE + "queryTransactionLogInfo";

    // 卖家回复请求
    public static final String REPLY_COMMODITY_EVALUATE = SERVER + USER_SERVICE + "replyCommodityEvaluate";

    // 验证订单商品库存量和下架状态
    public static final String VALIDATE_CONNODITY_ORDER_STOCKNUM = SERVER + USER_SERVICE + "validateCommodityOrderStockNum";
    //获取邀请码
    public static final String QUERY_INVITATION_FRIEND = SERVER+USER_SERVICE+"queryInvitationFriend";

    //---------------------------------------积分-------------------------------
    // 查询积分 交易信息
    public static final String  QUERY_YINTEGRAL_TRANSACTIONLOG = SERVER + INTEGRAL_SERVICE +"queryIntegralTransactionLog";
    //APP Banner
    public static final String QUERY_APP_BANNER = SERVER+SYSTEM_SERVICE+"queryAppBanner";
    //==========整合积分规则 上传 证据图片
    public static final String UPLOADE_VIDENCE = SERVER + INTEGRAL_SERVICE + "uploadEvidence";

    //======== 整合积分 接单规则 参数配置
    public static final String QUERY_RECEIVE_PHONECONFIG = SERVER + INTEGRAL_SERVICE + "queryReceivePhoneConfig";

    // ============ 整合积分 增加 领单

    public static final String ADD_RECEIVE_PHONE = SERVER + INTEGRAL_SERVICE + "addReceivePhone";

    //======== 整合积分 加盟商申请
    public static final String ADD_APPLY_FRANCHISE = SERVER + INTEGRAL_SERVICE + "addApplyFranchise";
    // ============= 查询 加盟商id 市级id 默认是所申请的 市级  被动选择加盟商
    public static final String  QUERY_USER_ADD_POIS_BY_USERID = SERVER + INTEGRAL_SERVICE + "queryUserAddPoisByUserId";

    // 查询加盟商 审核状态 主动选择状态
    public static final String QUERY_APPLY_FRANCHISE = SERVER + INTEGRAL_SERVICE + "queryApplyFranchise";
    // 查询我的加盟商申请
    public static final String QUERY_MYAPPLY_FRANCHISE = SERVER + INTEGRAL_SERVICE + "queryMyApplyFranchise";

    // ================= 验证并创建订单
    public static final String ADD_APPLY_CREATORDER = SERVER + INTEGRAL_SERVICE + "validateAndCreateOrder";

    // 新建 群社社区
    public static final String ADD_COMMUNITY = SERVER + INTEGRAL_SERVICE + "addCommunity";

    // =========== 查询用户申请身份
    public static final String QUERY_USERAPPLY_IDENTITYBYUSERID = SERVER + INTEGRAL_SERVICE + "queryUserApplyIdentityByUserId";

    // =========== 查询 所有商圈
    public static final String QUERY_POIS_BY_CITY_ID = SERVER + INTEGRAL_SERVICE + "queryPoisByCityId";

    /**=============添加投诉*/
    public static final String ADD_COMPLAINT = SERVER + USER_SERVICE + "addComplaint";

    /**-----------B端的店铺地线下收款码*/
    //查询店铺收款码
    public static final String QUERY_RECEIPT_CODE = SERVER+SYSTEM_SERVICE+"queryReceiptCode";
    //查询付款码
    public static final String QUERY_PAYMENT_CODE = SERVER+SYSTEM_SERVICE+"queryPaymentCode";

    /**-----------通讯录*/
    // 查询好友通讯录列表
    public static final String QUERY_FRIEND = SERVER + SC_USER_SERVICE + "queryFriend";
    // 设置好友关系
    public static final String UPDATE_FRIEND_NICKNAME = SERVER + SC_USER_SERVICE + "updateFriendNickName";
    // 删除好友
    public static final String DELETE_FRIEND = SERVER + SC_USER_SERVICE + "deleteFriend";

    //查询通讯录列表上传的名字
    public static final String  QUERY_UPLOAD_FILE_NAMES = SERVER + SYSTEM_SERVICE+"queryUploadFileNames";


    /**-----------直播间 */
    //查询直播间
    public static final String QUERY_DIRECT_SEEDING = SERVER + FIND_SERVICE + "queryDirectSeeding";
    //根据id查询直播间
    public static final String QUERY_DIRECT_SEEDING_BY_ID = SERVER + FIND_SERVICE + "queryDirectSeedingById";
    //创建直播间
    public static final String ADD_DIRECT_SPEEDING = SERVER + FIND_SERVICE + "addDirectSeeding";
    //删除直播间
    public static final String DELETE_DIRECT_SEEDING = SERVER + FIND_SERVICE + "deleteDirectSeeding";
    //更新直播间封面
    public static final String UPDATE_DIRECT_SPEEDING_COVER = SERVER + FIND_SERVICE + "updateDirectSeedingCover";
    //增加直播间浏览量
    public static final String ADD_DIRECT_SEEDING_BROWSE_NUM = SERVER + FIND_SERVICE + "addDirectSeedingBrowseNum";
    //直播评论
    public static final String ADD_DIRECT_SEEDING_EVALUATE = SERVER + FIND_SERVICE + "addDirectSeedingEvaluate";
    /**
     * Query partner of ADD_DIRECT_SEEDING_EVALUATE, resolving to SERVER +
     * findService/queryDirectSeedingEvaluate.
     */
    public static final String QUERY_DIRECT_SEEDING_EVALUATE = SERVER + FIND_SERVICE + "queryDirectSeedingEvaluate";
    //直播间点赞
    public static final String ADD_DIRECT_SEEDING_FAB = SERVER + FIND_SERVICE + "addDirectSeedingFab";
    //直播间观众
    public static final String ADD_DIRECT_SEEDING_PEOPLE = SERVER + FIND_SERVICE + "addDirectSeedingPeople";
    //送礼物 赠送礼物
    public static final String ADD_DIRECT_SEEDING_USER_GIFT = SERVER + FIND_SERVICE + "addDirectSeedingUserGift";
    //直播间在售商品
    public static final String ADD_DIRECTSEEDING_COM = SERVER + MP_SERVICE + "addDirectSeedingSellCommodity";
    /**
     * Unlike the other live-room constants, which use FIND_SERVICE, the sell-commodity calls use
     * MP_SERVICE, so they move with that segment instead.
     */
    public static final String QUERY_DIRECTSELL_COMMODITY = SERVER + MP_SERVICE + "queryDirectSeedingSellCommodity";
    /**
     * Delete call for a sell commodity, also on mpService/.
     */
    public static final String DELETE_DIRECTSELL_COMMODITY = SERVER + MP_SERVICE + "deleteDirectSeedingSellCommodity";
    /**
     * Resolves to SERVER + mpService/queryDirectSeedingShopCommodity.
     */
    public static final String QUERY_DIRECT_SEEDING_SHOP_COMMODITY = SERVER + MP_SERVICE + "queryDirectSeedingShopCommodity";

    /**-----------广告联盟*/
    //查询广告联盟内容
    public static final String QUERY_SLIDESCREEN_ADV = SERVER + "mpService/querySlideScreenAdv";
    /**
     * Like the query above it, this embeds the literal mpService/ instead of MP_SERVICE; it
     * resolves to SERVER + mpService/addSlideScreenAdv.
     */
    public static final String ADD_SLIDESCREEN_ADV = SERVER + "mpService/addSlideScreenAdv";
    //删除广告联盟  /mpService/deleteSlideScreenAdv
    public static final String DELETE_SLIDESCREEN_ADV = SERVER + "mpService/deleteSlideScreenAdv";
    /**
     * Again built with the literal mpService/ prefix, giving SERVER +
     * mpService/querySlideScreenAdvForLock; editing MP_SERVICE leaves these literal-based
     * addresses unchanged.
     */
    public static final String  QUERY_SLIDESCREEN_ADV_FOR_LOCK = SERVER+"mpService/querySlideScreenAdvForLock";
    //增加滑屏积分记录
    public static final String ADD_SLIDE_SCREEN_INTEGRAL = SERVER + INTEGRAL_SERVICE + "addSlideScreenIntegral";
    //查询广告联盟 记录
    public static final String QUERY_SLIDE_SCREEN_ADV_LOG = SERVER + "mpService/querySlideScreenAdvLog";

    //查询社群消息 锁屏
    public static final String QUERY_SC_MESSAGE = SERVER + "scUserService/queryScMessage";

    /**----------------查询分类版本*/
    //查询行业
    public static final String QUERY_SYS_INDUSTRY = SERVER+SYSTEM_SERVICE+"querySysIndustry";
    //查询企业类型
    public static final String QUERY_SYS_ENTERPRISE_TYPE = SERVER + SYSTEM_SERVICE +"querySysEnterpriseType";
    //发布抢购
    public static final String ADD_RELEASE_RUSH_BUY = SERVER+MP_SERVICE+"addReleaseRushBuy";
    // 查询抢购列表
    public static final String QUERY_RELEASE_RUSH_BUY = SERVER+MP_SERVICE+"queryReleaseRushBuy";
    // 删除抢购
    public static final String DELETE_RELEASE_RUSH_BUY = SERVER+MP_SERVICE+"deleteReleaseRushBuy";
    //查询积分商品列表
    public static final String QUERY_EXCHANGE = SERVER+MP_SERVICE+"queryExchange";
    //增加积分商品
    public static final String ADD_EXCHANGE = SERVER+MP_SERVICE+"addExchange";
    //删除积分商品
    public static final String DELETE_EXCHANGE = SERVER+MP_SERVICE+"deleteExchange";
    //查询vip商品
    public static final String QUERY_VIP_COMMODITY = SERVER+MP_SERVICE+"queryVIPCommodity";
    //删除vip商品
    public static final String DELETE_VIP_COMMODITY = SERVER+MP_SERVICE+"deleteVIPCommodity";
    //查询获得积分
    public static final String QUERY_GENERATE_AWARD = SERVER+MP_SERVICE+"queryGenerateAward";
    /**-------线下-------*/
    //查询店铺交易记录
    public static final String  QUERY_SHOP_TRANSACTION_LOG = SERVER+USER_SERVICE+"queryShopTransactionLog";
    //确认线下交易
    public static final String SHOP_UNDER_LINE_PAY = SERVER+RETAILERS_SERVICE+"addShopUnderLinePay";
    //核实线下支付
    public static final String LOAD_UNDER_LINE_PAY = SERVER+RETAILERS_SERVICE+"loadShopUnderLinePay";
    /**-------余额支付-------*/
    //余额支付
    public static final String BALANCE_PAY = SERVER+SYSTEM_SERVICE+"balancePay";
    //二维码转账
    public static final String EWM_USER_TRANSFER_ACCOUNT = SERVER+USER_SERVICE+"ewmUserTransferAccount";
    //查询积分商品订单里的积分产生奖励
    public static final String QUERY_COMMODITY_ORDER_INTEGRAL_GENERATE_AWARD =     SERVER+USER_SERVICE+"queryCommodityOrderIntegralGenerateAward";
    /**-------朋友管理-------*/
    //查询群组好友
    public static final String QUERY_MDM_TEAM_FRIEND = SERVER+SC_TEAM_SERVICE+"queryMdmTeamFriend";
    //查询区块链好友
    public static final String QUERY_FRIEND_BLOCK_CHAINUSER = SERVER+ND_SERVICE+"queryFriendBlockChainUser";
    //查询通讯录好友
    public static final String QUERY_MAIL_LIST_FRIEND = SERVER+SC_USER_SERVICE+"queryMailListFriend";
    //查询群主和管理员
    public static final String QUERY_TEAM_OWNER_AND_ADMIN = SERVER+SC_TEAM_SERVICE+"queryTeamOwnerAndAdmin";
    //设置好友特殊关系
    public static final String FRIEND_SPECIAL_RELATION = SERVER+SC_USER_SERVICE+"friendSpecialRelation";
    //根据群id查询成员
    public static final String QUERY_MEMBER_BY_TEAM_ID = SERVER+SC_TEAM_SERVICE+"queryMemberByTeamId";
    //请求添加好友
    public static final String ADD_REQUEST_FRIEND = SERVER+SC_USER_SERVICE+"addRequestFriend";
    //查询请求添加好友
    public static final String QUERY_REQUEST_FRIEND = SERVER+SC_USER_SERVICE+"queryRequestFriend";
    //删除好友请求
    public static final String DELETE_REQUEST_FRIEND = SERVER+SC_USER_SERVICE+"deleteRequestFriend";

    /**-------红包与转账-------*/
    public static final String ADD_RED_PACKET = SERVER+SC_USER_SERVICE+"addRedPacket";
    /**
     * One-to-one red packet calls live under SC_USER_SERVICE; the group-chat versions further down
     * reuse the same method names under SC_TEAM_SERVICE.
     */
    public static final String OPEN_RED_PACKET = SERVER+SC_USER_SERVICE+"openRedPacket";
    /**
     * Resolves to SERVER + scUserService/queryRedPacketIsSuc.
     */
    public static final String QUERY_RED_PACKET_ISSUC = SERVER+SC_USER_SERVICE+"queryRedPacketIsSuc";
    /**
     * Log query for red packets on the user segment.
     */
    public static final String QUERY_RED_PACKET_LOG = SERVER+SC_USER_SERVICE+"queryRedPacketLog";
    /**
     * Status query, which has a team-service counterpart, QUERY_TEAM_RED_PACKET_STATUS.
     */
    public static final String QUERY_RED_PACKET_STATUS = SERVER+SC_USER_SERVICE+"queryRedPacketStatus";
    /**
     * Template query for red packets; there is no team-service counterpart.
     */
    public static final String QUERY_RED_PACKET_TEMPLATE = SERVER+SC_USER_SERVICE+"queryRedPacketTemplate";
    /**
     * The path method is updateRedPacketPayState, which differs from the constant's name, so
     * search for that path text when matching this constant to server logs.
     */
    public static final String UPDATE_RED_PACKET_ISSUC = SERVER+SC_USER_SERVICE+"updateRedPacketPayState";
    public static final String ADD_USER_TRANSFER_ACCOUNT = SERVER+SC_USER_SERVICE+"addUserTransferAccount";
    /**
     * Resolves to SERVER + scUserService/queryUserTransferAccountById; any id goes in the request,
     * not in this address.
     */
    public static final String QUERY_USER_TRANSFER_ACCOUNT_BY_ID = SERVER+SC_USER_SERVICE+"queryUserTransferAccountById";
    /**
     * Status update for a transfer record, appending updateUserTransferAccountStatus.
     */
    public static final String UPDATE_USER_TRANSFER_ACCOUNT_STATUS = SERVER+SC_USER_SERVICE+"updateUserTransferAccountStatus";

    /**-------群组-------*/
    public static final String ADD_TEAM = SERVER+SC_TEAM_SERVICE+"addTeam";
    public static final String UPDATE_TEAM = SERVER+SC_TEAM_SERVICE+"updateTeam";
    /**
     * Delete call for a group.
     */
    public static final String DELETE_TEAM = SERVER+SC_TEAM_SERVICE+"deleteTeam";
    /**
     * Groups looked up by user id, on the team segment.
     */
    public static final String QUERY_TEAM_BY_USERID = SERVER+SC_TEAM_SERVICE+"queryTeamByUserId";
    /**
     * Admin add and delete calls form a pair on the team segment.
     */
    public static final String ADD_TEAM_ADMIN = SERVER+SC_TEAM_SERVICE+"addTeamAdmin";
    /**
     * Counterpart of ADD_TEAM_ADMIN, resolving to SERVER + scTeamService/deleteTeamAdmin.
     */
    public static final String DELETE_TEAM_ADMIN = SERVER+SC_TEAM_SERVICE+"deleteTeamAdmin";
    /**
     * Member add and delete calls follow the same pairing as the admin ones.
     */
    public static final String ADD_TEAM_MEMBER = SERVER+SC_TEAM_SERVICE+"addTeamMember";
    /**
     * Removal counterpart of ADD_TEAM_MEMBER.
     */
    public static final String DELETE_TEAM_MEMBER = SERVER+SC_TEAM_SERVICE+"deleteTeamMember";
    /**
     * Edit call for a member's group record, appending updateTeamMemberInfo.
     */
    public static final String UPDATE_TEAM_MEMBER_INFO = SERVER+SC_TEAM_SERVICE+"updateTeamMemberInfo";
    /**
     * Resolves to SERVER + scTeamService/muteTeamMember.
     */
    public static final String MUTE_TEAM_MEMBER = SERVER+SC_TEAM_SERVICE+"muteTeamMember";
    /**
     * The path text memeberLeaveTeam is sent exactly as spelled, and it must match the server's
     * method name character for character.
     */
    public static final String MEMEBER_LEAVE_TEAM = SERVER+SC_TEAM_SERVICE+"memeberLeaveTeam";
    /**
     * The method segment is addTeamcomplaint with a lowercase c; case matters in a URL path, so it
     * is kept exactly as the server expects it.
     */
    public static final String ADD_TEAM_COMPLAINT = SERVER+SC_TEAM_SERVICE+"addTeamcomplaint";
    //群红包
    public static final String TEAM_ADD_RED_PACKET = SERVER+SC_TEAM_SERVICE+"addRedPacket";
    /**
     * Same method name as OPEN_RED_PACKET, but on scTeamService/ instead of scUserService/, so the
     * two constants differ only in the service segment.
     */
    public static final String TEAM_OPEN_RED_PACKET = SERVER+SC_TEAM_SERVICE+"openRedPacket";
    /**
     * Team-segment twin of QUERY_RED_PACKET_ISSUC.
     */
    public static final String TEAM_QUERY_RED_PACKET_ISSUC = SERVER+SC_TEAM_SERVICE+"queryRedPacketIsSuc";
    /**
     * Team-segment twin of QUERY_RED_PACKET_STATUS, resolving to SERVER +
     * scTeamService/queryRedPacketStatus.
     */
    public static final String QUERY_TEAM_RED_PACKET_STATUS = SERVER+SC_TEAM_SERVICE+"queryRedPacketStatus";
    /**
     * Single red packet lookup; only the team segment offers a queryRedPacketById method.
     */
    public static final String QUERY_RED_PACKET_BY_ID = SERVER+SC_TEAM_SERVICE+"queryRedPacketById";
    //群收款
    public static final String ADD_RECEIVABLES = SERVER+SC_TEAM_SERVICE+"addReceivables";
    /**
     * Lookup of one receivables record created through ADD_RECEIVABLES.
     */
    public static final String QUERY_RECEIVABLES_BY_ID = SERVER+SC_TEAM_SERVICE+"queryReceivablesById";
    /**
     * Receivables filtered by both user and group, appending queryTeamReceivablesByUserAndTeamId
     * to the team prefix.
     */
    public static final String QUERY_TEAM_RECEIVABLES_BY_USER_AND_TEAM_ID = SERVER+SC_TEAM_SERVICE+"queryTeamReceivablesByUserAndTeamId";
    /**
     * Last endpoint in the class; it resolves to SERVER +
     * scTeamService/updateReceivablesUserIgnore.
     */
    public static final String UPDATE_RECEIVABLES_USER_IGNORE = SERVER+SC_TEAM_SERVICE+"updateReceivablesUserIgnore";

}
