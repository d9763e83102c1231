package com.ibm.wps.portlets.install;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a multipart body line by line, each line up to and with its line feed; in debug mode it
 * keeps every byte read for getDump.
 */
public class ContentLineReader {
    private final InputStream in;
    private final String encoding;
    private final ByteArrayOutputStream dump;

    public ContentLineReader(InputStream in, String encoding, boolean debug) {
        this.in = in;
        this.encoding = encoding;
        this.dump = debug ? new ByteArrayOutputStream() : null;
    }

    /** The next line, or null at the end of the stream. */
    public ContentLine readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            line.write(b);
            if (b == '\n') break;
        }
        if (line.size() == 0) return null;
        byte[] bytes = line.toByteArray();
        if (dump != null) dump.write(bytes);
        return new ContentLine(bytes, encoding);
    }

    public byte[] getDump() {
        return dump == null ? null : dump.toByteArray();
    }
}
