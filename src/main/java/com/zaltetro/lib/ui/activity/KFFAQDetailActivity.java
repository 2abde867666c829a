/*
 * Shows one FAQ section's questions in an expandable list, titled by the "content" extra. The
 * questions for the "id" extra are fetched on a background thread and turned into question and
 * answer entities. They are then handed to the list's adapter back on the UI thread.
 */
package com.zaltetro.lib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zaltetro.lib.interfaces.KFAPIs;
import com.zaltetro.lib.ui.adapter.KFFAQDetailAdapter;
import com.zaltetro.lib.ui.entity.KFFAQEntity;
import com.zaltetro.lib.utils.KFResUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One FAQ section: its questions, each opening to its answer.
 */
public class KFFAQDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(KFResUtil.getResofR(this).getLayout("zaltetro_activity_kffaqdetail"));
        ((TextView) findViewById(KFResUtil.getResofR(this).getId("zaltetro_titlebar_title"))).setText(getIntent().getStringExtra("content"));
        findViewById(KFResUtil.getResofR(this).getId("zaltetro_titlebar_back_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ExpandableListView list = (ExpandableListView) findViewById(KFResUtil.getResofR(this).getId("zaltetro_faq_detail_list"));
        // Read on the UI thread before the background thread starts, so the worker only uses final
        // locals.
        final String sectionId = getIntent().getStringExtra("id");
        // queryFAQ runs here, off the UI thread, and the list stays empty until it returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<KFFAQEntity> faqs = new ArrayList<>();
                // Passes null as the first argument and the section id as the second, then keeps
                // only each item's "question" and "answer" entries.
                for (Map<String, String> item : KFAPIs.queryFAQ(null, sectionId)) {
                    faqs.add(new KFFAQEntity(item.get("question"), item.get("answer")));
                }
                // The adapter is set back on the UI thread because views may only be touched
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.setAdapter(new KFFAQDetailAdapter(KFFAQDetailActivity.this, faqs));
                    }
                });
            }
        }).start();
    }
}
