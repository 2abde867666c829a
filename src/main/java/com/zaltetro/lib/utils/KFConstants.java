/*
 * Holds the constants shared by the customer-service chat library. These are action names for
 * network, XMPP, agent, robot, login and user-tag events, XMPP extension namespaces, upload and
 * REST endpoint paths, setting keys, download states, message types and timing values. The class
 * has no methods, so other code reads the fields directly. Senders and receivers must use the
 * exact final action strings. The non-final fields can be reassigned at runtime, but the endpoints
 * built from a base string are joined only once, when the class is initialized.
 */
package com.zaltetro.lib.utils;

import com.zaltetro.lib.interfaces.KFAPIs;

/**
 * 客服SDK相关常量，包括网络连接常量，Action常量等
 * 
 */
public class KFConstants {
	
	
	/**
	 * Network status changes get their own action, apart from the XMPP connection action below.
	 * Code can therefore tell the device link and the chat-server link apart.
	 */
	public static final String ACTION_NETWORK_STATUS_CHANGED = "com.zaltetro.lib.action.NETWORK_STATUS_CHANGED";
	
	/********* XMPP处理相关开始 **********************/
	//连接状态
	public static final String ACTION_XMPP_CONNECTION_CHANGED = "com.zaltetro.lib.action.XMPP.CONNECTION_CHANGED";
	//用户注册结果
	public static final String ACTION_XMPP_REGISTER_RESULT = "com.zaltetro.lib.action.XMPP.REGISTER_RESULT";	
	//收到消息
	public static final String ACTION_XMPP_MESSAGE_RECEIVED = "com.zaltetro.lib.action.XMPP.MESSAGE_RECEIVED";
	//当前排队信息
	public static final String ACTION_XMPP_WORKGROUP_QUEUESTATUS_RECEIVED = "com.zaltetro.lib.action.XMPP.WORKGROUP_QUEUESTATUS_RECEIVED";
	//工作组客服在线状态
	public static final String ACTION_XMPP_WORKGROUP_ONLINESTATUS = "com.zaltetro.lib.action.XMPP.WORKGROUP_ONLINESTATUS";
	//工作组客服无客服在线
	public static final String ACTION_XMPPP_WORKGROUP_NO_AGENT_AVAILABLE = "com.zaltetro.lib.action.XMPP.WORKGROUP_NO_AGENT_AVAILABLE";
	//接收客服分配到下一个客服的数据
	public static final String ACTION_XMPP_WORKGROUP_TRANSFERCHAT_AGENTINFO = "com.zaltetro.lib.action.WORKGROUP_TRANSFERCHAT_AGENTINFO";
	/**
	 * This action value uses the plain prefix with no XMPP segment, like several others here, so
	 * filters must register this exact string.
	 */
	public static final String ACTION_KEFU_LEAVEMESSAGE = "com.zaltetro.lib.action.LEAVE_MESSAGE"; // 发送留言
	//接收服务器的菜单数据
	public static final String ACTION_XMPP_WORKGROUP_REQUEST_MENU = "com.zaltetro.lib.action.WORKGROUP_REQUEST_MENU";
	/**
	 * This is the outgoing request for menu data. The received menu data arrives under the
	 * separate WORKGROUP_REQUEST_MENU action above, so the two strings must stay different.
	 */
	public static final String ACTION_KEFU_QUERY_MENU = "com.zaltetro.lib.action.KEFU_QUERY_MENU";
	
	//FAQ机器人问题数据
	public static final String ACTION_XMPP_FAQ_SECTION_RECEIVED = "com.zaltetro.lib.action.FAQ_SECTION_RECEIVED";
	/**
	 * Section items and sections arrive under two distinct actions, so a receiver that needs both
	 * must register for both strings.
	 */
	public static final String ACTION_XMPP_FAQ_SECTION_ITEMS_RECEIVED = "com.zaltetro.lib.action.FAQ_SECTION_ITEMS_RECEIVED";
	//客服下线通知
	public static final String ACTION_XMPP_WORKGROUP_AGENT_OFFLINE = "com.zaltetro.lib.action.WORKGROUP_AGENT_OFFLINE";
	//客服退出通知（管理员强行移除了客服）
	public static final String ACTION_XMPP_WORKGROUP_AGENT_QUIT = "com.zaltetro.lib.action.WORKGROUP_AGENT_QUIT";
	//满意度评价请求
	public static final String ACTION_XMPP_WORKGROUP_REQUEST_RATE = "com.zaltetro.lib.action.XMPP.WORKGROUP_REQUEST_RATE";
		
