/*
 * Captures everything a portlet writes into an in-memory byte buffer instead of the real response,
 * then hands it back as bytes or characters. The writer and the output stream both feed that one
 * buffer, and the writer encodes with the wrapped response's character encoding. The writer must
 * be flushed before reading, because getInputStream copies only bytes already in the buffer.
 */
package com.ibm.wps.portlet.filters;

import com.ibm.websphere.servlet.response.ServletOutputStreamAdapter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletResponseWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;

import org.apache.jetspeed.portlet.PortletResponse;

public class BufferedResponseWrapperImpl extends PortletResponseWrapper implements BufferedResponseWrapper {

    private ByteArrayOutputStream outputStream;
    private PrintWriter writer;
    private String encoding;

    public BufferedResponseWrapperImpl(PortletResponse response) {
        super(response);
        outputStream = new ByteArrayOutputStream();
        encoding = response.getCharacterEncoding();
        try {
            // If the encoding name is unsupported, the writer uses the platform default, and
            // getReader falls back to that same default.
            writer = new PrintWriter(new OutputStreamWriter(outputStream, encoding));
        } catch (UnsupportedEncodingException e) {
            // this should never happen
            e.printStackTrace();
            writer = new PrintWriter(outputStream);
        }
    }

    public Reader getReader() {
        try {
            return new InputStreamReader(getInputStream(), encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new InputStreamReader(getInputStream());
        }
    }

    public InputStream getInputStream() {
        // Copies the buffer at call time, so a stream already returned does not see later writes.
        return new ByteArrayInputStream(outputStream.toByteArray());
    }
    
    /**
     * @return PrintWriter
     * @throws IOException
     */
    public PrintWriter getWriter() throws IOException {
        return this.writer;
    }

    public void flushBuffer() throws IOException {
        writer.flush();
    }

    public ServletOutputStream getOutputStream() throws IOException {
        return new ServletOutputStreamAdapter(outputStream);
    }
}
