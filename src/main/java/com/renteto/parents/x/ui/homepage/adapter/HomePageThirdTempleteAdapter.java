/*
 * Shows a single-row home page with a banner, a search icon and three tabs whose content lives in
 * fragments placed in the row's fragmentContainer through the host fragment's FragmentManager.
 * Each bind recreates the tab fragments and starts on the course tab. Tab clicks set selectedTab,
 * create a fragment if needed and call switchFragment, which hides the current fragment and then
 * adds or shows the chosen one. currentFragment, currentTab and selectedTab are shared between the
 * click handlers and switchFragment, and tabButtons from the latest bind carries the selected
 * state.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.SelectCampusTempleteThirdFragment;
import com.renteto.parents.x.ui.homepage.fragment.SelectCourseTempleteThirdFragment;
import com.renteto.parents.x.ui.homepage.fragment.SelectTeacherTempleteThirdFragment;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class HomePageThirdTempleteAdapter extends RecyclerView.Adapter implements BannerClickListener {

    /**
     * One instance per tab; initTabs replaces all three on each bind, and a click handler creates
     * one only if it is still null.
     */
    private SelectCourseTempleteThirdFragment courseFragment;
    private SelectTeacherTempleteThirdFragment teacherFragment;
    private SelectCampusTempleteThirdFragment campusFragment;
    Banner banner;
    private Context context;
    /**
     * currentTab is the tab marked selected, while selectedTab is set by a click just before
     * switchFragment, which copies it into currentTab.
     */
    private int currentTab;
    private Fragment currentFragment;
    /**
     * The host's FragmentManager runs every transaction, and the host also launches the search
     * screen.
     */
    private Fragment hostFragment;
    private int selectedTab;
    private Button[] tabButtons;
    private LayoutInflater inflater;

    private ImageView searchImage;

    public HomePageThirdTempleteAdapter(Context context, Fragment hostUI) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.hostFragment = hostUI;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, so onCreateViewHolder needs no view type.
        return 1;
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerEntity) {
        if (!TextUtils.isEmpty(bannerEntity.link)) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.templete_third_homepage, parent, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HomePageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates HomePageViewHolder.
        final HomePageViewHolder viewHolder = (HomePageViewHolder) holder;
        // initTabs runs on every bind, so any rebind resets the tab content to a fresh course
        // fragment.
        bindBanner(viewHolder);
        initTabs(viewHolder);
        viewHolder.searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is launched from the host fragment with a course filter.
                SearchActivity.launchFromFragment(hostFragment, new SearchFilter.Builder().course());
            }
        });
        viewHolder.selectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedTab must be set before switchFragment, which reads it to move the
                // selected state between buttons.
                selectedTab = 0;
                //课程
                if (courseFragment == null) {
                    courseFragment = new SelectCourseTempleteThirdFragment();
                }
                switchFragment(courseFragment);

            }
        });
        viewHolder.selectTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                //老师
                if (teacherFragment == null) {
                    teacherFragment = new SelectTeacherTempleteThirdFragment();
                }
               switchFragment(teacherFragment);
            }
        });
        viewHolder.selectCampus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 2;
                //校区
                if (campusFragment == null) {
                    campusFragment = new SelectCampusTempleteThirdFragment();
                }
              switchFragment(campusFragment);

            }
        });

    }

    public void switchFragment(Fragment to) {
        try {
            // Choosing the fragment already shown skips the transaction but still updates the
            // button states.
            if (currentFragment != to) {
                FragmentTransaction transaction = hostFragment.getFragmentManager().beginTransaction();
                // A fragment not yet in the manager is added to the container, while one already
                // added is only shown again.
                if (!to.isAdded()) {
                    transaction.hide(currentFragment)
                            .add(R.id.fragmentContainer, to)
                            .commitAllowingStateLoss();
                } else {
                    transaction.hide(currentFragment)
                            .show(to)
                            .commitAllowingStateLoss();
                }
                currentFragment = to;
            }
            // The previous tab is deselected before the new one is selected, so when both indexes
            // are equal the button ends up selected.
            tabButtons[currentTab].setSelected(false);
            tabButtons[selectedTab].setSelected(true);
            currentTab = selectedTab;

        } catch (Exception e) {
            ThrowableExtension.printStackTrace( e);
        }
    }

    private void bindBanner(HomePageViewHolder viewHolder) {
        banner = viewHolder.convenientBanner;
        searchImage = viewHolder.searchImage;
        ViewGroup.LayoutParams layoutParams = viewHolder.convenientBanner.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth(context);
        // The banner height is fixed at 410/750 of the screen width, so a 1080-pixel screen gives
        // 1080 * 410 / 750 = 590 pixels.
        layoutParams.height = layoutParams.width * 410 / 750;
        viewHolder.convenientBanner.setLayoutParams(layoutParams);
        viewHolder.convenientBanner.withConfig(HomeLayoutConfig.getBannerDefaults()).setHolderCreator(new BannerHolderCreator())
                .setOnBannerClickListener(this).setUp();


    }

    /**
     * Recreates all three fragments and adds the course fragment on every bind. Earlier instances
     * are removed from the container and replaced, so course is always the starting tab.
     */
    public void initTabs(HomePageViewHolder viewHolder) {
        // The array is rebuilt from the current holder, so later clicks toggle this row's buttons.
        tabButtons = new Button[3];
        tabButtons[0]=viewHolder.selectCourse;
        tabButtons[1]=viewHolder.selectTeacher;
        tabButtons[2]=viewHolder.selectCampus;
        for (Button tab : tabButtons) {
            tab.setSelected(false);
        }
        FragmentTransaction transaction = hostFragment.getFragmentManager().beginTransaction();
        for (Fragment old : new Fragment[]{courseFragment, teacherFragment, campusFragment}) {
            // Only fragments that are added, or the one recorded as current, are removed, so a
            // fragment a click created but never added is skipped.
            if (old != null && (old.isAdded() || old == currentFragment)) {
                transaction.remove(old);
            }
        }
        courseFragment = new SelectCourseTempleteThirdFragment();
        teacherFragment = new SelectTeacherTempleteThirdFragment();
        campusFragment = new SelectCampusTempleteThirdFragment();
        // The teacher and campus fragments are added later, by switchFragment, the first time
        // their tab is clicked, because isAdded is false until then.
        transaction.add(R.id.fragmentContainer, courseFragment);
        // commitAllowingStateLoss lets the commit run even after the host's state has been saved,
        // and the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        currentFragment = courseFragment;
        currentTab = 0;
        tabButtons[currentTab].setSelected(true);
    }

    /**
     * Holder for the single row; ButterKnife fills its fields in the constructor.
     */
    public class HomePageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.selectCourse)
        Button selectCourse;
        @Bind(R.id.selectTeacher)
        Button selectTeacher;
        @Bind(R.id.selectCampus)
        Button selectCampus;
        @Bind(R.id.fragmentContainer)
        RelativeLayout fragmentContainer;
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;
        @Bind(R.id.searchImage)
        ImageView searchImage;

        public HomePageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
