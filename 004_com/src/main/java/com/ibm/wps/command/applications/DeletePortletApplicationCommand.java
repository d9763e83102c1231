package com.ibm.wps.command.applications;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManagerFactory;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrException;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;

import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * <code>DeletePortletApplicationCommand</code> deletes the specified Portlet Application
 * or web module from the registry.
 * </p>
 * <p>
 * The Portlet Application command has two dependencies that need to be
 * supplied before the <code>DeletePortletApplicationCommand</code> can be executed. The first is 
 * the <code>ApplicationDescriptorStub</code> describing the Portlet Application that is to be deleted.  The second is that a <code>User</code>
 * needs to be supplied to the <code>DeletePortletApplicationCommand</code> in order
 * for immediate authorization of this command to be carried out. 
 * The former can be accomplished by supplying a suitable 
 * <code>ApplicationDescriptorStub</code> via the
 * <code>setApplicationStub</code> method and the latter using the 
 * <code>setUser</code> method.
 * </p>
 * <p>
 * Although not recommended, it is technically possible to execute the <code>DeletePortletApplicationCommand</code>
 * without dependencies having been set, but in this case the <code>execute</code> method
 * will throw a <code>CommandException</code>, indicating that there was a missing
 * parameter.
 * </p>
 * <p>
 * A command can be prepared for execution using <code>isReadyToCallExecute</code> method. This
 * method tests for the existence of required parameters on an instance.
 * </p>
 */
