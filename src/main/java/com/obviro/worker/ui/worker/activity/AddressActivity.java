/*
 * Uses one ListView and one ArrayAdapter for both steps. init loads the provinces. The first tap
 * stores the chosen province and loads its cities into the same list, and the next tap returns the
 * chosen city. A null mProvince is what marks the province step. Both requests share Handler,
 * which passes on the records array only when the reply's status is 0.
 */
package com.obviro.worker.ui.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseActivity;
import com.obviro.worker.bean.AddressBean;
import com.obviro.worker.bean.ProviceBean;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;
import com.obviro.worker.http.JsonUtil;
import com.obviro.worker.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city: first the province, then its city. Returns "Regionid" (the city's id) and
 * "address" (province and city) to the screen that opened it.
 */
public class AddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lvAddress;
    /**
     * Holds only the display text; each row's index matches its index in mProvinces or mCities,
     * which onItemClick relies on to find the tapped item.
     */
    private ArrayAdapter<String> mAdapter;
    private List<ProviceBean> mProvinces;
    private List<AddressBean> mCities;
    private ProviceBean mProvince;

    @Override
    protected int setActivityContentView() {
        return R.layout.activity_address;
    }

    @Override
    protected void init() {
        setDefaultTitle("选择城市");
        lvAddress = (ListView) findViewById(R.id.lv_address);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvAddress.setAdapter(mAdapter);
        lvAddress.setOnItemClickListener(this);
        // The province list is requested as soon as the screen opens.
        HttpApiImpl.getInstance().province(new Handler() {
            @Override
            void onRecords(String records) {
                mProvinces = JsonUtil.getObjects(records, ProviceBean.class);
                // Cleared before filling, so a reply replaces the rows instead of appending to
                // them.
                mAdapter.clear();
                for (ProviceBean province : mProvinces) {
                    mAdapter.add(province.getProvince());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null province means the list is in its province step. Once it is set, nothing here
        // resets it, so every later tap is read as a city.
        if (mProvince == null) {
            mProvince = mProvinces.get(position);
            HttpApiImpl.getInstance().city(mProvince.getProvinceid(), new Handler() {
                @Override
                void onRecords(String records) {
                    mCities = JsonUtil.getObjects(records, AddressBean.class);
                    mAdapter.clear();
                    for (AddressBean city : mCities) {
                        mAdapter.add(city.getRegion());
                    }
                }
            });
        } else {
            // position indexes mCities, because the adapter was refilled from that list in the
            // same order.
            AddressBean city = mCities.get(position);
            setResult(RESULT_OK, new Intent()
                    .putExtra("Regionid", city.getRegionid())
                    .putExtra("address", mProvince.getProvince() + " " + city.getRegion()));
            finish();
        }
    }

    /** Hands the reply's records on; a failed request only shows a toast. */
    private abstract static class Handler implements HttpApi.HttpJsonHandler {
        /**
         * Receives the records array as JSON text, ready for JsonUtil.getObjects.
         */
        abstract void onRecords(String records);

        @Override
        public void onSuccess(JSONObject response) {
            try {
                // A reply with any other status is dropped without a message; a reply missing
                // status or records throws, which is caught and only logged.
                if (response.getInt("status") == 0) {
                    onRecords(response.getJSONArray("records").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure() {
            MToast.showToast("亲，网络不给力哦~");
        }
    }
}
