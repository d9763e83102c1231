package com.ibm.wps.util.parser;

import java.io.IOException;
import java.util.Map;

/**
 * Receives the content processed by a parser.
 * The content is passed to the <code>ContentHandler</code> as chunks of
 * character array and String data.
 */
public interface ContentHandler {
    
    /**
     * Indicates that the parsing of this object is ready to begin.
     * 
     * @exception IOException  an I/O error occurred
     */
    public void startDocument() throws IOException;

    /**
     * Indicates that the parsing of this object is finished.
     * 
     * @exception IOException  an I/O error occurred
     */
    public void endDocument() throws IOException;

    /**
     * Receives character data.
     *
     * @param ch the data
     * @param start the index of the first character in ch
     * @param length the number of characters in ch
     * 
     * @exception IOException  an I/O error occurred
     */
    public void characters(String ch, int start, int length) throws IOException;

    /**
     * Receives character data.
     *
     * @param ch the data
     * @param start the index of the first character in ch
     * @param length the number of characters in ch
     * 
     * @exception IOException  an I/O error occurred
     */
    public void characters(char[] ch, int start, int length) throws IOException;

    /**
     * Handles the rewriting of a URL.
     *
     * @param fileMap the map of the rewrite data
     *
     * @exception IOException  an I/O error occurred
     */
    public void rewriteURL(Map fileMap) throws IOException;

    /**
     * Handles a namespace prefix.
     * 
     * @exception IOException  an I/O error occurred
     */
    public void namespacePrefix() throws IOException;

    /**
     * Defers the handling of an error to the <code>ContentHandler</code>.
     * 
     * @param msg the error message
     * @return whether the error was handled
     * @throws ParserException the parser exception
     * @exception IOException  an I/O error occurred
     */
    public boolean handleError(String msg) throws ParserException, IOException;
}
