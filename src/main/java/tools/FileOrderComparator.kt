package tools

import java.io.File

/**
 * Orders files by last modification, newest first (mode 0), so a reversed sort starts with the
 * oldest: the cache trim deletes those first.
 */
class FileOrderComparator(private val mode: Int) : Comparator<File> {

    override fun compare(a: File, b: File): Int = when (mode) {
        0 -> b.lastModified().compareTo(a.lastModified())
        else -> a.name.compareTo(b.name)
    }
}