public class DeletePortletApplicationCommand
    extends AbstractApplicationsCommand
{
    /**
     * Never read by this class; the notice is only carried as a constant.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /** The Application Descriptor describing the Portlet Application
        to be deleted supplied by the caller */
    private ApplicationDescriptorStub descr = null;

    /** The current user */
    private User user = null;

    /** Event trigger */
    private PortletAdministrationEventListener portletAdminEventTrigger
	    = (PortletAdministrationEventListener) EventBroker.getTrigger( PortletAdministrationEventListener.class );

    /** Logging */
    private static final Logger logger =
		    LogManager.getLogManager().getLogger(DeletePortletApplicationCommand.class);

    /** Name of the command instance, used to compile exception messages. */
    private static final String command = "DeletePortletApplication";

    /**
     * <p>
     * Removes the Portlet Application or web module from the 
     * Portlet Register.
     * </p>
     *
     * @throws CommandException
     *		  If <code>ApplicationDescriptorStub</code> or <code>User</code> is <code>null</code>, it
     *		  throws <code>CommandException</code>, indicating
     *		  that there was a missing parameter.
     */
    public void execute()
	    throws CommandException
    {
	// Entry logging runs before the readiness check, so user and descr may still be null here. A
	// null user is logged as an empty string.
	if( logger.isLogging( 111 ) ) {
	    logger.entry( 111, "execute", 
		    new Object[] {
			user == null ? "" : ((Principal) user).getId(),
			descr } );
	}

	// Both descr and user must be set before anything is read from the stub.
	if( !isReadyToCallExecute() ) {
	    commandStatus = 2;
	    throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
		    new Object[] { command } );
	}
	else {
	    try {
                // A concrete stub is handled as a Portlet Application. Otherwise the stub is
                // handled through its web module descriptor.
                if( descr.isConcrete() ) {

                    /* A Portlet Application */

                    ObjectID appID = descr.getApplicationDescriptor().getObjectID();

                    // Permission check
                    PermissionCollection permCol = 
                        getAC().getPortletApplicationDefinitionPermissionFactory().
                        getDeletePortletApplicationPermissions( appID );

		    // Do the permission check
		    boolean isAllowed = hasPermission( user, permCol );

		    // On this path two pre-events fire before removal: first for the stub's object key,
		    // then for appID.
		    if( isAllowed ) {
			// Fire a pre-event
			portletAdminEventTrigger.deleted( user, descr.getObjectKey() );

			// Get the right Portlet Application Manager, 
			// The reason why there is a mapper service is 
			// that the manager might vary depending on the Portlet scope 
			// or the Portlet Application type.
			PortletApplicationManager manager =
				PortletApplicationManagerFactory.getManager( descr.getApplicationDescriptor() );

                        // Fire a pre-event
                        portletAdminEventTrigger.deleted( user, appID );

			// Remove the Portlet Application from the registry            
			manager.removePortletApplication( descr.getApplicationDescriptor(), user );
		    }
		    else {
			// Throw an authorization exception
			throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, 
				new Object[] { user == null ? "" : ((Principal) user).getId(), command } );
		    }
                }
                else {

                    /* A Web Module */

                    // Simple activity list for permission retrieval
                    DeleteWebModuleActivityList webActivity 
                        = new DeleteWebModuleActivityList( descr.getWebModuleDescriptor() );                      
                    // Permissions come from an activity list built around the stub's web module
                    // descriptor.
                    PermissionCollection permCol
                        = getAC().getProtectedActivityListPermissions( webActivity );
                    
                    // Do the permission check           
                    boolean isAllowed = hasPermission( user, permCol );
                    
                    // One permission decision covers everything in the activity list's map.
                    // Nothing is removed unless all of it is allowed.
                    if( isAllowed ) {

                        // Fire a pre-event
                        portletAdminEventTrigger.deleted( user, descr.getObjectKey() );

                        // The map is keyed by ObjectID, and each value is the descriptor to
                        // remove. Every key gets a pre-event followed by its removal.
                        Map map = webActivity.getMap();

                        // Removal follows the map's key order. A manager failure stops the loop,
                        // and entries removed before it stay removed.
                        Iterator keySetIterator = map.keySet().iterator();
                        while( keySetIterator.hasNext() ) {
                            ObjectID id = (ObjectID) keySetIterator.next();

                            // Fire a pre-event
                            portletAdminEventTrigger.deleted( user, id );

                            // Only WEB_MODULE keys are treated as web modules. Any other resource
                            // type is cast to ApplicationDescriptor, so a value of another type
                            // throws ClassCastException.
                            if( ResourceType.WEB_MODULE.equals( id.getResourceType() ) ) {
                                // Remove the web module from the registry
                                 WebModuleDescriptor wd =
                                        (WebModuleDescriptor) map.get( id );

                                // Get the right Portlet Application Manager,
                                // The reason why there is a mapper service is
                                // that the manager might vary depending on the Portlet scope
                                // or the Portlet Application type.
                                PortletApplicationManager manager =
                                        PortletApplicationManagerFactory.getManager( wd );

                                // The event for this id has already fired; if this removal throws,
                                // the event is not retracted.
                                manager.removeWebModule( wd, user );
                            }
                            else {
                                // Remove a Portlet Application from the registry
                                 ApplicationDescriptor ad =
                                        (ApplicationDescriptor) map.get( id );

                               // Get the right Portlet Application Manager,
			       // The reason why there is a mapper service is
			       // that the manager might vary depending on the Portlet scope
			       // or the Portlet Application type.
			       PortletApplicationManager manager =
				        PortletApplicationManagerFactory.getManager( ad );

			       // As above, the event for this id fired before the removal.
			       manager.removePortletApplication( ad, user );
                            }
                        }
                    }
                    else {
                        // Throw an authorization exception
                        throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                new Object[] { user == null ? "" : ((Principal) user).getId(), command } );
                    }
                }
            }
	    catch ( PortletAppMgrException e ) {
		// The manager failure is chained, with the user id and command name as message arguments.
		throwPortletAppMgrException( PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2, 
			new Object[] { 
			    user == null ? "" : ((Principal) user).getId(), 
				    command }, 
			e );
	    }
	    catch ( ModelException e ) {
		throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_MODEL_ERROR_2,
			new Object[] {
			    user == null ? "" : ((Principal) user).getId(),
			    command }, e );
	    }
	}

	commandStatus = 1;

	// Exit logging is reached only when execute completes without throwing.
	if( logger.isLogging( 111 ) ) {
	    logger.exit( 111, "execute" );
	}
    }

    /**
     * <p>
     * Checks that all parameters needed for the command to be ready to
     * call execute are set. For <code>DeletePortletApplicationCommand</code>,
     * <code>ApplicationDescriptorStub</code> and <code>user</code> should
     * be set.
     * </p>
     *
     * @return boolean flag as to whether the command is ready.
     */
    public boolean isReadyToCallExecute()
    {
	// The stub is checked first. Both it and the user are required.
	if( descr == null )
	    return false;
	if( user == null )
	    return false;
	else
	    return true;
    }

    /**
     * <p>
     * Resets the state of the command so that it may be executed
     * again.
     * </p>
     */
    public void reset()
    {
	// Neither descr nor user is cleared here, so a reused instance keeps both.
	super.reset();
    }

    /**
     * <p>
     * Sets a extended application descriptor of the Portlet Application being
     * deleted.
     * </p>
     *
     * @param newApplicationDescriptorStub the Extended application descriptor of the Portlet
     * Application to be deleted
     *
     */
    public void setApplicationStub( ApplicationDescriptorStub newApplicationDescriptorStub )
    {
	// The stub decides the path taken in execute: isConcrete selects application removal,
	// otherwise its web module descriptor is used.
	descr = newApplicationDescriptorStub;
    }

    /**
     * <p>
     * Sets the current user which is going to be used for
     * authentication/authorization.
     * </p>
     *
     * @param newUser the user
     */
    public void setUser( User newUser )
    {
	// This user is checked for permission and passed to every event and removal.
	user = newUser;
    }


}
