/*
 * Checked exception that a locale selection strategy throws when it cannot choose a locale.
 * LocaleSelectionStrategy.getLocale and the query service's display conversions declare it. Each
 * constructor passes a message code, optional message arguments and an optional cause unchanged to
 * the matching WpsException constructor.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class LocaleSelectionStrategyException extends WpsException
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor for LocaleSelectionStrategyException.
     * 
     * @param code
     */
    public LocaleSelectionStrategyException(MessageCode code)
    {
        super(code);
    }

    /**
     * Constructor for LocaleSelectionStrategyException.
     * 
     * @param code
     * @param args
     */
    public LocaleSelectionStrategyException(MessageCode code, Object[] args)
    {
        super(code, args);
    }

    /**
     * Constructor for LocaleSelectionStrategyException.
     * 
     * @param code
     * @param args
     * @param cause
     */
    public LocaleSelectionStrategyException(MessageCode code, Object[] args, Throwable cause)
    {
        // Keeps the underlying failure chained as the cause.
        super(code, args, cause);
    }

}
