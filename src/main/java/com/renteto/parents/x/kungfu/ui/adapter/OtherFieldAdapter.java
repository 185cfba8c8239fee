package com.renteto.parents.x.kungfu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ActiveInfoResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;

public class OtherFieldAdapter extends HeaderRecyclerAdapter<ActiveInfoResponse.ActiveInfo.OtherFieldBean> {

    private Context context;

    public OtherFieldAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_others_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final ActiveInfoResponse.ActiveInfo.OtherFieldBean item) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        //更新UI
        viewHolder.othersTip.setText(item.name);
        if ("1".equals(item.is_require)){
            viewHolder.must.setVisibility(View.VISIBLE);
        }else {
            viewHolder.must.setVisibility(View.INVISIBLE);
        }
    }


    class ViewHolder extends HeaderViewHolder {

        @Bind(R.id.otherField)
        EditText otherField;
        @Bind(R.id.othersTip)
        TextView othersTip;
        @Bind(R.id.must)
        TextView must;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
