/*
 * Adds a locale to a portlet descriptor once a user, a locale and either a portlet key or a
 * portlet stub are set, and the user holds the add-locale permissions for that key. The descriptor
 * comes from the stub when one is set, and otherwise is looked up by key. The locale is then
 * added, the descriptor stored and the registry entry for its object id refreshed. Backend and
 * concurrent-modification errors go to throwCommandFailedException with the user id and command
 * name.
 */
package com.ibm.wps.command.portlets;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

public class AddPortletLocaleCommand extends AbstractPortletsCommand
{
	// logging facility...
	private static final Logger logger = LogManager.getLogManager().getLogger( AddPortletLocaleCommand.class );

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77," +
        " (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved." +
        " US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";

	private ObjectKey portletID = null;
	private Locale locale = null;
	private User user = null;
	private PortletStub descr;
	/**
	 * Command name passed as the message argument in every error this class raises.
	 */
	private String command = "AddPortletLocale";
	
	public AddPortletLocaleCommand()
	{
	}

	/**
	 * @throws CommandException
	 */
	public void execute() throws CommandException {
		
		// The guard avoids building the argument array when level 111 is not logged; a null user
		// is logged as an empty string.
		if (logger.isLogging( 111 ))
			logger.entry( 111, "execute", new Object[] { (user==null)?"":user.getId(), descr, portletID, locale } );

		if (!isReadyToCallExecute())
			throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
											new Object[] { command } );
		try
		{
			// check the user's permissions:
			PermissionCollection perCol = getAC().getPortletDefinitionPermissionFactory().getAddPortletDefinitionLocalePermissions( portletID );
			// The permission collection is built from portletID, which setPortletStub also fills
			// from the stub's key, so the check covers both ways of naming the portlet.
			if( !hasPermission( user, perCol ) )
				throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object [] {(user==null)?"":user.getId(), command} );
			
			PortletDescriptor pd;
			if (descr==null)
			{
				// if no PortletStub supplied: look the descriptor up by key
				pd = PortletDescriptor.find( portletID );
				if (pd==null)
					throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object [] {command});
			}
			else
			{
				// A supplied stub must be concrete; otherwise the invalid-action exception is
				// raised before its descriptor is read.
				if (!descr.isConcrete())
					throwInvalidActionForObjectTypeException( PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object [] {command} );
				
				pd = descr.getPortletDescriptor();
			}

			pd.addLocale(locale);
			pd.store();
			// Runs only after store returns, so a store that throws leaves the registry entry
			// untouched.
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
			
			// Set only when every step above has returned normally.
			commandStatus = 1;
		}
		catch( DataBackendException e )
		{
			throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
										 new Object[] { (user==null)?"":user.getId(), command }, e );
		}
		catch( ConcurrentModificationException e )
		{
			throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
										 new Object[] { (user==null)?"":user.getId(), command }, e );
		}
		
		if (logger.isLogging( 111 ))
			logger.exit( 111, "execute" );
	}

	public boolean isReadyToCallExecute()
	{
		// A key or a stub is enough to name the portlet, but user and locale are both required.
		return (  (portletID!=null || descr!=null) 
				&& (user!=null) 
				&& (locale!=null)
				);
	}

	public void reset()
	{
		// Only superclass state is cleared; the key, stub, user and locale set here keep their
		// values.
		super.reset();
	}

	public void setLocale( Locale newLocale )
	{
		locale = newLocale;
	}

	public void setPortletStub(PortletStub newPortletStub) {
		descr = newPortletStub;
		// Copies the stub's key so the permission check in execute uses it; the stub must not be
		// null here.
		portletID = descr.getPortletKey();
	}

	public void setUser( User newUser )
	{
		user = newUser;
	}

}
