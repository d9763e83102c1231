/*
 * Carries the servlet request alongside the two IDs. One constructor takes the IDs directly. The
 * other unpacks them from a VirtualPortalAlreadyAssignedException and delegates to the first,
 * chaining that exception as the cause, so the stored IDs always match the cause.
 */
package com.ibm.wps.state.inputmediators.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.InputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.exceptions.VirtualPortalAlreadyAssignedException;

import javax.servlet.http.HttpServletRequest;

/**
 * Signals that a virtual portal is already assigned; carries the old and
 * new IDs.
 */
public abstract class VpAlreadyAssignedException
    extends
    VirtualPortalException
{
    private final static String COPYRIGHT = 
         "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
         "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
         "Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // construct a logger for this class
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            VpAlreadyAssignedException.class);
    
	protected final ObjectID oldID;

	protected final ObjectID newID;

	/**
	 * The same request also goes to the superclass; keeping it here is what lets getRequest return
	 * it.
	 */
	protected final HttpServletRequest request;

	public VpAlreadyAssignedException(ObjectID oldID, ObjectID newID, HttpServletRequest request, InputMediator mediator, Exception cause)
	{
		// Must come first, before the three fields are assigned.
		super(request, mediator, cause);
		this.oldID = oldID;
		this.newID = newID;
		this.request = request;
	}

	public VpAlreadyAssignedException(HttpServletRequest request, InputMediator mediator, VirtualPortalAlreadyAssignedException cause)
	{
		// The cause's getters are called before delegation, so a null cause throws
		// NullPointerException before any superclass constructor runs.
		this(cause.getOldID(), cause.getNewID(), request, mediator, cause);
	}

	public ObjectID getNewID()
	{
		return this.newID;
	}

	public ObjectID getOldID()
	{
		return this.oldID;
	}

	public HttpServletRequest getRequest()
	{
		return this.request;
	}
}
