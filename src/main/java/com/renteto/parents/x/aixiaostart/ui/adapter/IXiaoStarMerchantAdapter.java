/*
 * Shows a list of merchants as icon-and-name rows in an AdapterView, one row per merchant.
 * setMerchants swaps the list and notifies observers. getCount reports 0 for a null or empty list,
 * so no row is requested without data. Each row view is inflated once and then reused through the
 * holder stored in its tag, and is filled with the merchant's logo and name.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class IXiaoStarMerchantAdapter extends BaseAdapter {

    private List<LoginResponse.Result.Merchant> merchants;


    public IXiaoStarMerchantAdapter(List<LoginResponse.Result.Merchant> merchants) {
        this.merchants = merchants;
    }

    public void setMerchants(List<LoginResponse.Result.Merchant> merchants) {
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (merchants != null && !merchants.isEmpty()) ? merchants.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getMerchant(position);
    }

    public LoginResponse.Result.Merchant getMerchant(int position) {
        return merchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LoginResponse.Result.Merchant data = merchants.get(position);
        IXiaoDiscoverActionAdapter.ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder is
        // read back from the view's tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant, null);
            holder = new IXiaoDiscoverActionAdapter.ViewHolder(view);
        } else {
            holder = (IXiaoDiscoverActionAdapter.ViewHolder) view.getTag();
        }

        // If the load fails, the logo falls back to the default category drawable; no placeholder
        // is set for the loading phase.
        ImageLoader.load(ParentApplication.getApplication(), data.logo, holder.icon, new RequestOptions()
                .error(R.mipmap.category_default));

        holder.name.setText(data.merchant_name);
        return view;
    }

    /**
     * The merchant ViewBinder fills these fields when the holder is bound.
     */
    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;
    }

}
