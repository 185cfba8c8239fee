/*
 * Home overview contract: teachers, hot campuses, messages, banners, discounts, lessons, hot
 * words, page functions and articles each reach the screen through a dedicated call. setSections
 * toggles three of the blocks, and a pair of calls handles the loading state.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface HomeOverviewView extends PageView {
    void showExcellentTeacher(ExcellentTeacherResponse response);
    void showHotCampus(HotCampusResponse response);
    void showMessages(List<HomeMessageResponse.ResultBean> response);
    /**
     * Besides the banner list, two ints named scheme and type are passed for the implementer to
     * interpret.
     */
    void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banner, int scheme, int type);
    void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean response);
    /**
     * Flag order is excellent teacher, recommended campus, discount; this trio differs from the
     * one in the other home views.
     */
    void setSections(boolean showExcellentTeacher, boolean showRecommendCampus, boolean showDiscount);
    void showLessons(List<StudentLessonResponse.ResultBean> result);
    void showHotWords(List<String> hotWords);

    void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions);

    void showArticles(List<ArticleInfoResponse.ArticleInfo> result);

    void showLoading();

    void hideLoading();
}
