/*
 * Shares a ShareInfo to QQ, QZone, WeChat friends or WeChat Moments through ShareSDK. A caller
 * picks one ShareParamsProvider implementation, which names the target platform and turns the
 * ShareInfo into ShareParams. share then looks the platform up, attaches a listener that reports
 * the outcome as a toast, and starts the share. When the ShareInfo has no image URL, each provider
 * falls back to a local copy of the launcher icon written by saveShareImage, whose path reaches
 * the provider through the shared static field shareImagePath.
 */
package com.renteto.parents.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.renteto.parents.common.util.ImageUtils;
import com.renteto.parents.common.util.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.ShareInfo;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 分享到 微信、QQ等具体操作
 */
public class ShareUtils {
    /**
     * Path of the fallback share image: saveShareImage sets it and the providers read it right
     * after, so it only holds a usable value following that call, and it is empty again whenever
     * that call fails.
     */
    public static String shareImagePath = "";

    /**
     * 保存分享图片路径
     */
    public static void saveShareImage(Activity activity) {
        // The path is set before the try so the existence check below uses it; if the file is
        // already there from an earlier call, nothing is rewritten and this path is kept.
        shareImagePath = ImageUtils.getFilesDirPath(activity) + "/share_img.png";
        try {
            File file = new File(shareImagePath);
            if (!file.exists()) {
                file.createNewFile();
                // The launcher icon is decoded from resources and written at quality 100 as the
                // fallback image.
                Bitmap photo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                FileOutputStream fos = new FileOutputStream(file);// 创建一个新的文件流
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 将图片保存到流中
                fos.flush();// 强制提交流中所有数据到目的地中
                fos.close();// 关闭流
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            // Clearing the path on any failure means providers then pass an empty image path to
            // ShareSDK.
            shareImagePath = "";
        }
    }

    /**
     * The platform is looked up by the provider's getPlatformName, and a fresh listener is
     * attached on every call, so each share's result is toasted by its own listener.
     */
    public static void share(Activity activity, ShareParamsProvider builder, ShareInfo shareInfo) {
        Platform shareSDK = ShareSDK.getPlatform(builder.getPlatformName());
        shareSDK.setPlatformActionListener(new ShareListener());
        shareSDK.share(builder.buildShareParams(activity, shareInfo));
    }

    /**
     * Strategy for one target platform; the returned name must match the params built, since share
     * uses it to pick the ShareSDK platform.
     */
    public interface ShareParamsProvider {
        Platform.ShareParams buildShareParams(Activity activity, ShareInfo shareInfo);

        String getPlatformName();
    }

    public static class QQShareProvider implements ShareParamsProvider {

        @Override
        public Platform.ShareParams buildShareParams(Activity activity, ShareInfo shareInfo) {
            // An empty title is replaced by a fixed default, and the link is used both as title
            // URL and as URL.
            Platform.ShareParams sp = new Platform.ShareParams();
            if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                sp.setTitle(shareInfo.getTitle());
            } else {
                sp.setTitle("分享");
            }
            sp.setTitleUrl(shareInfo.getLink());
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                sp.setImageUrl(shareInfo.getImageUrl());
            } else {
                // With no network image, the local launcher-icon copy is created if needed and its
                // path used; if writing failed, that path is empty.
                saveShareImage(activity);
                sp.setImagePath(shareImagePath);
            }
            sp.setUrl(shareInfo.getLink());
            sp.setText(shareInfo.getDescription());
            return sp;
        }

        @Override
        public String getPlatformName() {
            return QQ.NAME;
        }
    }

    public static class QZoneShareProvider implements ShareParamsProvider {
        @Override
        public Platform.ShareParams buildShareParams(Activity activity, ShareInfo shareInfo) {
            Platform.ShareParams sp = new Platform.ShareParams();
            if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                sp.setTitle(shareInfo.getTitle());
            } else {
                sp.setTitle("分享");
            }
            // QZone gets the link as site URL and title URL; unlike the QQ provider, no plain URL
            // is set.
            sp.setSiteUrl(shareInfo.getLink());
            sp.setTitleUrl(shareInfo.getLink());
            sp.setText(shareInfo.getDescription());
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                sp.setImageUrl(shareInfo.getImageUrl());
            } else {
                saveShareImage(activity);
                sp.setImagePath(shareImagePath);
            }
            return sp;
        }

        @Override
        public String getPlatformName() {
            return QZone.NAME;
        }
    }

    public static class WechatMomentsShareProvider implements ShareParamsProvider {

        @Override
        public Platform.ShareParams buildShareParams(Activity activity, ShareInfo shareInfo) {
            Platform.ShareParams sp = new Platform.ShareParams();
            // Both WeChat providers share as a web page and pass the title as is, with no default
            // title, unlike the two QQ providers.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(shareInfo.getTitle());
            sp.setText(shareInfo.getDescription());

            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                sp.setImageUrl(shareInfo.getImageUrl());
            } else {
                //这里只是对微信进行分享提供默认的图片，如果有网络图片这里不做操作
                saveShareImage(activity);
                sp.setImagePath(shareImagePath);
            }
            sp.setUrl(shareInfo.getLink());
            return sp;
        }

        @Override
        public String getPlatformName() {
            return WechatMoments.NAME;
        }
    }

    public static class WechatShareProvider implements ShareParamsProvider {

        @Override
        public Platform.ShareParams buildShareParams(Activity activity, ShareInfo shareInfo) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(shareInfo.getTitle());
            sp.setText(shareInfo.getDescription());
            if (!TextUtils.isEmpty(shareInfo.getImageUrl())) {
                sp.setImageUrl(shareInfo.getImageUrl());
            } else {
                //这里只是对微信进行分享提供默认的图片，如果有网络图片这里不做操作
                saveShareImage(activity);
                sp.setImagePath(shareImagePath);
            }
            sp.setUrl(shareInfo.getLink());
            return sp;
        }

        @Override
        public String getPlatformName() {
            return Wechat.NAME;
        }
    }

    /**
     * Receives ShareSDK's result callbacks for one share and turns each outcome into a toast.
     */
    private static class ShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.show("分享成功!");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            String msg = "分享失败";
            // Missing or outdated clients get a specific message: the WeChat check covers both
            // not-installed and timeline-unsupported, QQ is checked with the exception classes
            // from both the qq and qzone packages, and any other error keeps the generic failure
            // text.
            if (throwable instanceof WechatClientNotExistException
                    || throwable instanceof WechatTimelineNotSupportedException) {
                msg = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
            } else if (throwable instanceof QQClientNotExistException
                    || throwable instanceof cn.sharesdk.tencent.qzone.QQClientNotExistException) {
                msg = "QQ 版本过低或者没有安装，需要升级或安装QQ才能使用";
            }
            ToastUtils.show(msg);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.show("取消分享！");
        }
    }
}
