/*
 * Lists saved search history entries, each with a delete button. Deleting removes the entry from
 * the database through DbTools, then from the in-memory list. It then redraws the list and posts a
 * CounterHolder with the remaining count on EventBus.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterHolder;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchHistoryViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends SimpleListAdapter<SearchHistory, SearchHistoryViewHolder> {

    /**
     * Takes a raw List, and its elements are cast to SearchHistory when bound.
     */
    public SearchHistoryAdapter(List list) {
        super(list);
    }

    @Override
    protected SearchHistoryViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return new SearchHistoryViewHolder(inflater.inflate(R.layout.widget_search_history,null));
    }

    @Override
    protected void bindViewHolder(SearchHistoryViewHolder holder, final int position) {
        holder.bindHistory((SearchHistory) getItem(position),position);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The database delete runs first, while getItem(position) still returns the
                    // tapped entry. If any step throws, the later steps are skipped, so a failed
                    // database delete leaves the list unchanged.
                    DbTools.getSearchHistoryHelper().delete(getItem(position));
                    items.remove(position);
                    notifyDataSetChanged();
                    EventBus.post(new CounterHolder(items.size()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
