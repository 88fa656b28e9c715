package cn.com.cynovo.common_base.bean;

import java.util.List;

/**
 * Area boundaries as GeoJSON: a FeatureCollection whose features carry the area code and a
 * MultiPolygon (polygons of rings of [lon, lat] points).
 */
public class GeoBoundary {
    public String type;
    public List<FeaturesBean> features;

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public static class FeaturesBean {
        public String type;
        public PropertiesBean properties;
        public GeometryBean geometry;

        public PropertiesBean getProperties() {
            return properties;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }
    }

    public static class PropertiesBean {
        public String areacode;
        public String name;

        public String getAreacode() {
            return areacode;
        }

        public String getName() {
            return name;
        }
    }

    public static class GeometryBean {
        public String type;
        public List<List<List<List<Double>>>> coordinates;

        public List<List<List<List<Double>>>> getCoordinates() {
            return coordinates;
        }
    }
}
