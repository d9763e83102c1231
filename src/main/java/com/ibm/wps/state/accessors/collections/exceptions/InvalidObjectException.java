/*
 * Abstract collection error carrying no data of its own: it inherits only the implicit no-argument
 * constructor and the locale lookup from CollectionException, forming a branch separate from the
 * loader-related errors.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class InvalidObjectException extends CollectionException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        InvalidObjectException.class);
}
