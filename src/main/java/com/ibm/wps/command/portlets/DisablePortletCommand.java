/*
 * Marks a portlet descriptor inactive for a user who holds the disable permission on that portlet,
 * stores it and refreshes the portlet registry entry. The caller supplies the user and either a
 * portlet ID or a PortletStub, runs execute, and can clear the inputs with reset so the instance
 * can be reused. A stub supplies both the ID used for the permission check and the descriptor
 * itself. With an ID alone, execute looks the descriptor up through the descriptor home.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Command to disable portlet
 */
public class DisablePortletCommand extends AbstractPortletsCommand {
	
	private static final String COPYRIGHT =
		"(C) Copyright Example Corp. 2001, 2005";
		
	private ObjectID portletID = null;
	private User user = null;
	private PortletStub descr;
	/**
	 * The logger is keyed by this class.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(DisablePortletCommand.class);
	private String command = "DisablePortlet";

	/**
	 * @see Command#execute()
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] {(user==null)? "": user.getId(), descr, portletID });
		
		// check if all parameter are set
		if (!isReadyToCallExecute()) {
				throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
											   new Object[] {command});
		}

		try {

			// check command permissions
			PermissionCollection perCol =
				getAC().getPortletDefinitionPermissionFactory().getDisablePortletDefinitionPermissions(portletID);

			// The permission check uses portletID, so when a stub is given it relies on the ID
			// that setPortletStub copied from the stub.
			if (!hasPermission(user, perCol)) {
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
												  new Object[] {(user==null)? "": user.getId(), command });
			}

			// retrieve descriptor given the uid of the portlet
			PortletDescriptor pd;
			// Without a stub, the descriptor is looked up by ID. A stub must be concrete, and it
			// supplies its descriptor directly with no lookup.
			if (descr == null) {
				PortletDescriptorHome pdHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
				pd = (PortletDescriptor) pdHome.find(portletID);
				if (pd == null) {
					throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
												 	 new Object[] {command} );
				}
			} else {
				if (!descr.isConcrete()) {
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
															 new Object[] {command});
				}
				pd = descr.getPortletDescriptor();
			} 	
			
			// set descriptor to inactive
			pd.setActive(false);
			// The inactive flag is stored first, and the registry entry for the same object ID is
			// refreshed afterwards.
			pd.store();
			
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
			
			//set command status	
			commandStatus = 1;
		} catch (DataBackendException dbe) {
			// Back-end and concurrent-modification failures are passed to
			// throwCommandFailedException with the user ID, or an empty string when no user is
			// set, and the command name.
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
										new Object[] {(user==null)? "": user.getId(), command }, dbe);
		} catch (ConcurrentModificationException cme) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
									    new Object[] {(user==null)? "": user.getId(), command }, cme);
		}
		
		if (logger.isLogging(111))
			logger.exit(111, "execute");
	}

	/**
	 * @see Command#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		// Example: after setPortletStub(stub) alone this returns false; calling setUser(user) as
		// well makes it true.
		return ((portletID != null || descr != null) && user != null);
	}

	/**
	 * @see com.ibm.wps.command.Command#reset()
	 */
	public void reset() {
		super.reset();
		portletID = null;
		user = null;
		descr = null;
	}

	/**
	 * Sets PortletStub
	 */
	public void setPortletStub(PortletStub newPortletStub) {
		descr = newPortletStub;
		// The ID is taken from the stub at once, so a null stub throws NullPointerException here.
		portletID = descr.getObjectID();
	}

	/**
	 * Sets user
	 */
	public void setUser(User newUser) {
		this.user = newUser;
	}
	
}
