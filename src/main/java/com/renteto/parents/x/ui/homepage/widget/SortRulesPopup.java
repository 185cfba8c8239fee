/*
 * A full-width drop-down popup that lists sort rules. Each rule is a String array whose index 0 is
 * an id and index 1 the shown name. The list view is found when the base window creates its view.
 * The adapter is built on the first showAsDropDown from the rules held at that time, and
 * updateRules then pushes new rules into that adapter. Tapping a row closes the popup and hands
 * the row's id and name to the registered listener; with no listener set, taps do nothing and the
 * popup stays open.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.Arrays;

public class SortRulesPopup extends BasePopupWindow {

    /**
     * Assigned in onViewCreated; updateRules and showAsDropDown dereference it, so they rely on
     * the base window having created its view first.
     */
    public ListView listView;
    private OnSortRuleSelectedListener listener;
    /**
     * Each inner array needs at least two elements, because the click handler reads [0] and [1]
     * and the row shows [1].
     */
    private String[][] sortRules;

    public SortRulesPopup(Activity ctx, String[][] sortRules) {
        super(ctx);
        this.sortRules = sortRules;
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_sort_rules;
    }

    /**
     * Returns early only for the very same array reference (identity, not content), so an array
     * changed in place and passed again is not reapplied. Before the first show there is no
     * adapter yet, and the stored array is used when the adapter is created.
     */
    public void updateRules(String[][] sortRules) {
        if (this.sortRules == sortRules) {
            return;
        }
        this.sortRules = sortRules;
        if (listView.getAdapter() != null) {
            ((SortRulesAdapter) listView.getAdapter()).setItems(Arrays.asList(sortRules));
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The adapter is created once and reused by later shows, so rule changes reach the list
        // only through updateRules.
        if (listView.getAdapter() == null) {
            listView.setAdapter(new SortRulesAdapter(sortRules));
        }
        super.showAsDropDown(anchor);
    }

    public void setOnSortRuleSelectedListener(OnSortRuleSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onViewCreated(View container) {
        listView = ((ListView) container.findViewById(R.id.sortRules));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal comes before the callback, so a listener that reopens or updates the
                // popup finds it already closed.
                if (listener != null) {
                    dismiss();
                    SortRulesAdapter adapter = (SortRulesAdapter) listView.getAdapter();
                    // getItem returns the rule array at that row; rule[0] is passed as the sort id
                    // and rule[1] as the name.
                    String[] rule = (String[]) adapter.getItem(position);
                    listener.onSortRuleSelected(rule[0], rule[1]);
                }
            }
        });
    }

    public interface OnSortRuleSelectedListener {
        void onSortRuleSelected(String sortId, String sortName);
    }


    /**
     * Its items come from Arrays.asList, which wraps the rules array without copying it.
     */
    private static class SortRulesAdapter extends SimpleListAdapter {

        @Override
        protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int type) {
            return inflateHolder(inflater, type);
        }

        @Override
        protected void bindViewHolder(SimpleViewHolder holder, int type) {
            // The value the base class passes as type is used by bindHolder as the row position
            // for getItem.
            bindHolder((SortRuleHolder) holder, type);
        }

        public SortRulesAdapter(String[][] sortRules) {
            super(Arrays.asList(sortRules));
        }


        protected SortRuleHolder inflateHolder(LayoutInflater inflater, int type) {
            // Inflated with a null parent, so the inflater applies no layout params from the row
            // layout's root element.
            return new SortRuleHolder(inflater.inflate(R.layout.widget_sort_rule, null));
        }

        protected void bindHolder(SortRuleHolder holder, int position) {
            holder.bind((String[]) getItem(position), position);
        }

    }

    private static class SortRuleHolder extends SimpleViewHolder<String[]> {

        public SortRuleHolder(View itemView) {
            super(itemView);
            // The name view is looked up once here and reused on every bind; bind shows item[1],
            // the rule's name.
            nameView = ((TextView) itemView.findViewById(R.id.name));
        }

        private TextView nameView;

        public void bind(String[] item, int position) {
            nameView.setText(item[1]);
        }
    }
}
