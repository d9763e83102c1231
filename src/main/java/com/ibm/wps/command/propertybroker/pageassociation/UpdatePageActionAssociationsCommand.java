/*
 * Applies caller-supplied page action association settings to the stored property broker
 * associations. Callers set the settings array and then call execute. Execute checks readiness and
 * asserts update permission for every entry. It then loads the stored associations by the
 * settings' IDs and pairs each stored record with its setting by GUID. Only records whose update
 * reports a change are stored and announced as modified. Concurrency, backend and authorization
 * failures become command exceptions, and reset clears the settings so the command can be reused.
 */
package com.ibm.wps.command.propertybroker.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class
    UpdatePageActionAssociationsCommand
    extends AbstractPageActionAssociationsCmd
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44," +
                                            " (C) Copyright Example Corp. 2001, 2005 - All Rights reserved." +
                                            " US Government Users Restricted Rights - Use, duplication or disclosure restricted" + 
                                            " by GSA ADP Schedule Contract with Example Corp.";
    
    private static String cmdName = "UpdatePageActionAssociationsCommand";
    /**
     * Null means the command is not ready to execute; the array is set by
     * setPageActionAssociations and cleared by reset.
     */
    private PageActionAssociationSettings[] iPageActionAssociations = null;

    private static final Logger logger = LogManager.getLogManager().getLogger(UpdatePageActionAssociationsCommand.class);
    
    public UpdatePageActionAssociationsCommand()
    {
        iPageActionAssociations = null;
    }
    /**
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset()
    {
        super.reset();
        // Clearing this after the parent reset makes a reused command fail isReadyToCallExecute
        // until new settings are supplied.
        iPageActionAssociations = null;
    }
    /**
     * @see com.ibm.wps.command.Command#execute()
     */
    public void execute()
        throws CommandException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, cmdName); 
        }
        
        if (!isReadyToCallExecute())
        {
            // A missing user is reported before missing settings; if both are present but the
            // parent check failed, the name stays "<unknown>".
            String missingParam = "<unknown>";
            if (getUser() == null)
            {
                missingParam = "User";
            }
            else if (  (iPageActionAssociations == null) )
            {
                missingParam = "PageActionAssociations";
            }            
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
                                           new Object[]{cmdName, missingParam});
        } 
        try
        {
            // Permissions are checked for the whole batch before anything is loaded or stored, so
            // one denied entry aborts the command with nothing written.
            assertPermission();
                        
            // With no visitor given, the collection is built from the settings' own IDs, which the
            // loop below matches against each record's object ID.
            Collection associations = getPBPageActionAssociationList(new ObjectIDCollection((PageActionAssociationStub[]) iPageActionAssociations,null));
            for (Iterator iter = associations.iterator(); iter.hasNext();) {
                PBPageActionAssociation elem = (PBPageActionAssociation) iter.next();
                PageActionAssociationSettings stub = null;
                // The linear search stops at the first setting whose GUID matches, so with
                // duplicate GUIDs the earlier entry wins. If nothing matches, stub stays null and
                // is still passed to the update.
                for (int n = 0; n < iPageActionAssociations.length && stub==null;n++)
                {
                    if ((iPageActionAssociations[n].getGuid()).equals(elem.getObjectID()))
                    {
                        stub = iPageActionAssociations[n];
                    }                    
                }
                // Records are stored and a modified event is fired only when the update reports a
                // change, so unchanged records cause no writes or events.
                if (updatePBPageActionAssociation(elem,stub))
                {
                    // update        
                    elem.store();
                    super.fireModified(elem.getObjectID());                    
                }
            }
        }
        catch (ConcurrentModificationException e)
        {
            commandStatus = 2;
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{cmdName}, e);
        }
        catch (DataBackendException e)
        {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{cmdName}, e);
            commandStatus = 2;
        }
        catch (AuthorizationDataException e)
        {
        	throwMissingAccessRightsException(FrameworkCommandMessages.PP_INVALID_ACCESS_2, 
                                              new Object[]{cmdName, getUser().getId()}, e );
            commandStatus = 2;
        }
        if (logger.isLogging(111))
        {
            logger.exit(111, cmdName); 
        }
    }
    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        if (!super.isReadyToCallExecute())
        {
            return false;
        }
        // The parent readiness check covers the user, and this one adds the settings array.
        return (    (iPageActionAssociations != null) );
    }
    
    /**
     * The array is kept by reference, so later changes the caller makes to it are seen by execute.
     */
    public void setPageActionAssociations(PageActionAssociationSettings stubs[])
    {
        iPageActionAssociations = stubs;
    }
    
    private void assertPermission() throws AuthorizationDataException, DataBackendException
    {
        // When access control checks are suspended, every entry passes without any permission
        // query.
        if (isACCheckSupsended())
            return;
        
        // One query maps each entry's portlet instance ID to its portlet definition ID, and the
        // visitor supplies the instance ID as the key.
        Map pdefs = queryPortletDefinitionIDs(new ObjectIDCollection((PageActionAssociationStub[]) iPageActionAssociations,new ObjectIDCollection.Visitor()
        { 
            public Object visit(PageActionAssociationStub o) {return o.getPortletInstanceId();}                               
        }));
                
        // The principal is created once and reused for each entry's permission check.
        ACPrincipal principal = getAC().createPrincipal(getUser());        

        for (int n = 0; n < iPageActionAssociations.length; n++)
        {
            PermissionCollection perCol =  getAC().getPropertyBrokerPermissionFactory()
                    .getUpdatePageActionAssociationPermissions(
                            (ObjectID) pdefs.get(iPageActionAssociations[n].getPortletInstanceId()),
                            iPageActionAssociations[n].getPortletInstanceId(),
                            iPageActionAssociations[n].getPageId());
            
            // The first entry that lacks permission throws, and the message names its page and
            // portlet definition.
            if (!getAC().hasPermission(principal, perCol))
            {
                throw new AuthorizationDataException(
                        FrameworkCommandMessages.PP_MISSING_PAA_PERMISSIONS_4,
                        new Object[]
                        { cmdName, getUser().getID(), iPageActionAssociations[n].getPageId(),(ObjectID) pdefs.get(iPageActionAssociations[n].getPortletInstanceId()) });
            }
        }        
    }

}
