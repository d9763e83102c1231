package com.ibm.wps.command.propertybroker.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Command that queries
 * {@link PageActionAssociationStub PageActionAssociationStub}
 * records for a certain action and / or page.
 *
 * <p>
 * The command contains the following (public) parameters<br>
 * <table border='1'>
 * <tbody>
 * <tr>
 * <th>Parameter name</th>
 * <th>Required</th>
 * <th>Default</th>
 * <th>Description</th>
 * </tr>
 * <tr>
 * <td>iPageID</td>
 * <td>optional</td>
 * <td></td>
 * <td>
 * if set, the associations of this page are queried
 * </td>
 * </tr>
 * <tr>
 * <td>iActionID</td>
 * <td>optional</td>
 * <td></td>
 * <td>
 * if set, the associations of this action are queried
 * </td>
 * </tr>
 * <tr>
 * <td>iObjectIDs</td>
 * <td>optional</td>
 * <td></td>
 * <td>
 * if set, only the corresponding associations are queried
 * </td>
 * </tr>
 * </tbody>
 * </table>
 * </p>
 *  <h3>Access Control Checks</h3>
 * The query performs an access control check for each
 * PageActionAssociation to return. Those PageActionAssociation objects
 * that the user lacks the query permissions for are not returned,
 * unless the access control checks are suspended.
 * <h3>Entitled pages</h3>
 * The current user is used
 * to compute the list of pages that are visible to this user. If it happens that
 * there is a  PageActionAssociation object that is associated to a page that is not 
 * visible to the user, this object is not returned even if it fulfills all other
 * query conditions. 
 */
