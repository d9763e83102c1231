package com.ibm.wps.command.portlets;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Writes settings of one portlet, either a single name/value pair or every entry of a settings
 * bean, then stores the descriptor and announces the change.
 */
public class SetPortletSettingCommand extends AbstractPortletsCommand {


	private static final Logger logger = LogManager.getLogManager().getLogger(
			SetPortletSettingCommand.class);

	private ObjectKey portletID = null;
	private String parameterName = null;
	private String parameterValue = null;
	private User user = null;
	private PortletSettingsBean bean = null;
	private PortletStub descr;
	
	private String command = "SetPortletSetting";

	/**
	 * Trigger used to fire the modified event once the settings are stored.
	 */
	private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker
	.getTrigger(PortletAdministrationEventListener.class);


	/**
	 * Carries out the command given the parameters.
	 * <p>
	 * Carries out the command given the parameters that were set using the set
	 * methods. If not enough data was specified to carry out the command, the
	 * <code>isReadyToCallExecute</code> method will return <code>false</code>
	 * , <code>execute()</code> will throw a <code>CommandException</code>.
	 * Currently, this is the
	 * {@link com.ibm.wps.command.CommandExecutionException
	 * CommandExecutionException}.
	 * <p>
	 * 
	 * @throws CommandExecutionException
	 *             Thrown if not enough data was specified to carry out the
	 *             command, if the command was already executed, if the command
	 *             failed to execute.
	 * @throws CommandNotReadyException
	 *             Not enough data to carry out this command
	 */

	public void execute() throws CommandException {
		if ( logger.isLogging(111) ) {
			logger.entry(111, "execute",
					new Object[] { user == null ? "" : ((Principal) user).getId(),
							descr,
							portletID, parameterName, parameterValue });
		}

		// Missing parameters are reported before any permission check or descriptor lookup.
		if (!isReadyToCallExecute()) {
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
					new Object[] { command });
		}

		try {

			// Check Permissions now
			final PermissionCollection perCol = getAC()
			.getPortletDefinitionPermissionFactory()
			.getSetPortletDefinitionSettingPermissions(portletID);

			// Permissions are looked up by portletID, so it must be set directly or through
			// setPortletStub.
			if (!hasPermission(user, perCol)) {
				throwMissingAccessRightsException(
						PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
						new Object[] { user == null ? "" : ((Principal) user).getId(),
								command });
			}
			PortletDescriptor pd;

			// Without a stub the descriptor is found by id; an unknown id is reported as
			// descriptor not found.
			if(descr == null){
				pd = PortletDescriptor
				.find(portletID);
				if (pd == null) {

					throwDescriptorNotFoundException(
							PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
							new Object[] { command });
				}
			} else {

				// Settings may only be written through a stub that is concrete.
				if (!descr.isConcrete()) {

					throwInvalidActionForObjectTypeException(
							PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
							new Object[] { command });
				}
				pd= descr.getPortletDescriptor();
			}




			// Standard portlets get the values as preferences, all others as init parameters.
			if (isStandardPortlet(pd)) {
				// A bean takes precedence over parameterName and parameterValue; each key is set
				// with the whole collection of its values.
				if (bean != null) {  
					
					Collection values = null;
					String paramName;
					Iterator keyIterator = bean.keys();
					while (keyIterator.hasNext()) {
						paramName = (String)keyIterator.next();
						
						values = bean.getValues(paramName);
						pd.setPreference(paramName, values);

					}

				} else {

					// The single value is wrapped in a one-element collection, as setPreference
					// takes a collection.
					pd.setPreference(parameterName, Collections
							.singleton(parameterValue));
				}
			} else {

				// Each non-null value of a key is passed in its own setInitParameter call under
				// the same name; null values are skipped.
				if (bean != null) {  //more than one parameter
					
					Collection values = null;

					String paramName;
					Iterator keyIterator = bean.keys();
					while (keyIterator.hasNext()) {
						paramName = (String)keyIterator.next();
						values = bean.getValues(paramName);
						Iterator valueIter = values.iterator();
						while(valueIter.hasNext()) {
							Object o =valueIter.next();
							System.err.println("value: "+o);
							if (o != null) {
								pd.setInitParameter(paramName, o);
							}
						}
					

					}
					
				} else {
					pd.setInitParameter(parameterName, parameterValue);
				}
			}
			

			// Stored before the registry refresh and the event, so both see the persisted
			// settings.
			pd.store();
			
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());

			// fire the modified event.
			portletAdminEventTrigger.modified(user, portletID);

			// as we've arrived here, the command has been executed successfully
			commandStatus = 1;

		} catch (DataBackendException e) {
			// Backend and concurrent modification failures are both reported as command failures
			// with the user id, or "" when no user is set.
			throwCommandFailedException(
					PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
					new Object[] { user == null ? "" : ((Principal) user).getId(),
							command }, e);
		}

		 catch (final ConcurrentModificationException e) {
			 throwCommandFailedException(
						PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
						new Object[] { user == null ? "" : ((Principal) user).getId(),
								command }, e);
		 }

		if ( logger.isLogging(111) ) {
			logger.exit(111, "execute");
		}
	}

	/**
	 * Check if this command is ready to be executed.
	 * <p>
	 * An execute call will only be successful, if the method returns
	 * <code>true</code>, i.e. if enough data has been set to execute the
	 * command.
	 * <p>
	 * 
	 * @return true if an execute call would be successful
	 */

	public boolean isReadyToCallExecute() {
		/*
		 * Ready when a portlet (by id or stub) and a user are given, together
		 * with a non-empty parameter name and value or a settings bean.
		 */

		boolean isReady = false;

		// Without a bean, name and value must both be non-null and non-empty.
		if (((portletID != null) || (descr != null)) && (user != null)
				&& (((parameterName != null) && !(parameterName
				.equals("")) && (parameterValue != null) && !(parameterValue
				.equals(""))) || (bean != null)) ) {
			isReady = true;
		}
		return isReady;
	}

	/**
	 * Reset the command.
	 * <p>
	 * The parameters can be set using the set methods after this method was
	 * called. After setting using the reset command, the <code>execute</code>
	 * method will be able to produce a result that will will be different from
	 * that one after the last reset.
	 * <p> 
	 */

	public void reset() {
		// Only the base state is reset; the fields of this class keep the values they were set to.
		super.reset();
		
	}

	public void setParameterName(String newParameterName) {
		parameterName = newParameterName;
	}

	public void setParameterValue(String newParameterValue) {
		parameterValue = newParameterValue;
	}

	public void setPortletStub(PortletStub newPortletStub) {
		descr = newPortletStub;
		// The stub must be non-null; its portlet key also becomes portletID, which the permission
		// check and the modified event use.
		portletID = descr.getPortletKey();
	}

	public void setUser(User newUser) {
		user = newUser;
	}
	
	public void setBean(PortletSettingsBean newBean) {
		bean = newBean;
	}
}
