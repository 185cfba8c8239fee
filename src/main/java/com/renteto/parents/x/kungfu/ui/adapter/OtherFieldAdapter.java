/*
 * Shows one labelled text input per ActiveInfoResponse.ActiveInfo.OtherFieldBean in a
 * header-capable RecyclerView and collects what is typed. A watcher in each row stores changes in
 * the values map under the field that row currently shows. bindItemViewHolder restores the stored
 * text when a row is reused, and callers read the answers back with getValue.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.util.HashMap;
import java.util.Map;

public class OtherFieldAdapter extends HeaderRecyclerAdapter<ActiveInfoResponse.ActiveInfo.OtherFieldBean> {

    private Context context;
    /**
     * The text typed into each field, kept here and not in the rows, since a row is reused for
     * another field as the list scrolls and rows off screen are not laid out.
     */
    private Map<ActiveInfoResponse.ActiveInfo.OtherFieldBean, String> values = new HashMap<>();

    public OtherFieldAdapter(Context context) {
        this.context = context;
    }

    /** The text typed into the field, or "" if none. */
    public String getValue(ActiveInfoResponse.ActiveInfo.OtherFieldBean item) {
        // Keys compare by the bean's equals and hashCode, so lookups depend on how the bean
        // defines them.
        return values.containsKey(item) ? values.get(item) : "";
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
        // This must come before setText below. setText fires the row's watcher, which stores the
        // shown text under viewHolder.item, so in the other order the previous field's stored
        // value would be replaced by this field's text.
        viewHolder.item = item;
        // A field with nothing stored passes null, which the EditText shows as empty.
        viewHolder.otherField.setText(values.get(item));
        // INVISIBLE rather than GONE keeps the marker's space in the row when it is hidden.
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
        /**
         * The field this row currently shows. It is set on each bind and read by the watcher.
         */
        ActiveInfoResponse.ActiveInfo.OtherFieldBean item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One watcher per row, added once at creation so that rebinding does not add more. It
            // records every change, whether typed or set during bind, under the current item.
            otherField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the whole current text, replacing any earlier value for this field.
                    values.put(item, s.toString());
                }
            });
        }
    }
}
