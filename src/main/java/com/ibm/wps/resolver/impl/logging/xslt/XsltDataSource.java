package com.ibm.wps.resolver.impl.logging.xslt;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.xml.Constants;
import com.ibm.wps.resolver.impl.url.AbstractURLConnectionDataSource;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

/**
 * XML data source reading an xslt sheet from the class path.
 *
 */
public class XsltDataSource extends AbstractURLConnectionDataSource
        implements XmlDataSource, Constants
{
    /** Copyright. */
    static final protected String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /** Class name to be used when logging. */
    private static final String LOG_CLASS = XsltDataSource.class.getName();

    /** Default level to be used when logging. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Logger for the class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Resets the object.
     *
     * @param aURI the {@link URI URI} of the object.
     * @param aParameters the parameters of the object.
     * @param aName the name of the xslt sheet to open.
     *
     * @throws ParseException in case of parsing error.
     * @throws IOException in case of I/O error.
     */
    public void reset(URI aURI, Map<String, String[]> aParameters, String aName) throws ParseException, IOException {
        // The logging level is checked once per call, so a level change takes effect at the next
        // call.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(uri, params, name)",
                    new Object[] { aURI, aParameters, aName });
        }

        // open the xslt sheet and reset the object
        URL url = XsltDataSource.class.getResource(aName);

        // When no resource matches the name, the connection-based reset is skipped and only the
        // content type below is applied. A name without a leading slash is resolved against this
        // class's package.
        if (url != null) {
            // The content type is set after this reset, so it replaces any type the reset may have
            // set.
            reset(aURI, aParameters, url.openConnection());
        }

        // mark the file as an XML file
        setContentType("application/xml");

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(uri, params, name)");
        }
    }
}
