/*
 * Campus media page contract with its own loading, error and empty calls besides showMedia, which
 * passes a clearPrev flag with each batch.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * Description：campus media
 */
public interface CampusMediaView extends PageView {
    void showLoading();

    void showMedia(List<CampusDetailResponse.Result.Media> result, boolean clearPrev);

    void showError();

    void showEmpty();

    void hideLoading();
}
