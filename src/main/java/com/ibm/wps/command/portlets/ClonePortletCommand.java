/*
 * Copies a portlet descriptor into a target application and registers the copy. Callers set the
 * user, the source through setPortletStub, the target through setApplicationStub, and optionally a
 * clone name. execute() checks permission, resolves both descriptors and rejects a target that
 * already holds the source portlet. It then duplicates, stores and names the copy, creates its
 * access-control resource under the application, refreshes the registry and fires a created event.
 * After success portletID points at the clone, so getPortletStub returns the new portlet instead
 * of the source.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class ClonePortletCommand extends AbstractPortletsCommand
{
    private static final Logger logger = LogManager.getLogManager().getLogger( ClonePortletCommand.class );
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private ObjectID portletID = null;
    private ObjectID applicationID = null;
    private User user = null;
    private PortletStub descr;
    private ApplicationDescriptorStub appDescr;
    private PortletAdministrationEventListener portletAdminEventTrigger =
       ( PortletAdministrationEventListener )EventBroker.getTrigger ( PortletAdministrationEventListener.class );

    private String command = "ClonePortlet";
	/**
	 * Holds the target application's active flag, which is copied onto the clone.
	 */
	private boolean parentActiveState = false;
    /** the clone's portlet name; without it the clone is named after the source portlet */
    private String cloneName = null;

    public void execute ( ) throws CommandException
    {
        if ( logger.isLogging(111) )
        {
            logger.entry( 111, "execute", new Object[] { ( user==null ? "" : user.getId( )), descr, portletID, applicationID, appDescr} );
        }

        if (!isReadyToCallExecute())
        {
            throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                 new Object[] { command });
        }
        try
        {
        	// The permission lookup uses both IDs; when stubs are used, their setters have already
        	// filled portletID and applicationID.
        	PermissionCollection perCol = getAC().getPortletDefinitionPermissionFactory().getDuplicatePortletDefinitionPermissions( portletID, applicationID );

            if ( !hasPermission(user, perCol) ) {
            	throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                    new Object[] { ( user == null ? "" : user.getId( ) ), command} );
            }

            PortletDescriptor pd;
            // Without a source stub, the descriptor is loaded by portletID, and a null result
            // raises descriptor-not-found.
            if ( descr == null )
            {
                PortletDescriptorHome pdHome = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class, null);
                pd = (PortletDescriptor) pdHome.find(portletID);
                if ( pd == null )
                {
                    throwDescriptorNotFoundException( PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                        new Object[] { command });
                }
            }
            else
            {
                // if the descriptor is a portlet (intermediate, child) then throw an exception
                if ( !descr.isConcrete() )
                {
                    throwInvalidActionForObjectTypeException( PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                        new Object[] { command });
                }

                pd = descr.getPortletDescriptor();
            }

            ApplicationDescriptor ad = null;
            // Both branches load the application descriptor from the home; the stub branch reads
            // the stub's object ID, which setApplicationStub also stores in applicationID.
            if ( appDescr == null )
            {
                ApplicationDescriptorHome appHome = (ApplicationDescriptorHome)ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null);
                ad = appHome.find( applicationID );
            }
            else
            {
                ApplicationDescriptorHome appHome = (ApplicationDescriptorHome)ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null);
                ad = appHome.find(appDescr.getObjectID());
            }

            // This check also covers a concrete stub whose getPortletDescriptor() returns null,
            // which the branch above does not test.
            if ( pd == null )
            {
                throwDescriptorNotFoundException( PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                     new Object[] { command });
            }
            if (ad==null)
            {
                throwDescriptorNotFoundException( PortletAndPortletApplicationCommandMessages.PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1,
                     new Object[] { command });
            }

            PortletDescriptorHome pdHome = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class, null);
            // If any portlet already in the target has the source's object ID, the source already
            // lives there, so cloning a portlet into its own application fails with
            // already-exists.
            List appPortlets = pdHome.findByApplicationDescriptor(ad);
            for(int i=0;  i<appPortlets.size(); i++ )
            {
                PortletDescriptor pDesc = (PortletDescriptor) appPortlets.get(i);
                if ( pDesc.getObjectID().equals(pd.getObjectID()) )
                {
                    throwPortletAlreadyExistsException( PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_ALREADY_EXISTS_ERROR_1,
                        new Object[] { portletID });
                }
            }
            // Duplicate the portlet descriptor
            PortletDescriptor npd = pd.duplicate( ad );
			
            // Set WSP flag
            npd.setWspProvided(false);
			// The clone's active state follows the target application, not the source portlet.
			parentActiveState = ad.isActive();
			// Set new portlet active
			npd.setActive( parentActiveState  );

            // The clone is stored before it is named, and the generated names below read
            // npd.getObjectID() after this store.
            npd.store();
            // Name the clone after the source portlet, dropping any earlier clone suffix
            int index = pd.getPortletName().lastIndexOf(".$cloned.");
            // An explicit cloneName wins. Otherwise a source named "Foo" with clone ID X becomes
            // "Foo.$cloned.X". A source named "Foo.$cloned.Y" has its last ".$cloned." at index 3
            // and is cut back to "Foo", so it also becomes "Foo.$cloned.X" and suffixes never pile
            // up.
            if (cloneName != null)
            {
                npd.setPortletName(cloneName);
            }
            else if (index == -1)
            {
                npd.setPortletName(new String(pd.getPortletName() + ".$cloned." + npd.getObjectID()));
            }
            else
            {
                StringBuffer portletName = new StringBuffer(pd.getPortletName());
                String newName = portletName.substring(0,index);
                npd.setPortletName(new String(newName + ".$cloned." + npd.getObjectID()));
            }

            // The second store persists the name chosen above.
            npd.store();
            // The same principal is both the acting user and the owner of the clone's protected
            // resource, whose parent is the target applicationID.
            ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
            CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
            cprc.setResource(npd.getObjectID());
            cprc.setUser(acPrincipal);
            cprc.setOwner(acPrincipal);
            cprc.setParent(applicationID);
            cprc.execute();

            // Repointing portletID makes getPortletStub return the clone, and the created event
            // below carries the clone's ID.
            portletID = npd.getObjectID();

            // Refresh portlet instances
            PortletRegistry.getInstance().refreshPortlet(npd.getObjectID());

            // Send portlet administration event
            portletAdminEventTrigger.created( user, portletID );

            commandStatus = 1;
        }
        catch (DataBackendException e)
        {
            // Backend failures from any lookup or store above are rethrown as command-failed, so a
            // failure after the first store can leave an unnamed clone already stored.
            throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                new Object[] { (user==null ? "" : user.getId()), "ClonePortlet"}, e );
        }
        catch (ConcurrentModificationException e)
        {
            throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, 
                new Object[] { ( user == null ? "" : user.getId( ) ), "ClonePortlet"} , e );        
        }

        if ( logger.isLogging(111) ) {
            logger.exit( 111, "execute" );
        }
    }
    /**
     * Before a successful execute(), this returns a stub for the source portlet ID, or for null if
     * none was set.
     */
    public PortletStub getPortletStub() throws CommandException
    {
        return new PortletStub(ObjectKey.getObjectKey(portletID));
    }
    public boolean isReadyToCallExecute ( )
    {
        return ((portletID!=null || descr!=null) &&
              (applicationID!=null || appDescr!=null) &&
              user!=null);
    }
    /**
     * Only portletID is cleared here; the stubs, user and clone name stay set.
     */
    public void reset ( ) {
        super.reset();
        portletID = null;
    }
    public void setApplicationStub(ApplicationDescriptorStub targetApplicationDescriptorStub)
    {
        appDescr = targetApplicationDescriptorStub;
        // The stub's object ID is copied at once, so a null stub throws NullPointerException here.
        applicationID = appDescr.getObjectID();
    }
    public void setPortletStub( PortletStub sourcePortletStub )
    {
        descr = sourcePortletStub;
        portletID = descr.getObjectID();
    }
    /**
     * Passing null brings back the generated ".$cloned." naming.
     */
    public void setCloneName ( String name )
    {
        cloneName = name;
    }
    public void setUser ( User newUser )
    {
        user = newUser;
    }
}
