// Stand-in for ShareSDK's QZone platform (not served by any registry).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    protected Throwable clientMissing() {
        return new cn.sharesdk.tencent.qzone.QQClientNotExistException();
    }
}
