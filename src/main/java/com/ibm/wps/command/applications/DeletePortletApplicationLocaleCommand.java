package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

/**
 * Command to delete locales from Portlet Applications.
 * The parameters required by this command to be executed are the locale
 * to be deleted, the user and the portlet application.
 *
 * @see AbstractCommand
 */
public class DeletePortletApplicationLocaleCommand extends AbstractApplicationsCommand
{
	/**
	 * Used as the message argument for every exception this command raises.
	 */
	private final static String command = "DeletePortletApplicationLocale";

    private static final Logger logger =
        LogManager.getLogManager().getLogger(DeletePortletApplicationLocaleCommand.class);

	/** Portlet Application ID */
	private ObjectID portletApplicationID = null;
	/** Locale to delete */
	private Locale locale = null;
	/** User sending request */
	private User user = null;	
	/** Portlet Application Descriptor Stub if known */
	private ApplicationDescriptorStub descr = null;
	
	/**
	 * Checks parameters, then permission, then resolves the descriptor, removes the locale, stores
	 * it and refreshes the registry. Any failure stops before the registry refresh.
	 */
	public void execute() throws CommandException
	{		
		if (logger.isLogging(111))
		{		
			logger.entry(111, "execute", new Object[]
			{	
				(user == null ? "" : user.getId()), locale, portletApplicationID, descr 
			});
		}
		
		// Stops here unless a user, a locale and either an application ID or a stub are set.
		if(!isReadyToCallExecute())
		{
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
										   new Object[] {command});
		}
		try{
			// The permission check uses portletApplicationID. When a stub was given, this is the
			// stub's own ObjectID, so the check runs before any descriptor is read.
			PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDeletePortletApplicationLocalePermissions(portletApplicationID); 
			if( !hasPermission(user, perCol) ){
					throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
													  new Object[] { (user == null ? "" : user.getId()), command }  );
			}

			ApplicationDescriptor ad = null;
			// Without a stub, the descriptor is looked up by ID. With a stub, the stub must be
			// concrete and its descriptor is used directly.
			if(descr == null)
			{
				ApplicationDescriptorInternalHome appHome = (ApplicationDescriptorInternalHome)ResourceHomeFactory
					.getResourceHome(ApplicationDescriptorHome.class, null);
				ad = appHome.find(portletApplicationID);
				if(ad == null){
					throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, 
													 new Object[] {command} );
				}
			}
			else
			{
				if(!descr.isConcrete())
				{
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
															 new Object[] { command });
				}
				ad = descr.getApplicationDescriptor();
			}

			Locale appDefaultLocale = ad.getDefaultLocale();

			// the default locale of the application is never removed
			if (appDefaultLocale == null || !appDefaultLocale.equals(locale)){
				ad.removeLocale( locale);
			}

			// Stored even when the removal was skipped for the default locale.
			ad.store();

			// Refresh comes after store, so an exception from store skips it through the catch
			// below.
			ApplicationRegistry registry = ApplicationRegistry.getInstance();
			registry.refreshApplication(ad.getObjectID());
			
			commandStatus = 1;
			
		} catch ( DataBackendException e ) {
			// The user ID is reported as an empty string when no user is set.
			throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { (user == null ? "" : user.getId()), command }, e );

		} catch ( ConcurrentModificationException e ) {
			throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] { (user == null ? "" : user.getId()), command }, e );
		}	
		
		if (logger.isLogging(111))
		{
			logger.exit(111, "execute");
		}
		
	}

	/**
	 * @see AbstractCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute()
	{
		boolean returnVal = true;
		
		// Either the ID or the stub is enough, because setting a stub also sets the ID.
		if(portletApplicationID == null && descr == null)
		{
			returnVal = false;
		}
		
		if(user == null)
		{
			returnVal = false;
		}
		
		if(locale == null)
		{
			returnVal = false;
		}
				
		return returnVal;
	}

	/**
	 * @see com.ibm.wps.command.AbstractCommand#reset()
	 */
	public void reset()
	{
		super.reset();		
		portletApplicationID = null;
		locale = null;
		user = null;
		descr = null;
	}

	/**
	 * Set the Locale to delete.
	 *
	 * @param newLocale Locale to delete.
	 */
	public void setLocale( Locale newLocale )
	{
		locale = newLocale;
	}
	
	/**
	 * Set the Application Descriptor Stub for this Command.
	 *
	 * @param newApplicationDescriptorStub An ApplicationDescriptorStub for the
	 * Application to process
	 */
	public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub)
	{
		// The stub must not be null, since its ObjectID is read right away and replaces any
		// earlier ID.
		descr = newApplicationDescriptorStub;
		portletApplicationID = descr.getObjectID();  
	}

	/**
	 * Sets the user processing this command.
	 *
	 * @param newUser Command will check that the User has permissions to Delete this ObjectID.
	 */
	public void setUser(User newUser)
	{
		user = newUser;		
	}
}
