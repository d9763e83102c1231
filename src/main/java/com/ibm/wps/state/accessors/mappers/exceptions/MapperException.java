/*
 * Abstract base for failures while mapping between strings and objects, remembering the class of
 * object being produced. It extends the state framework's StateException, so code that catches
 * state errors also catches these.
 */
package com.ibm.wps.state.accessors.mappers.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class MapperException extends StateException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
		"5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
		"by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(MapperException.class);

    protected final Class objType;

    public MapperException(Class objType) {
        this.objType = objType;
    }

    /**
     * Hands the underlying exception to the StateException constructor; the one-argument form
     * passes nothing up.
     */
    public MapperException(Class objType, Exception e) {
        super(e);
        this.objType = objType;
    }

}
