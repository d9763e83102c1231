package com.ibm.wps.scripting.wire;

import java.util.Collection;
import java.util.Locale;

/**
 * General purpose client-to-server wire remote interface. Allows to fetch shared data over the wire
 * from a server to a client.
 * The catch is the Ticket returned by the login method that identifies the user across method calls.
 */

public interface PortalScriptingLink
	{

    /**
     * The type name for this link when it is published as an MBean.
     */
    public static final String MBEAN_TYPE = "WPScriptLink";
    
	/**
	 * The Ticket returned here identifies the user in every other call on this interface.
	 */
	public Ticket loginUser (
			String user_name, 
			String password, 
			String realm, 
			Locale locale)
			throws Exception;
	
	public void logoutUser (Ticket ticket)
			throws Exception;
	
	public void resyncUserData (Ticket ticket)
			throws Exception;
	
	// Rather than model each possible combination, we'll use a simple model selector scheme
	
	public WireResponse fetchModel (Ticket ticket, ModelIDWrapper model)
			throws Exception;
	/**
	 * Like fetchModel, but limited to the given object ids in the selected model.
	 */
	public WireResponse fetchModelObjects (Ticket ticket, ModelIDWrapper model, Collection object_ids)
			throws Exception;

	/** Is command ready for execution?
	 * This can be used to check resources, query additional user data on command execution and things
	 * alike.
	 * 
	 * @return a WireCommandResult or whatever meaningful object used for further informing the caller.
	 */
	 
	public WireResponse isReadyForExecuteCommand (Ticket ticket, WireCommand command_id)
			throws Exception;

	/** Execute a container command.
	 * 
	 * @param command_id command to execute.
	 * @return a WireCommandResult or whatever meaningful object used for further informing of the
	 *    outcome of the command(s).
	 */
	 		
	public WireResponse executeCommand (Ticket ticket, WireCommand command_id)
			throws Exception;
			
	/**
	 * Reads the ACL of one resource. setACL sends back an ACLBean for the resource named by its
	 * own object id.
	 */
	public WireResponse getACL (Ticket ticket, ObjectIDWrapper oiw)
			throws Exception;
			
	public WireResponse setACL (Ticket ticket, ACLBean acl)
			throws Exception;

	}
