/*
 * Declares four callbacks for a consumer of char ranges, each able to throw IOException: start and
 * end notifications, a write of a char range, and a token call on a char range that returns a
 * boolean.
 */
package com.ibm.wps.state.utils;

import java.io.IOException;

public interface BoyerMooreCharContentHandler 
{
    void startDocument() throws IOException ;
    void write( final char[] cArray, final int nStart, final int nSize ) throws IOException ;
    boolean token( final char []cPattern, final int nStart, final int nSize) throws IOException ;
    void endDocument() throws IOException ;
}
