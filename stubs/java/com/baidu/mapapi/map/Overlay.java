// Stand-in for the Baidu Map SDK's Overlay (com.baidu.mapapi; no registry serves it): something
// added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    void changed() {
        if (map != null) map.changed();
    }
}
