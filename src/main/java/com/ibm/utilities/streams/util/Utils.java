package com.ibm.utilities.streams.util;

import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.ResettableWriterAdapter;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Copying, skipping and closing helpers for streams. The copy methods read until the end of the
 * source and return the number of bytes or characters copied; the target comes first, except in
 * {@link #copyTo(File, File, byte[])}. Files are read and written in the platform encoding.
 */
public class Utils {

    private Utils() {
    }

    public static long copyTo(final OutputStream aOut, final InputStream aIn, final byte[] aBuffer) throws IOException {
        long count = 0;
        for (int read; (read = aIn.read(aBuffer)) >= 0;) {
            aOut.write(aBuffer, 0, read);
            count += read;
        }
        return count;
    }

    public static long copyTo(final Writer aOut, final Reader aIn, final char[] aBuffer) throws IOException {
        long count = 0;
        for (int read; (read = aIn.read(aBuffer)) >= 0;) {
            aOut.write(aBuffer, 0, read);
            count += read;
        }
        return count;
    }

    public static long copyTo(final File aSource, final File aTarget, final byte[] aBuffer) throws IOException {
        return copyToAndClose(aTarget, new FileInputStream(aSource), aBuffer);
    }

    public static long copyTo(final File aFile, final InputStream aIn, final byte[] aBuffer) throws IOException {
        return copyToAndCloseOut(new FileOutputStream(aFile), aIn, aBuffer);
    }

    public static long copyTo(final File aFile, final Reader aIn, final char[] aBuffer) throws IOException {
        final Writer out = new OutputStreamWriter(new FileOutputStream(aFile));
        try {
            return copyTo(out, aIn, aBuffer);
        } finally {
            out.close();
        }
    }

    public static long copyTo(final OutputStream aOut, final File aFile, final byte[] aBuffer) throws IOException {
        return copyToAndCloseIn(aOut, new FileInputStream(aFile), aBuffer);
    }

    public static long copyTo(final Writer aOut, final File aFile, final char[] aBuffer) throws IOException {
        final Reader in = new InputStreamReader(new FileInputStream(aFile));
        try {
            return copyTo(aOut, in, aBuffer);
        } finally {
            in.close();
        }
    }

    /**
     * Copies the stream into the file and closes both.
     */
    public static long copyToAndClose(final File aFile, final InputStream aIn, final byte[] aBuffer) throws IOException {
        try {
            return copyTo(aFile, aIn, aBuffer);
        } finally {
            aIn.close();
        }
    }

    /**
     * Copies and closes the source; the target stays open.
     */
    public static long copyToAndCloseIn(final OutputStream aOut, final InputStream aIn, final byte[] aBuffer) throws IOException {
        try {
            return copyTo(aOut, aIn, aBuffer);
        } finally {
            aIn.close();
        }
    }

    /**
     * Copies and closes the target; the source stays open.
     */
    public static long copyToAndCloseOut(final OutputStream aOut, final InputStream aIn, final byte[] aBuffer) throws IOException {
        try {
            return copyTo(aOut, aIn, aBuffer);
        } finally {
            aOut.close();
        }
    }

    /**
     * Skips up to <code>aCount</code> bytes, reading where the stream skips none, and returns the
     * number skipped; it stops early at the end of the stream.
     */
    public static long skip(final InputStream aIn, final long aCount) throws IOException {
        long left = aCount;
        while (left > 0) {
            final long skipped = aIn.skip(left);
            if (skipped > 0) {
                left -= skipped;
            } else if (aIn.read() >= 0) {
                left--;
            } else {
                break;
            }
        }
        return aCount - left;
    }

    /**
     * Closes the object, if any, and returns null for the caller to clear its field with.
     */
    public static <T extends Closeable> T close(final T aCloseable) throws IOException {
        if (aCloseable != null) {
            aCloseable.close();
        }
        return null;
    }

    /**
     * Closes each object that is not null, going on past failures; for use in finally blocks.
     * 
     * @return the exceptions raised while closing, in order, for {@link #throwException(List)}
     */
    public static List<IOException> finallyClose(final Closeable... aCloseables) {
        final List<IOException> failures = new ArrayList<IOException>(0);
        for (Closeable closeable : aCloseables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    failures.add(e);
                }
            }
        }
        return failures;
    }

    /**
     * Throws the first of the given exceptions, if any.
     */
    public static void throwException(final List<? extends IOException> aFailures) throws IOException {
        if (aFailures != null && !aFailures.isEmpty()) {
            throw aFailures.get(0);
        }
    }

    public static ResettableWriter<Writer> leafWriter() {
        return new LeafWriter<Writer>();
    }

    /**
     * Wraps a writer so that flushing stops at the wrapper; writes, reset and close go through.
     */
    public static <T> ResettableWriter<T> nonFlushing(final ResettableWriter<? super T> aDelegate) {
        return new ResettableWriterAdapter<T>(aDelegate) {
            @Override
            public void flush() {
            }

            @Override
            public void write(final String str, final int off, final int len) throws IOException {
                getDelegate().write(str, off, len);
            }

            @Override
            public void write(final char[] cbuf, final int off, final int len) throws IOException {
                getDelegate().write(cbuf, off, len);
            }
        };
    }
}
