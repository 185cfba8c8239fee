/*
 * Supplies a two-page indicator pager. getViewForTab builds the text tab for each page and
 * remembers it in onlineTab or finishedTab. getFragmentForPage creates the matching fragment with
 * a WORKTYPE argument of "1" for page 0 or "2" for page 1.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.fragment.FinishLiveStreamFragment;
import com.renteto.parents.x.ui.homepage.fragment.OnLineLiveStreamFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class LiveStreamPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    /**
     * These hold the last tab views built for pages 0 and 1, and each stays null until
     * getViewForTab has run for its page.
     */
    TextView onlineTab;
    TextView finishedTab;
    private Bundle arguments;
    public LiveStreamPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The root of indicator_tab must be a TextView, because the view is cast to one below.
            convertView = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.indicator_tab, container,false);
        }

        TextView textView = (TextView) convertView;
        // Padding is in pixels, 20 on the left and 20 on the right.
        textView.setPadding(20, 0, 20, 0);

        switch (position){
            case 0:
                onlineTab = textView;
                textView.setText("在线直播");
                break;
            case 1:
                finishedTab = textView;
                textView.setText("结束直播");
                break;
        }

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int i) {
        // Each call creates a new fragment and a new Bundle, and the arguments field holds only
        // the most recent Bundle. Any index other than 0 or 1 returns null; getCount keeps the
        // pager to those two.
        BaseMvpViewFragment baseMvpViewFragment = null;
        switch (i) {
            case 0:
                baseMvpViewFragment = new OnLineLiveStreamFragment();
                arguments = new Bundle();
                arguments.putString("WORKTYPE","1");
                baseMvpViewFragment.setArguments(arguments);
                break;
            case 1:
                baseMvpViewFragment = new FinishLiveStreamFragment();
                arguments = new Bundle();
                arguments.putString("WORKTYPE","2");
                baseMvpViewFragment.setArguments(arguments);
                break;
        }
        return baseMvpViewFragment;
    }
}
