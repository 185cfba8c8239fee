// Stand-in for the Baidu Map SDK's OverlayOptions (com.baidu.mapapi; no registry serves it).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
