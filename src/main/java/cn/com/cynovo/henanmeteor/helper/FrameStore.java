/*
 * Turns the frames held in a GifShareVM into a GIF file in the app cache. encode creates the
 * folder and file. write emits the header, a fixed 216-colour palette and the loop extension, then
 * maps every pixel of each frame to its palette index. It hands the index array to lzw, which
 * packs the codes through Bits into length-prefixed sub-blocks. Every frame is written at the size
 * of the first and scaled if it differs.
 */
package cn.com.cynovo.henanmeteor.helper;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM;

/**
 * Writes the view model's prepared frames (bitmapCache, in index order) as a looping GIF89a with
 * frameDelay ms a frame: colours on a 6x6x6 palette, LZW-coded.
 */
public final class FrameStore {
    private final GifShareVM vm;

    public FrameStore(GifShareVM vm) {
        this.vm = vm;
    }

    /** The GIF in cacheDir/gif, named after the view model's tempName. */
    public File encode() throws IOException {
        File dir = new File(vm.application.getCacheDir(), "gif");
        // An existing folder is reused; if the folder is missing and cannot be created, nothing is
        // written.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no folder " + dir);
        File file = new File(dir, vm.tempName + ".gif");
        // try-with-resources closes the stream, which flushes the buffer, even when write throws;
        // the file is returned only after that.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            write(out);
        }
        return file;
    }

    private void write(OutputStream out) throws IOException {
        Bitmap first = (Bitmap) vm.bitmapCache.valueAt(0);
        int w = first.getWidth();
        int h = first.getHeight();
        out.write("GIF89a".getBytes(StandardCharsets.US_ASCII));
        // GIF numbers are 16-bit little-endian, so short16 writes 300 as 0x2C followed by 0x01.
        short16(out, w);
        short16(out, h);
        out.write(0xF7); // global colour table of 256 entries
        // Background colour index 0, then pixel aspect ratio 0, meaning no ratio is given.
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            // Index i splits into red i/36, green i/6%6 and blue i%6, each level multiplied by 51.
            // Index 215 is 5,5,5, which is white; indexes 216 to 255 are black padding.
            out.write(i < 216 ? i / 36 * 51 : 0);
            out.write(i < 216 ? i / 6 % 6 * 51 : 0);
            out.write(i < 216 ? i % 6 * 51 : 0);
        }
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes(StandardCharsets.US_ASCII));
        out.write(new byte[]{3, 1, 0, 0, 0}); // loop for ever
        // Both buffers are sized once and reused for every frame, which is why each frame is
        // scaled to w x h first.
        int[] argb = new int[w * h];
        byte[] pixels = new byte[w * h];
        for (int f = 0; f < vm.bitmapCache.size(); f++) {
            Bitmap frame = (Bitmap) vm.bitmapCache.valueAt(f);
            if (frame.getWidth() != w || frame.getHeight() != h) frame = Bitmap.createScaledBitmap(frame, w, h, true);
            frame.getPixels(argb, 0, w, 0, 0, w, h);
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                // level rounds a 0-255 channel to 0-5, and its mask drops the alpha and higher
                // bits left by the shift. Orange (255,128,0) gives 5*36 + 3*6 + 0 = 198.
                pixels[i] = (byte) (level(c >> 16) * 36 + level(c >> 8) * 6 + level(c));
            }
            out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
            // GIF delays are in hundredths of a second, so a frameDelay of 500 ms is written as
            // 50.
            short16(out, vm.frameDelay / 10);
            // Transparent index and block end come first, then 0x2C opens an image descriptor at
            // 0,0 covering the whole canvas; the 0 after it means no local palette and no
            // interlace.
            out.write(new byte[]{0, 0, 0x2C});
            short16(out, 0);
            short16(out, 0);
            short16(out, w);
            short16(out, h);
            out.write(0);
            lzw(out, pixels);
        }
        out.write(0x3B);
    }

    private static int level(int channel) {
        return ((channel & 0xFF) * 5 + 127) / 255;
    }

    private static void short16(OutputStream out, int v) throws IOException {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }

    /** Image data: LZW codes of 8-bit pixels, packed low bit first into sub-blocks of 255 bytes. */
    private static void lzw(OutputStream out, byte[] pixels) throws IOException {
        final int clear = 256;
        final int end = 257;
        out.write(8);
        Bits bits = new Bits(out);
        HashMap<Integer, Integer> codes = new HashMap<>();
        // Codes start at 9 bits because 258 is the first free code; the table stops growing at
        // 4096 entries, the 12-bit limit.
        int size = 9;
        int next = 258;
        bits.write(clear, size);
        int prefix = pixels[0] & 0xFF;
        for (int i = 1; i < pixels.length; i++) {
            int k = pixels[i] & 0xFF;
            // The key packs the current code, which is below 4096, above the next byte, so the
            // pair fits in one int.
            Integer code = codes.get(prefix << 8 | k);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, size);
            if (next < 4096) {
                codes.put(prefix << 8 | k, next++);
                // The code width grows once next passes a power of two. After code 512 is
                // assigned, next is 513, so later codes use 10 bits.
                if (next > 1 << size && size < 12) size++;
            } else {
                // When the table is full, the clear code goes out at the current width, and coding
                // restarts at 9 bits with an empty table.
                bits.write(clear, size);
                codes.clear();
                size = 9;
                next = 258;
            }
            prefix = k;
        }
        // The last pending prefix and the end code go out before flush empties the bit buffer and
        // the final short sub-block; the 0 byte after that ends the image data.
        bits.write(prefix, size);
        bits.write(end, size);
        bits.flush();
        out.write(0);
    }

    private static final class Bits {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int length;
        private int buffer;
        private int count;

        Bits(OutputStream out) {
            this.out = out;
        }

        void write(int code, int size) throws IOException {
            // New bits join above those still pending. With at most 7 bits left over and codes of
            // at most 12 bits, the buffer never holds more than 19 bits.
            buffer |= code << count;
            count += size;
            while (count >= 8) {
                put(buffer & 0xFF);
                buffer >>>= 8;
                count -= 8;
            }
        }

        void flush() throws IOException {
            if (count > 0) put(buffer & 0xFF);
            buffer = 0;
            count = 0;
            if (length > 0) {
                out.write(length);
                out.write(block, 0, length);
                length = 0;
            }
        }

        private void put(int b) throws IOException {
            block[length++] = (byte) b;
            if (length == 255) {
                // Each full block goes out as the length byte 255 followed by its data.
                out.write(255);
                out.write(block, 0, 255);
                length = 0;
            }
        }
    }
}
