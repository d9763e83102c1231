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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Command that deletes the
 * {@link com.ibm.wps.datastore.PBPageActionAssociation PBPageActionAssociation}
 * records connected to a certain action and page.
 * 
 * <p>
 * The command contains the following (public) parameters<br>
 * <table border='1'>
 * <tbody>
 * <tr><th>Parameter name</th><th>Required</th><th>Description</th></tr>
 * <tr><td>iPageID</td><td>Yes</td><td>Used to delete the mappings for this page</td></tr>
 * <tr><td>iActionID</td><td>Yes</td><td>Used to delete the mappings for this action</td></tr>
 * </tbody>
 * </table>
 * 
 * The operation fails with
 * <ul><li>
 * {@link FrameworkCommandMessages#MISSING_INPUT_PARAMETER_2 ...MISSING_INPUT_PARAMETER ...}
 * if the user, the page id or the action id is not set.
 * </li><li>
 * {@link FrameworkCommandMessages#PP_INVALID_ACCESS_2 ...INVALID_ACCESS}
 * if the user does not have the delete permissions on any of the
 * records that are to be deleted.
 * </li></ul>
 */
public class DeletePageActionAssociationsCommand
extends AbstractPageActionAssociationsCmd {

    /** The name of this class. */
    private static String cmdName =
    "DeletePageActionAssociationsCommand"; //$NON-NLS-1$

    /**
     * Contains the id of the page whose associations are to be deleted.
     * This object is set with the method {@link #setPageId
     * setPageId( pageId )}.
     */
    private ObjectID iPageID = null;

    /**
     * Contains the id of the action whose associations are to be deleted.
     * This object is set with the method {@link #setActionId
     * setActionId( actionId )}.
     */
    private ObjectID iActionID = null;

    /** Constructor */
    public DeletePageActionAssociationsCommand() {
        super();
    }

    /**
     * Resets the command to its virgin state.
     *
     * <p>
     * The parameters that will be set to null are
     * iActionID, iPageID.
     * </p>
     */
    public void reset() {

        super.reset();

        iPageID = null;
        iActionID = null;
    }

    /**
     * Sets the iPageID to use by {@link #execute() execute()}.
     *
     * <p>
     * To unset this parameter, use {@link #reset() reset()}.
     * </p>
     *
     * @param aParam the id of the page whose associations are deleted
     */
    public void setPageId(final ObjectID aParam) {
        this.iPageID = aParam;
    }

    /**
     * Sets the iActionID to use by {@link #execute() execute()}.
     *
     * <p>
     * To unset this parameter, use {@link #reset() reset()}.
     * </p>
     *
     * @param aParam the id of the action whose associations are deleted
     */
    public void setActionId(final ObjectID aParam) {
        this.iActionID = aParam;
    }

    /**
     * Executes the command and sets the command status.
     *
     * <p>
     * To perform this command successfully, the following parameters must be set:
     * <ul><li>
     * the user
     * </li><li>
     * the page id and the action id
     * </li></ul>
     *
     * Once this is done call this method to execute the command.
     * </p>
     *
     * <p>
     * Use {@link #getCommandStatus getCommandStatus()} to check for
     * the command status.
     * </p>
     *
     * @throws CommandException if execution failed
     */
    public void execute()
    throws CommandException {

        if (logger.isLogging(111)) {
            logger.entry(111, cmdName);
        }

        // The readiness check covers the user (via the superclass) and both ids. The message names
        // the first missing piece it finds, and keeps "<unknown>" when the superclass refuses for
        // another reason.
        if (!isReadyToCallExecute()) {

            String missingParam = "<unknown>";
            if (getUser() == null) {
                missingParam = "User";
            } else if ((iPageID == null)
                    || (iActionID == null))
            {
                missingParam = "PageId / ActionID";
            }

            throwMissingParameterException(
                FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
                new Object[]{cmdName, missingParam});
        }

        try {
            // Only associations on pages in the user's entitled tree are found, so associations on
            // other pages are neither checked nor deleted. No object id set is passed here, unlike
            // the query command.
            final Collection coll = queryPageActionAssociations(iPageID, iActionID, null,
                    EntitledPagesCollector.collectEntitledPageIDs(getAC(), getUser()));
            // Permissions are checked for every found record before the first delete, so one
            // denied record ends the command with nothing deleted.
            assertPermission(coll);
            for (final Iterator iter = coll.iterator(); iter.hasNext();) {
                final PBPageActionAssociation elem = (PBPageActionAssociation) iter.next();
                // Listeners get each record's id before that record's delete runs. If a delete
                // fails partway, this loop does not undo the records already deleted and
                // announced.
                super.fireDeleted(elem.getObjectID());
                elem.delete();
            }
            // Status 1 marks success; the catch blocks assign 2.
            this.commandStatus = 1;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                    new Object[]{cmdName}, e);
            this.commandStatus = 2;
        }
        catch (ConcurrentModificationException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                    new Object[]{cmdName}, e);
            this.commandStatus = 2;
        } 
        catch (AuthorizationDataException e) {
            // This also reports the AuthorizationDataException raised by assertPermission, which
            // names the denied page.
            throwMissingAccessRightsException(FrameworkCommandMessages.PP_INVALID_ACCESS_2,
                    new Object[]{cmdName, getUser().getId()}, e);
            this.commandStatus = 2;
        }

        if (logger.isLogging(111)) {
            logger.exit(111, cmdName);
        }
    }

    /**
     * Returns true if the command is ready to execute.
     */
    public boolean isReadyToCallExecute() {
        if (!super.isReadyToCallExecute()) {
            return false;
        }
        // Both ids are required in addition to the superclass conditions, such as the user.
        return (iPageID != null)
            && (iActionID != null);
    }

    /**
     * Throws an AuthorizationDataException if the user lacks the delete
     * permissions on any of the given associations.
     */
    private void assertPermission(Collection aColl)
    throws AuthorizationDataException, DataBackendException {

        // The portlet definition ids for all portlet instances are fetched in one batch, then
        // looked up per record below.
        final List piidList = new ArrayList(aColl.size());
        for (final Iterator iter = aColl.iterator(); iter.hasNext();) {
            final PBPageActionAssociation elem = (PBPageActionAssociation) iter.next();
            piidList.add(elem.getPortletInstanceObjectID());
        }
        final Map pdefs = queryPortletDefinitionIDs(piidList);
        // One principal is created and reused for every record's check.
        final ACPrincipal principal = getAC().createPrincipal(getUser());
        for (final Iterator iter1 = aColl.iterator(); iter1.hasNext();) {
            final PBPageActionAssociation elem = (PBPageActionAssociation) iter1.next();
            // Each record's delete permission depends on its portlet definition, portlet instance
            // and page together.
            final PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory()
            .getDeletePageActionAssociationPermissions
            (
                (ObjectID)pdefs.get(elem.getPortletInstanceObjectID()),
                elem.getPortletInstanceObjectID(),
                elem.getPageInstanceObjectID()
            );
            if (!getAC().hasPermission(principal, perCol)) {
                // The message reports only the first record that fails; the records after it are
                // not checked.
                throw new AuthorizationDataException(
                    FrameworkCommandMessages.PP_MISSING_PAA_PERMISSIONS_4,
                    new Object[]{
                        cmdName,
                        getUser().getID(),
                        elem.getPageInstanceObjectID(),
                        (ObjectID)pdefs.get(elem.getPortletInstanceObjectID())
                    });
            }
        }
    }

    private static final String COPYRIGHT =
        "Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44,"
        + " (C) Copyright ExampleCo Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

    /** Logger for this class */
    private static final Logger logger =
    LogManager.getLogManager().getLogger(DeletePageActionAssociationsCommand.class);
}
