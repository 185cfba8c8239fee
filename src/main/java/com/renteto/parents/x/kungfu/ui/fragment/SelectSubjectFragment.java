/*
 * Shows a list of join items and lets the user pick from either a single-choice list or a
 * multi-choice list, then hands the picked items to a SelectListener. onViewCreated finds the
 * views, then setupList chooses which list to show and the adapter's select mode, then
 * bindListeners wires the back, mode-toggle and submit clicks. The fields displayItems,
 * multiSelect and adapter are shared by these steps: the adapter draws its rows from displayItems,
 * and submit uses multiSelect to decide which source list the adapter's selected positions index
 * into.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.ActiveInfoResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CheckableAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectSubjectFragment extends BaseMvpFragment implements PageView {
    RecyclerView recyclerView;
    BLTextView submitButton;
    TextView titleView;
    TextView controlView;
    ImageView backView;

    private SubjectAdapter adapter;
    /**
     * All three lists start empty so a no-argument instance can still run setupList. After
     * setupList, displayItems always refers to either singleItems or multiItems, and it is never a
     * copy.
     */
    private List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> singleItems = new ArrayList<>();
    private List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> multiItems = new ArrayList<>();
    private List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> displayItems = new ArrayList<>();
    /**
     * True only while displayItems is multiItems. The toggle and submit handlers depend on the two
     * staying in step.
     */
    private boolean multiSelect = false;

    @Override
    protected BasePresenter createPresenter() {
        return createUpgradePresenter();
    }

    public interface SelectListener {

        void onBackClick();

        void onSubmit(List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> selItems);
    }

    public SelectListener listener;

    public SelectSubjectFragment() {
    }

    /**
     * Keeps the caller's lists by reference rather than copying them. When Android re-creates a
     * fragment it uses the no-argument constructor, so the lists come back empty and listener is
     * null.
     */
    @SuppressLint("ValidFragment")
    public SelectSubjectFragment(List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> singleItems, List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> multiItems, SelectListener listener) {
        this.singleItems = singleItems;
        this.multiItems = multiItems;
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView1);
        submitButton = view.findViewById(R.id.submit1);
        titleView = view.findViewById(R.id.title);
        controlView = view.findViewById(R.id.ctrl);
        backView = view.findViewById(R.id.back);

        // setupList has to run first because bindListeners registers a check listener on the
        // adapter that setupList creates.
        setupList();
        bindListeners();
    }

    public void setupList() {
        adapter = new SubjectAdapter();
        // The toggle control appears only when both lists have items, and in that case the
        // single-choice list is shown first. For example, 3 single items and 2 multi items show
        // the 3 single items in SINGLE_SELECT mode.
        if (!singleItems.isEmpty() && !multiItems.isEmpty()) {//both exist
            displayItems = singleItems;
            multiSelect = false;
            titleView.setText("参赛项目(单选)");
            controlView.setText("单选");
            controlView.setVisibility(View.VISIBLE);
            adapter.setSelectMode(CheckableAdapter.SelectMode.SINGLE_SELECT);
        } else {//at least one list is empty
            controlView.setVisibility(View.GONE);
            // If both lists are empty, this branch is taken and an empty multi-select list is
            // shown. The next branch is reached only when singleItems has items and multiItems is
            // empty.
            if (singleItems.isEmpty()) {
                multiSelect = true;
                titleView.setText("参赛项目(多选)");
                displayItems = multiItems;
                adapter.setSelectMode(CheckableAdapter.SelectMode.MULTI_SELECT);
            } else if (multiItems.isEmpty()) {
                multiSelect = false;
                titleView.setText("参赛项目(单选)");
                displayItems = singleItems;
                adapter.setSelectMode(CheckableAdapter.SelectMode.SINGLE_SELECT);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is null when the fragment was built with the no-argument constructor,
                // so this click is ignored then.
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });

        // This handler can only fire when both lists are non-empty, because controlView is hidden
        // otherwise. Each tap flips multiSelect, then points displayItems at the matching list.
        controlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                multiSelect = !multiSelect;
                controlView.setText(multiSelect ? "单选" : "多选");
                titleView.setText(multiSelect ? "参赛项目(多选)" : "参赛项目(单选)");

                if (multiSelect) {
                    displayItems = multiItems;
                    adapter.setSelectMode(CheckableAdapter.SelectMode.MULTI_SELECT);
                    // Forces the RecyclerView to re-read getItemCount and rebind every row from
                    // the newly chosen displayItems.
                    adapter.notifyDataSetChanged();
                } else {
                    displayItems = singleItems;
                    adapter.setSelectMode(CheckableAdapter.SelectMode.SINGLE_SELECT);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemCheckListener(new CheckableAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(int position, boolean isCheck) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check input
                List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> selItems = new ArrayList<>();
                if (multiSelect) {
                    // In this mode displayItems is multiItems, so positions map straight into it.
                    // For example, selected positions {0, 2} produce multiItems[0] and
                    // multiItems[2].
                    for (Integer id : adapter.getSelectedPositions()) {
                        selItems.add(multiItems.get(id));
                    }
                } else {
                    // A result of -1 means no row is chosen, and nothing is added.
                    int id = adapter.getSelectedPosition();
                    if (id != -1)
                        selItems.add(singleItems.get(id));
                }
                // If nothing is selected in either mode, a toast is shown and the listener is not
                // called.
                if (selItems.isEmpty()) {
                    showToast("您还没有选择报名项目");
                    return;
                }
                listener.onSubmit(selItems);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_subject;
    }

    private static class SubjectViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CheckBox checkBox;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_item);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }


    /**
     * This is a non-static inner class, so it reads the fragment's current displayItems on every
     * bind and count.
     */
    private class SubjectAdapter extends CheckableAdapter {

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a SubjectViewHolder.
            bindSubjectViewHolder((SubjectViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSubjectViewHolder(parent, viewType);
        }

        public SubjectViewHolder createSubjectViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with no parent, so the layout's root layout params are not
            // applied from a parent.
            View itemView = View.inflate(getActivity(), R.layout.item_show_check, null);
            return new SubjectViewHolder(itemView);
        }

        public void bindSubjectViewHolder(SubjectViewHolder holder, int position) {
            holder.nameView.setText(displayItems.get(position).name);
            holder.checkBox.setTag(position);
        }


        @Override
        public int getItemCount() {
            return displayItems.size();
        }
    }

    /**
     * Returns a presenter with no overridden behaviour, and createPresenter hands it to the base
     * fragment.
     */
    protected BaseMvpPresenter<PageView> createUpgradePresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }
}
