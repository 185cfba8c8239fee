// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.Indicator), which no registry
// serves: a row of tabs that follows a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    View getItemView(int position);

    /** Builds one tab per page from the adapter; a tab click turns the pager to its page. */
    void bind(ViewPager viewPager, IndicatorViewPager.IndicatorPagerAdapter adapter);

    /** Styles each tab for how far it is selected, 1 for the selected tab and 0 for the others. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
