/*
 * Lists campuses in a RecyclerView, with one item_select_campus row per campus showing its name
 * and address. A tapped row's campus is reported to an OnCampusSelectListener. Row views are found
 * through ButterKnife in ViewHolder, and each bind replaces the row's click handler so it carries
 * the campus at that position.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

public class CampusSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The empty default is overwritten by the constructor, so a null argument leaves this null. It
     * must hold a list before the RecyclerView asks for the item count.
     */
    private List<OtoCampusResponse.ResultBean.Campus> campuses = new ArrayList<>();
    private OnCampusSelectListener listener;


    public CampusSelectAdapter(Context context, List<OtoCampusResponse.ResultBean.Campus> campuses, OnCampusSelectListener listener) {
        this.context = context;
        this.campuses = campuses;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_campus, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final OtoCampusResponse.ResultBean.Campus campus = campuses.get(position);
        viewHolder.campusName.setText(campus.name);
        viewHolder.campusAddress.setText(campus.address);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so it must be set whenever rows can be
                // tapped.
                listener.onCampusSelected(campus);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives the same result as campuses.size(); an empty list yields 0 either way.
        return campuses.isEmpty() ? 0 : campuses.size();
    }

    /**
     * The fields are package-visible because the ViewHolder binder in this package assigns them
     * directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.campusName)
        TextView campusName;
        @Bind(R.id.campusAddress)
        TextView campusAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCampusSelectListener {
        void onCampusSelected(OtoCampusResponse.ResultBean.Campus campus);
    }
}
