package com.ibm.wps.resolver.http;

import com.ibm.portal.resolver.http.HttpHeader;

import java.io.IOException;
import java.io.Writer;

/**
 * Serializes HttpHeader to UTF-8 octet sequence in header.
 */
public interface HttpHeaderSerializer
{
    /**
     * 
     * Write HttpHeader to writer.
     * 
     * @param aWriter Writer.
     * @param aHeader Header.
     * 
     * @throws IOException
     */
    void write(Writer aWriter, HttpHeader aHeader) throws IOException;
}
