package com.ibm.wps.command.applications;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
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
import java.util.List;

/**
 * <p>
 * <code>DeleteAllPortletApplicationsCommand</code> deletes all Portlet Applications
 * and web modules currently registered.
 * </p>
 * <p>
 * The Portlet Application command has a dependency on a <code>User</code>
 * that needs to be supplied to the <code>DeleteAllPortletApplicationsCommand</code>
 * using the <code>setUser</code> method.
 * </p>
 * <p>
 * Although not recommended, it is technically possible to execute the <code>DeleteAllPortletApplicationsCommand</code>
 * without the <code>User</code> being set, but in this case the <code>execute</code> method
 * will throw a <code>CommandException</code>, indicating that there was a missing
 * parameter.
 * <code>isReadyToCallExecute</code> tests for the existence of required parameters on an instance.
 * </p>
 */
public class DeleteAllPortletApplicationsCommand
    extends AbstractApplicationsCommand
{
    /**
     * Never read by this class; the notice is only carried as a constant.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /** The current user */
    private User user = null;

    /** Event trigger */
    private PortletAdministrationEventListener portletAdminEventTrigger
	    = (PortletAdministrationEventListener) EventBroker.getTrigger( PortletAdministrationEventListener.class );

    /** Logging */
    private static final Logger logger =
		    LogManager.getLogManager().getLogger(DeleteAllPortletApplicationsCommand.class);

    /** Name of the command instance, used to compile exception messages. */
    private static final String command = "DeleteAllPortletApplications";

    /**
     * <p>
     * Delete all Portlet Applications.
     * </p>
     *
     * @throws CommandException
     *		  If <code>User</code> is <code>null</code>, it
     *		  throws <code>CommandException</code>, indicating
     *		  that there was a missing parameter.
     */
    public void execute()
	    throws CommandException
    {
	// The only precondition is a non-null user. Nothing is read from the datastore before this
	// check.
	if( !isReadyToCallExecute() ) {
	    // Status 2 marks the failed precondition before the exception helper is called.
	    commandStatus = 2;
	    throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
		    new Object[] { command } );
	}
	else {
	    try {
		// Simple activity list for permission retrieval
		DeleteAllWebModulesActivityList webActivity
		    = new DeleteAllWebModulesActivityList();
		// Building the activity list runs findAll on applications and web modules. Permissions are
		// then computed over that snapshot, so anything registered after this point is neither
		// checked nor deleted.
		PermissionCollection permCol
		    = getAC().getProtectedActivityListPermissions( webActivity );

		// Do the permission check

		boolean isAllowed = hasPermission( user, permCol );

		// A single permission decision covers every descriptor. Nothing is removed unless the user
		// may delete all of them.
		if( isAllowed ) {
		    // Delete each Portlet Application individually
		    List appList = webActivity.getAppList();
		    // All applications are removed before any web module.
		    Iterator appIterator = appList.iterator();
		    while( appIterator.hasNext() ) {
			ApplicationDescriptor ad =
				(ApplicationDescriptor) appIterator.next();

			// Get the right Portlet Application Manager,
			// The reason why there is a mapper service is
			// that the manager might vary depending on the Portlet scope
			// or the Portlet Application type.
			PortletApplicationManager manager =
				PortletApplicationManagerFactory.getManager( ad );

			// Fire a pre-event
			ObjectID appID = ad.getObjectID();
			// The event fires before the removal. If removePortletApplication then throws,
			// listeners have already been told about a deletion that did not complete.
			portletAdminEventTrigger.deleted( user, appID );

			// Remove the Portlet Application from the registry
			manager.removePortletApplication( ad, user );
		    }

		    /* Web modules */

		    List webList = webActivity.getWebList();
		    // Web modules come from the same snapshot as the applications.
		    Iterator webIterator = webList.iterator();
		    while( webIterator.hasNext() ) {
			WebModuleDescriptor wd =
				(WebModuleDescriptor) webIterator.next();

			// Get the right Portlet Application Manager,
			// The reason why there is a mapper service is
			// that the manager might vary depending on the Portlet scope
			// or the Portlet Application type.
			PortletApplicationManager manager =
				PortletApplicationManagerFactory.getManager( wd );

			// Fire a pre-event
			ObjectID webID = wd.getObjectID();
			// As with applications, the event precedes the removal.
			portletAdminEventTrigger.deleted( user, webID );

			// Remove the web module from the registry
			manager.removeWebModule( wd, user );
		    }
		}
		else {
		    // The user id is used in the message; user is non-null on this path because of the
		    // readiness check.
		    throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
			    new Object[] { user == null ? "" : ((Principal) user).getId(),
					   command } );
		}
	    }
	    catch ( PortletAppMgrException e ) {
		// A manager failure ends both loops at the current item. Items removed before it stay
		// removed, and the rest stay registered.
		throwPortletAppMgrException( PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,
			new Object[] {
			    user == null ? "" : ((Principal) user).getId(),
			    command },
			e );
	    }
	    catch ( ModelException e ) {
		// A model failure, for example from the permission lookup, is reported as a command
		// failure with the original exception chained.
		throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_MODEL_ERROR_2,
			new Object[] {
			    user == null ? "" : ((Principal) user).getId(),
			    command }, e );
	    }
	}

	// Set to 1 only when none of the branches above throws.
	commandStatus = 1;
    }

    /**
     * <p>
     * Checks that all parameters needed for the command to be ready to
     * call execute are set. For <code>DeleteAllPortletApplicationsCommand</code>,
     * <code>user</code> should be set.
     * </p>
     *
     * @return boolean flag as to whether the command is ready.
     */
    public boolean isReadyToCallExecute()
    {
	// The user is the sole required parameter for this command.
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
	// The user field is cleared here, so a reused instance needs a new user.
	super.reset();
	user = null;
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
	// This user is both checked for permission and passed to every event and removal.
	user = newUser;
    }


}
