/*
 * Runs a search screen with a text box, a list of past queries and a panel that has one row per
 * search category. The history is stored per parent and, in campus mode, per campus keyword. A
 * static launch helper puts a SearchFilter and some mode flags into the intent, and initView reads
 * them back. initView then wires the cancel button, the keyboard search action, history clicks and
 * the clear footer. It asks the presenter for history, which comes back through showSearchHistory.
 * Every search runs through search(), which saves the query and then either opens a category
 * result page or returns the filter to the caller with result code 4. Either way the screen
 * closes.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.app.utils.UrlEncoder;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterHolder;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.adapter.SearchHistoryAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.SearchHistoryPresenter;
import com.renteto.parents.x.ui.homepage.view.SearchHistoryView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements SearchHistoryView so that the presenter can push loaded history lists into
 * showSearchHistory.
 */
public class SearchActivity extends BaseMvpActivity implements SearchHistoryView {

    @Bind(R.id.inputBox)
    XEditText inputBox;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.historyAnchor)
    TextView historyAnchor;
    @Bind(R.id.histories)
    ListView histories;
    @Bind(R.id.search_layout)
    LinearLayout search_layout;//搜索觉得框
    @Bind(R.id.search_popwindow)
    LinearLayout search_popwindow;//搜索标题
    @Bind(R.id.history)
    LinearLayout history;
    @Bind(R.id.divider)
    View divider;

    /**
     * Set from the HIDDENSEARCHVIEW extra. When true, a history click searches at once and the
     * category panel stays hidden while typing.
     */
    private boolean hiddenSearchView;
    /**
     * Built on the first showSearchHistory call and reused by every later call.
     */
    private SearchHistoryAdapter historyAdapter;
    /**
     * 底部弹出框多条件搜索控键
     */
    List<TextView> conditionViews = new ArrayList<>();

    /**
     * Never null after initView, because it falls back to a course filter. In campus mode its
     * keyword is also part of the history key.
     */
    private SearchFilter searchFilter;
    /**
     * Normalised to an empty string when the extra is absent, then handed to CampusSearchActivity.
     */
    private String campusName;

    /**
     * Holds the cached CAMPUS_FILTER flag. It only has meaning once isCampusFilter has set
     * campusFilterResolved.
     */
    private boolean campusFilter;

    /**
     * Static, so it is shared by every instance of this screen. Its SearchFilter objects outlive a
     * launch, which is why setupSearchOptions sets each row filter's keyword on every call.
     */
    private static List<SearchItem> searchEntries = new ArrayList<>();


    @Override
    protected BasePresenter getPresenter() {
        // Returns whatever createPresenter builds. A subclass can change the presenter type by
        // overriding createPresenter.
        return createPresenter();
    }

    /**
     * Result-only mode started with request code 3. A search returns the filter to the caller with
     * result code 4 instead of opening a result page.
     */
    public static void launchForResult(AppCompatActivity formActivity, SearchFilter keyword) {
        Intent intent = new Intent(formActivity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", keyword);
        intent.putExtra("RESULT_ONLY", true);
        formActivity.startActivityForResult(intent, 3);
    }

    /**
     * Same as launchForResult, but it also passes the flag that makes history clicks search right
     * away and keeps the category panel hidden.
     */
    public static void launchWithHiddenView(AppCompatActivity formActivity, SearchFilter keyword, boolean hiddenView) {
        Intent intent = new Intent(formActivity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", keyword);
        intent.putExtra("RESULT_ONLY", true);
        intent.putExtra("HIDDENSEARCHVIEW", hiddenView);
        formActivity.startActivityForResult(intent, 3);
    }

    /**
     * RESULT_ONLY is false, so a search opens a category result page and this screen finishes. It
     * is started through NavigatorProvider rather than for a result.
     */
    public static void launch(AppCompatActivity formActivity, SearchFilter keyword) {
        Intent intent = new Intent(formActivity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", keyword);
        intent.putExtra("RESULT_ONLY", false);
        NavigatorProvider.INSTANCE.start(formActivity, intent);
    }

    public static void launchFromFragment(Fragment fragment, SearchFilter keyword) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", keyword);
        intent.putExtra("RESULT_ONLY", false);
        NavigatorProvider.INSTANCE.start(fragment, intent);
    }

    /**
     * Campus mode with result pages. A search opens CampusSearchActivity with campusName and sets
     * no result, even though the caller starts this screen with request code 3.
     */
    public static void launchForCampus(Activity activity, SearchFilter filter, String campusName) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", filter);
        intent.putExtra("RESULT_ONLY", false);
        intent.putExtra("CAMPUS_FILTER", true);
        intent.putExtra("CAMPUS_NAME", campusName);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Campus mode combined with result-only. The campus keyword scopes the history, and the filter
     * comes back to the caller with result code 4.
     */
    public static void launchCampusResult(Activity activity, SearchFilter filter, String campusName) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("SEARCH_FILTER", filter);
        intent.putExtra("RESULT_ONLY", true);
        intent.putExtra("CAMPUS_FILTER", true);
        intent.putExtra("CAMPUS_NAME", campusName);
        activity.startActivityForResult(intent, 3);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    protected SearchHistoryPresenter createPresenter() {
        return new SearchHistoryPresenter();
    }

    @Override
    protected void initView() {
        // The intent extras have to be read first, because buildSearchKey and isCampusFilter
        // depend on searchFilter and the intent.
        hiddenSearchView = getIntent().getBooleanExtra("HIDDENSEARCHVIEW", false);
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        if (searchFilter == null) {
            searchFilter = new SearchFilter.Builder().course();
        }
        campusName = getIntent().getStringExtra("CAMPUS_NAME");
        // Keeps campusName non-null for the later CampusSearchActivity call.
        if (campusName == null) {
            campusName = "";
        }

        ((SearchHistoryPresenter) presenter).loadHistory(buildSearchKey());
        // Cancel clicks pass through CategoryUtils' throttle before closePage runs, which damps
        // quick repeated taps.
        addSubscription(RxView.clicks(cancel).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                closePage();
            }
        }));
        inputBox.setHint(SearchHintUtils.getSearchHintRes());

        inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(inputBox.getText().toString(), searchFilter);
                    handle = true;
                }
                return handle;
            }
        });
        // Inflated without a parent, which is what the lint suppression covers. It has to be added
        // as a footer first so that histories.findViewById can reach R.id.clear on the next line.
        @SuppressLint("InflateParams") View clearBtn = LayoutInflater.from(this).inflate(R.layout.clear_search_history, null);
        histories.addFooterView(clearBtn);
        // Deletes the history under the current key and then reloads it, so showSearchHistory
        // receives the emptied list and hides the section.
        addSubscription(RxView.clicks(histories.findViewById(R.id.clear)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ((SearchHistoryPresenter) presenter).deleteHistory(buildSearchKey());
                ((SearchHistoryPresenter) presenter).loadHistory(buildSearchKey());
            }
        }));

        addSubscription(RxAdapterView.itemClickEvents(histories).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent itemClickEvent) {
                final AdapterView<?> adapterView = itemClickEvent.view();
                Adapter adapter = adapterView.getAdapter();
                // The position is resolved through the ListView's own adapter, which also covers
                // the footer row.
                Object obj = adapter.getItem(itemClickEvent.position());
                // The footer's item is not a SearchHistory, so a click on the clear row does
                // nothing here.
                if (obj instanceof SearchHistory) {
                    // In hidden mode the chosen query fills the box and is searched at once with
                    // searchFilter. Otherwise it only fills the box, and the text listener then
                    // shows the category rows for it.
                    if (hiddenSearchView) {
                        if (isCampusFilter()) {
                            searchFilter.setKeyword(searchFilter.getKeyword());
                        }
                        inputBox.setText(((SearchHistory) obj).getCondition());
                        search(inputBox.getText().toString(), searchFilter);
                    } else {
                        inputBox.setText(((SearchHistory) obj).getCondition());
                    }
                }
            }
        }));

        ((SearchHistoryPresenter) presenter).addSubscription(EventBus.observe(CounterHolder.class).subscribe(new Action1<CounterHolder>() {
            @Override
            public void call(CounterHolder counterHolder) {
                // A zero count hides the list and its header, but only once an adapter has been
                // set. The subscription is registered on the presenter, not on the activity.
                if (histories.getAdapter() != null
                        && counterHolder.count == 0) {
                    histories.setVisibility(View.GONE);
                    historyAnchor.setVisibility(View.GONE);
                }
            }
        }));

        onPostInit();
        ((SearchHistoryPresenter) presenter).loadHistory(buildSearchKey());
        // Category rows are built last, after views and history are wired.
        setupSearchOptions();

    }

    private void setupSearchOptions() {
        inputBox.setOnTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void onTextChanged(Editable text) {
                // The panel shows only outside hidden mode and only for non-empty text. For
                // example, typing "math" shows the panel and sets every row's text view to "math".
                if (text != null && !hiddenSearchView) {
                    String input = text.toString();
                    if (input.length() > 0) {
                        search_layout.setVisibility(View.VISIBLE);
                        for (TextView textView : conditionViews) {
                            textView.setText(input);
                        }
                    } else {
                        search_layout.setVisibility(View.GONE);
                    }
                } else {
                    search_layout.setVisibility(View.GONE);
                }
            }
        });
        // Removing the old rows and their text views first keeps a repeated call from adding
        // duplicate rows.
        search_popwindow.removeAllViews();
        conditionViews.clear();
        for (SearchItem item : searchEntries) {
            String label = item.label;
            SearchFilter filter = item.filter;
            int iconRes = item.iconRes;
            // The one-to-one row appears only when AppConfig.isReady(), and campus mode also drops
            // the campus row. The static block adds only the course entry, so neither skip applies
            // to the list as filled.
            if (iconRes == R.mipmap.icon_search_one_to_one && !AppConfig.isReady()) continue;
            if (isCampusFilter() && (iconRes == R.mipmap.icon_search_xiaoqu || iconRes == R.mipmap.icon_search_one_to_one)) continue;
            View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.item_layout_search, null);
            ImageView anchor = view.findViewById(R.id.anchor);
            TextView condition = view.findViewById(R.id.condition);
            TextView context = view.findViewById(R.id.context);
            anchor.setImageResource(iconRes);
            // Prefixes the label with 搜 and a full-width colon. A label L reads as "搜L：".
            condition.setText("搜" + label + "：");
            // Collected so that the text listener can mirror the input into this row.
            conditionViews.add(context);
            search_popwindow.addView(view);
            // In campus mode, the row filter takes the keyword of the incoming filter. Both search
            // and the history key then refer to the same campus. Otherwise the row filter gets its
            // original keyword back.
            if (isCampusFilter()) {
                filter.setKeyword(searchFilter.getKeyword());
            } else {
                filter.setKeyword(item.baseKeyword);
            }
            // A row click searches the current raw input with that row's own filter, which is
            // captured from the loop.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = inputBox.getText().toString();
                    search(input, filter);
                }
            });
        }
    }


    private boolean isCampusFilter() {
        // Reads CAMPUS_FILTER on the first call only. Later calls return the cached value.
        if (!campusFilterResolved) {
            campusFilterResolved = true;
            campusFilter = getIntent().getBooleanExtra("CAMPUS_FILTER", false);
        }
        return campusFilter;
    }

    private boolean campusFilterResolved = false;


    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    private void onPostInit() {
    }

    private void search(String input, SearchFilter searchPathBuilder) {
        // Leading and trailing spaces are dropped, so "  " becomes empty and the method returns
        // without saving anything or closing the screen.
        String text = input.trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (searchPathBuilder == null) {
            return;
        }
        ((SearchHistoryPresenter) presenter).saveHistory(encodeSearchUrl(text, searchPathBuilder), text, buildSearchKey());
        // The trimmed query is stored on the filter before the filter is packed into the result
        // intent.
        searchPathBuilder.setSortKey(text);
        Intent result = new Intent();
        // The filter goes into the result intent through IntentBuilder. That intent is only
        // delivered in result-only mode.
        IntentBuilder builder = new IntentBuilder().put("SEARCH_FILTER", searchPathBuilder);
        builder.applyTo(result);
        result.putExtras(builder.build());
        // Without RESULT_ONLY, the page is chosen by campus mode first and then by the filter's
        // type name. If the type matches none of the five labels, no page opens, but the screen
        // still finishes.
        if (!getIntent().getBooleanExtra("RESULT_ONLY", false)) {
            if (isCampusFilter()) {
                CampusSearchActivity.start(SearchActivity.this, searchPathBuilder, campusName);
            } else{
                if (AppConstants.SearchCategory.SEARCHCOURSE.getLabel().equals(searchPathBuilder.getTypeName())) {
                    CourseListWebViewActivity.start(getActivityContext(), searchPathBuilder);
                } else if (AppConstants.SearchCategory.SEARCHTEACHER.getLabel().equals(searchPathBuilder.getTypeName())) {
                    TeacherSearchWebActivity.start(getActivityContext(), searchPathBuilder);
                } else if (AppConstants.SearchCategory.SEARCHCAMPUS.getLabel().equals(searchPathBuilder.getTypeName())) {
                    CampusSearchWebViewActivity.start(getActivityContext(), searchPathBuilder);
                } else if (AppConstants.SearchCategory.SEARCHONETOONE.getLabel().equals(searchPathBuilder.getTypeName())) {
                    OtoSearchWebActivity.start(getActivityContext(), searchPathBuilder);
                } else if (AppConstants.SearchCategory.SEARCHROLLING.getLabel().equals(searchPathBuilder.getTypeName())) {
                    RollingSearchWebActivity.start(getActivityContext(), searchPathBuilder);
                }
            }
            finish();
            return;
        }
        // Result code 4 carries the filter back to callers that launched with request code 3.
        setResult(4, result);
        finish();
    }

    private String buildSearchKey() {
        // The key is the parent id, followed by the filter keyword in campus mode only. For
        // example, parent id "12" with campus keyword "7" gives "127", while outside campus mode
        // the key is just "12".
        return UserSession.getParentId() + (isCampusFilter() ?
                searchFilter.getKeyword() : "");
    }


    private String encodeSearchUrl(String input, SearchFilter searchPathBuilder) {
        // Concatenates the parent id, the trimmed query and the filter keyword, then URL-encodes
        // the result. This string is the first value saved with the history entry.
        return UrlEncoder.encode(UserSession.getParentId() + input + searchPathBuilder.getKeyword());
    }


    @Override
    public void showSearchHistory(List<SearchHistory> searchHistories) {
        // A null or empty list hides both the list and its header. The adapter is still created or
        // updated below with that list.
        if (searchHistories == null || searchHistories.size() == 0
                ) {
            histories.setVisibility(View.GONE);
            historyAnchor.setVisibility(View.GONE);
        } else {
            histories.setVisibility(View.VISIBLE);
            historyAnchor.setVisibility(View.VISIBLE);
        }

        // The first call builds the adapter, and every later call only swaps in the new items.
        if (histories.getAdapter() == null) {
            historyAdapter = new SearchHistoryAdapter(searchHistories);
            histories.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(searchHistories);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses the category panel, and only a second press leaves the screen.
        if (search_layout.getVisibility() == View.VISIBLE) {
            search_layout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One category row: its icon, its label and the filter it searches with.
     */
    private static class SearchItem {
        int iconRes;
        String label;

        SearchFilter filter;
        String baseKeyword;

        public SearchItem(int iconRes, String label, SearchFilter filter) {
            this.iconRes = iconRes;
            this.label = label;
            this.filter = filter;
            // The keyword is captured at construction so that setupSearchOptions can restore it
            // after campus mode has overwritten it.
            this.baseKeyword = filter.getKeyword();
        }
    }

    static {
        // The only entry registered is the course category, built with the default course filter.
        searchEntries.add(new SearchItem(
                R.mipmap.icon_search_kecheng,
                AppConstants.SearchCategory.SEARCHCOURSE.getLabel(),
                new SearchFilter.Builder().course()
        ));
    }
}
