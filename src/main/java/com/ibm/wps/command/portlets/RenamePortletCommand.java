/*
 * Renames a portlet definition and refreshes it in the portlet registry. execute first checks that
 * the user holds the edit permissions for portletID. It takes the descriptor from the stub if one
 * is set and otherwise looks it up by portletID. It then sets the new name, stores the descriptor
 * and asks the registry to refresh the portlet by its object ID.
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
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Command to rename a concrete portlet: sets the portlet name of its definition. Needs a user who
 * may edit the portlet definition, the portlet and the new name.
 */
public class RenamePortletCommand extends AbstractPortletsCommand {

	private ObjectID portletID = null;
	private User user = null;
	private PortletStub descr;
	private String portletName = null;
	/**
	 * The command name passed into every error message this class raises.
	 */
	private String command = "RenamePortlet";

	/**
	 * @see Command#execute()
	 */
	public void execute() throws CommandException {
		if (!isReadyToCallExecute()) {
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
										   new Object[] {command});
		}
		try {
			PermissionCollection perCol = getAC().getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(portletID);
			if (!hasPermission(user, perCol)) {
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
												  new Object[] {user.getId(), command });
			}
			PortletDescriptor pd;
			// Without a stub, the descriptor is found by ID and the concrete-portlet check is not
			// made.
			if (descr == null) {
				PortletDescriptorHome pdHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
				pd = (PortletDescriptor) pdHome.find(portletID);
				if (pd == null) {
					throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
													 new Object[] {command} );
				}
			} else {
				// A stub for a portlet that is not concrete is rejected before its descriptor is
				// read or changed.
				if (!descr.isConcrete()) {
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
															 new Object[] {command});
				}
				pd = descr.getPortletDescriptor();
			}
			pd.setPortletName(portletName);
			pd.store();
			// The refresh runs only after the store returns without an exception.
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
			commandStatus = 1;
		} catch (DataBackendException dbe) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
										new Object[] {user.getId(), command }, dbe);
		} catch (ConcurrentModificationException cme) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
									    new Object[] {user.getId(), command }, cme);
		}
	}

	/**
	 * @see Command#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		return ((portletID != null || descr != null) && user != null && portletName != null);
	}

	public void setPortletStub(PortletStub newPortletStub) {
		descr = newPortletStub;
		// The portlet ID is taken from the stub, so the permission check in execute uses the
		// stub's own ID.
		portletID = descr.getObjectID();
	}

	public void setUser(User newUser) {
		this.user = newUser;
	}

	public void setPortletName(String newName) {
		this.portletName = newName;
	}
}
