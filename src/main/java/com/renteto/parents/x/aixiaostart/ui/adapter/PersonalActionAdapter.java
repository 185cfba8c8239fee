/*
 * Shows page functions in a grid-style list built on SimpleListAdapter. Each row inflates
 * item_personal_action into a PersonalViewHolder, which is then bound to the item at that
 * position.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.PersonalViewHolder;

import java.util.List;

public class PersonalActionAdapter extends SimpleListAdapter<FunctionSetResponse.ResultBean.PageFunction,PersonalViewHolder>{

    public PersonalActionAdapter(List<FunctionSetResponse.ResultBean.PageFunction> items) {
        super(items);
    }

    @Override
    protected PersonalViewHolder createViewHolder(LayoutInflater inflater, int orientation) {
        // The row is inflated with a null root, so no parent is passed. The orientation argument
        // is not used.
        return new PersonalViewHolder(inflater.inflate(R.layout.item_personal_action,null));
    }

    @Override
    protected void bindViewHolder(PersonalViewHolder holder, int position) {
        // getItem(position) is passed with its position to the holder's bind, which fills the icon
        // and name.
        holder.bind(getItem(position),position);
    }
}
