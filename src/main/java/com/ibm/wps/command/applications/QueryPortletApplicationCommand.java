package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Command to retrieve raw information from the PortletApplicationDefinition persistent store.
 *
 */
public class QueryPortletApplicationCommand extends AbstractApplicationsCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static Logger logger = LogManager.getLogManager().getLogger(
			QueryPortletApplicationCommand.class);

	private User user = null;
	private ApplicationDescriptorStub stub;
	private ObjectID objectID;

	private static final String command = "QueryPortletApplication";

	/**
	 * Resolves the stub for objectID and checks the query permission of user, but only when the
	 * stub is concrete. Any other stub is returned with no permission lookup.
	 */
	public void execute() throws CommandException {
		if (logger.isLogging(111))
			logger.entry(111, "execute", new Object[] { user == null ? "" : user.getId(), objectID });

		if (!isReadyToCallExecute())
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
					new Object[] { command });
		else {
			// The stub is assigned before the permission check, so it is already set when access
			// is then refused. reset clears it again.
			stub = new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID));
			boolean isAllowed = true;
			// isAllowed starts as true, so a non-concrete stub passes without a permission lookup.
			if (stub.isConcrete()) {
				/* Concrete */
				ObjectID oid = stub.getApplicationDescriptor().getObjectID();
				PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory()
						.getQueryPortletApplicationPermissions(oid);
				isAllowed = hasPermission(user, perCol);
			}
			if (!isAllowed)
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
						new Object[] { user == null ? "" : user.getId(), command });
		}
		if (logger.isLogging(111))
			logger.exit(111, "execute");

		commandStatus = 1;

	}

	/**
	 * Returns the result of the command.
	 * 
	 * @return the ApplicationDescriptorStub of the portlet application that matches the search criteria if exist. Otherwise returns null.
	 * 
	 */
	public ApplicationDescriptorStub getApplicationStub() {
		return stub;
	}

	/**
	 * Checks whether the required values are set so the <I>execute</I> method can be called.
	 * The required values are:
	 * <ul>
	 * <li>User</li>
	 * <li>ObjectID</li>
	 * </ul>
	 *
	 * @return true if the required value are set. Otherwise false
	 *
	 */
	public boolean isReadyToCallExecute() {
		// user or objectID is not set
		if (user == null || objectID == null)
			return false;
		else
			return true;
	}

	/**
	 * Only the result is cleared. User and objectID stay set, so a second execute repeats the same
	 * query.
	 */
	public void reset() {
		super.reset();
		stub = null;
	}

	/**
	 * Sets the ObjectKey to be used in the query
	 * 
	 * @param newObjectKey ObjectKey of the portlet application definition to be searched.
	 */
	public void setObjectKey(ObjectKey newObjectKey) {
		// Only the ObjectID is kept, not the key. newObjectKey must not be null.
		objectID = newObjectKey.getObjectID();
	}

	/**
	 * Sets the user credentials that will be used to determine whether the command has permissions 
	 * for executing the query
	 * 
	 * @param newUser User object of the user that want to execute the query
	 */
	public void setUser(User newUser) {
		user = newUser;
	}

}
