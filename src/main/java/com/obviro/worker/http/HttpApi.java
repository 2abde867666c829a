/*
 * Abstract client for the worker app's HTTP API: it declares one request method per server
 * operation and is also the async-http response handler that turns raw response bytes into JSON.
 * The URL constants come from HttpConsts, which it implements, so subclasses can use them without
 * a prefix. Parsed responses go to whatever HttpJsonHandler sits in the single mHandler field when
 * a callback runs. Because there is only one such field, every pending request on one instance
 * reports to the same handler.
 */
package com.obviro.worker.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;

public abstract class HttpApi extends AsyncHttpResponseHandler implements HttpConsts {
    /**
     * Starts null, and this class neither assigns nor reads it, so creating the client falls to
     * code outside this class.
     */
    AsyncHttpClient mHttpClient = null;

    /**
     * Json http 接口
     */
    public interface HttpJsonHandler {

        /**
         * Receives the top-level JSON object of the response body, already parsed by onSuccess
         * below.
         */
        public void onSuccess(JSONObject response);

        /**
         * Takes no arguments, so an HTTP error, a body that cannot be decoded and a body that is
         * not a JSON object all look the same to the caller.
         */
        public void onFailure();

    }

    /**
     * Target of both response callbacks below. When it is null, each response is dropped without
     * notice. The parameters named mHandler in the abstract methods shadow this field, so passing
     * a handler there does not by itself set it.
     */
    HttpJsonHandler mHandler = null;

