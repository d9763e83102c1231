package com.ibm.wps.odc.convert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts a document of one type into another (the document manager's preview and conversion
 * into HTML write the result as a zip file).
 */
public interface Convertor {

    /** Reads the document from <code>in</code> and writes the converted document to <code>out</code>. */
    void doConversion(InputStream in, OutputStream out) throws IOException, ConvertorException;
}
