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

import java.util.Locale;

/**
* This class implements commands for setting a portlet application's locale settings. 
*/


public class SetPortletApplicationLocaleCommand
	extends AbstractApplicationsCommand
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, " +
			"5724-E76 and 5724-E77, " + 
			"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + 
			"Schedule Contract with IBM Corp."; 

	private static final String command = "SetPortletApplicationLocale";
	
	private LocaleSettingsBean localesBean = null;
	private User user = null;
	private static final Logger logger =
		LogManager.getLogManager().getLogger(SetPortletApplicationLocaleCommand.class);

  	/**
  	* Gives this command the locale bean which holds the settings for a certain locale.
  	*
  	* @param newLocaleBean a LocaleSettingsBean that holds the locale settings
  	* @see LocaleSettingsBean
  	*/
  	public void setLocaleBean(LocaleSettingsBean newLocaleBean) {
		localesBean = newLocaleBean;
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
		if ( logger.isLogging( 111 ) ) {
			logger.entry( 111, "execute", new Object[] {user==null?"":((Principal)user).getId(), localesBean} );
		}

		if ( !isReadyToCallExecute() ) {
			throwMissingParameterException(
				PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, 
				new Object[] {command});
		}
		try {
			ObjectKey portletApplicationID = null;

			// Readiness already requires a stub, so the check below catches a stub that carries no
			// object key.
			if (localesBean.getApplicationStub() != null) {
				portletApplicationID = localesBean.getApplicationStub().getObjectKey();
			}

			if( portletApplicationID == null ) {
				throwDescriptorNotFoundException(
					PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, 
					new Object[] {command});
			}

			// Permissions are checked against the key taken from the bean's stub.
			PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getSetPortletApplicationLocalePermissions(
				portletApplicationID );

			if ( !hasPermission(user, perCol) ) {
				throwMissingAccessRightsException(
					PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, 
					new Object[] {user==null?"":((Principal)user).getId(), command});
			}

			ApplicationDescriptor ad;

			if (localesBean.getApplicationStub() == null) {
				// no application stub - no concrete descriptor
				// get the application from the persistence mechanism
				ad = ApplicationDescriptor.find(portletApplicationID);
				if (ad == null) { // no application for the given id found.
					throwDescriptorNotFoundException(
						PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, 
						new Object[] {command});
				}
			} else {
				// ensure that the descriptor passed with the stub is a concrete one.
				if ( !localesBean.getApplicationStub().isConcrete() ) {
					throwInvalidActionForObjectTypeException(
						PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, 
						new Object[] {command});
				}

				// get descriptor for concrete stub base
				ad = localesBean.getApplicationStub().getApplicationDescriptor();
			}
			
		
			// Title, short title, description and keywords are all written for the one locale held
			// by the bean.
			Locale locale = localesBean.getLocale();
			locale.toString();
			ad.setTitle( locale, localesBean.getTitle());
			ad.setShortTitle( locale, localesBean.getShortTitle());
			ad.setDescription( locale, localesBean.getDescription());
			ad.setKeywords( locale, localesBean.getKeywords());
			
	
	
			// Store runs before the registry refresh, so the refresh sees the new texts.
			ad.store(); 
			
			// update the registry
			ApplicationRegistry.getInstance().refreshApplication(ad.getObjectID() );
			
			// Set only when the store and the refresh completed without an exception.
			commandStatus = 1;
		} catch (DataBackendException e) {
			// In case of a data back end error throw a CommandFailedException
			throwCommandFailedException(
				PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, 
				new Object[] {user==null?"":((Principal)user).getId(), command}, 
				e);
		} catch (ConcurrentModificationException e) {
			// If a concurrent modification is detected throw a CommandFailedException
			throwCommandFailedException(
				PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, 
				new Object[] {user==null?"":((Principal)user).getId(), command}, 
				e);
		}

		if ( logger.isLogging( 111 ) ) {
			logger.exit( 111, "execute" );
		}	
	}

	/**
	* Returns true when this command is ready for <code>execute</code>
	* being called
	*/
	public boolean isReadyToCallExecute() {
		// Checked first because the next line calls a method on the bean.
		if( localesBean == null ) 
			return false;
		return( ( user != null ) && ( ( localesBean.getApplicationStub() != null ) ) ); 
	}

	/**
	* Resets data such as it can be reused.
	*/
	public void reset() {
		// The inherited state, the bean and the user are reset.
		super.reset();
		localesBean = null;
		user = null;
	}

}
