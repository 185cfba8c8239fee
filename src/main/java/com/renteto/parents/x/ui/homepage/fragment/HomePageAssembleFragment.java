/*
 * A home-page fragment that supplies its layout and one bound RecyclerView, and implements the
 * home overview view contract with empty callbacks. The providePresenter override from the base
 * fragment hands back whatever createPresenter returns. In this class createPresenter returns
 * null, so a presenter only appears if a subclass overrides it. The display callbacks, from
 * loading state through lessons, take their data without using it.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;

import java.util.List;

public class HomePageAssembleFragment extends BaseMvpFragment implements HomeOverviewView {


    /**
     * Set by the generated binder's bind from the inflated view, and reset to null by its unbind.
     */
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;


    /**
     * Narrows nothing itself: the HomePagePresenter2 from createPresenter is returned under the
     * wider BasePresenter type.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * An override point for a typed presenter. Without an override the result is null, and
     * providePresenter passes that null on.
     */
    protected HomePagePresenter2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a view with id swipe_target, because the binder looks that id
        // up as a required view.
        return R.layout.fragment_homepage_assemable;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showHotWords(List<String> response) {

    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int textColor, int textSize) {

    }

    @Override
    public void showHotCampus(HotCampusResponse response) {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {

    }

    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean result) {

    }

    @Override
    public void setSections(boolean withBanner, boolean withMessage, boolean withDiscountAdvertisement) {

    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {

    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {

    }

    /**
     * As with the other display callbacks, the lesson list it receives is neither stored nor
     * shown.
     */
    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons) {

    }
}
