/** Stand-in for the AMap search service's POI result item; the app only names the type. */
package com.amap.api.services.core;

public class PoiItem {}