    /** The requests that HttpApiImpl sends. */
    public abstract void getVersion(String type, HttpJsonHandler mHandler);
    public abstract void Scrollbars(String type, HttpJsonHandler mHandler);
    public abstract void HottopicsCategory(int Type, HttpJsonHandler mHandler);
    public abstract void Hottopics(int Catid, int Pagenum, int Recperpage, HttpJsonHandler mHandler);
    public abstract void projectsample(int Pagenum, int Recperpage, HttpJsonHandler mHandler);
    public abstract void changePsw(String OldPsw, String NewPsw, HttpJsonHandler mHandler);
    public abstract void getForgetPswCode(String Mobileno, HttpJsonHandler mHandler);
    public abstract void forgetPsw(String Mobileno, String Psw, String code, HttpJsonHandler mHandler);
    public abstract void wxLogin(String Code, HttpJsonHandler mHandler);
    public abstract void sendSms(String Phone, HttpJsonHandler mHandler);
    public abstract void check(String Identificationcode, String Phone, HttpJsonHandler mHandler);
    public abstract void completeinfo2(String Identificationcode, String Phone, HttpJsonHandler mHandler);
    /**
     * File uploads take a raw AsyncHttpResponseHandler instead of an HttpJsonHandler, so their
     * responses skip the JSON parsing in onSuccess below. The same holds for uploadImage and
     * workerImageUpload.
     */
    public abstract void imageUpload(File file, AsyncHttpResponseHandler handler);
    public abstract void orderStatus(int Orderid, String Orderno, HttpJsonHandler mHandler);
    public abstract void uploadImage(File file, AsyncHttpResponseHandler handler);
    public abstract void feedbackType(HttpJsonHandler mHandler);
    public abstract void feedback(String Mobileno, String Feedback, String feedbacktype, String imageid, HttpJsonHandler mHandler);
    public abstract void workerGetCode(String phone, HttpJsonHandler mHandler);
    public abstract void workerImageUpload(File file, AsyncHttpResponseHandler handler);
    public abstract void workerGetTos(HttpJsonHandler mHandler);
    public abstract void getWorkingLife(HttpJsonHandler mHandler);
    public abstract void leaderRank(HttpJsonHandler mHandler);
    public abstract void getChannel(HttpJsonHandler mHandler);
    public abstract void getStatus(HttpJsonHandler mHandler);
    public abstract void certify(String name, String idcard, String idcardimage, HttpJsonHandler mHandler);
    public abstract void getData(HttpJsonHandler mHandler);
    public abstract void fillData(String tos, String regionid, String address, String certificateimage, int sex, int leader, int workinglife, int leaderrank, int channel, String achivement, String otherplateform, String skill, HttpJsonHandler mHandler);
    public abstract void workerReg(String phone, String password, String name, String idcard, String tos, int region, String address, String idcardimage, String certificateimage, String identificationcode, String headimageid, HttpJsonHandler mHandler);
    public abstract void workerLogin(String Mobileno, String Usertype, String Passwd, HttpJsonHandler mHandler);
    public abstract void workerExp(int num, HttpJsonHandler mHandler);
    public abstract void workerRushOrderList(int Pagenum, int Recperpage, int Reqtype, HttpJsonHandler mHandler);
    public abstract void workerRushOrder(int Orderid, String Orderno, HttpJsonHandler mHandler);
    public abstract void workerReceivedOrder(int Pagenum, int Recperpage, int Reqtype, HttpJsonHandler mHandler);
    public abstract void workerOrderStatus(int orderid, String orderno, HttpJsonHandler mHandler);
    public abstract void workerOrderConfirm(int Orderid, String Orderno, HttpJsonHandler mHandler);
    public abstract void workerInfo(HttpJsonHandler mHandler);
    public abstract void workerBankList(HttpJsonHandler mHandler);
    public abstract void workerBondBank(String Bank, String Branch, String Account, HttpJsonHandler mHandler);
    public abstract void workerBondedBank(HttpJsonHandler mHandler);
    public abstract void workerCash(String Bank, String Branch, String Account, String Amount, int bonus, HttpJsonHandler mHandler);
    public abstract void workerSetOut(int Orderid, String Orderno, HttpJsonHandler mHandler);
    public abstract void workerArrived(int Orderid, String Orderno, HttpJsonHandler mHandler);
    public abstract void workerPricing(int Orderid, String Orderno, String Price, String Reason, String Imageid, HttpJsonHandler mHandler);
    public abstract void workerStartconstruction(int Orderid, String Feedback, String Imageid, HttpJsonHandler mHandler);
    public abstract void workerFinishconstruction(int Orderid, String Orderno, HttpJsonHandler mHandler);
    public abstract void workerConfirmpaid(int Orderid, String Orderno, HttpJsonHandler mHandler);
    public abstract void redPackageShare(String Channel, HttpJsonHandler mHandler);
    public abstract void redPackageChange(HttpJsonHandler mHandler);
    public abstract void redPackageGrad(HttpJsonHandler mHandler);
    public abstract void Logout(HttpJsonHandler mHandler);
    public abstract void push(String Uid, String Registrationid, String Brand, String Sysversion, HttpJsonHandler mHandler);
    public abstract void messageStatus(String Messagetype, HttpJsonHandler mHandler);
    public abstract void messageList(String Messagetype, HttpJsonHandler mHandler);
    public abstract void messageDetail(int id, HttpJsonHandler mHandler);
    public abstract void AliOrderPartPay(String Orderno, HttpJsonHandler mHandler);
    public abstract void guaranteeAligetparam(String Fee, HttpJsonHandler mHandler);
    public abstract void guaranteeWebchatgetparam(String Fee, HttpJsonHandler mHandler);
    public abstract void paybybalance(String Fee, HttpJsonHandler mHandler);
    public abstract void balancereturn(String Account, String Amount, String Bank, String Branch, HttpJsonHandler mHandler);
    public abstract void province(HttpJsonHandler mHandler);
    public abstract void city(int Provinceid, HttpJsonHandler mHandler);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONObject response = null;
        try {
            String jsonstr = new String(responseBody, "UTF-8");
            // nextValue can return a JSONArray, a String, a number or JSONObject.NULL. Any of
            // those makes this cast throw ClassCastException. For example, the body [1,2] yields a
            // JSONArray, the cast fails, and the handler's onFailure runs.
            response = (JSONObject) new JSONTokener(jsonstr).nextValue();

            // The early return stops a successful parse from also triggering onFailure. With no
            // handler set, control falls through, and the null check below skips the callback as
            // well.
            if (mHandler != null && response != null) {
                mHandler.onSuccess(response);
                return;
            }
        } catch (Exception e) {
            // The exception is only printed here; the failure is reported to the handler by the
            // check that follows.
            e.printStackTrace();
        }

        // Reached after any decode, parse or cast exception, or when the parsed value is null.
        if (mHandler != null) {
            mHandler.onFailure();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable error) {
        // The status code, headers, body and error are all discarded; the handler only learns that
        // the request failed.
        if (mHandler != null) {
            mHandler.onFailure();
        }
    }

}
