/*
 * Reads property broker wires from the datastore and returns them as WireStub objects through
 * getWires. It reads either every wire whose source composition matches a given composition ID, or
 * the single wire found by its GUID. execute copies each stored wire's fields and its per-locale
 * title and description into a stub. It also resolves the source and target portlet instances to
 * their portlet descriptor IDs, and keeps the stub only if testPermission grants the current user
 * query rights. The composition ID wins when both selectors are set, and the result stays null
 * until execute has completed.
 */
package com.ibm.wps.command.propertybroker.wire;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.propertybroker.AbstractPropertybrokerCommand;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * This command queries the wires of a specified composition or
 * as alternative a specified wire by guid.
 *
 * @see com.ibm.wps.command.propertybroker.wire.WireStub
 */
public class QueryWiresCommand extends AbstractPropertybrokerCommand
{

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US " +
        "Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * When non-null, selects the composition query, and iGuid is then ignored entirely.
     */
    private ObjectID iCompositionId = null;                          // INPUT
    /**
     * Set by execute to just the stubs that passed the permission check, in the order the
     * datastore collection iterates them.
     */
    private WireStub[] iWiresStubArray = null;                         // OUTPUT
    private ObjectID iWireUserId = null;                                    // INPUT
    /**
     * Consulted only when iCompositionId is null, as the key for a single-wire lookup.
     */
    private ObjectID iGuid = null;                                         // INPUT
    private static final Logger logger =
        LogManager.getLogManager().getLogger(QueryWiresCommand.class);
    /**
     * sets _userId
     * @param _userId
     */
    public void setWireUserId(ObjectID _userId) {
        iWireUserId = _userId;
    }
    /**
     * sets id
     * @param id
     */
    public void setGuid(ObjectID id) {
        iGuid = id;
    }
    /**
     * sets _CompositionId
     * @param _CompositionId
     */
    public void setCompositionObjectId(ObjectID _CompositionId) {
        iCompositionId = _CompositionId;
    }
    /**
     * Clears the result array and the composition ID along with the base class state; the GUID and
     * wire user ID keep whatever was last set.
     */
    public void reset() {
        super.reset();
        iWiresStubArray = null;
        iCompositionId = null;
    }
    public void execute() throws CommandException {
        PBPortletWire pBPortletWire = null;
        if (logger.isLogging(111)) {
            logger.entry(111, "QueryWiresCommand.execute");
            logger.text(
                111,
                "QueryWiresCommand.execute",
                    "Given Parameters:"
                        + ", user="
                        + getUser()
                        + ", wireUserId="
                        + iWireUserId
                        + ", compositionId="
                        + iCompositionId
                        + ".");

        }
        // Fails before any datastore access when the base class is not ready or neither a
        // composition ID nor a GUID has been set.
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(
                FrameworkCommandMessages.PP_MISSING_PARAMETER_1,
                new Object[] { "QueryWiresCommand.execute()" });
        }
        // query_counter counts the kept stubs and is also the slot being filled, so a slot whose
        // wire is denied is reused by the next wire.
        int query_counter = 0;
        WireStub[] tmpWireStubArray = null;
        try {
            Collection dbWireStubReturn = null;
            if (iCompositionId != null) {
                dbWireStubReturn =
                    DatastoreUtil.getPBPortletWireHome().findAllBySourceCompositionObjectID(
                        iCompositionId);
            } else {
                // The single lookup is wrapped in a map so both branches produce a Collection; an
                // unknown GUID yields an empty collection and an empty result, not an exception.
                Map aMap = new HashMap();
                pBPortletWire = (PBPortletWire) DatastoreUtil.getPBPortletWireHome().find(iGuid);
                if (pBPortletWire != null) {
                    aMap.put(iGuid, pBPortletWire);
                }
                dbWireStubReturn = aMap.values();
            }
            if (dbWireStubReturn != null) {
                // One stub is preallocated per wire found; the array may end up longer than the
                // number of wires kept, which is why it is trimmed later.
                int len = dbWireStubReturn.size();
                tmpWireStubArray = new WireStub[len];
                for (int i = 0; i < len; i++) {
                    tmpWireStubArray[i] = new WireStub();
                }
                // From here on pBPortletWire is reused as the loop variable for each wire in the
                // collection.
                pBPortletWire = null;
                for (Iterator itor = dbWireStubReturn.iterator();
                    itor.hasNext();
                    ) {
                    pBPortletWire = (PBPortletWire) itor.next();
                    tmpWireStubArray[query_counter].setExtraData(
                        pBPortletWire.getExtraData());
                    tmpWireStubArray[query_counter].setGuid(
                        pBPortletWire.getObjectID());
                    tmpWireStubArray[query_counter].setOrdinal(
                        pBPortletWire.getOrdinal());
                    tmpWireStubArray[query_counter].setImmediatePageSwitch(
                        pBPortletWire.isImmediateSwitch());
                    tmpWireStubArray[query_counter]
                        .setSourceCompositionObjectId(
                        pBPortletWire.getSourceCompositionObjectID());

                    //find the PD ids for the source and target portlet instances
                    PortletInstance sourcePortletInstance = null;
                    PortletInstance targetPortletInstance = null;
                    if (pBPortletWire.getSourcePortletInstanceObjectID()
                        != null) {
                        sourcePortletInstance =
                            (PortletInstance) DatastoreUtil.getPortletInstanceHome().find(
                                pBPortletWire
                                    .getSourcePortletInstanceObjectID());
                    }
                    if (pBPortletWire.getTargetPortletInstanceObjectID()
                        != null) {
                        targetPortletInstance =
                            (PortletInstance) DatastoreUtil.getPortletInstanceHome().find(
                                pBPortletWire
                                    .getTargetPortletInstanceObjectID());
                    }
                    // Each descriptor ID stays null when the wire has no instance ID or the
                    // instance lookup finds nothing, and the stub then carries null into the
                    // permission check.
                    ObjectID sourcePortletDescriptorID = null;
                    ObjectID targetPortletDescriptorID = null;
                    if (sourcePortletInstance != null) {
                        sourcePortletDescriptorID =
                            sourcePortletInstance.getPortletDescriptorObjectID();
                    }
                    if (targetPortletInstance != null) {
                        targetPortletDescriptorID =
                            targetPortletInstance.getPortletDescriptorObjectID();
                    }

                    tmpWireStubArray[query_counter].setSourceCpid(
                        sourcePortletDescriptorID);
                    tmpWireStubArray[query_counter].setSourceParameterId(
                        pBPortletWire.getSourcePortletParameterObjectID());
                    tmpWireStubArray[query_counter]
                        .setSourcePortletInstanceObjectId(
                        pBPortletWire.getSourcePortletInstanceObjectID());
                    tmpWireStubArray[query_counter].setSourcePropertyId(
                        pBPortletWire.getSourcePortletPropertyObjectID());
                    tmpWireStubArray[query_counter]
                        .setTargetCompositionObjectId(
                        pBPortletWire.getTargetCompositionObjectID());
                    tmpWireStubArray[query_counter].setTargetCpid(
                        targetPortletDescriptorID);
                    tmpWireStubArray[query_counter].setTargetParameterId(
                        pBPortletWire.getTargetPortletParameterObjectID());
                    tmpWireStubArray[query_counter]
                        .setTargetPortletInstanceObjectId(
                        pBPortletWire.getTargetPortletInstanceObjectID());
                    tmpWireStubArray[query_counter].setTargetPropertyId(
                        pBPortletWire.getTargetPortletPropertyObjectID());
                    tmpWireStubArray[query_counter].setWireUserId(
                        pBPortletWire.getUserDescriptorObjectID());
                    tmpWireStubArray[query_counter].setVersion(
                        pBPortletWire.getVersion());
                    // Adds one LocalizedStub per locale stored on the wire, holding that locale's
                    // title and description.
                    for (Iterator ztor =
                        pBPortletWire.getLocales().iterator();
                        ztor.hasNext();
                        ) {
                        Locale locale = (Locale) ztor.next();
                        LocalizedStub localizedStub = new LocalizedStub();
                        localizedStub.setLocale(locale);
                        localizedStub.setDescripten(
                            pBPortletWire.getDescription(locale));
                        localizedStub.setTitle(pBPortletWire.getTitle(locale));
                        tmpWireStubArray[query_counter].addLocalizedStub(
                            localizedStub);
                    }
                    // The stub is fully populated before this test because the permission lookup
                    // reads its descriptor, instance, composition and wire user IDs. Example: with
                    // three wires where the second is denied, slot 1 is replaced by a fresh stub,
                    // the third wire then fills slot 1, and query_counter ends at 2.
                    if (testPermission(
                        tmpWireStubArray[query_counter],
                        pBPortletWire.getUserDescriptorObjectID())) {
                        query_counter++;
                    } else {
                        // The replaced slot is overwritten by the next wire, or dropped by the
                        // trim if no wire follows.
                        tmpWireStubArray[query_counter] = new WireStub();
                    }
                }
            } else {
                // Reached only when the datastore returns null for the composition query, since
                // the GUID branch always supplies a collection.
                throwCommandFailedException(
                    FrameworkCommandMessages.PP_NO_WIRE_ID_FOUND_2,
                    new Object[] {
                        "QueryWiresCommand.execute()",
                        iCompositionId });
            }
            // Trims to the kept count; for example, five slots allocated and three kept gives a
            // three-element array holding slots 0 to 2.
            iWiresStubArray = new WireStub[query_counter];
            System.arraycopy(
                tmpWireStubArray,
                0,
                iWiresStubArray,
                0,
                query_counter);
            tmpWireStubArray = null;
            // Set only after the trimmed result array has been assigned.
            commandStatus = 1;
        } catch (DataBackendException dbex) {
            // A datastore failure from any finder call, including the portlet instance lookups, is
            // rethrown as a command failure that wraps the original exception.
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "QueryWiresCommand.execute()" },
                dbex);
            commandStatus = 2;
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "QueryWiresCommand.execute");
        }
    }
    /**
     * Adds to the base readiness check the need for a composition ID or a GUID; the wire user ID
     * is not required.
     */
    public boolean isReadyToCallExecute() {
        if (!super.isReadyToCallExecute()) {
            return false;
        }
        if (iCompositionId == null && iGuid == null) {
            return false;
        }
        return true;
    }
    /**
     *  @return Returns the WiresStubArray.
     */
    public WireStub[] getWires() {
        return iWiresStubArray;
    }
    /**
     * tests permission
     * @param _wireStub
     * @param _db_wireUser
     * @return boolean
     */
    private boolean testPermission(
        WireStub _wireStub,
        ObjectID _db_wireUser) {
        // Grants every wire without any lookup when access control checking is suspended.
        if (isACCheckSupsended()) return true;
        // Builds an access control principal for the command's user. It then asks whether that
        // principal holds the query permissions derived from the stub's descriptor, instance and
        // composition IDs, the requesting user's object ID and the wire's owning user ID.
        ACPrincipal acPrin =
            getAC().createPrincipal(getUser());
        try {
            PermissionCollection perCol =
                getAC()
                    .getPropertyBrokerPermissionFactory()
                    .getQueryWirePermissions(
                    _wireStub.getSourceCpid(),
                    _wireStub.getSourcePortletInstanceObjectId(),
                    _wireStub.getTargetCpid(),
                    _wireStub.getTargetPortletInstanceObjectId(),
                    _wireStub.getSourceCompositionObjectId(),
                    _wireStub.getTargetCompositionObjectId(),
                    ((Principal) getUser()).getObjectID(),
                    _wireStub.getWireUserId());
            // A denial returns false, so execute drops this wire from the result instead of
            // failing the command.
            if (!getAC().hasPermission(acPrin, perCol)) { return false; }
            return true;
        } catch (AuthorizationDataException ade) {}
        // Reached only when an AuthorizationDataException was caught; the exception is discarded,
        // the wire is treated as denied, and it is left out of the result.
        return false;
    }
}
