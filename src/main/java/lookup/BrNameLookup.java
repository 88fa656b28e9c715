/*
 * A static table from binding variable ids 0 to 4 to their names, filled once when the class
 * loads.
 */
package lookup;

import android.util.SparseArray;

/** henanmeteor's binding variable ids (BR) -> names. */
public class BrNameLookup {
  public static final SparseArray<String> names = new SparseArray<String>(5);

  static {
    names.put(0, "_all");
    names.put(1, "adapter");
    names.put(2, "presenter");
    names.put(3, "viewModel");
    names.put(4, "model");
  }
}
