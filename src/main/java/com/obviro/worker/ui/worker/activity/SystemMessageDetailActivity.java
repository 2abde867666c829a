/*
 * Sets the title bar from the "Title" extra right away, then asks messageDetail for the message
 * with the "id" extra (0 if missing). When the reply's status is 0 it fills the title, time and
 * body. The body goes through Html.fromHtml, so its markup shows as styled text instead of raw
 * tags.
 */
package com.obviro.worker.ui.worker.activity;

import android.text.Html;
import android.widget.TextView;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One system message, from message/detail: its title, time and text.
 */
public class SystemMessageDetailActivity extends BaseActivity {

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void init() {
        setDefaultTitle(getIntent().getStringExtra("Title"));
        HttpApiImpl.getInstance().messageDetail(getIntent().getIntExtra("id", 0), new HttpApi.HttpJsonHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Any other status leaves the three views as the layout had them; a missing
                    // key throws JSONException, which is only logged.
                    if (response.getInt("status") == 0) {
                        ((TextView) findViewById(R.id.tv_message_detail_title)).setText(response.getString("Title"));
                        ((TextView) findViewById(R.id.tv_message_detail_time)).setText(response.getString("CreateTime"));
                        ((TextView) findViewById(R.id.tv_message_detail_content)).setText(Html.fromHtml(response.getString("Message")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                MToast.showToast("亲，网络不给力哦~");
            }
        });
    }
}
