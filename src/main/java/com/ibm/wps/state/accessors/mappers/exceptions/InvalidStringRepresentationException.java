/*
 * Abstract mapper failure that records the string which could not be turned into an object, on top
 * of the target class kept by MapperException. Subclasses supply the concrete kind. The two
 * constructors differ only in whether an underlying exception is also passed up.
 */
package com.ibm.wps.state.accessors.mappers.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class InvalidStringRepresentationException extends MapperException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
		"5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
		"by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(InvalidStringRepresentationException.class);

    /**
     * The string that failed to map. getName returns it unchanged, and it is null if the caller
     * passed null.
     */
    protected final String name;

    public InvalidStringRepresentationException(String name, Class objType, Exception e) {
        super(objType, e);
        this.name = name;
    }

    public InvalidStringRepresentationException(String name, Class objType) {
        super(objType);
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
