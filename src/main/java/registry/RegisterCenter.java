package registry;

import java.util.ArrayList;
import java.util.List;

/** Holds the objects registered for app-wide events; screens unregister themselves when destroyed. */
public final class RegisterCenter {
    public static RegisterCenter instance;
    public final List<Object> registered;

    public RegisterCenter(int initialCapacity, int flags) {
        registered = new ArrayList<>(initialCapacity);
    }

    public void register(Object target) {
        if (target != null && !registered.contains(target)) {
            registered.add(target);
        }
    }

    public void unregister(Object target) {
        registered.remove(target);
    }
}
