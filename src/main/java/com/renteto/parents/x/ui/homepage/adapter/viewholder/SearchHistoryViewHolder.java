/*
 * Shows one saved search's condition text and exposes its delete view publicly so code outside the
 * holder can reach it.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class SearchHistoryViewHolder extends SimpleViewHolder<SearchHistory> {
    private TextView conditionText;
    public View deleteButton;
    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        conditionText = itemView.findViewById(R.id.condition);
        deleteButton = itemView.findViewById(R.id.delete);
    }

    public void bindHistory(SearchHistory history,int position) {
        // Only the condition text is bound here; this class attaches nothing to the delete view.
        conditionText.setText(history.getCondition());
    }
}
