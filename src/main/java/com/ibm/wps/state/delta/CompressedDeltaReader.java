package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableInflaterStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedInputStream;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.nio.charset.Charset;

public class CompressedDeltaReader extends UncompressedDeltaReader {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * @throws IOException if the stream chain cannot be created
     */
    public CompressedDeltaReader() throws IOException {
        // UTF-8 by default, matching CompressedDeltaWriter's default.
        this(Charsets.UTF8);
    }

    /**
     * @param charset character encoding
     * @throws IOException if the stream chain cannot be created
     */
    protected CompressedDeltaReader(final Charset charset) throws IOException {
        // Innermost first: LeafReader supplies text, Base64 decodes it, the inflater decompresses,
        // and the result is buffered. This must undo CompressedDeltaWriter's chain exactly.
        super(new ResettableBufferedInputStream(new ResettableInflaterStream(new Base64InputStream(
                                   new LeafReader(), DEFAULT_ALPHABET), 256), 256), charset);
    }
}
