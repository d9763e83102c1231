package com.ibm.wps.scripting.cmdifce.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.cmdifce.Command;

/**
 * This class describes an IBM Websphere Portal Command Interface
 * The class is an extension to the Command interface and includes 
 * all methods that are considered common for all portlet commands.
 * 
 */
public interface PortletsCommand extends Command {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    
	/**
	 * Sets the ID of the affected portlet.
	 * @param oid   object id of a portlet
	 */
    void setPortletOID(ObjectID oid);

}
