/*
 * ExtraActionView contract receiving an online live stream response along with a clearPrev flag.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

public interface OnLineLiveView extends ExtraActionView {
    void showLiveStream(OnLineLiveStreamResponse result, boolean clearPrev);
}
