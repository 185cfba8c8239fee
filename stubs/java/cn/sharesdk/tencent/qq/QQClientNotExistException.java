// Stand-in for ShareSDK's QQClientNotExistException (not served by any registry).
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {
}
