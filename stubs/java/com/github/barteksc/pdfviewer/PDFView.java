/** Stand-in for AndroidPdfViewer (not served here): it has no PDF renderer, so load() reads no page, closes the stream and reports a document of 0 pages to the load listener; with no page shown, the page listener and the layout options have nothing to act on, and the maximum zoom is only kept. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {

    private float maxZoom = 3f;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {

        private final InputStream stream;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public void load() {
            try {
                stream.close();
            } catch (IOException e) {
                Log.w("PDFView", "closing the document stream failed", e);
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(0);
            }
        }
    }
}
