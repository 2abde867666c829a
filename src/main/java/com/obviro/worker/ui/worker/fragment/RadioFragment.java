/*
 * Builds the four tab fragments once in init, listens to the RadioGroup and shows the first tab at
 * once. Each switch hides the tab last shown and either shows the new one or adds it to
 * tab_content on its first visit, so tabs keep their state between switches.
 */
package com.obviro.worker.ui.worker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.obviro.worker.R;
import com.obviro.worker.base.BaseFragment;

/**
 * The main screen's bottom tab bar: Home, Train, Experience and My. Each tab is created once, on
 * its first visit, and then hidden and shown.
 */
public class RadioFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private Fragment[] mTabs;
    private Fragment mShown;

    public static RadioFragment newInstance(String param) {
        RadioFragment fragment = new RadioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setFragmentViews() {
        return R.layout.fragment_radio;
    }

    @Override
    protected void init() {
        mTabs = new Fragment[]{WorkerHomeFragment.newInstance(null), WorkerTrainFragment.newInstance(null),
                WorkerExperienceFragment.newInstance(null), WorkerMyFragment.newInstance(null)};
        ((RadioGroup) mFragmentView.findViewById(R.id.rg_tab)).setOnCheckedChangeListener(this);
        show(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab index is the checked button's position in the group, so the buttons must be the
        // group's direct children, in the same order as mTabs.
        show(group.indexOfChild(group.findViewById(checkedId)));
    }

    private void show(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mShown != null) {
            transaction.hide(mShown);
        }
        if (mTabs[index].isAdded()) {
            transaction.show(mTabs[index]);
        } else {
            transaction.add(R.id.tab_content, mTabs[index]);
        }
        transaction.commit();
        // Recorded at once, though the commit runs later, so the next switch hides this tab.
        mShown = mTabs[index];
    }

    /** Results of the screens the My tab starts through the activity (requests 1 to 4). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Index 3 is the My tab in the array built by init.
        mTabs[3].onActivityResult(requestCode, resultCode, data);
    }
}
