package cn.com.cynovo.henanmeteor.bean.typhoon;

/** One observed track point of a typhoon; the radii are in km per quadrant. */
public class TyphoonDetailEntity {
    public String id;
    public String TYPHOONCODE;
    public String TyphoonName;
    public String HAPPENTIME;
    public double LATITUDE;
    public double LONGITUDE;
    public float WINDPOWER;
    public float WINDSPEED;
    public float PRESSURE;
    public String MOVEDIRECTION;
    public float MOVESPEED;
    public float WINDRADIUS7, WINDRADIUS7NE, WINDRADIUS7SE, WINDRADIUS7SW, WINDRADIUS7NW;
    public float WINDRADIUS10, WINDRADIUS10NE, WINDRADIUS10SE, WINDRADIUS10SW, WINDRADIUS10NW;
    public float WINDRADIUS12, WINDRADIUS12NE, WINDRADIUS12SE, WINDRADIUS12SW, WINDRADIUS12NW;
    /** Position in the time picker: observed points first, then forecast points. */
    public transient int posIndex;

    /** The time shown for the point. */
    public String time() {
        return HAPPENTIME;
    }
}
