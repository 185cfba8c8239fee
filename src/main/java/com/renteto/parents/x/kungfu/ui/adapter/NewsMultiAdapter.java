/*
 * Mixed news feed that picks a row layout for each item: getViewType maps each news item to a
 * number, and each registered delegate claims one number and binds rows of that kind. The
 * providers are listed in registerItemProvider, which the base adapter runs from finishInitialize.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.x.kungfu.ui.news.CenterPicNewsDelegate;
import com.renteto.parents.x.kungfu.ui.news.PicVideoNewsDelegate;
import com.renteto.parents.x.kungfu.ui.news.TextNewsDelegate;
import com.renteto.parents.x.kungfu.ui.news.ThreePicsNewsDelegate;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;

import java.util.List;

/**
 * 描述：新闻的adapter
 */

public class NewsMultiAdapter extends MultipleItemRvAdapter<NewsResponse.NewsBean.News, BaseViewHolder> {

    public NewsMultiAdapter(@Nullable List<NewsResponse.NewsBean.News> dataList) {
        super(dataList);

        // Runs after super has stored the data, so the delegates are in place before any row is
        // bound.
        finishInitialize();
    }

    /**
     * Type 1 with a cover path gives 300 (PicVideoNewsDelegate), type 1 without one gives 100
     * (TextNewsDelegate), and any other type gives 200 (CenterPicNewsDelegate); a null cover
     * counts as empty.
     */
    @Override
    protected int getViewType(NewsResponse.NewsBean.News news) {
        // 返回值对应各Delegate的viewType
        return 1 == news.type ?
                !TextUtils.isEmpty(news.cover_image_path) == true ? 300
                        : 100 :
                200;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextNewsDelegate());
        mProviderDelegate.registerProvider(new CenterPicNewsDelegate());
        mProviderDelegate.registerProvider(new PicVideoNewsDelegate());
        mProviderDelegate.registerProvider(new ThreePicsNewsDelegate());
    }
}
