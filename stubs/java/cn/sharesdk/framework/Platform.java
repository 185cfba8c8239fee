// Stand-in for ShareSDK's Platform (not served by any registry). No QQ or WeChat client is present
// in this host, so share() reports to the listener the error that the platform's SDK gives when its
// client app is missing. It keeps the params of the last share, which is what it reports it was asked.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private ShareParams lastShared;

    /** The error the platform's SDK reports when its client app is not installed. */
    protected abstract Throwable clientMissing();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShared = params;
        if (listener != null) listener.onError(this, ACTION_SHARE, clientMissing());
    }

    /** The params of the last share() on this platform, or null. */
    public ShareParams getLastShared() {
        return lastShared;
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String title) { put("title", title); }
        public void setTitleUrl(String titleUrl) { put("titleUrl", titleUrl); }
        public void setText(String text) { put("text", text); }
        public void setUrl(String url) { put("url", url); }
        public void setSiteUrl(String siteUrl) { put("siteUrl", siteUrl); }
        public void setImageUrl(String imageUrl) { put("imageUrl", imageUrl); }
        public void setImagePath(String imagePath) { put("imagePath", imagePath); }
        public void setShareType(int shareType) { put("shareType", shareType); }
    }
}
