package com.renteto.parents.x.kungfu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per sub-menu tab of NewsListFragment. The pages only give the tab strip something to
 * swipe; picking one reloads the list of NewsListFragment itself, so the page holds no view of its
 * own.
 */
public class NewsPageFragment extends Fragment {

    public static NewsPageFragment newInstance() {
        return new NewsPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty plain view. The tab strip needs a page per tab, but the content lives in
        // NewsListFragment.
        return new View(inflater.getContext());
    }
}
