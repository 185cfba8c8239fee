// Stand-in for the Baidu Location SDK's BDLocationListener (com.baidu.location; no registry serves it).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
