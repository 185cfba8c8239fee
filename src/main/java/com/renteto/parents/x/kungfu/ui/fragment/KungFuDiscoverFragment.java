/*
 * Hosts a search box above a tabbed pager, with one ContestFragment per category tab, and falls
 * back to an empty page when tabs cannot be shown. Once the view exists it sets up the input
 * method and listeners, then asks the DiscoverPresenter for tabs. showTabs builds the pages and
 * binds the pager and the tab strip. currentFragment tracks the page on screen, so a search or an
 * emptied box stores the text in the static keyword and reloads only that page. Retry from the
 * empty page asks for the tabs again.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TabListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.DiscoverPresenter;
import com.renteto.parents.x.kungfu.ui.view.TabListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class KungFuDiscoverFragment extends BaseMvpFragment implements TabListView {
  @Bind(R.id.slidingTabLayout)
  SlidingTabLayout slidingTabLayout;
  @Bind(R.id.viewPager)
  ViewPager viewPager;
  @Bind(R.id.inputBox)
  XEditText inputBox;
  @Bind(R.id.emptyPage)
  EmptyPageLayout emptyPage;
  private InputMethodManager inputMethodManager;
  /**
   * titles and fragments are parallel lists: index i holds tab i's name and its page.
   */
  private final List<String> titles = new ArrayList<>();
  private ArrayList<ContestFragment> fragments = new ArrayList<>();
  /**
   * This is the page a search reloads. showTabs sets it to page 0; it then follows page selection
   * and is updated by instantiateItem.
   */
  private ContestFragment currentFragment;
  private TabPagerAdapter pagerAdapter;

  /**
   * Because the field is static, its value is shared by every instance and outlives this fragment.
   * ContestFragment.getSource reads it.
   */
  public static String keyword;
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_kungfu_discover;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initInputMethod runs before initListeners, since the search listener uses inputMethodManager
    // to hide the keyboard.
    initInputMethod();
    initListeners();
    ((DiscoverPresenter) presenter).loadTabs();
  }

  public void initInputMethod() {
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  @Override
  public void showTabs(List<TabListResponse.TitleBean> tabs) {
    emptyPage.setVisibility(View.GONE);
    viewPager.setVisibility(View.VISIBLE);
    // Clears the previous tabs first, so if this is called again (for example after a retry) the
    // tabs are rebuilt rather than appended.
    fragments.clear();
    titles.clear();
    for (TabListResponse.TitleBean title : tabs) {
      fragments.add(ContestFragment.newInstance(title.id));
      titles.add(title.name);
    }
    // A pager with a new adapter starts on page 0, so the first page is current until the user
    // switches.
    currentFragment = fragments.get(0);
    // A new adapter is built on each call, so a repeated showTabs replaces the page set. The child
    // manager may still return old fragments, which instantiateItem handles.
    pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    // Keeps up to four pages alive on each side of the current one, so switching among nearby tabs
    // does not rebuild them.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(pagerAdapter);
    slidingTabLayout.setViewPager(viewPager);
  }

  public void initListeners() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        currentFragment = fragments.get(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. After hiding the keyboard it returns true
        // even when the trimmed text is empty, which consumes the action with no reload. For
        // example, "  ab " sets keyword to "ab".
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          inputMethodManager.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
          if (!TextUtils.isEmpty(inputBox.getText().toString().trim())) {
            keyword = inputBox.getText().toString().trim();
            // currentFragment is null until showTabs runs, so a search made before the tabs load
            // only stores the keyword.
            if(null != currentFragment){
              currentFragment.loadData();
            }

          }
          return true;
        }
        return false;
      }
    });
    inputBox.setOnTextChangeListener(new XEditText.TextChangeListener() {
      @Override
      public void onTextChanged(Editable s) {
        // Only an emptied box triggers a reload, with keyword set to the empty string. Typing text
        // alone never reloads.
        if (s != null && s.toString().length() == 0) {
          keyword = "";
          if(null != currentFragment){
            currentFragment.loadData();
          }
        }
      }
    });
    //失败重试。
    emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
      @Override
      public void onRetry() {
        ((DiscoverPresenter) presenter).loadTabs();
      }
    });
  }

  protected DiscoverPresenter newPresenter() {
    return new DiscoverPresenter();
  }

  /**
   * Pages come from fragments and titles come from titles, so both lists are filled before
   * showTabs sets this adapter.
   */
  private class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The child manager may hand back the page it still holds from an earlier showTabs; the
      // list then points at that page, so a search reaches the page shown.
      ContestFragment fragment = (ContestFragment) super.instantiateItem(container, position);
      // The check compares by identity against the old entry before it is overwritten. The current
      // pointer moves to the returned fragment only when it was the page at this position.
      if (currentFragment == fragments.get(position)) currentFragment = fragment;
      fragments.set(position, fragment);
      return fragment;
    }

    @Override
    public int getCount() {
      return fragments.size();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (null != getView()) {
      // Hides the whole view when the fragment is not the visible one in a parent pager. Before
      // the view exists, getView is null and only the hint is recorded.
      getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void showEmpty() {
    viewPager.setVisibility(View.GONE);
    emptyPage.setVisibility(View.VISIBLE);
    emptyPage.showEmpty();
  }


  @Override
  public void showError() {
    viewPager.setVisibility(View.GONE);
    emptyPage.setVisibility(View.VISIBLE);
    emptyPage.showError();
  }
}
