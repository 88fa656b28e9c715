/** Stand-in for AndroidPdfViewer (not served here): told which page is shown, out of how many. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
