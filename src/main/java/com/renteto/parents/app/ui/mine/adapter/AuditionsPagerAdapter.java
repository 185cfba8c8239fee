/*
 * Supplies a fixed pair of tabs for an indicator view pager, and each tab is backed by a new
 * AuditionsFragment. Tab labels are chosen by position. The second page differs from the first
 * only by an AUDITIONS_STATUS argument of "1".
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.AuditionsFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class AuditionsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public AuditionsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled tab view is reused as it is. A fresh one is inflated with the container
            // for layout parameters but not attached, which leaves attaching it to the caller.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        // setPadding takes pixels, so this horizontal padding does not scale with screen density.
        textView.setPadding(20, 0, 20, 0);
        switch (position) {
            case 0:
                textView.setText("全部");
                break;
            case 1:
                textView.setText("待试听");
                break;
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle bundle = new Bundle();
        // Position 0 matches no case, so its fragment receives an empty but non-null argument
        // bundle with no status key.
        switch (position) {
            case 1:
                bundle.putString("AUDITIONS_STATUS", "1");
                break;
        }
        AuditionsFragment auditionsFragment = new AuditionsFragment();
        auditionsFragment.setArguments(bundle);
        return auditionsFragment;
    }


}
