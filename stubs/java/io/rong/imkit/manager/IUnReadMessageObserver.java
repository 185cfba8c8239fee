// Stand-in for RongCloud IM's IUnReadMessageObserver (io.rong; no registry serves the SDK).
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
