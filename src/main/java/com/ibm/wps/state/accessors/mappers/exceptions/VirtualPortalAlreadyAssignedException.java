/*
 * Mapping failure raised when a virtual portal is to be assigned while a different one is already
 * assigned. It keeps the old and new object IDs and the request for handlers. The message key and
 * its arguments go to VirtualPortalMappingException, and the getters return the same three values.
 */
package com.ibm.wps.state.accessors.mappers.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.StateHandlingMessages;

import javax.servlet.http.HttpServletRequest;

public class VirtualPortalAlreadyAssignedException extends VirtualPortalMappingException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
		"5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
		"by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(VirtualPortalAlreadyAssignedException.class);

    protected final ObjectID oldID; 
    protected final ObjectID newID;
    /**
     * Held by reference only so handlers can read it through getRequest.
     */
    protected final HttpServletRequest request;

    public VirtualPortalAlreadyAssignedException(ObjectID oldID, ObjectID newID, HttpServletRequest request) {
        // The message arguments put the new ID first and the old ID second, which is the reverse
        // of the constructor's parameter order. Reordering the array changes the position of each
        // value in what the superclass receives.
        super(StateHandlingMessages.FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3, new Object[] { newID, oldID, request });
        this.oldID = oldID;
        this.newID = newID;
        this.request = request;
    }

    public ObjectID getNewID() {
        return newID;
    }

    public ObjectID getOldID() {
        return oldID;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

}
