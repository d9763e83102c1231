package org.apache.pluto.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import javax.servlet.ServletOutputStream;

public class PrintWriterServletOutputStream extends ServletOutputStream {

    private PrintWriter writer;

    private String encoding;

    private CharsetDecoder decoder;

    private ByteBuffer bytes = ByteBuffer.allocate(8);

    private CharBuffer chars = CharBuffer.allocate(8);

    public PrintWriterServletOutputStream(PrintWriter writer, String encoding) {
        this.writer = writer;
        this.encoding = encoding;
        this.decoder = Charset.forName(encoding).newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    /**
     * The cast keeps only the low 8 bits of b. The bytes of a character are kept until the last one
     * arrives, and the character is then written. An unsupported encoding throws
     * UnsupportedCharsetException in the constructor.
     */
    public void write(int b) throws IOException {
        this.bytes.put((byte)b);
        this.bytes.flip();
        this.decoder.decode(this.bytes, this.chars, false);
        this.bytes.compact();
        this.writer.write(this.chars.array(), 0, this.chars.position());
        this.chars.clear();
    }
}
