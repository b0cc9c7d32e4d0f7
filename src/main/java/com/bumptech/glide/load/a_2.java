/*
 * Finds an image's type or orientation by asking a list of header parsers in order and returning
 * the first definite answer. b reads a ByteBuffer. c and a read an InputStream, first making it
 * markable and then rewinding it after every parser, so each parser starts from the same position.
 * UNKNOWN and -1 mean that no parser recognised the data, and null input returns them directly.
 * Any exception from the stream or from a parser propagates unchanged through rethrow.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a_2 {

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            // A parser that returns UNKNOWN lets the next one try; the first other answer is
            // returned at once.
            ImageHeaderParser.ImageType type = parsers.get(i).getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(ArrayPool byteArrayPool, InputStream inputStream, List parsers) {
        try {
            InputStream markableStream;
            if (inputStream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            // Streams without mark support are wrapped in RecyclableBufferedInputStream, using the
            // pool, before mark and reset are called on them.
            if (!inputStream.markSupported()) {
                markableStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            } else {
                markableStream = inputStream;
            }
            // Each parser may read up to 5 MiB before the stream is rewound
            markableStream.mark(5242880);
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
                ImageHeaderParser.ImageType type;
                try {
                    type = imageHeaderParser.getType(markableStream);
                } finally {
                    // Placed in finally so the stream is rewound even when a parser throws, before
                    // the exception leaves through the catch below.
                    markableStream.reset();
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        } catch (Throwable thrown) {
            // The catch also covers failures in mark and reset, so callers see the original
            // exception rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    public static int a(ArrayPool byteArrayPool, InputStream inputStream, List list) {
        try {
            InputStream markableStream;
            if (inputStream == null) {
                return -1;
            }
            if (!inputStream.markSupported()) {
                markableStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            } else {
                markableStream = inputStream;
            }
            // Each parser may read up to 5 MiB before the stream is rewound
            markableStream.mark(5242880);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
                int orientation;
                try {
                    orientation = imageHeaderParser.getOrientation(markableStream, byteArrayPool);
                } finally {
                    markableStream.reset();
                }
                // -1 means this parser found no orientation; with parsers returning -1 and then 6,
                // the stream is reset after each call and 6 is returned.
                if (orientation != -1) {
                    return orientation;
                }
            }
            return -1;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked stream exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Always throws; the RuntimeException return type only lets call sites write throw, so the
        // compiler accepts the catch block as ending the method.
        throw (T) thrown;
    }
}
