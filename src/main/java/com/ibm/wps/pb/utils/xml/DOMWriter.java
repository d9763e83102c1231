package com.ibm.wps.pb.utils.xml;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * Utility class to write DOM objects to OutputStream
 */

public class DOMWriter {
    
    // Copyright statement
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders, 5724-E76 and 5724-E77, (C) Copyright Northwind Traders 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";
    private static String ENCODING = "UTF-8";

    /**
     * Write a Document to an OutputStream
     * @param out The OutputStream for writing the specified Document
     * @param document The Document to be written
     */
    public static void write(OutputStream out, Document document) {
        // Defaults the flag to true.
        write(out, document, true);
    }

    /**
     * The flag goes to OutputFormat as its indenting argument, so true gives indented output
     * rather than any canonical form.
     */
    public static void write(OutputStream out, Document document, boolean canonical) {
        try { 
            OutputFormat format = new OutputFormat(document, ENCODING, canonical);
            XMLSerializer serializer = new XMLSerializer(out, format);
            serializer.serialize(document);
            // The stream is flushed and then closed here, so callers cannot write to it
            // afterwards. If serializing fails, the stream is closed in the catch block.
            out.flush();
            out.close();
        } catch (Exception ex) {
            // Failures are printed, the stream is closed and an unchecked exception is thrown to the caller.
            ex.printStackTrace();
            try {
                out.close();
            } catch (IOException closeEx) {
                closeEx.printStackTrace();
            }
            throw new RuntimeException(ex.toString());
        }
    }

}
