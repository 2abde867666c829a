/*
 * Builds and sends every backend request through one AsyncHttpClient, using the same steps in each
 * method: fill a RequestParams, store the caller's HttpJsonHandler in the inherited mHandler
 * field, then issue a GET or POST with this instance as the response handler. The three upload
 * methods are the exception: they hand the caller's AsyncHttpResponseHandler straight to the
 * client and leave mHandler alone. Session identity comes from shared static state: App.mUserInfo
 * supplies Mobileno, Token and Openid, and App.Usertype supplies the user type, so a logged-in
 * user record must exist before any method that reads it. Because one instance keeps only one
 * mHandler at a time, getInstance builds a fresh instance with its own client for each caller.
 */
package com.obviro.worker.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obviro.worker.App;
import com.obviro.worker.utils.IUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class HttpApiImpl extends HttpApi {

    /**
     * Private, so instances come only from getInstance; it creates the client that every request
     * method below uses through the inherited mHttpClient field.
     */
    private HttpApiImpl() {
        super();
        System.gc();
        mHttpClient = new AsyncHttpClient();
        // 7000 ms applies to both connecting and waiting for data, so a stalled server produces a
        // failure callback after about seven seconds instead of hanging.
        mHttpClient.setTimeout(7000);
        // Zero retries means a failed or timed-out request is attempted once and goes straight to
        // the failure path.
        mHttpClient.setMaxRetriesAndTimeout(0, 7000);
    }
    /**
     * Returns a new instance, with a newly built client, on every call, so two callers never share
     * the single mHandler slot one instance holds.
     */
    public static HttpApiImpl getInstance() {
        return new HttpApiImpl();
    }
    /**
     * Sends only the caller's type string; it needs no logged-in user, so it can run before
     * App.mUserInfo is set.
     */
    @Override
    public void getVersion(String type, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("type",type);
        // The handler is stored before the request goes out because the asynchronous client may
        // call back into this instance at any point after get returns, and that path must find the
        // caller's handler already in place. Calling another request method on the same instance
        // before this one answers replaces mHandler.
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/version", params, this);

    }

    /**
     * Same shape as getVersion, just a different endpoint; the key here is lower-case "type".
     */
    @Override
    public void Scrollbars(String type, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("type",type);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/banner", params, this);

    }

    /**
     * The key is "Type" with a capital T, unlike getVersion's "type"; keys go out exactly as
     * written, so their case has to match what the server reads.
     */
    @Override
    public void HottopicsCategory(int Type, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Type", Type);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/hottopics/category", params, this);
    }

    /**
     * Catid, Pagenum and Recperpage go out unchecked, so zero or negative page values are sent as
     * given.
     */
    @Override
    public void Hottopics(int Catid,int Pagenum, int Recperpage, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Catid",Catid);
        params.put("Pagenum", Pagenum);
        params.put("Recperpage", Recperpage);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/hottopics", params, this);
    }
    /**
     * A paged listing with no category or session fields, otherwise built like Hottopics.
     */
    @Override
    public void projectsample(int Pagenum, int Recperpage, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Pagenum", Pagenum);
        params.put("Recperpage", Recperpage);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/projectsample/page", params, this);
    }

    /**
     * Reads App.mUserInfo without a null check, so calling this before a user record exists throws
     * NullPointerException here. POST puts both passwords in the form body rather than the query
     * string.
     */
    @Override
    public void changePsw(String OldPsw, String NewPsw, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Usertype", App.Usertype);
        params.put("Token", App.mUserInfo.getTocken());
        params.put("OldPasswd", OldPsw);
        params.put("NewPasswd", NewPsw);
        // Dividing by 1000 turns milliseconds into seconds; with an integral count such as 12,999
        // the remainder is dropped and 12 is sent. Every Reqtime in this class uses this
        // expression.
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        this.mHandler = mHandler;
        mHttpClient.post("http://www.service-host.example:9090/v1/user/changepasswd", params, this);
    }

    /**
     * Sends the phone number taken as an argument, not the session one, so this works with no user
     * logged in.
     */
    @Override
    public void getForgetPswCode(String Mobileno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", Mobileno);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/register/forgetinit", params, this);
    }

    /**
     * POST without Token or Reqtime; the user is identified by Mobileno plus App.Usertype, and the
     * code goes under the key "Identificationcode".
     */
    @Override
    public void forgetPsw(String Mobileno, String Psw, String code, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", Mobileno);
        params.put("Usertype", App.Usertype);
        params.put("Passwd", Psw);
        params.put("Identificationcode", code);
        this.mHandler = mHandler;
        mHttpClient.post("http://www.service-host.example:9090/v1/register/forgetrequest", params, this);
    }

    /**
     * Needs no session; only the caller's code and App.Usertype are sent.
     */
    @Override
    public void wxLogin(String Code, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Code", Code);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/thirdparty/login", params, this);
    }

    /**
     * The key is "Phone" here, while workerGetCode sends lower-case "phone".
     */
    @Override
    public void sendSms(String Phone, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Phone", Phone);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/thirdparty/sendsms", params, this);
    }

    /**
     * Reads Openid from App.mUserInfo, so a user record must already exist even though no Token is
     * sent.
     */
    @Override
    public void check(String Identificationcode, String Phone, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Openid", App.mUserInfo.getOpenid());
        params.put("Identificationcode", Identificationcode);
        params.put("Phone", Phone);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/thirdparty/check", params, this);
    }

    /**
     * Sends the same fields as check plus Token and Reqtime, all in the query string because it
     * uses GET.
     */
    @Override
    public void completeinfo2(String Identificationcode, String Phone, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Openid", App.mUserInfo.getOpenid());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Identificationcode", Identificationcode);
        params.put("Phone", Phone);
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/thirdparty/completeinfo2", params, this);
    }

    /**
     * Unlike most methods, this one does not touch mHandler; the caller's handler receives the
     * response directly, so calling it does not disturb a handler stored by another request on
     * this instance.
     */
    @Override
    public void imageUpload(File file, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        try {
            params.put("Mobileno", App.mUserInfo.getMobileno());
            params.put("Token", App.mUserInfo.getTocken());
            // RequestParams throws FileNotFoundException here when the file cannot be found, which
            // ends the try before post is reached.
            params.put("File",file);
            params.put("Reqtime", IUtils.getTimeMillis()/1000);
            // Attaching a File makes the library send a multipart body, with the text fields as
            // ordinary parts.
            mHttpClient.post("http://www.service-host.example:9090/v1/image/upload", params, handler);
        } catch (FileNotFoundException e){
            // When the file is missing no request is made, and the handler never receives any
            // callback, so callers waiting on it get no success or failure.
            e.printStackTrace();
        }

    }

    /**
     * Sends the same keys to the same endpoint as workerOrderStatus; only the order of the put
     * calls differs.
     */
    @Override
    public void orderStatus(int Orderid, String Orderno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        params.put("Orderid", Orderid);
        params.put("Orderno", Orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/order/status", params, this);
    }

    /**
     * Same flow and missing-file behaviour as imageUpload, but it also sends App.Usertype and
     * posts to a user-specific upload endpoint.
     */
    @Override
    public void uploadImage(File file, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        try{
            params.put("Mobileno", App.mUserInfo.getMobileno());
            params.put("Token", App.mUserInfo.getTocken());
            params.put("Usertype", App.Usertype);
            params.put("File", file);
            params.put("Reqtime", IUtils.getTimeMillis()/1000);
            mHttpClient.post("http://www.service-host.example:9090/v1/user/uploadimage", params, handler);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty RequestParams is still passed so the call uses the same get overload as the others.
     */
    @Override
    public void feedbackType(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/feedback/getfeedbacktype", params, this);
    }

    /**
     * Mobileno is the argument, not the session value, and no Token is sent. The keys
     * "feedbacktype" and "imageid" are lower-case, unlike most keys in this class.
     */
    @Override
    public void feedback(String Mobileno, String Feedback, String feedbacktype, String imageid, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", Mobileno);
        params.put("Feedback", Feedback);
        params.put("feedbacktype", feedbacktype);
        params.put("imageid", imageid);
        this.mHandler = mHandler;
        mHttpClient.post("http://www.service-host.example:9090/v1/feedback", params, this);
    }

    /**
     * worker
     */
    @Override
    public void workerGetCode(String phone, HttpJsonHandler mHandler) {
        // The only key is lower-case "phone"; no session or user type is sent.
        RequestParams params = new RequestParams();
        params.put("phone",phone);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/masterreg/init", params, this);
    }

    /**
     * Posts to the same endpoint as imageUpload but with only the file part, with no Mobileno,
     * Token or Reqtime, so it can run before a user record exists.
     */
    @Override
    public void workerImageUpload(File file, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        try{
            params.put("File",file);
            mHttpClient.post("http://www.service-host.example:9090/v1/image/upload", params, handler);
        } catch (FileNotFoundException e){
            e.printStackTrace();
        }

    }

    /**
     * One of several parameterless lookups (with getWorkingLife, leaderRank, getChannel) that need
     * no logged-in user.
     */
    @Override
    public void workerGetTos(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/tos/all", params, this);
    }

    /**
     * Parameterless lookup like workerGetTos; the result arrives through mHandler.
     */
    @Override
    public void getWorkingLife(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/masterreg/getworkinglife", params, this);
    }

    /**
     * Parameterless lookup; its int result presumably feeds fillData's leaderrank argument, though
     * this method does not use it.
     */
    @Override
    public void leaderRank(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/masterreg/getleaderrank", params, this);
    }

    /**
     * Parameterless lookup, routed through mHandler like the others.
     */
    @Override
    public void getChannel(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/masterreg/getchannel", params, this);
    }

    /**
     * Sends only the four session fields (Mobileno, Usertype, Token, Reqtime), so it fails with
     * NullPointerException if App.mUserInfo is null.
     */
    @Override
    public void getStatus(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Usertype", App.Usertype);
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/masterreg/getstatus", params, this);
    }

    /**
     * POST carrying session fields plus three lower-case keys; idcardimage is sent as a string,
     * not a file, so any upload has to happen through a separate call.
     */
    @Override
    public void certify(String name, String idcard, String idcardimage, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Usertype", App.Usertype);
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        params.put("name", name);
        params.put("idcard", idcard);
        params.put("idcardimage", idcardimage);
        this.mHandler = mHandler;
        mHttpClient.post("http://www.service-host.example:9090/v1/masterreg/certify", params, this);
    }

    /**
     * Session fields only, sent by GET.
     */
    @Override
    public void getData(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Usertype", App.Usertype);
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/masterreg/getdata", params, this);
    }

    /**
     * Sent by GET, so all twelve profile fields end up in the query string. Several keys differ
     * from the argument names: otherplateform goes out as "Otherplatform", and regionid stays
     * lower-case while most other keys are capitalized. Keep these keys unchanged unless the
     * server changes.
     */
    @Override
    public void fillData(String tos, String regionid, String address, String certificateimage, int sex, int leader, int workinglife, int leaderrank, int channel, String achivement, String otherplateform, String skill, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Usertype", App.Usertype);
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Tos", tos);
        params.put("regionid", regionid);
        params.put("Address", address);
        params.put("Certificateimage", certificateimage);
        params.put("Sex", sex);
        params.put("Leader", leader);
        params.put("Workinglife", workinglife);
        params.put("Leaderrank", leaderrank);
        params.put("Channel", channel);
        params.put("Achivement", achivement);
        params.put("Otherplatform", otherplateform);
        params.put("Skill", skill);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/masterreg/filldata", params, this);
    }

    /**
     * POST with no session fields and all-lower-case keys. Here region is an int under "region",
     * while fillData sends a string under "regionid".
     */
    @Override
    public void workerReg(String phone, String password, String name, String idcard, String tos, int region, String address, String idcardimage, String certificateimage, String identificationcode, String headimageid, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("name", name);
        params.put("idcard", idcard);
        params.put("tos", tos);
        params.put("region", region);
        params.put("address", address);
        params.put("idcardimage", idcardimage);
        params.put("certificateimage",certificateimage);
        params.put("identificationcode", identificationcode);
        params.put("headimageid", headimageid);
        this.mHandler = mHandler;
        mHttpClient.post("http://www.service-host.example:9090/v1/masterreg/request", params, this);
    }

    /**
     * Usertype comes from the argument, not App.Usertype, so the caller chooses which user type
     * logs in; no Token or Reqtime is sent.
     */
    @Override
    public void workerLogin(String Mobileno, String Usertype, String Passwd, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", Mobileno);
        params.put("Usertype", Usertype);
        params.put("Passwd", Passwd);
        this.mHandler = mHandler;
        mHttpClient.post("http://www.service-host.example:9090/v1/login", params, this);
    }

    /**
     * Sends only num, with no session fields.
     */
    @Override
    public void workerExp(int num, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("num", num);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/experience", params, this);
    }

    /**
     * Uses the same endpoint and the same seven keys as workerReceivedOrder, so the two listings
     * differ only by the Reqtype value the caller passes.
     */
    @Override
    public void workerRushOrderList(int Pagenum,int Recperpage,int Reqtype, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Usertype", App.Usertype);
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        params.put("Pagenum", Pagenum);
        params.put("Recperpage", Recperpage);
        params.put("Reqtype",Reqtype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/order/page", params, this);
    }

    /**
     * Identifies the order by both Orderid and Orderno plus the session fields; most order actions
     * below repeat this set of keys.
     */
    @Override
    public void workerRushOrder(int Orderid, String Orderno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Usertype", App.Usertype);
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        params.put("Orderid", Orderid);
        params.put("Orderno", Orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/order/request", params, this);
    }

    /**
     * Same request as workerRushOrderList with the puts in a different order.
     */
    @Override
    public void workerReceivedOrder(int Pagenum, int Recperpage, int Reqtype, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Usertype", App.Usertype);
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Pagenum", Pagenum);
        params.put("Reqtype", Reqtype);
        params.put("Recperpage", Recperpage);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/order/page", params, this);
    }

    /**
     * Same endpoint and keys as orderStatus.
     */
    @Override
    public void workerOrderStatus(int orderid, String orderno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        params.put("Usertype", App.Usertype);
        params.put("Orderid",orderid);
        params.put("Orderno",orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/order/status", params, this);
    }

    /**
     * Order action with the standard session fields plus Orderid and Orderno, sent by GET.
     */
    @Override
    public void workerOrderConfirm(int Orderid, String Orderno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Orderid", Orderid);
        params.put("Orderno", Orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/order/confirm", params, this);
    }

    /**
     * Session fields only; no order or paging arguments.
     */
    @Override
    public void workerInfo(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/user/info", params, this);
    }

    /**
     * Needs no session; the bank list is fetched with empty params.
     */
    @Override
    public void workerBankList(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/bank/list", params, this);
    }

    /**
     * Sent by GET, so Bank, Branch and Account go in the query string alongside the session token.
     */
    @Override
    public void workerBondBank(String Bank, String Branch, String Account, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis()/1000);
        params.put("Usertype", App.Usertype);
        params.put("Bank", Bank);
        params.put("Branch", Branch);
        params.put("Account", Account);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/bank/binding", params, this);
    }



    /**
     * Session fields only, on a different endpoint from workerBankList, which sends nothing.
     */
    @Override
    public void workerBondedBank(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/bank/list", params, this);
    }

    /**
     * Amount is a string sent exactly as given, with no numeric parsing, while bonus is an int
     * sent under the capitalized key "Bonus".
     */
    @Override
    public void workerCash(String Bank, String Branch, String Account, String Amount, int bonus, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Bank", Bank);
        params.put("Branch", Branch);
        params.put("Account", Account);
        params.put("Amount", Amount);
        params.put("Bonus", bonus);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/bank/cash", params, this);
    }

    /**
     * Standard order action: session fields plus Orderid and Orderno.
     */
    @Override
    public void workerSetOut(int Orderid, String Orderno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Orderid", Orderid);
        params.put("Orderno", Orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/order/setout", params, this);
    }

    /**
     * Same keys as workerSetOut on a different endpoint.
     */
    @Override
    public void workerArrived(int Orderid, String Orderno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Orderid", Orderid);
        params.put("Orderno", Orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/order/arrived", params, this);
    }

    /**
     * The Imageid argument is sent under the key "Image", not "Imageid"; Price is a string passed
     * through as given.
     */
    @Override
    public void workerPricing(int Orderid, String Orderno, String Price, String Reason, String Imageid, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Orderid", Orderid);
        params.put("Orderno", Orderno);
        params.put("Price", Price);
        params.put("Reason", Reason);
        params.put("Image", Imageid);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/order/pricing", params, this);
    }

    /**
     * Unlike the order actions around it, this sends Orderid without Orderno, and adds Feedback
     * and Imageid; its endpoint also sits outside the master prefix the neighbouring actions use.
     */
    @Override
    public void workerStartconstruction(int Orderid, String Feedback, String Imageid, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Orderid", Orderid);
        params.put("Feedback", Feedback);
        params.put("Imageid", Imageid);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/order/startconstruction", params, this);
    }

    /**
     * Standard order action with Orderid and Orderno.
     */
    @Override
    public void workerFinishconstruction(int Orderid, String Orderno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Orderid", Orderid);
        params.put("Orderno", Orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/order/finishconstruction", params, this);
    }

    /**
     * Standard order action; identical key set to workerFinishconstruction.
     */
    @Override
    public void workerConfirmpaid(int Orderid, String Orderno, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Orderid", Orderid);
        params.put("Orderno", Orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/master/order/confirmpaid", params, this);
    }

    /**
     * 红包
     */
    @Override
    public void redPackageShare( String Channel, HttpJsonHandler mHandler) {
        // Channel is a string here, while fillData sends channel as an int.
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        params.put("Channel", Channel);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/redpackage/share", params, this);

    }

    /**
     * Session fields only; the endpoint path uses "chance" even though the method is named
     * redPackageChange.
     */
    @Override
    public void redPackageChange(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/redpackage/chance", params, this);
    }

    /**
     * Session fields only, like redPackageChange.
     */
    @Override
    public void redPackageGrad(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Usertype", App.Usertype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/redpackage/grad", params, this);
    }

    /**
     * Sends the session token but does not clear App.mUserInfo; that is left to whatever handles
     * the response.
     */
    @Override
    public void Logout(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype",App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/logout", params, this);
    }

    /**
     * The only method here that checks App.mUserInfo for null, so it can register a device before
     * login.
     */
    @Override
    public void push(String Uid, String Registrationid, String Brand, String Sysversion, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        // When there is no user record, Usertype is left out as well, although it comes from App
        // rather than mUserInfo; Reqtime and the four device fields are always sent.
        if(App.mUserInfo!=null){
            params.put("Mobileno",App.mUserInfo.getMobileno());
            params.put("Token",App.mUserInfo.getTocken());
            params.put("Usertype",App.Usertype);
        }
        params.put("Reqtime",IUtils.getTimeMillis() / 1000);
        params.put("Uid",Uid);
        params.put("Registrationid",Registrationid);
        params.put("Brand",Brand);
        params.put("Sysversion",Sysversion);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/push/setdevice", params, this);
    }

    /**
     * 消息
     */
    @Override
    public void messageStatus( String Messagetype, HttpJsonHandler mHandler) {
        // Session fields plus the Messagetype string, sent as given.
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Messagetype", Messagetype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/message/stat", params, this);
    }

    @Override
    public void messageList( String Messagetype, HttpJsonHandler mHandler) {
        // Same keys as messageStatus on the list endpoint.
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Messagetype", Messagetype);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/message/list", params, this);
    }

    @Override
    public void messageDetail( int id, HttpJsonHandler mHandler) {
        // Selects one message by its int id under the key "Id".
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Id", id);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/message/detail", params, this);
    }
    /**
     * 支付
     */
    @Override
    public void AliOrderPartPay( String Orderno, HttpJsonHandler mHandler) {
        // Identifies the order by Orderno only, with no Orderid.
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Orderno", Orderno);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/order/getorderpartialpay", params, this);
    }

    @Override
    public void guaranteeAligetparam(String Fee,HttpJsonHandler mHandler) {
        // Fee is a string passed through without parsing; guaranteeWebchatgetparam and
        // paybybalance build the same key set.
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Fee", Fee);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/guarantee/aligetparam", params, this);
    }

    @Override
    public void guaranteeWebchatgetparam(String Fee, HttpJsonHandler mHandler) {
        // Same keys as guaranteeAligetparam on a different endpoint.
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Fee", Fee);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/guarantee/webchatgetparam", params, this);
    }

    /**
     * Same keys as the two methods above.
     */
    @Override
    public void paybybalance(String Fee, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Fee", Fee);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/guarantee/paybybalance", params, this);
    }

    /**
     * Sends the same bank fields as workerCash except Bonus, under the same capitalized keys, by
     * GET.
     */
    @Override
    public void balancereturn(String Account, String Amount, String Bank, String Branch, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Mobileno", App.mUserInfo.getMobileno());
        params.put("Token", App.mUserInfo.getTocken());
        params.put("Usertype", App.Usertype);
        params.put("Reqtime", IUtils.getTimeMillis() / 1000);
        params.put("Account", Account);
        params.put("Amount", Amount);
        params.put("Bank", Bank);
        params.put("Branch", Branch);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/guarantee/return", params, this);
    }

    /**
     * Needs no session; empty params.
     */
    @Override
    public void province(HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/region/province", params, this);
    }

    /**
     * Provinceid is the only parameter and goes out unchecked, so any int, including zero or a
     * negative value, is sent.
     */
    @Override
    public void city(int Provinceid, HttpJsonHandler mHandler) {
        RequestParams params = new RequestParams();
        params.put("Provinceid", Provinceid);
        this.mHandler = mHandler;
        mHttpClient.get("http://www.service-host.example:9090/v1/region/city", params, this);
    }
}
