/*
 * Deletes the property broker actions registered for one portlet: either all of them, or only
 * those whose names were added with setActionName. Callers set the required portlet ID with
 * setCpid and any action names before calling execute. execute validates the parameters, checks
 * the user's permission unless access-control checks are suspended, and then loads every action
 * stored for the portlet. For each selected action it deletes the properties referenced by the
 * action's parameters, notifies the action administration event listener, and deletes the action
 * itself. Datastore and authorization exceptions set commandStatus to 2 and are turned into
 * command exceptions.
 */
package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.ActionAdministrationEventListener;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.propertybroker.AbstractPropertybrokerCommand;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>This command will delete the Portlet Action set of a portlet.</p>
 *
 */
public class DeletePortletActionSetCommand extends AbstractPropertybrokerCommand
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Portlet whose action set is deleted. isReadyToCallExecute rejects the command while
     * this is null.
     */
    private ObjectID iCpid           = null;

    /**
     * Names of the actions to delete; while empty, the portlet's whole action set is deleted.
     */
    private final Set iActionNames = new HashSet();

    private static final Logger logger = LogManager.getLogManager().getLogger( DeletePortletActionSetCommand.class );

    /**
     * <p>Setter-Method for iCpid. REQUIRED!</p> <p>UNIQUE ID of this portlet. This parameter must be set.</p>
     */
    public void setCpid( final ObjectID _cpid )
    {
        // The same ID later selects the permission collection checked in assertPermission.
        iCpid = _cpid;
    }

    /**
     * <p>Adds the name of one action to delete, for each call.</p>
     */
    public void setActionName( final String _name )
    {
        // Names are kept in a HashSet, so adding the same name twice stores it once. Names
        // accumulate across calls and are matched exactly against each action's name in execute.
        iActionNames.add( _name );
    }

    /**
     * <p>reset DeletePortletActionSetCommand (extends AbstractPropertybrokerCommand)</p>
     */
    public void reset()
    {
        // Only the superclass state is reset here; iCpid and the collected action names keep their
        // values across a reset.
        super.reset();
    }

    /**
     * <p>Delete the Portlet Actions of a portlet in the PersonalPortal Datastore.</p>
     */
    public void execute() throws CommandException
    {
        // The level check keeps the parameter array from being built when this level is not
        // logged.
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111, "DeletePortletActionSetCommand.execute" );

            logger.text( 111, "DeletePortletActionSetCommand.execute", "Given Parameters:, user= {0},   cpid= {1}.", new Object[]
                    { getUser(), iCpid } );
        }

        //--------------------------------------------------------------
        //
        // Check of required Parameters
        //
        //--------------------------------------------------------------
        if ( !isReadyToCallExecute() )
        {
            // Reached when the superclass readiness check fails or iCpid is null.
            throwMissingParameterException( FrameworkCommandMessages.PP_MISSING_PARAMETER_1, new Object[]
                    { "DeletePortletActionSetCommand.execute()" } );
        }

        try
        {
            //*****************************************************************
            //
            // Check permissions
            //
            //******************************************************************
            assertPermission();

            //fire an action deleted event for all actions of the set.
            AdministrationEventListener actionListener = (AdministrationEventListener) EventBroker.getTrigger( ActionAdministrationEventListener.class );

            //--------------------------------------------------------------
            //
            // Search Portlet Action and Parameters in the PersonalPortal
            // Datastore.
            //
            //--------------------------------------------------------------
            PBPortletAction pBPortletAction = null;
            // Every action stored for the portlet is loaded, and the name filter is applied in the
            // loop below rather than in this query.
            Collection dbActionReturn = DatastoreUtil.getPBPortletActionHome().findByPortletDescriptor( iCpid );
            // A null result is reported as action-not-found, while an empty collection passes this
            // check and leaves the loop with nothing to delete.
            if ( dbActionReturn == null )
            {
                throwCommandFailedException( FrameworkCommandMessages.PP_ACTION_NOT_FOUND_2, new Object[]
                        { "DeletePortletActionSetCommand.execute()", iCpid } );
            }

            int count = 0;
            for ( Iterator itor = dbActionReturn.iterator(); itor.hasNext(); )
            {
                pBPortletAction = (PBPortletAction) itor.next();
                // Skips actions the caller did not name, and every action matches when no names
                // were set. For example, names {send} against stored actions send and receive
                // deletes only send.
                if ( !iActionNames.isEmpty() && !iActionNames.contains( pBPortletAction.getActionName() ) )
                {
                    continue;
                }

                //---------------------------------------------------------
                //
                // Delete the properties referenced by the action's
                // parameters first.
                //
                //---------------------------------------------------------
                Iterator dbParameterItor = null;
                // Parameters are looked up by the action entity, so this runs while the action
                // still exists, before its delete below.
                dbParameterItor = DatastoreUtil.getPBPortletParameterHome().findAll( pBPortletAction ).iterator();
                while ( dbParameterItor.hasNext() )
                {
                    ObjectID oid = ( (PBPortletParameter) dbParameterItor.next() ).getPortletPropertyObjectID();
                    // The property is fetched by the object ID the parameter holds; a null result
                    // is skipped by the check below.
                    PBPortletProperty pBPortletProperty = (PBPortletProperty) DatastoreUtil.getPBPortletPropertyHome().find(oid);
                    // If to deal with orphaned parameter
                    if ( pBPortletProperty != null )
                    {
                        pBPortletProperty.delete();
                    }
                }

                //fire an action deleted event for all actions of the set.
                actionListener.deleted( getUser(), pBPortletAction.getObjectID() );

                // The deleted event has already been fired with this action's object ID. The
                // action row itself is removed only after its parameters' properties.
                pBPortletAction.delete();
                count++;
            }

            // Set only after the loop has handled every matching action without an exception.
            commandStatus = 1;
        }
        catch ( ConcurrentModificationException cmex )
        {
            // Each datastore or authorization failure sets commandStatus to 2 before being
            // converted into a command exception that carries the original cause.
            commandStatus = 2;
            throwCommandFailedException( FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1, new Object[]
                    { "DeletePortletActionSetCommand.execute()" }, cmex );
        }
        catch ( DataBackendException dbex )
        {
            commandStatus = 2;
            throwCommandFailedException( FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1, new Object[]
                    { "DeletePortletActionSetCommand.execute()" }, dbex );
        }
        catch ( AuthorizationDataException ade )
        {
            commandStatus = 2;
            // Authorization failures, including the one thrown by assertPermission, are reported
            // as missing access rights for the current user's ID.
            throwMissingAccessRightsException( FrameworkCommandMessages.PP_INVALID_ACCESS_2, new Object[]
                    { "DeletePortletActionSetCommand.execute", getUser().getID() }, ade );
        }

        if ( logger.isLogging( 111 ) )
        {
            logger.exit( 111, "DeletePortletActionSetCommand.execute" );
        }
    }

    //-----------------------------------------------------------------
    //
    // Check that this user is authorized for this action.
    //
    //-----------------------------------------------------------------
    private void assertPermission() throws AuthorizationDataException
    {
        // While access-control checks are suspended, no permission is evaluated and the deletion
        // goes ahead.
        if (isACCheckSupsended()) return;
        ACPrincipal acPrin = getAC().createPrincipal( getUser() );
        // The required permissions are derived from the portlet ID alone, so the same check
        // applies whether all actions or only some named ones are deleted.
        PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getDeletePortletActionSetPermissions( iCpid );
        if ( !getAC().hasPermission( acPrin, perCol ) )
        {
            throw new AuthorizationDataException( FrameworkCommandMessages.PP_MISSING_ACTION_PERMISSIONS_3, new Object[]
                    { "DeletePortletPropertySetCommand.assertPermission()", getUser().getID(), iCpid } );
        }
    } //end assertPermission

    public boolean isReadyToCallExecute()
    {
        // The superclass conditions are checked first; this class adds only the requirement that a
        // portlet ID was set.
        if ( !super.isReadyToCallExecute() )
        {
            return false;
        }

        if ( iCpid == null )
        {
            return false;
        }

        return true;
    } // End of isReadyToCallExecute()
}
