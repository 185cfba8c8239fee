/*
 * Shows a two-column drop-down where the user picks a region, a nearby distance or a campus, and
 * reports the pick through OnRegionSelectedListener. The lists are filled lazily: showAsDropDown
 * calls refreshRegionList, which builds or reloads the left region list and then calls
 * updateDistricts to fill the right list. Row 0 of the left list loads the nearby distances into
 * the right list, and any other row loads result.data. setRegion and updateCampusData only swap
 * the data and set regionChanged, and the next show applies the change. The static
 * SearchListActivity.currentMode decides two things: whether a region tap closes the popup, and
 * whether the right list shows its header row.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.DistanceHeaderAdapter;
import com.renteto.parents.x.ui.homepage.adapter.RegionCategoryWithAllAdapter;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.widget.BasePopupWindow;

public class NearbyRegionPopupWindow extends BasePopupWindow {

    private RegionCategoryWithAllAdapter regionAdapter;
    private DistanceHeaderAdapter nearbyAdapter;
    private ListView provinceList;
    private ListView districtList;
    private SearchRegionResponse.Result result;
    private OnRegionSelectedListener listener;
    /**
     * Set by setRegion when a different Result object arrives. It makes the next refreshRegionList
     * reload the regions and go back to row 0.
     */
    private boolean regionChanged = false;

    /**
     * result may be null; list filling then passes null to the adapters instead of a list.
     */
    public NearbyRegionPopupWindow(Activity activity, SearchRegionResponse.Result result, OnRegionSelectedListener listener) {
        super(activity);
        this.result = result;
        this.listener = listener;
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        // Screen height times the banner ratio, with the fraction truncated. For example, 1920 px
        // with a ratio of 0.5 gives 960 px.
        return (int) (ScreenUtils2.getScreenHeight(baseActivity) * HomeLayoutConfig.getBannerRatio());
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_search_region;
    }

    @Override
    protected void onViewCreated(View contentView) {
        provinceList = contentView.findViewById(R.id.level0Region);
        districtList = contentView.findViewById(R.id.level1Region);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // regionAdapter is created on the first showAsDropDown, so this listener relies on
                // the popup having been shown once.
                regionAdapter.setSelectedPosition(position);
                // Runs for every row, including row 0, which switches the right list to the nearby
                // entries.
                updateDistricts(position);
                // Row 0 only refills the right list and reports nothing. A real row reads its
                // region from adapter item position - 1.
                if (position != 0) {
                    // In mode 2 a region pick closes the popup. Otherwise the popup stays open so
                    // the user can go on to pick in the right list.
                    if (SearchListActivity.currentMode == 2) {
                        listener.onRegionSelected(((SearchRegionResponse.Result.Region) parent.getAdapter().getItem(position - 1)));
                        dismiss();
                    } else {
                        if (listener != null) {
                            listener.onRegionSelected(((SearchRegionResponse.Result.Region) parent.getAdapter().getItem(position - 1)));
                        }
                    }

                }

            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 may be a header or an actual entry. The header means "no distance limit"
                // (null); an entry with a campus_id counts as a campus choice, any other as null.
                dismiss();
                if (position == 0) {
                    if (listener != null) {
                        // With the header hidden, row 0 is a real entry, so its campus_id decides
                        // between a campus pick and no limit.
                        if (!nearbyAdapter.isShowHeader() && parent.getAdapter().getItem(position) != null && !TextUtils.isEmpty(((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position)).campus_id)) {
                            listener.onCampusSelected((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position));
                        } else {
                            listener.onDistanceSelected(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        // Row N reads adapter item N - 1. An empty campus_id means a plain
                        // distance; any other value means a campus.
                        if (TextUtils.isEmpty(((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position - 1)).campus_id)) {
                            listener.onDistanceSelected((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position - 1));
                        } else {
                            listener.onCampusSelected((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position - 1));
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the second list: nearby entries for the first region position, region data otherwise.
     */
    public void updateDistricts(int position) {
        // The first call only creates the adapter with the nearby list and ignores position, so
        // the header keeps the adapter's default.
        if (nearbyAdapter == null) {
            nearbyAdapter = new DistanceHeaderAdapter(result != null ? result.nearby : null);
            districtList.setAdapter(nearbyAdapter);
        } else {
            // Position 0 always shows the header with the nearby entries. For example, tapping
            // region row 3 in mode 2 hides the header and shows result.data.
            if (position == 0) {
                nearbyAdapter.setShowHeader(true);
                nearbyAdapter.setItems(result != null ? result.nearby : null);

            } else {
                if (SearchListActivity.currentMode == 2) {
                    nearbyAdapter.setShowHeader(false);
                } else {
                    nearbyAdapter.setShowHeader(true);
                }
                nearbyAdapter.setItems(result != null ? result.data : null);
            }
        }
    }

    /**
     * Compares by reference, not equals: passing the same object again leaves the lists as they
     * are on the next show.
     */
    public void setRegion(SearchRegionResponse.Result result) {
        if (this.result == result) {
            regionChanged = false;
        } else {
            this.result = result;
            regionChanged = true;
        }
    }

    /**
     * Copies the incoming data list into the current result instead of replacing it, and leaves
     * regionChanged false. The right list shows the new data on the next updateDistricts call.
     */
    public void updateCampusData(SearchRegionResponse.Result result) {
        if (this.result.data == result) {
            regionChanged = false;
        } else {
            this.result.data = result.data;
            regionChanged = false;
        }
    }

    /**
     * Handles three cases: the first show builds both adapters, a changed region reloads and
     * scrolls to row 0, and otherwise the regions are reloaded only while the adapter holds at
     * most one row.
     */
    private void refreshRegionList() {
        if (regionAdapter == null) {
            regionAdapter = new RegionCategoryWithAllAdapter(result != null ? result.region : null);
            provinceList.setAdapter(regionAdapter);
            updateDistricts(0);
        } else if (regionChanged) {
            regionAdapter.setItems(result != null ? result.region : null);
            regionAdapter.setSelectedPosition(0);
            provinceList.setSelection(0);
            updateDistricts(0);
        } else if (result != null && regionAdapter.getCount() <= 1) {
            regionAdapter.setItems(result.region);
        }
    }


    @Override
    public void showAsDropDown(View anchor) {
        // Refreshes before showing, so the window opens with current contents.
        refreshRegionList();
        super.showAsDropDown(anchor);
    }

    /**
     * Both distance callbacks receive Distance entries, told apart by whether campus_id is empty.
     * onDistanceSelected(null) clears the limit.
     */
    public interface OnRegionSelectedListener {
        void onRegionSelected(SearchRegionResponse.Result.Region region);

        void onDistanceSelected(SearchRegionResponse.Result.Distance distance);

        void onCampusSelected(SearchRegionResponse.Result.Distance distance);
    }
}
