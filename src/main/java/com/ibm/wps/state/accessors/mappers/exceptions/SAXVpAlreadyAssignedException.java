/*
 * SAX-throwable wrapper for a VpAlreadyAssignedException that leaves storage and forwarding to
 * SAXInputMediatorException. The constructor only passes the exception up. getParent returns the
 * parent field inherited from that superclass.
 */
package com.ibm.wps.state.accessors.mappers.exceptions;

import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.inputmediators.exceptions.SAXInputMediatorException;
import com.ibm.wps.state.inputmediators.exceptions.VpAlreadyAssignedException;

public class SAXVpAlreadyAssignedException extends SAXInputMediatorException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
		"5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
		"by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SAXVpAlreadyAssignedException.class);

    public SAXVpAlreadyAssignedException(VpAlreadyAssignedException e) {
        super(e);
    }

    /**
     * The result is typed as the general InputMediatorException, so callers that need
     * VpAlreadyAssignedException members must cast it.
     */
    @Override
    public InputMediatorException getParent() {
        return parent;
    }

}
