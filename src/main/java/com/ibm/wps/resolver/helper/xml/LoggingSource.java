package com.ibm.wps.resolver.helper.xml;

import com.ibm.wps.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * A factory for creating logging sources of type SAXSource.
 * <p>
 * Use the {@link #createSource(Source, String, int, Logger)} method to obtain a source.
 */
public class LoggingSource {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * Creates a new instance of type {@link javax.xml.transform.sax.SAXSource}.
     */
    public static javax.xml.transform.sax.SAXSource createSource(final Source ds, final String method, final int level, final Logger lo)
        throws TransformerConfigurationException, TransformerFactoryConfigurationError {
        // A new reader on every call, because each LoggingXmlReader owns its own logging handler
        // with its own buffer.
        final XMLReader xmlReader = new LoggingXmlReader(method, level, lo);
        // Must be a SourceInputSource, since LoggingXmlReader.parse casts to that type. Nothing is
        // read or logged until the returned source is parsed.
        final InputSource inputSource = new LoggingInputSource(ds);

        return new javax.xml.transform.sax.SAXSource(xmlReader, inputSource);
    }

}
