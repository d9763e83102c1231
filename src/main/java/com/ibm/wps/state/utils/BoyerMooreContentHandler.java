/*
 * Declares four callbacks for a consumer of byte ranges, each able to throw IOException: start and
 * end notifications, a write of a byte range, and a token call on a byte range that returns a
 * boolean.
 */
package com.ibm.wps.state.utils;

import java.io.IOException;

public interface BoyerMooreContentHandler 
{
    void startDocument() throws IOException ;
    void write( final byte[] bArray, final int nStart, final int nSize ) throws IOException ;
    boolean token( final byte []bPattern, final int nStart, final int nSize) throws IOException ;
    void endDocument() throws IOException ;
}
