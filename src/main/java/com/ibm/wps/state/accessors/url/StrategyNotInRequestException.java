/*
 * Abstract base for state accessor exceptions that concern an HTTP servlet request; it adds only a
 * constructor that passes the request on to StateAccessorException.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.exceptions.StateAccessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public abstract class StrategyNotInRequestException extends StateAccessorException {

    private static final String COPYRIGHT = "Licensed Materials - Property " + "of Exemplar Systems, 5724-E76, 5655-R17, "
            + "and 5655-M44, (C) Copyright Exemplar Systems 2001, 2008 - " + "All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Exemplar Systems";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StrategyNotInRequestException.class);

    /**
     * Subclasses must supply the request, which is handed unchanged to the superclass.
     */
    public StrategyNotInRequestException(HttpServletRequest request) {
        super(request);
    }

}
