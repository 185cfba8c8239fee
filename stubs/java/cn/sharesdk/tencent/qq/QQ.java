// Stand-in for ShareSDK's QQ platform (not served by any registry).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    protected Throwable clientMissing() {
        return new cn.sharesdk.tencent.qq.QQClientNotExistException();
    }
}
