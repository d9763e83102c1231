/*
 * Applies caller-supplied WireStub changes to wires already in the datastore and fires a wire
 * administration modified event for each stored wire. execute first checks create-wire permissions
 * for every supplied stub against the IDs the stub carries. It then looks up each wire by GUID,
 * checks permissions again against the stored wire's own endpoints, copies localized texts and the
 * non-null stub fields, stores the wire and notifies the listener. Stubs whose GUID matches no
 * stored wire are skipped without error. A failure ends the loop and raises a command exception,
 * while wires stored earlier in the loop stay stored.
 */
package com.ibm.wps.command.propertybroker.wire;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.WireAdministrationEventListener;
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
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.Iterator;
import java.util.Locale;

/**
 * The UpdateWiresCommand fires a modification
 * event on the modification of a wire entry.
 */
public class UpdateWiresCommand extends AbstractPropertybrokerCommand
{

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US " +
        "Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Supplied through setWires; isReadyToCallExecute rejects a null array or any null element
     * before execute touches it.
     */
    private WireStub[] iWiresStubArray = null;                              // INPUT
    private static final Logger logger =
        LogManager.getLogManager().getLogger(UpdateWiresCommand.class);
    public UpdateWiresCommand() {}
    /**
     * sets _wires
     * @param _wires
     */
    public void setWires(WireStub[] _wires) {
        // The caller's array reference itself is held, so changes the caller makes to it before
        // execute are seen by execute and getWires.
        iWiresStubArray = _wires;
    }
    /**
     *  @return Returns the WiresStubArray.
     */
    public WireStub[] getWires() {
        return iWiresStubArray;
    }
    /**
     * Adds nothing to the base reset; the supplied wire array keeps its value.
     */
    public void reset() {
        super.reset();
    }
    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.text(
                111,
                "UpdateWiresCommand.execute",
                    "Given Parameters:"
                        + ", user="
                        + getUser()
                        + ", wires="
                        + WireStub.dumpArray(iWiresStubArray)
                        + ".");
        }
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(
                FrameworkCommandMessages.PP_MISSING_PARAMETER_1,
                new Object[] { "UpdateWiresCommand.execute()" });
        }
        int query_counter = 0;
        WireStub[] tmpWireStubArray = null;
        PBPortletWire pBPortletWire = null;
        try {
            // All stubs are checked before the loop, so a denial on any stub throws before any
            // wire is changed.
            assertPermission();
            // The listener is fetched once and reused for the modified call on every stored wire.
            AdministrationEventListener listener =
                (AdministrationEventListener) (EventBroker.getTrigger(
                    WireAdministrationEventListener.class));
            int z = iWiresStubArray.length;
            for (int i = 0; i < z; i++) {
                // A GUID that matches no stored wire yields null, and that stub is passed over
                // with no event.
                pBPortletWire = (PBPortletWire) DatastoreUtil.getPBPortletWireHome().find(iWiresStubArray[i].getGuid());
                if (pBPortletWire != null) {
                    // This second check uses the stored wire's instance, composition and owner IDs
                    // rather than the stub's, and a denial here throws after earlier wires in the
                    // loop have already been stored.
                    assertPermission(pBPortletWire);
                    for (Iterator yitor =
                        iWiresStubArray[i].getAllLocales().iterator();
                        yitor.hasNext();
                        ) {
                        LocalizedStub localizedStub =
                            iWiresStubArray[i].getLocalizedStub(
                                (Locale) yitor.next());
                        // Removing before adding leaves each supplied locale holding exactly the
                        // stub's title and description; stored locales absent from the stub keep
                        // their text.
                        pBPortletWire.removeLocale(localizedStub.getLocale());
                        pBPortletWire.addLocale(
                            localizedStub.getLocale(),
                            localizedStub.getTitle(),
                            localizedStub.getDescripten());
                    }
                    // Fields guarded by a null test keep their stored value when the stub leaves
                    // them null.
                    if (iWiresStubArray[i].getExtraData() != null) {
                        pBPortletWire.setExtraData(
                            iWiresStubArray[i].getExtraData());
                    }
                    // Ordinal is written unconditionally, unlike the null-guarded fields around
                    // it.
                    pBPortletWire.setOrdinal(iWiresStubArray[i].getOrdinal());
                    // switchToPage is read as a Boolean, so null means "leave unchanged" and stays
                    // distinct from an explicit false.
                    if (iWiresStubArray[i].getSwitchToPage() != null) {
                        pBPortletWire.setSwitchToPage(
                            iWiresStubArray[i].getSwitchToPage().booleanValue());
                    }
                    if (iWiresStubArray[i].getVersion() != null) {
                        pBPortletWire.setVersion(
                            iWiresStubArray[i].getVersion());
                    }
                    if (iWiresStubArray[i].getTargetParameterId() != null) {
                        pBPortletWire.setTargetPortletParameterObjectID(
                            iWiresStubArray[i].getTargetParameterId());
                    }
                    if (iWiresStubArray[i].getSourceParameterId() != null) {
                        pBPortletWire.setSourcePortletParameterObjectID(
                            iWiresStubArray[i].getSourceParameterId());
                    }
                    if (iWiresStubArray[i].getSourcePropertyId() != null) {
                        pBPortletWire.setSourcePortletPropertyObjectID(
                            iWiresStubArray[i].getSourcePropertyId());
                    }
                    if (iWiresStubArray[i].getTargetPropertyId() != null) {
                        pBPortletWire.setTargetPortletPropertyObjectID(
                            iWiresStubArray[i].getTargetPropertyId());
                    }
                    if (iWiresStubArray[i].getWireUserId() != null) {
                        pBPortletWire.setUserDescriptorObjectID(
                            iWiresStubArray[i].getWireUserId());
                    }
                    if (iWiresStubArray[i].getSourcePortletInstanceObjectId()
                        != null) {
                        pBPortletWire.setSourcePortletInstanceObjectID(
                            iWiresStubArray[i]
                                .getSourcePortletInstanceObjectId());
                    }
                    if (iWiresStubArray[i].getTargetPortletInstanceObjectId()
                        != null) {
                        pBPortletWire.setTargetPortletInstanceObjectID(
                            iWiresStubArray[i]
                                .getTargetPortletInstanceObjectId());
                    }
                    if (iWiresStubArray[i].getSourceCompositionObjectId()
                        != null) {
                        pBPortletWire.setSourceCompositionObjectID(
                            iWiresStubArray[i].getSourceCompositionObjectId());
                    }
                    if (iWiresStubArray[i].getTargetCompositionObjectId()
                        != null) {
                        pBPortletWire.setTargetCompositionObjectID(
                            iWiresStubArray[i].getTargetCompositionObjectId());
                    }
                    // The modified event fires only after store returns, so a store that throws
                    // raises no event for that wire.
                    pBPortletWire.store();
                    listener.modified(getUser(), pBPortletWire.getObjectID());
                }
            }
            // Set only when every stub has been processed without an exception.
            commandStatus = 1;
        } catch (ConcurrentModificationException cmex) {
            // A concurrent modification of a stored wire is reported with the same backend failure
            // message as other datastore errors.
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "UpdateWiresCommand.execute()" },
                cmex);
        } catch (DataBackendException dbex) {
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "UpdateWiresCommand.execute()" },
                dbex);
        } catch (AuthorizationDataException ade) {
            // A denial from either permission check is rethrown as a missing access rights
            // exception naming the user's ID.
            commandStatus = 2;
            throwMissingAccessRightsException(
                FrameworkCommandMessages.PP_INVALID_ACCESS_2,
                new Object[] {
                    "UpdateWiresCommand.execute",
                    getUser().getID()},
                ade);
        }
    }
    /**
     * An empty array passes, and execute then only runs the permission pass and fires no events.
     */
    public boolean isReadyToCallExecute() {
        if (!super.isReadyToCallExecute()) {
            return false;
        }
        if (iWiresStubArray == null) {
            return false;
        }
        int z = iWiresStubArray.length;
        for (int i = 0; i < z; i++) {
            if (iWiresStubArray[i] == null) {
                return false;
            }
        }
        return true;
    }
    /**
     * asserts permission
     * @throws AuthorizationDataException
     */
    private void assertPermission() throws AuthorizationDataException {
        // Returns without checking any stub when access control checking is suspended.
        if (isACCheckSupsended()) return;
        ACPrincipal acPrin =
            getAC().createPrincipal(getUser());
        // Every stub is checked against create-wire permissions built from the descriptor,
        // instance, composition and owner IDs the stub itself claims, plus the requesting user's
        // object ID.
        int z = iWiresStubArray.length;
        for (int i = 0; i < z; i++) {
            PermissionCollection perCol =
                getAC()
                    .getPropertyBrokerPermissionFactory()
                    .getCreateWirePermissions(
                    iWiresStubArray[i].getSourceCpid(),
                    iWiresStubArray[i].getSourcePortletInstanceObjectId(),
                    iWiresStubArray[i].getTargetCpid(),
                    iWiresStubArray[i].getTargetPortletInstanceObjectId(),
                    iWiresStubArray[i].getSourceCompositionObjectId(),
                    iWiresStubArray[i].getTargetCompositionObjectId(),
                    ((Principal) getUser()).getObjectID(),
                    iWiresStubArray[i].getWireUserId());
            // The first denied stub throws, carrying that stub's GUID in the message, and the
            // remaining stubs are not checked.
            if (!getAC().hasPermission(acPrin, perCol)) {
                throw new AuthorizationDataException(
                    FrameworkCommandMessages.PP_MISSING_WIRES_PERMISSIONS_3,
                    new Object[] {
                        "UpdateWiresCommand.assertPermission()",
                        getUser().getID(),
                        iWiresStubArray[i].getGuid()});
            }
        }
    }
    /**
     * asserts permission on the stored wire
     * @param _wire
     * @throws AuthorizationDataException
     * @throws DataBackendException
     */
    private void assertPermission(PBPortletWire _wire)
        throws AuthorizationDataException, DataBackendException {
        // The descriptor IDs come from the stored instance IDs; each stays null when its instance
        // ID is null or the lookup finds no instance.
        ObjectID sourceCpid = null;
        ObjectID targetCpid = null;
        if (_wire.getSourcePortletInstanceObjectID() != null) {
            PortletInstance sourceInstance =
                (PortletInstance) DatastoreUtil.getPortletInstanceHome().find(_wire.getSourcePortletInstanceObjectID());
            if (sourceInstance != null) {
                sourceCpid = sourceInstance.getPortletDescriptorObjectID();
            }
        }
        if (_wire.getTargetPortletInstanceObjectID() != null) {
            PortletInstance targetInstance =
                (PortletInstance) DatastoreUtil.getPortletInstanceHome().find(_wire.getTargetPortletInstanceObjectID());
            if (targetInstance != null) {
                targetCpid = targetInstance.getPortletDescriptorObjectID();
            }
        }
        ACPrincipal acPrin =
            getAC().createPrincipal(getUser());
        PermissionCollection perCol =
            getAC()
                .getPropertyBrokerPermissionFactory()
                .getCreateWirePermissions(
                sourceCpid,
                _wire.getSourcePortletInstanceObjectID(),
                targetCpid,
                _wire.getTargetPortletInstanceObjectID(),
                _wire.getSourceCompositionObjectID(),
                _wire.getSourceCompositionObjectID(),
                ((Principal) getUser()).getObjectID(),
                _wire.getUserDescriptorObjectID());
        // A denial throws with the stored wire's object ID in the message, and execute turns it
        // into an access rights failure.
        if (!getAC().hasPermission(acPrin, perCol)) {
            throw new AuthorizationDataException(
                FrameworkCommandMessages.PP_MISSING_WIRES_PERMISSIONS_3,
                new Object[] {
                    "UpdateWiresCommand.assertPermission()",
                    getUser().getID(),
                    _wire.getObjectID()});
        }
    }
    
}
