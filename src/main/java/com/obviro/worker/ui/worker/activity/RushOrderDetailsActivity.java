/*
 * Reads the order id, the order number and a grab flag from the intent, sets the status text and
 * the grab button from that flag, then fetches the order's details through orderStatus. The button
 * calls rushOrder. On status 0 that sets RESULT_OK and closes; on any other status it reports that
 * the order was taken. Both requests use the id and number held in mOrderid and mOrderno.
 */
package com.obviro.worker.ui.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.adapter.GridViewAdapter;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.OrderDetaliBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.ButtonUtils;
import com.obviro.worker.utils.MToast;
import com.obviro.worker.view.OtherGridView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order that can be grabbed: what, where, when and for how much, with its photos. Grabbing it
 * returns RESULT_OK to the list, which then reloads.
 */
public class RushOrderDetailsActivity extends BaseActivity {
    /**
     * Set once in init from the "Orderid" extra, 0 when the extra is missing.
     */
    private int mOrderid;
    private String mOrderno;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_rush_order_details;
    }

    @Override
    protected void init() {
        setDefaultTitle("抢单详情");
        mOrderid = getIntent().getIntExtra("Orderid", 0);
        mOrderno = getIntent().getStringExtra("Orderno");
        // Any non-zero Isrequested means the order can still be grabbed; 0 or a missing extra
        // shows it as assigned and hides the button.
        boolean canGrab = getIntent().getIntExtra("Isrequested", 0) != 0;
        ((TextView) findViewById(R.id.tv_rush_order_status)).setText(canGrab ? "可抢" : "已分配");
        Button btnRushOrder = (Button) findViewById(R.id.btn_rush_order);
        btnRushOrder.setVisibility(canGrab ? View.VISIBLE : View.GONE);
        btnRushOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick filters rapid repeat taps, so one tap does not send two grab
                // requests.
                if (!ButtonUtils.isFastDoubleClick()) {
                    rushOrder();
                }
            }
        });
        // The status text and button depend only on the intent, so they appear before the details
        // arrive.
        getOrder();
    }

    private void getOrder() {
        HttpApiImpl.getInstance().orderStatus(mOrderid, mOrderno, new HttpApi.HttpJsonHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // This reply is checked under "Status" with a capital S, unlike "status" in
                    // rushOrder; a reply without that key throws, which is caught below and leaves
                    // the detail views as they were.
                    if (response.getInt("Status") == 0) {
                        // The whole reply is mapped to OrderDetaliBean, so the order's fields are
                        // read from the top level of the response.
                        OrderDetaliBean order = JsonUtil.getObject(response.toString(), OrderDetaliBean.class);
                        ((TextView) findViewById(R.id.tv_rush_order_no)).setText(order.getOrderno());
                        ((TextView) findViewById(R.id.tv_rush_order_type)).setText(order.getFixtype());
                        ((TextView) findViewById(R.id.tv_rush_order_address)).setText(order.getRegion() + order.getContactaddr());
                        ((TextView) findViewById(R.id.tv_rush_order_time)).setText(order.getAppointmenttime());
                        ((TextView) findViewById(R.id.tv_rush_order_price)).setText("￥" + order.getPrice());
                        // Builds a fresh adapter on each load, with every image path prefixed by
                        // App.mHttpImageIP.
                        GridViewAdapter images = new GridViewAdapter(mActivity);
                        for (String image : order.getImageList()) {
                            images.addData(App.mHttpImageIP + image);
                        }
                        ((OtherGridView) findViewById(R.id.ogv_rush_order_images)).setAdapter(images);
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

    private void rushOrder() {
        // The loading dialog stays up until one of the callbacks dismisses it.
        showreotateDialog();
        HttpApiImpl.getInstance().workerRushOrder(mOrderid, mOrderno, new HttpApi.HttpJsonHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissreotateDialog();
                try {
                    // Example: status 0 gives RESULT_OK and closes the screen; status 1 keeps it
                    // open with the "too slow" toast.
                    if (response.getInt("status") == 0) {
                        MToast.showToast("抢单成功，请尽快联系客户~");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        MToast.showToast("手慢了，订单已被抢走~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                dismissreotateDialog();
                MToast.showToast("亲，网络不给力哦~");
            }
        });
    }
}