	/********* XMPP处理相关结束 **********************/
	
	
	
	
	
	/********************客户端应用相关的一些变量 ******************************************************************/
	public static String ZALTETRO_ROBOT_NAME = "zaltetro_robot_name"; //机器人名称
	/**
	 * This field is non-final and can be reassigned.
	 */
	public static String APP_NAME = "android_kefu_sdk";
	/**
	 * This field holds the same value as APP_NAME but is a separate field. Assigning one of them
	 * leaves the other unchanged.
	 */
	public static String RESOURCE = "android_kefu_sdk";
	
	//Xmpp应用使用的端口
	public static int APP_PORT = KFAPIs.Port;
	
	//上传文件
	public static String UPLOAD_BASEURL = "http://upload.helpdesk.example/uploads/";
	/**
	 * Java joins the base path and file name only once, at class initialization. Reassigning
	 * UPLOAD_BASEURL afterwards does not change this value, so it must be rebuilt too.
	 */
	public static String UPLOAD_IMAGE = UPLOAD_BASEURL + "uploadAndroidImage.php";
	/**
	 * The voice upload path is built the same way as the image path, so the same rebuild rule
	 * applies after the base changes.
	 */
	public static String UPLOAD_VOICE = UPLOAD_BASEURL + "uploadAndroidVoice.php";
	
	//更新设备信息/更新用户标签
	public static String RESTAPI_BASEURL = "http://restapi.helpdesk.example/apis/";
	/**
	 * Each RESTAPI path below is the base plus a file name, fixed when the class loads. An
	 * initializer that names a static field by its simple name must come after that field's
	 * declaration, or the code does not compile. For this reason the base path is declared first.
	 */
	public static String RESTAPI_DEVICEINFO = RESTAPI_BASEURL + "updateAndroidDeviceInfo.php";
	public static String RESTAPI_UPDATENICKNAME = RESTAPI_BASEURL + "updateTagNickname.php";
	public static String RESTAPI_UPDATESEX = RESTAPI_BASEURL + "updateTagSex.php";
	public static String RESTAPI_UPDATECITY = RESTAPI_BASEURL + "updateTagCity.php";
	public static String RESTAPI_UPDATELANGUAGE = RESTAPI_BASEURL + "updateTagLanguage.php";
	public static String RESTAPI_UPDATEPROVINCE = RESTAPI_BASEURL + "updateTagProvince.php";
	public static String RESTAPI_UPDATECOUNTRY = RESTAPI_BASEURL + "updateTagCountry.php";
	/**
	 * Tags with no dedicated path, such as those not listed here, need the catch-all path in this
	 * field.
	 */
	public static String RESTAPI_UPDATEOTHER = RESTAPI_BASEURL + "updateTagOther.php";
	
	
	/******xmpp namespace*******************/
	public static String ZALTETRO_WORKGROUP_NAMESPACE = "http://jabber.org/protocol/workgroup";
	/**
	 * XMPP matches namespaces by exact string, so these values must stay identical on client and
	 * server.
	 */
	public static String ZALTETRO_VALIATE_NAMESPACE = "http://jabber.org/protocol/validate";
	public static String ZALTETRO_FAQ_NAMESPACE = "http://jabber.org/protocol/faq";
	public static String ZALTETRO_MENU_NAMESPACE = "http://jabber.org/protocol/menu";
	public static String ZALTETRO_TAG_NAMESPACE = "http://jabber.org/protocol/tag";
	public static String ZALTETRO_ROBOT_NAMESPACE = "http://jabber.org/protocol/robot";
	/**
	 * This namespace is for custom extra data. Like the others, it is a non-final field.
	 */
	public static String ZALTETRO_EXTINFO_NAMESPACE = "http://jabber.org/protocol/extinfo"; //自定义数据
	
	
	//更新用户设备登陆时间
	public static String RESTAPI_UPDATELOGINTIME = RESTAPI_BASEURL + "updateLoginTime.php";
	
	
	
	
	
	
	
	/********************结束客户端应用相关的一些变量******************************************************************/
	
	
	
	
	/***************网络连接Action Begin*****************************************/
	public static final String ACTION_CONNECT = "com.zaltetro.lib.action.CONNECT";
	/**
	 * This action pairs with ACTION_CONNECT. ACTION_TOGGLE below is a third, separate value, not a
	 * mix of the two.
	 */
	public static final String ACTION_DISCONNECT = "com.zaltetro.lib.action.DISCONNECT";
	public static final String ACTION_TOGGLE = "com.zaltetro.lib.action.TOGGLE";
	/**
	 * This action asks for the current status to be sent out, unlike the action above, which
	 * changes the connection.
	 */
	public static final String ACTION_BROADCAST_STATUS = "com.zaltetro.lib.action.BROADCAST_STATUS";
	/*****************网络连接Action End*****************************************/
	
	
	
