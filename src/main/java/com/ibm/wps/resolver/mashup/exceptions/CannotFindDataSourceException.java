package com.ibm.wps.resolver.mashup.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.URI;

/**
 * Indicates that no data source could be found for a URI.
 * 
 */
public class CannotFindDataSourceException extends CannotFindDataSinkException {

    protected static final int              LOG_LEVEL   = 111;
    public static final String              COPYRIGHT   = "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

    protected static final Logger           LOGGER      = LogManager.getLogManager().getLogger(CannotFindDataSourceException.class);
    private static final long           serialVersionUID = 1L;

    /**
     * @param uri
     *            the URI for which no data source was found
     */
    public CannotFindDataSourceException(URI uri) {
        super(uri);
    }

}
