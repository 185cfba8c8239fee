/*
 * ExtraActionView contract receiving the finished live stream response together with a clearPrev
 * flag.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

public interface LiveStreamView extends ExtraActionView {
    void showLiveFinished(FinishLiveStreamResponse result, boolean clearPrev);
}
