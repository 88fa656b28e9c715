/*
 * Maps each binding variable id to its name in a static table, filled once when the class loads.
 */
package internal;

import android.util.SparseArray;

/** common_base's binding variable ids (BR) -> names. */
public class InnerBrLookup {
  public static final SparseArray<String> sKeys = new SparseArray<String>(5);

  static {
    sKeys.put(0, "_all");
    sKeys.put(1, "adapter");
    sKeys.put(2, "presenter");
    sKeys.put(3, "viewModel");
    sKeys.put(4, "model");
  }
}
