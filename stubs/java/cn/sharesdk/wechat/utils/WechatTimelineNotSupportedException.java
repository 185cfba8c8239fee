// Stand-in for ShareSDK's WechatTimelineNotSupportedException (not served by any registry).
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Exception {
}
