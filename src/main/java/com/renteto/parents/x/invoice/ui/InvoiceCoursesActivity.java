/*
 * Lets a parent pick courses for one student's invoice, with the student id taken from the
 * launching intent, and returns the picked courses to the caller. The presenter first supplies
 * campus, year and season filter lists, and the activity binds them to three spinners. Once
 * binding is done, each user change of a spinner goes back to the presenter by factor id. Course
 * lists arrive through showCourses, where one adapter is created on the first call and refilled
 * afterwards; each tap toggles a course and recomputes the total and the select-all box.
 * Confirming returns the checked courses with result code 4098 to a caller that used request code
 * 4097, and destroying the activity clears the presenter's static SelectedFactors.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.adapter.CampusFilterAdapter;
import com.renteto.parents.x.invoice.adapter.InvoiceCourseAdapter;
import com.renteto.parents.x.invoice.adapter.SeasonFilterAdapter;
import com.renteto.parents.x.invoice.adapter.YearFilterAdapter;
import com.renteto.parents.x.invoice.presenter.InvoiceCoursesPresenter;
import com.renteto.parents.x.invoice.utils.InvoiceCourseHorizontalItemDecoration;
import com.renteto.parents.x.invoice.view.InvoiceCourseView;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

public class InvoiceCoursesActivity extends BaseMvpStatusActivity implements InvoiceCourseView {

    private View contentContainer;
    private View factorsContainer;
    private AppCompatSpinner campusSpinner;
    private AppCompatSpinner yearsSpinner;
    private AppCompatSpinner seasonSpinner;
    private View actionBar;
    private CheckBox selectAllCheckBox;
    private TextView confirmButton;
    private TextView totalCoinsText;
    private EmptyPageLayout emptyPage;
    private RecyclerView recyclerView;

    private String studentId;
    private InvoiceCourseAdapter courseAdapter;
    private CampusFilterAdapter campusAdapter;
    private YearFilterAdapter yearAdapter;
    private SeasonFilterAdapter seasonAdapter;

    /**
     * Starts true so that the setSelection calls in bindFilters do not send filter changes to the
     * presenter; bindFilters sets it false once its listeners are attached, and nothing in this
     * class sets it back to true.
     */
    private boolean filterInitializing = true;
    /**
     * Set to true just before syncSelectAllCheckBox checks or unchecks the select-all box from
     * code; this class never sets it back to false.
     */
    private boolean selectionSyncing = false;

    /**
     * Launches for a result with request code 4097; when the result code is 4098, the caller finds
     * the chosen courses in the extra named INVOICE_COURSES.
     */
    public static void start(Activity activity, String studentId) {
        Intent intent = new Intent(activity, InvoiceCoursesActivity.class);
        intent.putExtra("STUDENT_ID", studentId);
        activity.startActivityForResult(intent, 4097);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_courses;
    }

    @Override
    protected void initTitleBar() {
        setTitleText(getString(R.string.title_select_invoice_courses));
        setRightText(getString(R.string.text_invoice_records));
    }

    /**
     * Restarts from the filter request for the same student id that initViews read from the
     * intent.
     */
    @Override
    protected void reloadData() {
        ((InvoiceCoursesPresenter) presenter).loadFilters(studentId);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected InvoiceCoursesPresenter newPresenter() {
        return new InvoiceCoursesPresenter();
    }

    @Override
    protected void initViews() {
        // An empty or missing id shows a toast and finishes the activity, so none of the view
        // fields below are assigned and no load starts.
        studentId = getIntent().getStringExtra("STUDENT_ID");

        if (TextUtils.isEmpty(studentId)) {
            showToast(R.string.toast_error_empty_child_id);
            finish();
        } else {
            contentContainer = findViewById(R.id.contentContainer);
            factorsContainer = findViewById(R.id.factorsContainer);
            emptyPage = findViewById(R.id.emptyPage);
            actionBar = findViewById(R.id.invoiceActionBar);
            selectAllCheckBox = findViewById(R.id.all);
            confirmButton = findViewById(R.id.invoiceCoursesOk);
            totalCoinsText = findViewById(R.id.totalSelectedCoins);

            campusSpinner = findViewById(R.id.campusSpinner);
            yearsSpinner = findViewById(R.id.yearsSpinner);
            seasonSpinner = findViewById(R.id.seasonSpinner);
            recyclerView = findViewById(R.id.swipe_target);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new InvoiceCourseHorizontalItemDecoration(getActivity()));

            // right action button
            titleBar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvoiceRecordsActivity.start(getActivity());
                }
            });

            // The in-content empty page, which showError and showWarning bring up, sends its retry
            // to the presenter's reload.
            emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    ((InvoiceCoursesPresenter) presenter).reload();
                }
            });

            setEmptyImage(R.mipmap.ic_empty_invoice_course);
            setEmptyText(getString(R.string.child_no_lesson));
            ((InvoiceCoursesPresenter) presenter).loadFilters(studentId);
        }
    }

    @Override
    public void showCourseFilters(final List<InvoiceCourseFilterResponse.Result.CampusFactor> campusFactorList,
                                  final InvoiceCourseFilterResponse.Result.CampusFactor selectedCampus,
                                  final List<InvoiceCourseFilterResponse.Result.YearFactor> yearFactorList,
                                  final InvoiceCourseFilterResponse.Result.YearFactor selectedYear,
                                  final List<InvoiceCourseFilterResponse.Result.SeasonFactor> seasonFactorList,
                                  final InvoiceCourseFilterResponse.Result.SeasonFactor selectedSeason) {
        // Makes the filter row visible and defers binding with post, so adapters and selections
        // are applied on a later pass of the main thread's queue, after the visibility change.
        factorsContainer.setVisibility(View.VISIBLE);
        factorsContainer.post(new Runnable() {
            @Override
            public void run() {
                bindFilters(campusFactorList, selectedCampus,
                        yearFactorList, selectedYear,
                        seasonFactorList, selectedSeason);
            }
        });
    }

    private void bindFilters(final List<InvoiceCourseFilterResponse.Result.CampusFactor> campusFactorList,
                             final InvoiceCourseFilterResponse.Result.CampusFactor selectedCampus,
                             final List<InvoiceCourseFilterResponse.Result.YearFactor> yearFactorList,
                             final InvoiceCourseFilterResponse.Result.YearFactor selectedYear,
                             final List<InvoiceCourseFilterResponse.Result.SeasonFactor> seasonFactorList,
                             final InvoiceCourseFilterResponse.Result.SeasonFactor selectedSeason) {
        // New adapters are built on every call, so the spinners show the latest lists; the
        // listeners attached below look items up through these fields.
        campusAdapter = new CampusFilterAdapter(getActivity(), campusFactorList);
        yearAdapter = new YearFilterAdapter(getActivity(), yearFactorList);
        seasonAdapter = new SeasonFilterAdapter(getActivity(), seasonFactorList);
        campusSpinner.setAdapter(campusAdapter);
        yearsSpinner.setAdapter(yearAdapter);
        seasonSpinner.setAdapter(seasonAdapter);

        // Each loop selects the first entry whose id equals the chosen factor's id: for campus ids
        // a, b and c with b chosen, the spinner is set to position 1. With no match the spinner
        // keeps its default position; a null chosen factor, or an entry with a null id met before
        // a match, throws.
        for (int i = 0; i < campusFactorList.size(); i++) {
            InvoiceCourseFilterResponse.Result.CampusFactor factor = campusFactorList.get(i);
            if (factor.id.equals(selectedCampus.id)) {
                campusSpinner.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < yearFactorList.size(); i++) {
            InvoiceCourseFilterResponse.Result.YearFactor factor = yearFactorList.get(i);
            if (factor.id.equals(selectedYear.id)) {
                yearsSpinner.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < seasonFactorList.size(); i++) {
            InvoiceCourseFilterResponse.Result.SeasonFactor factor = seasonFactorList.get(i);
            if (factor.id.equals(selectedSeason.id)) {
                seasonSpinner.setSelection(i);
                break;
            }
        }

        // Listeners are attached only after the initial selections; each passes the newly chosen
        // factor's id to the matching presenter method, but only while filterInitializing is
        // false.
        campusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!filterInitializing) {
                    InvoiceCourseFilterResponse.Result.CampusFactor selectedCampus =
                            (InvoiceCourseFilterResponse.Result.CampusFactor) campusAdapter.getItem(position);
                    ((InvoiceCoursesPresenter) presenter).selectCampus(selectedCampus.id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        yearsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!filterInitializing) {
                    InvoiceCourseFilterResponse.Result.YearFactor selectedYear =
                            (InvoiceCourseFilterResponse.Result.YearFactor) yearAdapter.getItem(position);
                    ((InvoiceCoursesPresenter) presenter).selectYear(selectedYear.id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!filterInitializing) {
                    InvoiceCourseFilterResponse.Result.SeasonFactor selectedSeason =
                            (InvoiceCourseFilterResponse.Result.SeasonFactor) seasonAdapter.getItem(position);
                    ((InvoiceCoursesPresenter) presenter).selectSeason(selectedSeason.id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cleared last, after all three listeners exist; from then on the guard blocks nothing,
        // including selection events caused by later calls of this method.
        filterInitializing = false;
    }

    @Override
    public void showCourses(List<InvoiceCoursesResponse.Result.InvoiceCourse> invoiceCourseList) {
        // Shows the list area and hides the in-content empty page, undoing what showError and
        // showWarning set.
        statusLayout.showContent();
        contentContainer.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The adapter, its click listener and the confirm button are set up once, on the first
        // delivery; later lists only replace the adapter's items.
        if (courseAdapter == null) {
            courseAdapter = new InvoiceCourseAdapter(invoiceCourseList);
            courseAdapter.setListener(new SimpleRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    // Each tap flips that course's checked state, then the total and the
                    // select-all box are recomputed from the adapter.
                    if (courseAdapter != null) {
                        courseAdapter.toggleChecked(position);
                        updateTotalCoins();
                        syncSelectAllCheckBox();
                    }
                }
            });
            recyclerView.setAdapter(courseAdapter);
            setupConfirmButton();
        } else {
            courseAdapter.setItems(invoiceCourseList);
        }
        // Recomputed on every delivery, so the total and the select-all box match the new items.
        updateTotalCoins();
        syncSelectAllCheckBox();
        actionBar.setVisibility(View.VISIBLE);

    }

    /*------------------------------Select All------------------------------*/
    private void syncSelectAllCheckBox() {
        // Checks the box when every course is checked, and unchecks it only if it is currently
        // checked, raising selectionSyncing before either change made from code; before an adapter
        // exists nothing happens.
        if (courseAdapter != null) {
            if (courseAdapter.isAllChecked()) {
                selectionSyncing = true;
                selectAllCheckBox.setChecked(true);
            } else {
                if (selectAllCheckBox.isChecked()) {
                    selectionSyncing = true;
                    selectAllCheckBox.setChecked(false);
                }
            }
        }
    }
    /*------------------------------Select All------------------------------*/

    /*------------------------------Confirm Select Courses------------------------------*/
    private void setupConfirmButton() {
        // Makes the action bar visible; showCourses also does this on every call.
        actionBar.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, only a toast is shown. Otherwise the checked courses go
                // back as a parcelable list under INVOICE_COURSES with result code 4098, and the
                // activity closes.
                if (!hasSelectedCourses()) {
                    showToast(R.string.toast_not_select_invoice_courses);
                } else {
                    ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> courses = courseAdapter.getCheckedCourses();
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("INVOICE_COURSES", courses);
                    setResult(4098, intent);
                    finish();
                }
            }
        });
    }
    /*------------------------------Confirm Select Courses------------------------------*/

    /*------------------------------Total Coins------------------------------*/
    private void updateTotalCoins() {
        // Sums the amounts of the checked courses as floats: for amounts 10.5 and 20 the total is
        // 30.5, which is then formatted with the two-digit pattern BIT_2 into the string resource.
        // With no adapter or nothing checked, the formatted value is built from 0.
        float totalCoins = 0;
        if (courseAdapter != null) {
            List<InvoiceCoursesResponse.Result.InvoiceCourse> checkedCourses = courseAdapter.getCheckedCourses();
            if (checkedCourses != null && checkedCourses.size() != 0) {
                for (InvoiceCoursesResponse.Result.InvoiceCourse course : checkedCourses) {
                    totalCoins += NumberUtils.parseFloat(course.amount);
                }
            }
        }
        totalCoinsText.setText(ResourceUtils.getString(getActivity(), R.string.text_selected_courses_total_coins,
                NumberUtils.formatDecimal(String.valueOf(totalCoins), NumberUtils.DecimalPattern.BIT_2)));
    }

    /**
     * True only when an adapter exists and at least one course is checked; the confirm button
     * tests this before reading the checked list.
     */
    private boolean hasSelectedCourses() {
        return courseAdapter != null && courseAdapter.getCheckedCourses().size() > 0;
    }
    /*------------------------------Total Coins------------------------------*/

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {
        // Switches the whole status layout to its empty state, with the text for the case of no
        // filter factors.
        statusLayout.showEmpty();
        setEmptyText(getString(R.string.text_empty_invoice_course_factors));
    }

    @Override
    public void showError(String message) {
        // Keeps the status layout on its content but swaps the course area for the in-content
        // empty page in its empty state; once an adapter exists, the action bar is hidden and the
        // adapter's items are cleared.
        statusLayout.showContent();
        emptyPage.showEmpty();
        contentContainer.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        if (courseAdapter != null) {
            actionBar.setVisibility(View.GONE);
            courseAdapter.setItems(null);
        }
    }

    @Override
    public void showEmpty() {
        // Switches the whole status layout to its error state.
        statusLayout.showError();
    }

    @Override
    public void showWarning(String message) {
        // Same as showError, except that the in-content empty page shows its error state.
        statusLayout.showContent();
        contentContainer.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        if (courseAdapter != null) {
            actionBar.setVisibility(View.GONE);
            courseAdapter.setItems(null);
        }
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SelectedFactors is static on the presenter, so it outlives this instance unless it is
        // cleared here.
        InvoiceCoursesPresenter.SelectedFactors.clear();
    }
}
