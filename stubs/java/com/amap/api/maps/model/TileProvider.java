/** Stand-in for the AMap tile source contract, implemented by the app; the stand-in map fetches no tiles, so it has no methods. */
package com.amap.api.maps.model;

public interface TileProvider {}
