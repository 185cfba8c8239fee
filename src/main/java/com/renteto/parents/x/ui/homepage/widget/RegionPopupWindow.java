/*
 * Shows a two-column drop-down, two thirds of the screen tall, where the user picks a region and
 * then a distance or campus, and reports picks through RegionSelectionListener. The right list
 * starts empty. Tapping a region (any row but 0) fills it with result.data under a header. Tapping
 * left row 0 reports "no distance" and closes the popup. Data changes given to setRegion or
 * updateCampusData take effect on the next showAsDropDown, which runs refreshRegionList before
 * showing.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.adapter.DistanceAdapter;
import com.renteto.parents.x.ui.homepage.adapter.RegionCategoryAdapter;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

public class RegionPopupWindow extends BasePopupWindow {

    private RegionCategoryAdapter regionAdapter;
    private DistanceAdapter campusAdapter;
    private ListView provinceList;
    private ListView districtList;
    private SearchRegionResponse.Result result;
    private RegionSelectionListener listener;
    /**
     * Set by setRegion when a different Result object arrives. It makes the next refreshRegionList
     * reset both lists.
     */
    private boolean regionChanged = false;

    public RegionPopupWindow(Activity activity, SearchRegionResponse.Result result, RegionSelectionListener listener) {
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
        // The multiplication happens before the integer division, so 1920 px gives 1920 * 2 / 3 =
        // 1280 px.
        return ScreenUtils2.getScreenHeight(baseActivity) * 2 / 3;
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
                // regionAdapter exists only after the first showAsDropDown, so clicks rely on the
                // popup having been shown.
                regionAdapter.setSelectedPosition(position);
                // Row 0 clears the distance and closes the popup without refilling the right list.
                if(position != 0) {
                    updateDistricts(position);
                    if(listener != null) {
                        // Unlike the nearby variant, the region is read from the adapter at
                        // position itself, with no offset.
                        listener.onRegionSelected(((SearchRegionResponse.Result.Region) parent.getAdapter().getItem(position)));
                    }
                } else {
                    if(listener != null) {
                        listener.onDistanceSelected(null);
                    }
                    dismiss();
                }

            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the popup first, so it closes even when no listener is set.
                dismiss();
                if (position == 0 ){
                    if (listener != null) {
                        // When the header is hidden, row 0 is a real entry, and a non-empty
                        // campus_id makes it a campus pick.
                        if (!campusAdapter.isShowHeader() && parent.getAdapter().getItem(position) != null && !TextUtils.isEmpty(((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position)).campus_id)) {
                            listener.onCampusSelected((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position));
                        } else {
                            listener.onDistanceSelected(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        // Below the header, row N maps to adapter item N - 1, split into a
                        // distance or a campus by campus_id.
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

    public void updateDistricts(int position) {
        // The first call builds an empty adapter whatever the position, so the right list starts
        // blank.
        if(campusAdapter == null) {
            campusAdapter = new DistanceAdapter(null);
            districtList.setAdapter(campusAdapter);
        }else {
            // Position 0 empties the right list and hides its header. Any other position shows the
            // header over result.data.
            if(position == 0) {
                campusAdapter.setShowHeader(false);
                campusAdapter.setItems(null);
            }else {
                campusAdapter.setShowHeader(true);
                campusAdapter.setItems(result != null ? result.data : null);
            }
        }
    }

    /**
     * Uses reference equality, so passing the same Result object again does not reset the lists on
     * the next show.
     */
    public void setRegion(SearchRegionResponse.Result result) {
        if(this.result == result) {
            regionChanged = false;
        }else {
            this.result = result;
            regionChanged = true;
        }
    }

    /**
     * Writes the new data list into the existing result and keeps regionChanged false. The region
     * selection survives, and the right list shows the data on its next refill.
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
     * On the first show it creates the adapter and an empty right list. After a region change it
     * reloads, reselects row 0 and scrolls to the top. Otherwise it reloads regions only while at
     * most one row is loaded.
     */
    private void refreshRegionList() {
        if(regionAdapter == null) {
            regionAdapter = new RegionCategoryAdapter(result != null ? result.region : null);
            provinceList.setAdapter(regionAdapter);
            updateDistricts(0);
        }else if(regionChanged) {
            regionAdapter.setItems(result != null ? result.region : null);
            regionAdapter.setSelectedPosition(0);
            provinceList.setSelection(0);
            updateDistricts(0);
        }else if(result != null && regionAdapter.getCount() <= 1) {
            regionAdapter.setItems(result.region);
        }
    }


    @Override
    public void showAsDropDown(View anchor) {
        // Brings the lists up to date before the window appears.
        refreshRegionList();
        super.showAsDropDown(anchor);
    }

    /**
     * Region taps report onRegionSelected. Right-list taps report a distance or a campus depending
     * on campus_id. Left row 0 reports onDistanceSelected(null).
     */
    public interface RegionSelectionListener {
        void onRegionSelected(SearchRegionResponse.Result.Region region);
        void onDistanceSelected(SearchRegionResponse.Result.Distance distance);
        void onCampusSelected(SearchRegionResponse.Result.Distance distance);
    }
}
