/*
 * Callbacks for a stream of header events: the document, a block of headers, each named header,
 * and its string, int or date values. Each callback may fail with IOException.
 */
package com.ibm.wps.resolver.mashup;

import java.io.IOException;
import java.util.Date;

public interface HeaderContentHandler {
    void startDocument() throws IOException;

    void endDocument() throws IOException;

    void startHeaders() throws IOException;

    void endHeaders() throws IOException;

    void startHeader(String header) throws IOException;

    void endHeader() throws IOException;

    void header(String value) throws IOException;

    void header(int value) throws IOException;

    void header(Date value) throws IOException;
}
