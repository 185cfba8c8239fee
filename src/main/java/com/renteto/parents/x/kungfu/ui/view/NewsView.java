/*
 * ExtraActionView contract for a news screen that shows menus and pages of news, with an isRefresh
 * flag. It also has a second empty state and a keyword that the view supplies.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.NewsMenuResponse;
import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface NewsView extends ExtraActionView {
    void showMenus(List<NewsMenuResponse.NewsMenu> newsMenus);
    void showNews(List<NewsResponse.NewsBean.News> newsList, boolean isRefresh);
    void showEmpty2();
    String getKeyword();
}
