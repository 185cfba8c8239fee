/*
 * Supplies rows for a header-capable RecyclerView of AuthorListResonse.AuthorBean.Author items,
 * each showing a name, an avatar loaded by URL and a tips button. A tap on the tips button is
 * passed out through OnAuthorClickListener with the author and position, so the caller decides
 * what the tap does.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.AuthorListResonse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.RoundImageView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.view.BLTextView;

public class InterestedAdapter extends HeaderRecyclerAdapter<AuthorListResonse.AuthorBean.Author> {

    private Context context;
    /**
     * Receives taps on each row's tips button. It must be non-null by the time a button is tapped.
     */
    private OnAuthorClickListener listener;

    public InterestedAdapter(Context context, OnAuthorClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_interest_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position, final AuthorListResonse.AuthorBean.Author author) {
        // The cast holds for every row made by createItemViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(author.name);
        ImageLoader.load(ParentApplication.getApplication(), author.avatar_path, viewHolder.icon, new RequestOptions().error(R.mipmap.active_default_details).placeholder(R.mipmap.active_default_details));
        String strTips = "1".equals(author.is_author) ? "" : "";
        viewHolder.blTips.setText(strTips);
        // A new click listener replaces the old one on each bind, so a reused row reports the
        // author it now shows. The position is the one given to this bind.
        viewHolder.blTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAuthorClick(author, position);
            }
        });
    }


    /**
     * Keeps the row's avatar, name and tips views, found once when the row is created.
     */
    class ViewHolder extends HeaderViewHolder {

        @Bind(R.id.icon)
        RoundImageView icon;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.blTips)
        BLTextView blTips;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Gets the author and list position of a tapped tips button.
     */
    public interface OnAuthorClickListener {
        void onAuthorClick(AuthorListResonse.AuthorBean.Author author, int position);
    }
}