	/*************聊天Action Begin********************************/
	public static final String NEW_MESSAGE_VIBRATE = "new_message_vibrate";// 收到消息时是否有震动提醒
	/**
	 * These keys use lowercase underscore strings rather than dotted action names. The quiet
	 * period start is split into an hour key and a minute key.
	 */
	public static final String QUIET_TIME_START_HOUR = "quiet_time_start_hour";// 消息免扰开始时间
	public static final String QUIET_TIME_START_MINUTE = "quiet_time_start_minute";
	/**
	 * The stop time is also stored as an hour and a minute, so a full quiet window needs four
	 * values.
	 */
	public static final String QUIET_TIME_STOP_HOUR = "quiet_time_stop_hour";
	public static final String QUIET_TIME_STOP_MINUTE = "quiet_time_stop_minute";// 消息免扰结束时间
	public static final String NEW_MESSAGE_VOICE = "new_message_voice"; // 收到语音提示
	/**
	 * This key follows the same lowercase style as the settings keys above.
	 */
	public static final String RECORDER_STATE_KEY = "recorder_state";

	/*****************聊天Action end********************************/

	
	/*******客服Action Begin*************************************/
	public static final String ACTION_KEFU_JOIN_CHAT_SESSION = "com.zaltetro.lib.action.KEFU_JOIN_CHAT_SESSION";//发送坐席服务请求
	/**
	 * The value shares the stem of the join request with a _RESPONSE suffix added, so request and
	 * response stay distinct strings.
	 */
	public static final String ACTION_XMPP_WORKGROUP_JOIN_CHAT_SESSION_RESPONSE = "com.zaltetro.lib.action.KEFU_JOIN_CHAT_SESSION_RESPONSE";//发送坐席服务请求响应
	public static final String ACTION_KEFU_LEAVE_CHAT_SESSION = "com.zaltetro.lib.action.KEFU_LEAVE_CHAT_SESSION";// 离开聊天
	public static final String ACTION_KEFU_CLOSE_CHAT_SESSION = "com.zaltetro.lib.action.KEFU_CLOSE_CHAT_SESSION";//关闭窗口，结束聊天
	/**
	 * This action is the workgroup-side close event. It differs from the client-side close request
	 * above.
	 */
	public static final String ACTION_XMPP_WORKGROUP_CLOSE_SESSION = "com.zaltetro.lib.action.WORKGROUP_CLOSE_SESSION";//客服会话结束
	public static final String ACTION_KEFU_MSGPREKNOW = "com.zaltetro.lib.action.MSG_PRE_KNOW"; // 提前告知
	/**
	 * This action is the reply counterpart to ACTION_KEFU_MSGPREKNOW, and its value adds only the
	 * BACK suffix.
	 */
	public static final String ACTION_KEFU_MSGPREKNOWBACK = "com.zaltetro.lib.action.MSG_PRE_KNOWBACK";//预知回复
	public static final String ACTION_SENDING_VOICE_PICTURE = "com.zaltetro.lib.action.SEND.VOICE_PICTURE";//发送语音或图片
	
	public static final String ACTION_KEFU_RATE_AGENT = "com.zaltetro.lib.action.KEFU_RATE_AGENT";//发送客服评价
	/**
	 * The value differs from the previous rating action only by its trailing 5. The two are
	 * separate actions.
	 */
	public static final String ACTION_KEFU_RATE_AGENT5 = "com.zaltetro.lib.action.KEFU_RATE_AGENT5";//发送客服评价
	
	public static final String  ACTION_SEND_WORKGROUP_MESSAGE = "com.zaltetro.lib.action.SEND_WORKGROUP_MESSAGE";//发送文本或者富文本消息
	
	//发送确认消息
	public static final String ACTION_KEFU_ACK_MESSAGE_RECEIVED = "com.zaltetro.lib.action.ACK_MESSAGE_RECEIVED";
	
