/*
 * Central table of endpoint URLs. Each constant joins the base mServerIP with a path, so changing
 * the base moves every endpoint at once. Some paths appear under two names: order/page is used by
 * both WORKER_URL_RECIVIEDORDER and E_URL_ORDER, and image/upload by both E_URL_IMAGEUPLOAD and
 * WORKER_URL_IMAGEUPLOAD.
 */
package com.obviro.worker.http;

/**
 * Being an interface, every field here is implicitly public static final. HttpApi implements it so
 * it can use these names without qualification.
 */
public interface HttpConsts {

    /**
     * Base for every URL below. It ends in a slash, so each path is appended without a leading
     * one; for example, mServerIP + "login" gives the path v1/login on this host. These are
     * compile-time constants, so classes compiled against them inline the values, and changing the
     * base means recompiling every class that uses them.
     */
    String mServerIP = "http://api.worker.example:9090/v1/";

    /**
     * 登录相关配置
     **/
    String WORKER_URL_LOGIN = mServerIP + "login";

    String WORKER_URL_LOGINOUT = mServerIP + "logout";

    /**
     * Worker registration endpoints share the masterreg/ prefix. This one is masterreg/init, and
     * certify, getdata, filldata, getstatus, getworkinglife, getleaderrank and getchannel follow
     * the same pattern.
     */
    String WORKER_URL_GETGODE = mServerIP + "masterreg/init";

    /**
     * push/setdevice sits outside the masterreg and master groups, even though it is listed
     * alongside the login constants.
     */
    String WORKER_URL_PUSH = mServerIP + "push/setdevice";
    //装修老师注册
    String WORKER_URL_ZHUCE = mServerIP + "masterreg/request";

    //注册时检查身份
    String WORKER_URL_CERTIFY = mServerIP + "masterreg/certify";

    String WORKER_URL_CETDATA = mServerIP + "masterreg/getdata";

    String WORKER_URL_FILLDATA = mServerIP + "masterreg/filldata";

    /**
     * Region lookups share the region/ prefix: region/region here, plus region/province and
     * region/city further down.
     */
    String WORKER_URL_REGION = mServerIP + "region/region";

    String WORKER_URL_GETSTATUS = mServerIP + "masterreg/getstatus";

    /**
     * Endpoints for an already registered worker use the master/ prefix, as with master/user/info
     * here and the master/order/ and master/bank/ paths below. Some order actions, such as
     * order/startconstruction and order/page, lack that prefix.
     */
    String WORKER_URL_INFO = mServerIP + "master/user/info";

    String WORKER_URL_WORKINGLIFE = mServerIP + "masterreg/getworkinglife";

    String WORKER_URL_LEADERRANK = mServerIP + "masterreg/getleaderrank";

    String WORKER_URL_GETCHANNEL = mServerIP + "masterreg/getchannel";

//    订单页面
    //参加抢单
    String WORKER_URL_RUSHORDER = mServerIP + "master/order/request";
    // 确认订单
    String WORKER_URL_CONFIRM = mServerIP + "master/order/confirm";

    //出发
    String WORKER_URL_SETOUT = mServerIP + "master/order/setout";

    //抵达
    String WORKER_URL_ARRIVER = mServerIP + "master/order/arrived";

    //报价
    String WORKER_URL_PRICEING = mServerIP + "master/order/pricing";

    //查询已接订单
    String WORKER_URL_RECIVIEDORDER = mServerIP + "order/page";

    //工施确认收款
    String WORKER_URL_confirmpaid = mServerIP + "master/order/confirmpaid";

    //服务完成
    String WORKER_URL_finishconstruction = mServerIP + "master/order/finishconstruction";

    // 开始施工
    String WORKER_URL_startconstruction = mServerIP + "order/startconstruction";

    //保证金退回
    String WORKER_URL_guarantee_return = mServerIP + "guarantee/return";

    // 余额支付保证金
    String WORKER_URL_guarantee_paybybalance = mServerIP + "guarantee/paybybalance";

    //微信支付参数
    String WORKER_URL_guarantee_webchatgetparam = mServerIP + "guarantee/webchatgetparam";

