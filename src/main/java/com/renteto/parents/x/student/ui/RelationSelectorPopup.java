package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.RelationAdapter;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.ui.mine.widget.adapter.FilterOption;
import com.renteto.parents.x.widget.BasePopupWindow;

/**
 * Popup that lets the user pick a relation from the options list and reports the choice only when
 * the OK button is pressed.
 */
public class RelationSelectorPopup extends BasePopupWindow {

    TextView okButton;
    ListView relationList;
    private OnRelationSelectedListener listener;
    private RelationAdapter relationAdapter;
    private FilterOption selectedRelation;

    public RelationSelectorPopup(Activity activity, OnRelationSelectedListener listener, FilterOption relation) {
        super(activity);
        this.listener = listener;
        // A null relation falls back to a default option with value 1, so the OK button never
        // reports null.
        this.selectedRelation = relation==null?new FilterOption("妈妈",1):relation;
    }

    @Override
    protected int getWindowWidth() {
        return ScreenUtils2.getScreenWidth(baseActivity) / 2;
    }

    @Override
    protected int getWindowHeight() {
        // Height is 1.5 times the width, e.g. a 1080 px screen gives a 540 px wide, 810 px tall
        // window.
        return getWindowWidth() * 3 / 2;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_relation_selector;
    }

    @Override
    protected void onViewCreated(View rootView) {
        relationList = rootView.findViewById(R.id.relations);
        okButton = rootView.findViewById(R.id.ok);
        relationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter rather than the options list, so the selection
                // always matches what is shown.
                selectedRelation = (FilterOption) parent.getAdapter().getItem(position);
                relationAdapter.selectRelation(position);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRelationSelected(selectedRelation);
                }
                // The popup closes on OK even when no listener is set.
                dismiss();
            }
        });
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied in showAtLocation, whichever way the popup is
                // dismissed.
                ScreenUtils2.resetBackground(baseActivity);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The adapter is built lazily on first show, after onViewCreated has found the list, and
        // is reused afterwards so later shows keep the last highlighted row.
        if (relationAdapter == null) {
            relationAdapter = new RelationAdapter(RelationOptions.getRelations(),selectedRelation);
        }
        if (relationList.getAdapter() == null) {
            relationList.setAdapter(relationAdapter);
        }
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface OnRelationSelectedListener {
        void onRelationSelected(FilterOption option);
    }
}
