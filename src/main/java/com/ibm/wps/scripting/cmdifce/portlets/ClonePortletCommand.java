package com.ibm.wps.scripting.cmdifce.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;

/**
 * The inherited setPortletOID names the affected portlet, while getPortletOID returns the ID of
 * the newly created clone, not the value that was set. setApplicationOID picks the application
 * that receives the clone.
 */
public interface ClonePortletCommand extends PortletsCommand{
	
    ////////////////////////////////////////////////////////////////////////
    //
    //  Getters
    //
    ////////////////////////////////////////////////////////////////////////
    
    /**
     * Obtains the ID of the freshly cloned portlet.
     * 
     * @throws CommandException if there was a problem obtaining the object ID
     */
    public ObjectID getPortletOID() throws CommandException;
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    
	/**
	 * Sets the portlet application ID of the new portlet.
	 * 
	 * @param oid   object ID of a portlet application
	 */
    public void setApplicationOID(ObjectID oid);

}
