package com.ibm.portal.streaming.json;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Creates the readers and writers of JSON text.
 */
public interface JSONHandlerFactory {

    /**
     * @return a handler that writes the events it receives as JSON text to <code>out</code>
     */
    DefaultJsonContentHandler createJsonContentHandler(Writer out);

    /**
     * @return a reader of the JSON document that <code>in</code> holds
     */
    JsonParserReader createJsonParserReader(Reader in) throws IOException;

    /**
     * @return a reader of the JSON document that <code>in</code> holds, read through a buffer of
     *         <code>bufferSize</code> characters
     */
    JsonParserReader createJsonParserReader(Reader in, int bufferSize) throws IOException;
}
