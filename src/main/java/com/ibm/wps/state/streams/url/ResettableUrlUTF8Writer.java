package com.ibm.wps.state.streams.url;

import com.ibm.wps.state.streams.ResettableWriterAdapter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.IOException;

/**
 * Writes all that is written to it URL encoded (UTF-8) to the writer it was last reset to.
 */
public class ResettableUrlUTF8Writer extends ResettableWriterAdapter {

    public ResettableUrlUTF8Writer() {
        super(new LeafWriter());
    }

    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        URLUTF8Encoder.encode(delegate, cbuf, off, len);
    }

    public void write(final String str, final int off, final int len) throws IOException {
        URLUTF8Encoder.encode(delegate, str, off, len);
    }
}
