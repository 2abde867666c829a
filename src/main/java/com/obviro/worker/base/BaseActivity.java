/*
 * Base class for screens. onCreate sets the layout from setActivityContentView, registers the
 * activity with ActivityStackManager, binds ButterKnife views and then calls init, so subclasses
 * can use bound views inside init. It also offers a reusable waiting dialog, a startActivity
 * overload with a slide transition, and helpers that fill the login or default title bars. Those
 * title helpers need the subclass layout to include the matching ids.
 */
package com.obviro.worker.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obviro.worker.R;
import com.obviro.worker.utils.ActivityStackManager;
import com.obviro.worker.view.dialog.SweetAlertDialog;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity implements BaseCallback {

    /**
     * Set to this in onCreate, and used as the Intent context in startActivity(Class).
     */
    public Activity mActivity;
    private SweetAlertDialog sweetAlertDialog = null;

    private TextView tv_in_login_title;
    private Button leftBtn_in_login_title;

    private TextView tv_in_default_title;
    private Button leftBtn_in_default_title;
    private Button rightBtn_in_default_title;
    private ImageView rightIv_in_default_title;


    /**
     * Empty default, so subclasses override it only when they take part in callbacks.
     */
    @Override
    public void callback(Object... args) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        // The content view has to be set before ButterKnife.bind, because binding looks up views
        // inside it.
        setContentView(setActivityContentView());
        //加入Activity堆栈管理
        ActivityStackManager.getInstance().addActivity(new WeakReference<Activity>(mActivity));

        // A binding failure is printed and ignored, so init still runs.
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called last, after the layout, stack registration and binding are all done.
        init();
    }

    /**
     * 显示旋转dialog
     */
    public void showreotateDialog() {
        // The dialog is created on first use and then reused, and its title is set again on each
        // show.
        if (sweetAlertDialog == null)
            sweetAlertDialog = new SweetAlertDialog(this);
        sweetAlertDialog.setTitleText("请稍候...");
        sweetAlertDialog.show();
    }

    /**
     * 隐藏旋转dialog
     */
    public void dismissreotateDialog() {
        // Dismisses only while the dialog is showing. It does nothing if the dialog was never
        // created.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
    }

    protected abstract int setActivityContentView();

    protected abstract void init();

    /**
     * 带动画跳转的方法
     */
    public void startActivity(Class c) {
        startActivity(new Intent(mActivity, c));
        // Must follow startActivity so the slide-in-right and slide-out-left animations apply to
        // this transition.
        this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }


    public void setLoginTitle(String title) {
        // The title and back button are looked up on the first call and cached. Both ids must
        // exist in the layout, or the setText call fails.
        if (tv_in_login_title == null) {
            tv_in_login_title = (TextView) findViewById(R.id.tv_in_login_title);
            leftBtn_in_login_title = (Button) findViewById(R.id.leftBtn_in_login_title);
        }
        tv_in_login_title.setText(title);
        leftBtn_in_login_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });

    }

    public void setDefaultTitle(String title) {
        if (tv_in_default_title == null) {
            tv_in_default_title = (TextView) findViewById(R.id.tv_in_default_title);
            leftBtn_in_default_title = (Button) findViewById(R.id.leftBtn_in_default_title);
        }
        tv_in_default_title.setText(title);
        leftBtn_in_default_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
    }

    public void setDefaultTitle(String title, String rightBtnTxt, int rightIv_id, View.OnClickListener onClickListener) {

        setDefaultTitle(title);
        // The right-side views are looked up again on every call. The button and the image share
        // the same click listener.
        rightBtn_in_default_title = (Button) findViewById(R.id.rightBtn_in_default_title);
        rightIv_in_default_title = (ImageView) findViewById(R.id.rightIv_in_default_title);
        rightBtn_in_default_title.setText(rightBtnTxt);
        rightBtn_in_default_title.setTextColor(getResources().getColor(R.color.white));
        rightBtn_in_default_title.setOnClickListener(onClickListener);
        rightIv_in_default_title.setImageResource(rightIv_id);
        rightIv_in_default_title.setOnClickListener(onClickListener);


        // Only one right-side view is visible. An empty or null rightBtnTxt shows the image
        // rightIv_id, and any other text shows the button.
        if (TextUtils.isEmpty(rightBtnTxt)) {
            rightBtn_in_default_title.setVisibility(View.GONE);
            rightIv_in_default_title.setVisibility(View.VISIBLE);
        } else {
            rightBtn_in_default_title.setVisibility(View.VISIBLE);
            rightIv_in_default_title.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Asks the stack manager to drop this activity when it is destroyed.
        ActivityStackManager.getInstance().removeActivity(new WeakReference<Activity>(this));

    }
}
