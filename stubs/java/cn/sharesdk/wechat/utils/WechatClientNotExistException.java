// Stand-in for ShareSDK's WechatClientNotExistException (not served by any registry).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
