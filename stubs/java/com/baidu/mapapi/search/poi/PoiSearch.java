/** Stand-in for the Baidu POI search service (a remote service that can't be had here); the app only destroys it. */
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    public void destroy() {}
}
