package util;

import cn.com.cynovo.henanmeteor.bean.main.Warn;

import java.util.Comparator;

/**
 * Order of the warning list when expired warnings are shown too: warnings in force first, then
 * the newest issue time first ("yyyy-MM-dd HH:mm:ss" sorts as text).
 */
public class FileOrderComparator implements Comparator<Warn> {

    @Override
    public int compare(Warn a, Warn b) {
        if (a.isValid() != b.isValid()) {
            return a.isValid() ? -1 : 1;
        }
        String timeA = a.getISSUETIME2() == null ? "" : a.getISSUETIME2();
        String timeB = b.getISSUETIME2() == null ? "" : b.getISSUETIME2();
        return timeB.compareTo(timeA);
    }
}