public class QueryPageActionAssociationsCommand
extends AbstractPageActionAssociationsCmd {

    /** The name of this class. */
    private static String cmdName =
        "QueryPageActionAssociationsCommand"; //$NON-NLS-1$

    /**
     * The page whose associations are queried, may be null.
     */
    private ObjectID iPageID = null;

    /**
     * The action whose associations are queried, may be null.
     */
    private ObjectID iActionID = null;

    /**
     * The object ids of the associations to query, may be null.
     */
    private Collection iObjectIDs;

    /**
     * Contains the page action association stubs that have been found by the query
     */
    private PageActionAssociationStub[] iPageActionAssociations = null;

    /** Logger for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger(QueryPageActionAssociationsCommand.class);


    /**
     * Constructor.
     */
    public QueryPageActionAssociationsCommand() {
        super();
    }

    /**
     * Sets the iPageID to use by {@link #execute() execute()}.
     *
     * <p>
     * To unset this parameter, use {@link #reset() reset()}.
     * </p>
     *
     * <p>
     * This and the other <code>setXxxx</code> methods set the parameters
     * to be used by the command.
     * </p>
     *
     * @param aPageID the page Id of the page
     */
    public void setPageId(final ObjectID aPageID) {
        this.iPageID = aPageID;
    }

    /**
     * Sets the iActionID to use by {@link #execute() execute()}.
     *
     * <p>
     * To unset this parameter, use {@link #reset() reset()}.
     * </p>
     *
     * @param aActionID the Id of the action
     */
    public void setActionId(final ObjectID aActionID) {
        this.iActionID = aActionID;
    }

    /**
     * Sets the iObjectIDs (a collection of ObjectID objects)
     * to use by {@link #execute() execute()}.
     * 
     * <p>
     * To unset this parameter, use {@link #reset() reset()}.
     * </p>
     *
     * @param aObjectIDList a collection of ObjectID objects
     */
    public void setGuids(Collection aObjectIDList) {
        // The collection reference is kept as given and passed to the query unchanged on execute.
        this.iObjectIDs = aObjectIDList;
    }

    /**
     * Resets the command to its virgin state.
     *
     * <p>
     * The unset parameters include
     * iPageID, iActionID, iObjectIDs
     * </p>
     *
     * <p>
     * The return values, that is the fields iPageActionAssociations,
     * will be set to null as well.
     * </p>
     */
    public void reset() {

        // Clears the previous result as well, so getPageActionAssociations returns null until the
        // next successful execute.
        super.reset();

        this.iPageID = null;
        this.iActionID = null;
        this.iPageActionAssociations = null;
        this.iObjectIDs = null;
    }

    /**
     * Executes the command and sets the command status.
     *
     * <p>
     * In this implementation, the user has to be set to
     * run the command successfully.
     * </p>
     *
     * <p>
     * Use {@link #getCommandStatus getCommandStatus()} to obtain
     * the command status.
     * </p>
     *
     * <p>
     * If the command completes successfully,
     * use {@link #getPageActionAssociations() getPageActionAssociations()}
     * to get an array of the query results. This array is
     * guaranteed to be not null in this case.
     * </p>
     *
     * @throws CommandException if execution failed
     */
    public void execute()
    throws CommandException {

        if (logger.isLogging(111)) {
            logger.entry(111, cmdName);
            logger.text(111, cmdName, "Given Parameters: pageid={0}, actionid = {1}.", new Object[] { iPageID, iActionID });
        }

        // Only the user is required; the page, action and object ids are optional filters.
        if (!isReadyToCallExecute()) {
            String missingParam = "<unknown>";
            if (getUser() == null) {
                missingParam = "User";
            }

            throwMissingParameterException(
                FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
                new Object[]{cmdName, missingParam});
        }

        try 
        {
            // Results are limited to entitled pages, and that page list is rebuilt by a full tree
            // walk on every execute.
            final Collection coll = queryPageActionAssociations(iPageID, iActionID, iObjectIDs, 
            EntitledPagesCollector.collectEntitledPageIDs(getAC(), getUser()));
            // The array is sized from coll.size() and filled by exactly that many next() calls, so
            // the collection must iterate as many elements as it reports.
            this.iPageActionAssociations = new PageActionAssociationStub[coll.size()];
            final Iterator iter = coll.iterator();
            for (int n = 0; n < iPageActionAssociations.length; n++) {
                this.iPageActionAssociations[n] =
                    PageActionAssociationStubBuilder.from((PBPageActionAssociation) iter.next());
            }
            // Replaces the full array with the permitted subset, so after success the field holds
            // no denied stubs.
            this.iPageActionAssociations = filterPermission();
            this.commandStatus = 1;
        }
        catch (DataBackendException e) {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                    new Object[]{cmdName}, e);
            this.commandStatus = 2;
        }
        catch (AuthorizationDataException e1) {
            throwMissingAccessRightsException(FrameworkCommandMessages.PP_INVALID_ACCESS_2,
                    new Object[]{cmdName, getUser().getId()}, e1);
            commandStatus = 2;
        }

        if (logger.isLogging(111)) {
            logger.exit(111, cmdName);
        }
    }

    /**
     * Returns true if the command is ready to execute.
     */
    public boolean isReadyToCallExecute() {
        return super.isReadyToCallExecute();
    }

    /**
     * Returns the queried stubs the user has the query permissions for.
     */
    private PageActionAssociationStub[] filterPermission()
    throws AuthorizationDataException, DataBackendException {
        // While access control checks are suspended, every queried stub is returned unchanged.
        if (isACCheckSupsended()) {
            return this.iPageActionAssociations;
        }
        // The visitor makes the collection yield each stub's portlet instance id, so all
        // definitions are fetched in one batch without building a separate list.
        final Map pdefs = this.queryPortletDefinitionIDs(new ObjectIDCollection(this.iPageActionAssociations,
            new ObjectIDCollection.Visitor() {
                    public Object visit(PageActionAssociationStub o) {
                        return o.getPortletInstanceId();
                    }
        }));
        final ACPrincipal principal = getAC().createPrincipal(this.getUser());
        // filteredSize drops by one per denied stub, so after the loop it equals the number of
        // non-null entries.
        int filteredSize = iPageActionAssociations.length;
        for (int n = 0; n < iPageActionAssociations.length; n++) {
            final PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory()
            .getQueryPageActionAssociationPermissions
            (
                (ObjectID)pdefs.get(iPageActionAssociations[n].getPortletInstanceId()),
                iPageActionAssociations[n].getPortletInstanceId(),
                iPageActionAssociations[n].getPageId()
            );
            if (!getAC().hasPermission(principal, perCol)) {
                // Denied stubs are nulled in the command's own field. If an exception interrupts
                // this loop, the field is left partly nulled.
                this.iPageActionAssociations[n] = null;
                --filteredSize;
            }
        }
        //... filter the null values out.
        final PageActionAssociationStub[] filteredStubs = new PageActionAssociationStub[filteredSize];
        // j advances only for kept stubs, so the order is preserved: [a, null, c] becomes [a, c].
        for (int n = 0, j = 0; n < iPageActionAssociations.length; n++) {
            if (this.iPageActionAssociations[n] != null) {
                filteredStubs[j] = this.iPageActionAssociations[n];
                ++j;
            }
        }
        return filteredStubs;
    }

    /**
     * Gets the return value of this command.
     *
     * <p>
     * The command returns an array of PageActionAssociationStub objects.
     * The array is not sorted in any way.
     * </p>
     *
     * @return the page action association stubs according to the command parameters
     */
    public PageActionAssociationStub[] getPageActionAssociations() {
        // Null before a successful execute and after reset; after success it is never null, though
        // it may be empty.
        return this.iPageActionAssociations;
    }

    /**
     * Helper class to map a PBPageActionAssociation to a PageActionAssociationStub object.
     */
    static class PageActionAssociationStubBuilder
{
        /**
         * Copies the ids, extra data, version and localized texts of the
         * given association into a new stub.
         * @param elem the association to copy
         * @return the new stub
         */
        public static PageActionAssociationStub from(PBPageActionAssociation elem) {
            // Every locale of the association gets its own LocalizedStub, so a stub built here
            // never holds the null marker.
            final PageActionAssociationStub stub = new PageActionAssociationStub();
            stub.setObjectID(elem.getObjectID());
            stub.setPageId(elem.getPageInstanceObjectID());
            stub.setActionId(elem.getPortletActionObjectID());
            stub.setPortletInstanceId(elem.getPortletInstanceObjectID());
            stub.setExtraData(elem.getExtraData());
            stub.setVersion(elem.getVersion());
            for (Iterator iter = elem.getLocales().iterator(); iter.hasNext();) {
                final Locale locale = (Locale) iter.next();
                final LocalizedStub lstub = new LocalizedStub();
                lstub.setLocale(locale);
                lstub.setTitle(elem.getTitle(locale));
                lstub.setDescripten(elem.getDescription(locale));
                stub.setLocalizedStub(locale, lstub);
            }
            return stub;
        }
    }
    private static final String COPYRIGHT =
        "Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44,"
        + " (C) Copyright ExampleCo Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

}
