package cn.com.cynovo.henanmeteor;

/** Binding variable ids of this package's layouts (click and clickListener name the presenter slot). */
public class BR {
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int presenter = 2;
  public static final int click = 2;
  public static final int clickListener = 2;
  public static final int viewModel = 3;
  public static final int model = 4;
}
