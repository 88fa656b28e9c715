package cn.com.cynovo.liveweather;

/** Binding variable ids of the live-observation layouts. */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 6;
}
