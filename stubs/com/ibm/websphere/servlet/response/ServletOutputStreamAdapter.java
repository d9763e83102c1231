/* Stand-in for the application server's output stream adapter
 * (com.ibm.websphere.servlet.response.ServletOutputStreamAdapter): a servlet output stream that
 * writes to a plain output stream. */
package com.ibm.websphere.servlet.response;

import java.io.IOException;
import java.io.OutputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

public class ServletOutputStreamAdapter extends ServletOutputStream {
    private final OutputStream out;

    public ServletOutputStreamAdapter(OutputStream out) {
        this.out = out;
    }

    public void write(int b) throws IOException {
        out.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }

    public boolean isReady() {
        return true;
    }

    public void setWriteListener(WriteListener listener) {
        throw new IllegalStateException("blocking stream");
    }
}
