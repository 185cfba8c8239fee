/*
 * Drives an article screen through NewsDetailView: it pages through comments, loads the article
 * detail and sends four one-shot requests. Each request is built with the merchant id from
 * PropertiesUtils, added as a subscription and answered through view callbacks. Comment paging
 * shares three fields: isRefreshing marks a restart from page 1, lastPageCount holds the size of
 * the last page received, and page is the next page to fetch. loadComments resets lastPageCount,
 * onSuccess sets it, and onFinally hands it to updatePage, which advances page and clears
 * isRefreshing.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddCommentParams;
import com.renteto.parents.api.params.CommentParams;
import com.renteto.parents.api.params.EditAuthorParams;
import com.renteto.parents.api.params.NewsDetailParams;
import com.renteto.parents.api.response.CommentResponse;
import com.renteto.parents.api.response.EditAuthorResponse;
import com.renteto.parents.api.response.NewsDetail;
import com.renteto.parents.x.kungfu.ui.view.NewsDetailView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class ArticlePresenter extends BaseMvpPresenter<NewsDetailView> {

    /**
     * Set only by refresh and cleared by updatePage. While it is true, the view is told the
     * comments replace the list, and the refresh indicator is hidden when the request ends.
     */
    private boolean isRefreshing;
    /**
     * Starts at 0, so loadMore before any successful load makes no request.
     */
    private int lastPageCount = 0;
    /**
     * Next page for loadMore; refresh always requests page 1 regardless of this value.
     */
    private int page = 1;
    private final int pageSize = 10;

    public void refresh() {
        getView().showLoading();
        isRefreshing = true;
        loadComments(1);
    }

    /**
     * With pageSize 10, a last page of 7 rows means no more data: the load-more indicator is shown
     * and hidden at once and nothing is requested. A full page of 10 fetches the stored page.
     */
    public void loadMore() {
        if (lastPageCount < pageSize) {
            getView().showLoadMore();
            getView().hideLoadMore();
        } else {
            loadComments(page);
        }
    }

    private void loadComments(final int currPage) {
        CommentParams.Builder request = new CommentParams.Builder();
        request.article_id(getView().getSource())
                .curr_page(currPage)
                .page_size(pageSize)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());

        // Cleared before the request, so that if onSuccess never runs, loadMore sees 0 and
        // requests nothing, and updatePage leaves page alone.
        lastPageCount = 0;
        addSubscription(ParentApi.getComments(request.build())
                .subscribe(new ApiCallbackSubscriber<CommentResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isRefreshing) {
                            getView().hideRefreshing();
                        }
                        getView().hideLoading();
                        getView().hideLoadMore();
                        super.onCompleted();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (isRefreshing) {
                            getView().hideRefreshing();
                        }
                        getView().showError(message);
                    }

                    @Override
                    public void onSuccess(CommentResponse commentResponse) {
                        // The empty state is shown only for an empty first page; an empty later
                        // page still goes to showComments.
                        if (commentResponse.result.data.size() == 0 && currPage == 1) {
                            getView().showEmpty();
                        } else {
                            getView().showComments(commentResponse.result.data, isRefreshing);
                        }
                        lastPageCount = commentResponse.result.data.size();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // The base error handling runs first, then the refresh indicator is
                        // hidden.
                        super.onError(errorCode, errorMessage);
                        if (isRefreshing) {
                            getView().hideRefreshing();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        // Updates the page from the count that onSuccess recorded, or from 0 if it
                        // did not run.
                        updatePage(lastPageCount);
                    }
                }));
    }

    /**
     * Trace: refresh gets 10 rows, so page becomes 2; loadMore then gets 10 rows from page 2, so
     * page becomes 3; a request with 0 rows leaves page as it is. isRefreshing is cleared in every
     * case.
     */
    private void updatePage(int itemCount) {
        if (itemCount != 0) {
            if (isRefreshing) {
                page = 2;
            } else {
                page++;
            }
        }
        isRefreshing = false;
    }

    /**
     * Sends the session's parent id as follower together with the article id, and shows the
     * response's result field.
     */
    public void loadNewsDetail(String id) {
        getView().showLoading();
        NewsDetailParams.Builder request = new NewsDetailParams.Builder();
        request.followerId(UserSession.getParentId())
                .article_id(id)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());

        addSubscription(ParentApi.getNewsDetail(request.build())
                .subscribe(new ApiCallbackSubscriber<NewsDetail>() {
                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(NewsDetail newsDetail) {
                        getView().showNewsDetail(newsDetail.result);
                    }

                    // Both overrides only defer to the base handling.
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                    }
                }));
    }

    public void followAuthor(String id) {
        getView().showLoading();
        EditAuthorParams.Builder request = new EditAuthorParams.Builder();
        // The session's parent id fills both the follower and the parent field.
        String followerId = UserSession.getParentId();
        request.followerId(followerId)
                .parentId(followerId)
                .authorId(id)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());

        addSubscription(ParentApi.editAuthor(request.build())
                .subscribe(new ApiCallbackSubscriber<EditAuthorResponse>() {
                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(EditAuthorResponse editAuthorResponse) {
                        // Only a true result reaches the view, through showCommentError; a false
                        // result changes nothing on screen.
                        if (editAuthorResponse.result) {
                            getView().showCommentError();
                        }
                    }
                }));
    }

    public void collectArticle(String id) {
        // Sends only the article id, through queryNewsDetail. showLoading is not called here, but
        // onCompleted still calls hideLoading.
        NewsDetailParams.Builder request = new NewsDetailParams.Builder();
        request.article_id(id)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());
        addSubscription(ParentApi.queryNewsDetail(request.build())
                .subscribe(new ApiCallbackSubscriber<EditAuthorResponse>() {
                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(EditAuthorResponse editAuthorResponse) {
                        // A true result calls showCommentEmpty.
                        if (editAuthorResponse.result) {
                            getView().showCommentEmpty();
                        }
                    }
                }));
    }

    public void likeArticle(String id) {
        NewsDetailParams.Builder request = new NewsDetailParams.Builder();
        request.article_id(id)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());

        // Sends only the article id, through fetchNewsDetail; a true result calls hideComments.
        addSubscription(ParentApi.fetchNewsDetail(request.build())
                .subscribe(new ApiCallbackSubscriber<EditAuthorResponse>() {
                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(EditAuthorResponse response) {
                        if (response.result) {
                            getView().hideComments();
                        }
                    }
                }));
    }

    public void addComment(String id, String content) {
        AddCommentParams.Builder request = new AddCommentParams.Builder();
        // Builds the comment from the session's parent id and name, the given content and topic
        // type "2".
        request.article_id(id)
                .parent_id(UserSession.getParentId())
                .parent_name(UserSession.getParent().getName())
                .content(content)
                .topic_type("2")
                .buildWithMerchantId(PropertiesUtils.getMerchantId());
        addSubscription(ParentApi.addComment(request.build())
                .subscribe(new ApiCallbackSubscriber<EditAuthorResponse>() {
                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(EditAuthorResponse result) {
                        // A true result calls showCommentLoading; any other result leaves the view
                        // unchanged apart from hideLoading.
                        if (result.result) {
                            getView().showCommentLoading();
                        }

                    }
                }));
    }
}
