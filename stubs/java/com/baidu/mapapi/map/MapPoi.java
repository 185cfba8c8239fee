// Stand-in for the Baidu Map SDK's MapPoi (com.baidu.mapapi; no registry serves it): a point of
// interest on the map. The stand-in map shows none, so none is ever reported.
package com.baidu.mapapi.map;

public class MapPoi {
}
