package org.apache.pluto.util;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;

public class PrintWriterServletOutputStream extends ServletOutputStream {

    private PrintWriter writer;

    private String encoding;

    public PrintWriterServletOutputStream(PrintWriter writer, String encoding) {
        this.writer = writer;
        this.encoding = encoding;
    }

    /**
     * The cast keeps only the low 8 bits of b, and each byte is decoded on its own. An unsupported
     * encoding throws UnsupportedEncodingException here.
     */
    public void write(int b) throws IOException {
        this.writer.write(new String(new byte[] { (byte)b }, this.encoding));
    }
}
