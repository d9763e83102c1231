package com.ibm.wps.resolver.xmlparser;

import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;

/**
 * Creates a SAX source for a Parser done by means of simple flat mapping.
 */
public class CarstenSAXSource {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each call pairs the input with a new reader. The bufferSize sets the size of the byte buffer
     * used to copy the input into that reader's stream.
     */
    public static final SAXSource createSource(InputSource source, int bufferSize) {
        return new SAXSource(new CarstenXMLReader(bufferSize), source);
    }
}
