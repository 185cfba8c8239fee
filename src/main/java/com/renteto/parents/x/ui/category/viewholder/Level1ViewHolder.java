/*
 * Renders a level-1 category as a title over a grid of its level-2 children, reusing the grid's
 * adapter across binds. bindWithListener adds click handling in which grid position 0 stands for
 * the level-1 category itself and position n for child n-1.
 */
package com.renteto.parents.x.ui.category.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.Level2CategoryAdapter;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.widget.FixedGridView;

public class Level1ViewHolder extends SimpleViewHolder<CategoryResponse.Result.Level0Category.Level1Category> {


    /**
     * Its adapter is created on the first bind and afterwards only given new items, so a recycled
     * row keeps a single adapter.
     */
    private FixedGridView childGrid;
    public TextView levelName;

    public Level1ViewHolder(View itemView) {
        super(itemView);
        levelName = ((TextView) itemView.findViewById(R.id.level1Name));
        childGrid= ((FixedGridView) itemView.findViewById(R.id.level2Categories));
    }


    public void bind(CategoryResponse.Result.Level0Category.Level1Category item, int position) {
        levelName.setText(item.getName());
        if (childGrid.getAdapter() != null) {
            ((SimpleListAdapter) childGrid.getAdapter()).setItems(item.child);
        } else {
            // The adapter also receives the parent item alongside its children.
            childGrid.setAdapter(new Level2CategoryAdapter(item.child,item));
        }
    }

    public void bindWithListener(final CategoryResponse.Result.Level0Category.Level1Category item, int position, final OnCategoryClickListener listener) {
        bind(item,position);
        // The listener is replaced on every call, so a recycled row reports clicks for the item it
        // was last bound to.
        childGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a null listener, cell clicks do nothing.
                if (listener!=null){
                    // the first grid cell stands for the whole level-1 category
                    if (position==0){
                        listener.onCategoryClick(item);
                    }else {
                        // Other cells are offset by one, e.g. cell 3 opens item.child.get(2).
                        listener.onCategoryClick(item.child.get(position-1));
                    }
                }
            }
        });
    }
}
