/*
 * Renames a concrete portlet application on behalf of a user. The three setters fill the stub, the
 * user and the new name, and all three must be set before execute is called. Execute checks them,
 * then the application type, then the user's edit permission. It then stores the new name,
 * refreshes the application registry and fires a modified event. Backend and
 * concurrent-modification failures become command-failed exceptions, and commandStatus records the
 * outcome.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Renames a concrete portlet application: sets the application name of its descriptor. Needs a
 * user who may edit the application, the application and the new name.
 */
public class RenamePortletApplicationCommand extends AbstractApplicationsCommand {

	private ApplicationDescriptorStub descr = null;
	private User user = null;
	private String newName = null;
	/**
	 * The trigger is fetched from the EventBroker once, when the command object is created, and
	 * every execute reuses it.
	 */
	private PortletAdministrationEventListener portletAdminEventTrigger =
		(PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

	private static final String command = "RenamePortletApplication";

	public void execute() throws CommandException {
		if (!isReadyToCallExecute()) {
			// Status 2 marks missing input and is set before the missing-parameter exception is
			// raised.
			commandStatus = 2;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
		}
		// The readiness check above guarantees that descr is not null here.
		if (!descr.isConcrete()) {
			throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] { command });
		}
		try {
			ApplicationDescriptor ad = descr.getApplicationDescriptor();
			PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getEditPortletApplicationPermissions(ad.getObjectID());
			if (!hasPermission(user, perCol)) {
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] { user.getId(), command });
			}
			ad.setApplicationName(newName);
			// If the store fails, the registry refresh and the modified event are both skipped.
			ad.store();
			ApplicationRegistry.getInstance().refreshApplication(ad.getObjectID());
			portletAdminEventTrigger.modified(user, ad.getObjectID());
		} catch (DataBackendException e) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { user.getId(), command }, e);
		} catch (ConcurrentModificationException e) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] { user.getId(), command }, e);
		}
		// Status 1 is reached only when no check or store step has thrown.
		commandStatus = 1;
	}

	public boolean isReadyToCallExecute() {
		// Only null counts as missing, so an empty new name passes this check.
		return descr != null && user != null && newName != null;
	}

	public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
		this.descr = newApplicationDescriptorStub;
	}

	public void setUser(User newUser) {
		this.user = newUser;
	}

	public void setNewName(String name) {
		this.newName = name;
	}
}
