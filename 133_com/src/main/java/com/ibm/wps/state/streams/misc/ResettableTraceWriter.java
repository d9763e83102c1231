/*
 * Wraps each character write, close and flush in markup-like trace elements that carry the calling
 * thread's toString() text. This lets output from several threads that share one delegate be told
 * apart. Each wrapped call writes an opening element to the delegate, then the payload, then a
 * closing element.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;

/**
 * A resettable writer which wraps every write, close and flush
 * in trace markup naming the current thread.
 */
public class ResettableTraceWriter extends ResettableWriterAdapter {

    /**
     * Constructs a new <code>ResettableTraceWriter</code>.
     *
     * @param delegate The delegate writer.
     */
    public ResettableTraceWriter(final ResettableWriter delegate) {
        super(delegate);
    }

    /**
     * The payload is copied between the tags as is. Characters such as '<' or '&' are not escaped.
     */
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        delegate.write("<write-str thread='");
        delegate.write(Thread.currentThread().toString());
        delegate.write("'>");
        delegate.write(cbuf, off, len);
        delegate.write("</write-str>");
    }

    public void write(final String str, final int off, final int len) throws IOException {
        delegate.write("<write-char thread='");
        delegate.write(Thread.currentThread().toString());
        delegate.write("'>");
        delegate.write(str, off, len);
        delegate.write("</write-char>");
    }

    /**
     * The close marker must go to the delegate before super.close(), because writing it afterwards
     * would target an already closed writer.
     */
    public void close() throws IOException {
        delegate.write("<close thread='");
        delegate.write(Thread.currentThread().toString());
        delegate.write("'/>");
        super.close();
    }

    public void flush() throws IOException {
        delegate.write("<flush thread='");
        delegate.write(Thread.currentThread().toString());
        delegate.write("'/>");
        super.flush();
    }

}
