package com.ibm.wps.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class including I/O related utility methods. 
 * 
 */
public class IOUtils 

{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Utility method to do an InputStream to byte[] transfer.
     * 
     * @param stream
     *            InputStream to stream to byte array
     * @param bufferSize
     *            Size of buffer to use for the copy
     * @exception IOException
     * @return byte[] containing the content of the stream, or null if the stream is null
     */
    static public byte[] toByteArray(InputStream stream, int bufferSize) throws IOException {
        // A null stream gives null, not an empty array.
        if (stream == null)
            return null;

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // bufferSize must be at least 1; a negative size throws NegativeArraySizeException.
        byte[] buffer = new byte[bufferSize];

        int length = 0;
        // Reads until read returns -1. The stream is not closed here; the caller still owns it.
        while ((length = stream.read(buffer)) >= 0) {
            bo.write(buffer, 0, length);
        }

        return bo.toByteArray();
    }

    /**
     * Utility method to do an InputStream to byte array transfer.
     * 
     * @param stream
     *            InputStream to stream to byte array
     * @exception IOException
     * @return byte[] containing the content of the stream
     */
    static public byte[] toByteArray(InputStream stream) throws IOException {
        // Uses a 1024-byte buffer.
        return toByteArray(stream, 1024);
    }
}