    //支付宝支付参数
    String WORKER_URL_guarantee_aligetparam = mServerIP + "guarantee/aligetparam";

    // 体验支付
    String WORKER_URL_experience = mServerIP + "experience";


    /**
     * 一级标题URl接口名称
     */
    //热门专题服务器URl
    String E_Url_Hottopices = mServerIP + "hottopics";

    /**
     * The terms endpoint, tos/all, has no group prefix; it is the path that HttpApi's workerGetTos
     * would target by name.
     */
    String WORKER_Url_TOS = mServerIP + "tos/all";

    //热门专题服务器CATEGORY URl
    String E_Url_Hottopices_category = mServerIP + "hottopics/category";

    //首页滚动条URL
    String E_Url_Scrollbars = mServerIP + "banner";

    /**
     * 我的消息
     */
    String USER_URL_MESSAGE_ATAT = mServerIP + "message/stat";
    //获取消息列表
    String USER_URL_MESSAGE_LIST = mServerIP + "message/list";

    //获取消息列表详情
    String USER_URL_MESSAGE_DETAIL = mServerIP + "message/detail";

    //上传用户图片
    String E_URL_UOLOADIMAGE = mServerIP + "user/uploadimage";


    /**
     * 用户登录相关URl
     */
    // 微信登陆
    String E_URL_WXLOGIN = mServerIP + "thirdparty/login";
    // 验证微信openid是否存在
    String E_URL_WX_CHECK = mServerIP + "thirdparty/check";
    // 完善微信用户信息
    String E_URL_WX_COMPLEPEINFO2 = mServerIP + "thirdparty/completeinfo2";
    // 发送验证码
    String E_URL_WX_SENDSMS = mServerIP + "thirdparty/sendsms";


    /**
     * SetUp相关URL
     */
    String E_URL_IMAGEUPLOAD = mServerIP + "image/upload";

    // 检测版本更新
    String E_VERSION = mServerIP + "version";
    // 忘记密码
    String E_URL_FORGETPSW = mServerIP + "register/forgetrequest";
    //忘记密码获取验证码URL
    String E_URL_FORGETPSW_CODE = mServerIP + "register/forgetinit";

    //修改密码URL
    String E_URL_CHANGEPSW = mServerIP + "user/changepasswd";

    // 获取意见反馈类型URL
    String E_URL_FEEBBACKLIST = mServerIP + "feedback/getfeedbacktype";

    // 意见反馈URL
    String E_URL_FEEDBACE = mServerIP + "feedback";

    // 报价请求URl
    String E_URL_PRICEREQUEST = mServerIP + "price/request";

    /**
     * 我的预约 相关URl
     */
    //项目样例URl
    String E_URL_PROJECTSAMPLE = mServerIP + "projectsample/page";

    //订单状态URl
    String E_URL_ORDERSTATUS = mServerIP + "order/status";

    //订单列表URl
    String E_URL_ORDER = mServerIP + "order/page";

    //订单部分支付 URL
    String E_URL_ALIPAY_ORDER_PART_LIST = mServerIP + "order/getorderpartialpay";

    /**
     * 地址选择URl
     */
    //获取省
    String WORKER_URL_PROVINCE = mServerIP + "region/province";

    //获取市
    String WORKER_URL_CITY = mServerIP + "region/city";


    /**
     * 提现相关URL
     */
    //查询银行列表
    String WORKER_URL_BANK_LIST = mServerIP + "bank/list";

    //查询绑卡情况
    String WORKER_URL_BONDED_List = mServerIP + "master/bank/list";

    //绑卡操作
    String WORKER_URL_BOND_BANK = mServerIP + "master/bank/binding";

    //提现操作
    String WORKER_URL_CASH = mServerIP + "master/bank/cash";


    /**
     * 红包机会
     */
    String WORKER_URL_CHANCE = mServerIP + "redpackage/chance";

    //上传图片 URL
    String WORKER_URL_IMAGEUPLOAD = mServerIP + "image/upload";


    //分享  URL
    String WORKER_URL_SHARE = mServerIP + "redpackage/share";

    //抽红包  URL
    String WORKER_URL_GRAD = mServerIP + "redpackage/grad";

}
