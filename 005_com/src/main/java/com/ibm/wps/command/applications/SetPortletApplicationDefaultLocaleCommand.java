package com.ibm.wps.command.applications;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
* This class implements commands for setting an applications' default locale.
*/

public class SetPortletApplicationDefaultLocaleCommand
	extends AbstractApplicationsCommand
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, " +
			"5724-E76 and 5724-E77, " + 
			"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + 
			"Schedule Contract with IBM Corp."; 

	private static final String command = "SetPortletApplicationDefaultLocale";
	private static final Logger logger = LogManager.getLogManager().getLogger(SetPortletApplicationDefaultLocaleCommand.class);


	private ObjectKey portletApplicationID = null;
	private Locale portletApplicationDefaultLocale = null;
	private User user = null;
	private ApplicationDescriptorStub descr;	
	
  	/**
  	* Set the default locale to be set.
  	* @param  newPortletApplicationDefaultLocale  default locale to be set.
  	*/
  	public void setPortletApplicationDefaultLocale(Locale newPortletApplicationDefaultLocale)
		throws CommandException
  	{
		portletApplicationDefaultLocale = newPortletApplicationDefaultLocale;
  	}
	
	/**
	* Sets the application stub whose default locale is set.
	* @param newApplicationDescriptorStub application stub, also used to get the application object id.
	*/

	public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
		descr = newApplicationDescriptorStub;
		// The application key always comes from the stub, so passing a null stub fails here with a
		// NullPointerException.
		portletApplicationID = descr.getObjectKey();
	}


	/**
	* Gives this command a user the execution of this command is
	* performed on behalf of. This user is usually the one submitting
	* the command. It may, however, be different from the user
	* submitting the creation call.
	* @param  newUser  originator of this command
	*/
  	public void setUser(User newUser) {
		user = newUser;
  	}

	/**
	* Execution method.
	*/

	
	public void execute() throws CommandException {
		if ( logger.isLogging(111) ) {
			logger.entry(111, "execute", new Object[] {user==null?"":((Principal)user).getId(), descr, portletApplicationID, portletApplicationDefaultLocale} );
		}

		if (!isReadyToCallExecute()) {
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
		}

		// Check if the default locale is supported 
		boolean supported = false;
		// The requested locale must be one of the keys of the stub's locale settings. Matching
		// uses Locale.equals, so en and en_US count as different locales.
		Map localeSettings = descr.getLocaleSettings();
		Set localeKeys = localeSettings.keySet();
		Iterator iter = localeKeys.iterator();
		while (iter.hasNext()) {
			Locale locale = (Locale) iter.next();
			if (locale.equals(portletApplicationDefaultLocale)) {
				supported = true;
			}
		}
		// An unsupported locale is rejected before the permission check and before anything is
		// stored.
		if (!supported) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2, new Object[] {portletApplicationDefaultLocale, descr});
		}

		try {

			// Permissions are looked up for this application's key, not for the stub object.
			PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().
				getSetPortletApplicationDefaultLocalePermissions( portletApplicationID);

			if ( !hasPermission(user, perCol) ) {
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {user==null?"":((Principal)user).getId(), command});
			}

			ApplicationDescriptor ad;

			if (descr == null) {
				// no application stub - no concrete descriptor
				// get the application from the persistence mechanism
				ad = ApplicationDescriptor.find(portletApplicationID);
				if (ad == null) { // no application for the given id found.
					throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[] {command});
				}
			} else {
				// ensure that the descriptor passed with the stub is a concrete one.
				if ( !descr.isConcrete() ) {
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] {command});
				}

				// get descriptor for concrete stub base
				ad = descr.getApplicationDescriptor();
			}
			
		
			// The new default is only kept once store succeeds. The registry refresh comes after
			// store so that it reads the stored state.
			ad.setDefaultLocale(
				portletApplicationDefaultLocale);
			
		
	
			ad.store(); 
			
			// update the registry
			ApplicationRegistry.getInstance().refreshApplication(ad.getObjectID() );
			
			// Set only after the store and the registry refresh have both completed without an
			// exception.
			commandStatus = 1;
		} catch (DataBackendException e) {
			// In case of a data back end error throw a CommandFailedException
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {user==null?"":((Principal)user).getId(), command}, e);
		} catch (ConcurrentModificationException e) {
			// If a concurrent modification is detected throw a CommandFailedException
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] {user==null?"":((Principal)user).getId(), command}, e);
		}



		if ( logger.isLogging(111) ) {
			logger.exit(111, "execute");
		}
	}



	/**
	* Returns true when this command is ready for <code>execute</code>
	* being called
	*/
	public boolean isReadyToCallExecute() {
		// Needs a user, a locale and either the key or the stub. The key is only ever set through
		// setApplicationStub.
		return ( ( ( portletApplicationID != null ) || ( descr != null ) ) 
			 && ( ( user != null ) && ( portletApplicationDefaultLocale != null )));
	}


	/**
	* Resets data such as it can be reused.
	*/
	public void reset() {
		// The inherited state is reset, and so are the stub, key, locale and user set on this command.
		super.reset();
		portletApplicationID = null;
		portletApplicationDefaultLocale = null;
		user = null;
		descr = null;
	}

}
