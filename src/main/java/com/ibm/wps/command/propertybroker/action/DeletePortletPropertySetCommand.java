/*
 * Deletes a portlet's broker properties: a single property when a name is set through
 * setPropertyName, otherwise all properties stored for the portlet set through setCpid. execute
 * checks that the portlet ID is present, then checks the delete permission for that portlet unless
 * access-control checks are suspended. It then builds the collection of property entities to
 * remove and deletes each one. Datastore and authorization exceptions set commandStatus to 2 and
 * are rethrown as command exceptions, and a full pass sets it to 1.
 */
package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.propertybroker.AbstractPropertybrokerCommand;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>This command will delete the portlet property specified by the
 * propertyName parameter, or all properties of the portlet if no
 * propertyName is set. </p>
 *
 */
public class DeletePortletPropertySetCommand extends AbstractPropertybrokerCommand
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Name of the one property to delete; null selects every property of the portlet.
     */
    private String   iPropertyName = null;
    /**
     * Portlet whose properties are deleted; execute refuses to run while it is null and uses it
     * for both the lookup and the permission check.
     */
    private ObjectID       iCpid         = null;

    private static final Logger logger = LogManager.getLogManager().getLogger( DeletePortletPropertySetCommand.class );

    /**
     * <p>setCpid</p>
     */
    public void setCpid( final ObjectID _cpid )
    {
        iCpid = _cpid;
    }

    /**
     * <p>setPropertyName</p>
     *
     * @param _name a {@link java.lang.String} object.
     */
    public void setPropertyName( final String _name )
    {
        // Setting a name narrows execute to one property, and setting null again restores deletion
        // of all properties.
        iPropertyName = _name;
    }

    /**
     * <p>reset DeletePortletPropertySetCommand (extends AbstractPropertybrokerCommand)</p>
     */
    public void reset()
    {
        // Only the superclass state is reset here; iCpid and iPropertyName keep their values.
        super.reset();
    }

    /**
     * <p>Delete Portlet properties in the PersonalPortal Datastore.</p>
     */
    public void execute() throws CommandException
    {
        if ( logger.isLogging( 111 ) )
        {
            logger.entry( 111, "DeletePortletPropertySetCommand.execute" );

            logger.text( 111, "DeletePortletPropertySetCommand.execute", "Given Parameters:, user= {0}, cpid= {1}, propertyName={2}.", new Object[]
                    { getUser(), iCpid, iPropertyName } );
        }

        //--------------------------------------------------------------
        //
        // Check of required Parameters
        //
        //--------------------------------------------------------------
        if ( !isReadyToCallExecute() )
        {
            // Reached when the superclass readiness check fails or no portlet ID was set.
            throwMissingParameterException( FrameworkCommandMessages.PP_MISSING_PARAMETER_1, new Object[]
                    { "DeletePortletPropertySetCommand.execute()" } );
        }

        try
        {
            //*****************************************************************
            //
            // Check permissions
            //
            //******************************************************************
            assertPermission();

            //--------------------------------------------------------------
            //
            // Search Portlet Properties in the PersonalPortal Datastore.
            //
            //--------------------------------------------------------------
            Collection dbPropertyReturn = null;
            // The property name chooses the lookup: either all properties of the portlet, or the
            // one found by portlet ID and name.
            if ( iPropertyName == null )
            {
                dbPropertyReturn = DatastoreUtil.getPBPortletPropertyHome().findAll( iCpid );
            }
            else
            {
                // The single lookup result is wrapped in a one-element list so both cases share
                // the delete loop below. The list holds whatever findByPropertyName returned.
                dbPropertyReturn = new ArrayList();
                dbPropertyReturn.add( DatastoreUtil.getPBPortletPropertyHome().findByPropertyName( iCpid, iPropertyName ) );
            }

            // Only a null collection from findAll reaches the no-properties branch, since the
            // named path always builds a list. An empty collection falls through, deletes nothing
            // and still sets the status to 1.
            if ( dbPropertyReturn != null )
            {
                int len = dbPropertyReturn.size();
                PropertyStub[] propertyStubArray = new PropertyStub[len];
                PBPortletProperty pBPortletProperty = null;
                int count = 0;
                for ( Iterator itor = dbPropertyReturn.iterator(); itor.hasNext(); )
                {
                    pBPortletProperty = (PBPortletProperty) itor.next();
                    // Properties are deleted in iteration order. An exception part way exits the
                    // loop and goes to the matching catch block below.
                    pBPortletProperty.delete();
                    count++;
                }
            }
            else
            {
                throwCommandFailedException( FrameworkCommandMessages.PP_NO_PORTLET_PROPERTIES_2, new Object[]
                        { "DeletePortletPropertySetCommand.execute()", iCpid } );
            }

            // Reached only when every selected property was deleted without an exception.
            commandStatus = 1;

        }
        catch ( ConcurrentModificationException cmex )
        {
            // Datastore failures set commandStatus to 2 and are rethrown as backend command
            // exceptions with the original cause attached.
            commandStatus = 2;
            throwCommandFailedException( FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1, new Object[]
                    { "DeletePortletPropertySetCommand.execute()" }, cmex );
        }
        catch ( DataBackendException dbex )
        {
            commandStatus = 2;
            throwCommandFailedException( FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1, new Object[]
                    { "DeletePortletPropertySetCommand.execute()" }, dbex );
        }
        catch ( AuthorizationDataException ade )
        {
            commandStatus = 2;
            // Permission denials from assertPermission end here and are reported with the current
            // user's ID.
            throwMissingAccessRightsException( FrameworkCommandMessages.PP_INVALID_ACCESS_2, new Object[]
                    { "DeletePortletPropertySetCommand.execute", getUser().getID() }, ade );
        }

        if ( logger.isLogging( 111 ) )
        {
            logger.exit( 111, "DeletePortletPropertySetCommand.execute" );
        }
    }

    //-----------------------------------------------------------------
    //
    // Check that this user is authorized for this action.
    //
    //-----------------------------------------------------------------
    private void assertPermission() throws AuthorizationDataException
    {
        // While access-control checks are suspended, no permission is evaluated.
        if (isACCheckSupsended()) return;
        ACPrincipal acPrin = getAC().createPrincipal( getUser() );
        // The permission set is derived from the portlet ID alone, so deleting one named property
        // needs the same rights as deleting all of them.
        PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getDeletePortletPropertySetPermissions( iCpid );
        if ( !getAC().hasPermission( acPrin, perCol ) )
        {
            throw new AuthorizationDataException( FrameworkCommandMessages.PP_MISSING_ACTION_PERMISSIONS_3, new Object[]
                    { "DeletePortletPropertySetCommand.assertPermission()", getUser().getID(), iCpid } );
        }
    } //end assertPermission

    /**
     * <p>isReadyToCallExecute.</p>
     *
     * @return a boolean.
     */
    public boolean isReadyToCallExecute()
    {
        // Superclass conditions come first; this class adds only the requirement of a non-null
        // portlet ID.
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
