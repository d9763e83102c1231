/*
 * Signals that a data source could not be created for a given data sink. The sink passed to the
 * constructor is kept, and getEntity returns it as the entity that could not be found.
 */
package com.ibm.wps.resolver.mashup.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.exceptions.EntityNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * connector exception
 * 
 */
public class CannotCreateDataSourceException extends EntityNotFoundException implements LocalizedStatus {

    protected static final int           LOG_LEVEL   = 111;
    public static final String           COPYRIGHT   = "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

    protected static final Logger        LOGGER      = LogManager.getLogManager().getLogger(CannotCreateDataSourceException.class);
    private static final long            serialVersionUID = 1L;

    /**
     * Set once by the constructor without any check, so a null sink is stored and later returned
     * as the entity.
     */
    private final DataSink sink;

    public CannotCreateDataSourceException(DataSink sink) {
        this.sink = sink;
    }

    /**
     * Returns the sink object, whereas the two find exceptions report the URI that was looked up.
     */
    protected Object getEntity() {
        return this.sink;
    }

}
