/*
 * Adds a locale to a concrete portlet descriptor and persists it, but only for a user who passes
 * the access check. Callers set the user, the locale and a PortletStub; setPortletStub also fills
 * portletID, which the permission lookup uses. execute() first checks that these are present, then
 * checks permission, then resolves the descriptor, adds the locale, stores it and refreshes the
 * portlet registry. Data-backend and concurrent-modification failures are turned into
 * command-failed exceptions that carry the user ID, or an empty string when there is no user.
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

import java.util.Locale;

public class AddPortletLocaleCommand extends AbstractPortletsCommand
{
    private static final Logger logger = LogManager.getLogManager().getLogger(AddPortletLocaleCommand.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private ObjectID portletID = null;
    private Locale locale = null;
    private User user = null;
    private PortletStub descr;
    private String command = "AddPortletLocale";

    public void execute ( ) throws CommandException
    {
        if ( logger.isLogging(111) )
        {
            logger.entry( 111, "execute", new Object[] {
                                (user==null ? "" : user.getId()),
                                descr,
                                portletID,
                                locale});
        }

        // Readiness needs a user, a locale and either a stub or a portlet ID, so a missing value
        // fails here before any permission or data access happens.
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                 new Object[] { command });
        }
        try
        {
            // Get permission collection and test for access
        	
        	PermissionCollection perCol = getAC().getPortletDefinitionPermissionFactory().getAddPortletDefinitionLocalePermissions( portletID );

        	// hasPermission already turns an AuthorizationDataException into a
        	// missing-access-rights exception; a plain false result raises the authorization error
        	// here, so nothing below runs for an unauthorized user.
        	if ( !hasPermission(user, perCol) )
                throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                    new Object[] { (user==null ? "" : user.getId()), "AddPortletLocale"} );

            PortletDescriptor pd;

            // Without a stub, the descriptor is loaded by portletID, and a null result raises
            // descriptor-not-found.
            if ( descr == null )
            {
                PortletDescriptorHome pdHome = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class, null);
                pd = (PortletDescriptor) pdHome.find(portletID);

                if ( pd == null )  {
                    throwDescriptorNotFoundException( PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                        new Object[] { command });
                }
            }
            else
            {
                // if the descriptor is a portlet (intermediate, child) then throw an exception
                if ( !descr.isConcrete() ) {
                    // Only concrete stubs may gain a locale; any other stub fails before its
                    // descriptor is read.
                    throwInvalidActionForObjectTypeException( PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                        new Object[] { command });
                }

                pd = descr.getPortletDescriptor();
            }

            // addLocale only changes the descriptor object, so store() must follow, and the
            // registry refresh below runs only after a successful store.
            pd.addLocale(locale);

            pd.store();

            // Refresh portlet instances
            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());

            // Status 1 is set only when every step above has finished without an exception.
            commandStatus = 1;
        }
        catch (DataBackendException e)
        {
            // Failures from the lookup or from store() end up here and are rethrown as
            // command-failed, with the original exception as the cause.
            throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                new Object[] { (user==null ? "" : user.getId()), "AddPortletLocale"}, e );
        }
        catch (ConcurrentModificationException e)
        {
            throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, 
                new Object[] { ( user == null ? "" : user.getId( ) ), "AddPortletLocale"} , e );        
        }

        if ( logger.isLogging(111) )
        {
            logger.exit( 111, "execute" );
        }
    }

    public boolean isReadyToCallExecute ( )
    {
        return ((portletID!=null || descr!=null) && user!=null && locale!=null);
    }

    /**
     * reset only delegates to the superclass, so the locale, user and stub stay set for a later
     * run.
     */
    public void reset ( ) { super.reset(); }
    public void setLocale ( Locale newLocale ) { locale = newLocale; }
    /**
     * A null stub throws NullPointerException here, because its object ID is read at once.
     */
    public void setPortletStub ( PortletStub newPortletStub ) {descr = newPortletStub; portletID = descr.getObjectID();}
    public void setUser ( User newUser ) { user = newUser; }
}