	//消息状态
	public static final String ACTION_XMPP_WORKGROUP_MESSAGE_ACK = "com.zaltetro.lib.action.WORKGROUP_MESSAGE_ACK";
	/**
	 * Retraction has its own action, separate from the ack action above, and the two share the
	 * same message-status group.
	 */
	public static final String ACTION_XMPP_WORKGROUP_MESSAGE_RETRACT = "com.zaltetro.lib.action.WORKGROUP_MESSAGE_RETRACT";
	
	//检查客服是否在线
	public static final String ACTION_KEFU_CHECK_KEFU_IS_ONLINE = "com.zaltetro.lib.action.kefu.CHECK_ONLINE";
	/*******客服Action End*************************************/
	
	
	/***************机器人Action Begin*****************************************/
	public static final String ACTION_KEFU_ROBOT_JOIN_CHAT = "com.zaltetro.lib.action.KEFU_ROBOT_JOIN_CHAT";//发起机器人服务请求（进入机器人问答页面）
	public static final String ACTION_KEFU_ROBOT_JOIN_CHAT_RESPONSE = "com.zaltetro.lib.action.KEFU_ROBOT_JOIN_CHAT_RESPONSE";//发起请求响应（发起者和被查询机器人得到的响应数据其实是一样的）
	/**
	 * A question can be looked up by clicking it or by sending message text. Each way has its own
	 * request and response action.
	 */
	public static final String ACTION_KEFU_ROBOT_QUERY_ANSWER = "com.zaltetro.lib.action.KEFU_ROBOT_QUERY_ANSWER";//机器人点击问题查答案
	
	public static final String ACTION_KEFU_ROBOT_QUERY_ANSWER_RESPONSE = "com.zaltetro.lib.action.KEFU_ROBOT_QUERY_ANSWER_RESPONSE";//机器人查询答案响应
	public static final String ACTION_KEFU_ROBOT_QUERY_ANSWER_BYMSG = "com.zaltetro.lib.action.KEFU_ROBOT_QUERY_ANSWER_BYMSG";//机器人根据消息查答案
	
	public static final String ACTION_KEFU_ROBOT_QUERY_ANSWER_BYMSG_RESPONSE = "com.zaltetro.lib.action.KEFU_ROBOT_QUERY_ANSWER_BYMSG_RESPONSE";//机器人根据消息查答案响应
	/**
	 * The value repeats the constant's own name after the prefix. Receivers must compare against
	 * this full string.
	 */
	public static final String ACTION_KEFU_ROBOT_QUERY_ANSWER_BYMSG_ALI_RESPONSE = "com.zaltetro.lib.action.ACTION_KEFU_ROBOT_QUERY_ANSWER_BYMSG_ALI_RESPONSE";
	public static final String ACTION_KEFU_ROBOT_RATE_ANSWER = "com.zaltetro.lib.action.KEFU_ROBOT_RATE_ANSWER";//机器人评价回答
	
	public static final String ACTION_KEFU_QUERY_FAQ = "com.zaltetro.lib.action.kefu.QUERY_FAQ";//获取FAQ数据
	/**
	 * Both FAQ query actions carry the same existing comment, but they are distinct strings: one
	 * for sections, one for section items.
	 */
	public static final String ACTION_KEFU_QUERY_FAQ_ITEMS = "com.zaltetro.lib.action.kefu.QUERY_FAQ_ITEMS";//获取FAQ数据
	/***************机器人Action End*****************************************/
	
	
	/***************自定义登录、注册Action Begin***************************************/
	public static final String ACTION_KEFU_REGISTER_WITH_USERNAME_AND_PASSWORD = "com.zaltetro.lib.action.kefu.REGISTER_WITH_USERNAME_AND_PASSWORD";//用户名和密码
	public static final String ACTION_KEFU_LOGIN_WITH_USERID = "com.zaltetro.lib.action.kefu.LOGIN_WITH_USERID";//使用UserId登录
	public static final String ACTION_KEFU_LOGIN_WITH_OPENUDID = "com.zaltetro.lib.action.kefu.LOGIN_WITH_OPENUDID";//使用OpenUDID登录
	/**
	 * Unlike the three actions above, this value has no kefu segment in its path.
	 */
	public static final String ACTION_KEFU_LOGIN_WITH_USERNAME_AND_PASSWORD = "com.zaltetro.lib.action.LOGIN_WITH_USERNAME_AND_PASSWORD";//用户名和密码
	/***************自定义登录、注册Action End*****************************************/
	
	
	/***************标签Action Begin***************************************/
	public static final String ACTION_KEFU_SET_USER_TAG_NICKNAME = "com.zaltetro.lib.action.SET_USER_TAG_NICKNAME";
	public static final String ACTION_KEFU_SET_USER_TAG_SEX = "com.zaltetro.lib.action.SET_USER_TAG_SEX";
	/**
	 * This class defines REST paths for nickname, sex, city, language, province, country and
	 * other, but none for email, QQ or mobile.
	 */
	public static final String ACTION_KEFU_SET_USER_TAG_EMAIL = "com.zaltetro.lib.action.SET_USER_TAG_EMAIL";
	public static final String ACTION_KEFU_SET_USER_TAG_QQ = "com.zaltetro.lib.action.SET_USER_TAG_QQ";
	public static final String ACTION_KEFU_SET_USER_TAG_MOBILE = "com.zaltetro.lib.action.SET_USER_TAG_MOBILE";
	public static final String ACTION_KEFU_SET_USER_TAG_LANGUAGE = "com.zaltetro.lib.action.SET_USER_TAG_LANGUAGE";
	public static final String ACTION_KEFU_SET_USER_TAG_PROVINCE = "com.zaltetro.lib.action.SET_USER_TAG_PROVINCE";
	public static final String ACTION_KEFU_SET_USER_TAG_CITY = "com.zaltetro.lib.action.SET_USER_TAG_CITY";
	public static final String ACTION_KEFU_SET_USER_TAG_COUNTRY = "com.zaltetro.lib.action.SET_USER_TAG_COUNTRY";
	/**
	 * The other tag action shares its subject with RESTAPI_UPDATEOTHER.
	 */
	public static final String ACTION_KEFU_SET_USER_TAG_OTHER = "com.zaltetro.lib.action.SET_USER_TAG_OTHER";
	
