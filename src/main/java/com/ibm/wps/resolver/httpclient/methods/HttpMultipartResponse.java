/*
 * Response that feeds a multipart body to a MultipartContentHandler. The Content-Type header is
 * captured as headers arrive, and startBody parses it for the boundary parameter to build a parser
 * stream from the StreamFactory. endBody closes that stream. Call setMultipartContentHandler
 * before the body starts.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartParserOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.streams.MimeConstants;

import java.io.IOException;
import java.io.OutputStream;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

public class HttpMultipartResponse extends AbstractHttpResponse implements Constants, MimeConstants {
    public interface Dependencies {
        StreamFactory getStreamFactory();
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private String contentType;
    private MultipartContentHandler handler;
    private final StreamFactory streamFactory;
    private MultipartParserOutputStream mos;

    public HttpMultipartResponse(final Dependencies somePreconditions) {
        this.streamFactory = somePreconditions.getStreamFactory();
    }

    public void endBody() throws IOException {
        try {
            this.mos.close();
        }finally {
            // The field is cleared even when close throws, so the next message does not see the
            // old stream.
            this.mos = null;
        }
    }

    /**
     * Only a header named exactly Content-Type, compared case-sensitively, is captured, and if it
     * repeats the last value wins. Every header is still stored by the parent.
     */
    protected void onHeader(final String aName, final String aValue) {
        if("Content-Type".equals(aName)) {
            this.contentType = aValue;
        }
        super.onHeader(aName, aValue);
    }

    public void setMultipartContentHandler(final MultipartContentHandler aHandler) {
        this.handler = aHandler;
    }

    public OutputStream startBody() throws IOException {
        try {
            final ContentType content = new ContentType(this.contentType);
            // This is checked only when assertions are enabled; otherwise a non-multipart type is
            // not rejected here.
            assert "multipart".equals(content.getPrimaryType());
            final String boundary = content.getParameter("boundary");
            this.mos = this.streamFactory.createMultipartParserOutputStream(this.handler, boundary);
            return this.mos;
        }catch(final ParseException e) {
            throw new ParseIOException(e);
        }
    }

    public void startMessage() throws IOException {
        this.contentType = null;
        super.startMessage();
    }
}
