/*
 * Buffers what DataOutputStream writes in a private Buffer and passes it on to a resettable
 * stream. reset(T) and close() work on the Buffer directly. close() does not close the
 * DataOutputStream, so the same object can be reset and written again.
 */
package com.ibm.utilities.streams.data;

import com.ibm.utilities.streams.ResettableOutput;
import com.ibm.utilities.streams.ResettableOutputStream;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A data output over a resettable stream, buffered. {@link #reset(Object)} drops what is buffered
 * and points the stream at a new target; {@link #close()} writes the buffer out and closes the
 * stream, which may then be reset and used again.
 */
public class ResettableDataOutputStream<T> extends DataOutputStream implements ResettableOutput<T> {

    private final Buffer buffer;

    public ResettableDataOutputStream(final ResettableOutputStream<T> out, final int bufferSize) {
        super(new Buffer(out, bufferSize));
        // Only after the super call can the Buffer be reached, through the inherited out field.
        buffer = (Buffer) this.out;
    }

    @Override
    public void reset(final T target) throws IOException {
        buffer.count = 0;
        // Restarts the byte count that size() reports.
        written = 0;
        ((ResettableOutputStream<T>) buffer.target).reset(target);
    }

    @Override
    public void close() throws IOException {
        buffer.flush();
        buffer.target.close();
    }

    private static final class Buffer extends OutputStream {

        private final OutputStream target;

        private final byte[] data;

        private int count;

        Buffer(final OutputStream target, final int size) {
            this.target = target;
            this.data = new byte[size];
        }

        @Override
        public void write(final int b) throws IOException {
            if (count == data.length) {
                flush();
            }
            data[count++] = (byte) b;
        }

        @Override
        public void write(final byte[] b, final int off, final int len) throws IOException {
            // Example with size 8 and 5 bytes held: writing 4 bytes flushes the 5 held bytes, then
            // copies the 4. Writing 10 bytes flushes, then sends the 10 straight to the target.
            if (len > data.length - count) {
                flush();
                if (len > data.length) {
                    target.write(b, off, len);
                    return;
                }
            }
            System.arraycopy(b, off, data, count, len);
            count += len;
        }

        @Override
        public void flush() throws IOException {
            // Writes even when count is zero, then flushes the target.
            target.write(data, 0, count);
            count = 0;
            target.flush();
        }
    }
}