	public static final String ACTION_KEFU_UPDATE_DEVICE_INFO = "com.zaltetro.lib.action.UPDATE_DEVICE_INFO";
	/**
	 * This action shares its subject with RESTAPI_UPDATELOGINTIME.
	 */
	public static final String ACTION_KEFU_UPDATE_USER_LOGINTIME = "com.zaltetro.lib.action.UPDATE_USER_LOGINTIME";
	/***************标签Action End*****************************************/
	
	public static final String DBNAME = "zaltetro4.db";
	/**
	 * The four download states are the distinct values 0 to 3: init, downloading, paused and done.
	 */
	public static final int DOWNLOAD_FLAG_INIT =  0;
	public static final int DOWNLOAD_FLAG_DOWN =  1;
	public static final int DOWNLOAD_FLAG_PAUSE = 2;
	/**
	 * Done is the highest value, 3. Any new state needs a number that does not clash with 0 to 3.
	 */
	public static final int DOWNLOAD_FLAG_DONE =  3;
	/**
	 * These download action names do not carry the com.zaltetro.lib.action prefix that the other
	 * actions use. Senders and receivers must use these exact strings.
	 */
	public static final String ACTION_DOWNLOAD_SUCCESS = "my_download_success";
	public static final String ACTION_DOWNLOAD_FAIL= "my_download_fail";
	/**
	 * Progress is a third action, separate from success and fail.
	 */
	public static final String ACTION_DOWNLOAD_PROGRESS = "my_download_progress";
	
	/**
	 * The bitrate works out to 1024 × 16 = 16384.
	 */
	public static final int BITRATE_AMR = 1024 * 16;
	/**
	 * These three short type strings tell text, voice and image messages apart, and each string is
	 * different.
	 */
	public static final String MSG_TYPE_TXT = "txt";
	public static final String MSG_TYPE_VOICE = "voice";
	public static final String MSG_TYPE_IMG = "img";
	public final static String VISITOR = "visitor";
	/**
	 * This key name is a plain lowercase string, like the settings keys above.
	 */
	public final static String MAX_FILE_SIZE_KEY  = "max_file_size";
	
	/**
	 * The extensions include the leading dot, so they are appended directly. For example, "voice"
	 * + EXT_AMR gives "voice.amr".
	 */
	public static final String EXT_AMR = ".amr";
	public static final String EXT_WAV = ".wav";
	
	/**
	 * 等待客服接通倒计时
	 */
	public static final int JOIN_CHAT_COUNTDOWN_NUM = 30; //等待多少秒之后，关闭聊天页面
	/**
	 * The count of 30 and the 1000 ms interval together span 30 × 1000 = 30000 ms, which matches
	 * the 30 seconds in the comment above.
	 */
	public static final int JOIN_CHAT_COUNTDOWN_INTERVAL = 1000; //间隔时间1000ms

}
