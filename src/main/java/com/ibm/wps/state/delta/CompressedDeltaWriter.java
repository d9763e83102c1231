package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableDeflaterStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.nio.charset.Charset;

public class CompressedDeltaWriter extends UncompressedDeltaWriter {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * @throws IOException if the stream chain cannot be created
     */
    public CompressedDeltaWriter() throws IOException {
        // Defaults to UTF-8, matching CompressedDeltaReader's default.
        this(Charsets.UTF8);
    }

    /**
     * @param charset character encoding
     * @throws IOException if the stream chain cannot be created
     */
    protected CompressedDeltaWriter(final Charset charset) throws IOException {
        // Bytes are buffered, deflated, then Base64-encoded into a LeafWriter.
        // CompressedDeltaReader reverses these stages, so changing one side means changing both.
        super(new ResettableBufferedOutputStream(new ResettableDeflaterStream(new Base64OutputStream(
                                    new LeafWriter(), DEFAULT_ALPHABET), 256), 256), charset);
    }
}
