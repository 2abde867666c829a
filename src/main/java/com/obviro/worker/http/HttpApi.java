package com.obviro.worker.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpApi extends AsyncHttpResponseHandler implements HttpConsts {
    AsyncHttpClient mHttpClient = null;

    /**
     * Json http 接口
     */
    public interface HttpJsonHandler {

        public void onSuccess(JSONObject response);

        public void onFailure();

    }

    HttpJsonHandler mHandler = null;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONObject response = null;
        try {
            String jsonstr = new String(responseBody, "UTF-8");
            response = (JSONObject) new JSONTokener(jsonstr).nextValue();

            if (mHandler != null && response != null) {
                mHandler.onSuccess(response);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mHandler != null) {
            mHandler.onFailure();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable error) {
        if (mHandler != null) {
            mHandler.onFailure();
        }
    }

}
