/*
 * Renders a collapsible category list with three row types (headers, items and footers) through
 * the BaseMultiItemQuickAdapter library, and turns taps into course search filters. Header and
 * item rows toggle their own expansion on tap. When their subtitle reads as zero, they also look
 * up a Category in the local database; footer rows always do the lookup. The result goes to
 * filterByCategories, which builds a SearchFilter and hands it, with the row text, to the
 * OnFilterChangeListener given at construction.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.OrderFooterItem;
import com.renteto.parents.x.api.result.OrderHeaderItem;
import com.renteto.parents.x.api.result.OrderItem;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CategoryMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    OnFilterChangeListener listener;

    public CategoryMultiAdapter(List<MultiItemEntity> data, OnFilterChangeListener filterListener) {
        super(data);
        // View types 0, 1 and 2 must match what each entity's getItemType returns, because convert
        // casts by type to OrderHeaderItem, OrderItem and OrderFooterItem.
        addItemType(0, R.layout.item_category_0);
        addItemType(1, R.layout.item_category_1);
        addItemType(2, R.layout.item_category_2);

        listener = filterListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        final TextView nameView = (TextView) holder.getView(R.id.tv_course_name);

        // The name's left drawable shows expansion: collapsed rows get the first icon, expanded
        // rows the second.
        int collapsedIcon = R.mipmap.mine_next_large;
        int expandedIcon = R.mipmap.indicator_down;
        switch (holder.getItemViewType()) {
            case 0:
                final OrderHeaderItem headerItem = (OrderHeaderItem) item;
                holder.setText(R.id.tv_course_name, headerItem.title)
                        .setText(R.id.tv_count, headerItem.subtitle);
                nameView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
                        headerItem.isExpanded() ? expandedIcon : collapsedIcon), null, null, null);

                holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, because expanding or collapsing rows
                        // above this one shifts it after binding.
                        int pos = holder.getAdapterPosition();
                        if (headerItem.isExpanded()) {
                            collapse(pos);
                        } else expand(pos);

                        // Integer.parseInt throws NumberFormatException unless the subtitle is
                        // integer text. Only a zero subtitle triggers a lookup, here by the
                        // category id kept in remark.
                        if (Integer.parseInt(headerItem.subtitle) == 0) {
                            final List<Category> categories = DbTools.getCategoryHelper().queryBuilder()
                                    .where(CategoryDao.Properties.Id.eq(headerItem.remark))
                                    .build().list();
                            filterByCategories(categories, headerItem.title);
                        }

                    }
                });
                break;
            case 1:
                final OrderItem orderItem = (OrderItem) item;
                holder.setText(R.id.tv_course_name, orderItem.title)
                        .setText(R.id.tv_count, orderItem.subtitle);
                nameView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
                        orderItem.isExpanded() ? expandedIcon : collapsedIcon), null, null, null);

                holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (orderItem.isExpanded()) {
                            collapse(pos);
                        } else expand(pos);
                        if (Integer.parseInt(orderItem.subtitle) == 0) {
                            // Item rows look the category up by matching its name to the row
                            // title.
                            final List<Category> categories = DbTools.getCategoryHelper().queryBuilder().where(CategoryDao.Properties.Name.eq(orderItem.title)).build().list();
                            filterByCategories(categories, orderItem.title);
                        }
                    }
                });
                break;
            case 2:
                final OrderFooterItem footerItem = (OrderFooterItem) item;
                holder.setText(R.id.tv_course_name, footerItem.text);
                // Footers have no count, so the count view is hidden.
                holder.setVisible(R.id.tv_count, false);

                holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Footer taps skip the expansion toggle and the zero check, and always
                        // filter by the footer text.
                        List<Category> categories = DbTools.getCategoryHelper().queryBuilder().where(CategoryDao.Properties.Name.eq(footerItem.text)).build().list();
                        filterByCategories(categories, footerItem.text);
                    }
                });
                break;
            default:
                break;
        }
    }

    public void filterByCategories(List<Category> categories, String title) {
        SearchFilter searchFilter;
        boolean showAll = true;
        // The first matching category narrows the filter and clears showAll; with no match, the
        // filter covers all courses and showAll stays true. Several rows of the same name resolve
        // to whichever the query returns first.
        if (categories.size() >= 1) {
            searchFilter = new SearchFilter.Builder().withCategory(categories.get(0)).course();
            showAll = false;
        } else {
            searchFilter = new SearchFilter.Builder().course();
        }
        // The title passed on is the tapped row's text, not the name read from the database.
        listener.onFilterChanged(searchFilter, title, showAll);
    }

    /**
     * Receives the built filter, the tapped row's text, and whether no category narrowed the
     * filter.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(SearchFilter filter, String title, boolean showAll);
    }
}
