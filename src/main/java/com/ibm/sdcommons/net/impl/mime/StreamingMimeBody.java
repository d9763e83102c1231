package com.ibm.sdcommons.net.impl.mime;

import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.InternalException;
import com.ibm.wps.vwat.servlet.utils.ByteArray;
import com.ibm.wps.vwat.servlet.utils.BytePool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StreamingMimeBody extends AbstractMimeBody implements
        java.io.Serializable, Cloneable, MimeBody {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";

    private static final Log Debug = LogFactory.getLog(StreamingMimeBody.class);

    private InputStream fStream;

    private ByteArray fBuf;

    /**
     * The buffer is given at least 8 KiB before each transfer in pipe.
     */
    private static final int MIN_CAPACITY = 8 * 1024;

    public StreamingMimeBody(InputStream stream, ContentType contentType,
            BytePool pool) {
        super(contentType);
        this.fStream = stream;
        fBuf = new ByteArray(pool);
    }

    protected StreamingMimeBody(StreamingMimeBody other) {
        super(other);
        this.fStream = other.fStream;
    }

    public Object clone() {
        return new StreamingMimeBody(this);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append(super.toString());
        buf.append("[ StreamingMimeBody [ ");
        buf.append("<body> [ addr=");
        // Prints the stream's identity only; nothing is read.
        buf.append(this.getInputStream());
        buf.append(" ]");
        buf.append(" ] ]");

        return buf.toString();
    }

    /**
     * Resets the buffer and ensures MIN_CAPACITY, then loops until fBuf.fill returns -1 for end of
     * stream, calling fBuf.empty(os) after every other result. Neither stream is closed or flushed
     * here.
     */
    public void pipe(OutputStream os) throws IOException {
        boolean bEos = false;
        fBuf.reset();
        fBuf.ensureCapacity(MIN_CAPACITY);
        while (!bEos) {
            int cIn = fBuf.fill(fStream);
            if (cIn == -1)
                bEos = true;
            else
                fBuf.empty(os);
        }
    }

    public InputStream getInputStream() {
        return fStream;
    }

    public boolean isMultipart() {
        return false;
    }

    public int getPartCount() {
        return 0;
    }

    public MimePart[] getParts() {
        return null;
    }

    public Iterator iterator() {
        return null;
    }

    public byte[] getData() {
        try {
            return IOSupport.readStream(fStream);
        } catch (IOException e) {
            e.printStackTrace();
            throw new InternalException(
                    "Streaming data could not be automatically read!", e);
        }
    }
}
