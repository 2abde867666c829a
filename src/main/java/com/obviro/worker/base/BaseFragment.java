/*
 * Base class for fragments. The root view is kept in a WeakReference and returned again while it
 * is still alive, so the layout is inflated, bound and passed to init only on the first
 * onCreateView. It also provides the waiting dialog and an activity launcher.
 */
package com.obviro.worker.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obviro.worker.view.dialog.SweetAlertDialog;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {
    public View mFragmentView;
    public Activity mActivity;
    protected WeakReference<View> mRootView;
    public SweetAlertDialog sweetAlertDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mActivity = getActivity();
        // Reset on every call, so mFragmentView is non-null only after a call that inflated the
        // layout.
        mFragmentView = null;

        // A view is inflated only when none has been cached yet or the cached one has been garbage
        // collected.
        if (mRootView == null || mRootView.get() == null) {
            mFragmentView = inflater.inflate(setFragmentViews(), container, false);
            mRootView = new WeakReference<View>(mFragmentView);
            try{

            ButterKnife.bind(this, mFragmentView);

            }catch (Exception e)
            {
                e.printStackTrace();
            }



            // Runs only on a fresh inflation, never when a cached view is reused.
            init();
        } else {
            // A reused view still attached to its old parent is detached first, because a view
            // with a parent cannot be added to another container.
            ViewGroup root = (ViewGroup) mRootView.get().getParent();
            if (root != null) {
                root.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }

    protected abstract int setFragmentViews();

    protected abstract void init();


    /**
     * 显示旋转dialog
     */
    public void showreotateDialog() {
        // Built from mActivity, so it must be called after onCreateView. Unlike the activity
        // version, it sets no title.
        if (sweetAlertDialog == null)
            sweetAlertDialog = new SweetAlertDialog(mActivity);
        sweetAlertDialog.show();
    }

    /**
     * 隐藏旋转dialog
     */
    public void dismissreotateDialog() {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
    }

    public void startActivity(Class c) {
        // Does nothing while the fragment is not attached to an activity.
        if (getActivity() == null) return;
        startActivity(new Intent(mActivity, c));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
