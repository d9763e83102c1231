/*
 * Keeps a user's private property-broker portlet wires in step with user administration events.
 * When a user descriptor ID is deleted, the wires it owns in the customization domain are deleted
 * one by one, and each deletion is announced to the wire administration listeners through the
 * event broker. When a user's external ID changes, the same lookup by the old ID is used, and each
 * wire is moved to the new ID and stored. Both paths share getPrivateWires. The created, modified
 * and administrationFailed callbacks do nothing.
 */
package com.ibm.wps.command.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.portal.events.WireAdministrationEventListener;
import com.ibm.portal.puma.PumaException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.PropertyBrokerCommandMessages;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.events.PrincipalIDListener;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;

public class PBPortletWireDeletionEventListener implements UserAdministrationEventListener, PrincipalIDListener {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Trace logger
     */
    public static final Logger LOGGER = LogManager.getLogManager().getLogger(PBPortletWireDeletionEventListener.class);

    /**
     * Construct.
     */
    public PBPortletWireDeletionEventListener() {
    }

    /**
     * @see AdministrationEventListener#created
     */
    public void created(User user, ObjectID objectID) {
        // Nothing to do
    }

    /**
     * @see AdministrationEventListener#deleted
     */
    public void deleted(User user, ObjectID objectID) {
        // Trace level 112 is checked first, so the entry record is built only when tracing is on.
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "deleted");
        // Any exception is logged and swallowed, so the event sender never sees a failure. Wires
        // handled before the failing one stay deleted, and the rest are left in place.
        try {
            Iterator<PBPortletWire> it = getPrivateWires(objectID);
            while (it.hasNext()) {
                PBPortletWire wire = (PBPortletWire) it.next();

                if (LOGGER.isLogging(112))
                    LOGGER.text(112, "deleted", "Deleting PBPortletWire " + wire);

                // The wire is removed before the deletion event is published, so listeners hear
                // only about wires that were actually deleted. If delete throws, no event goes out
                // for that wire.
                wire.delete();

                // publish wire deletion
                ((AdministrationEventListener) EventBroker.getTrigger(WireAdministrationEventListener.class)).deleted(user,
                        wire.getObjectID());
            }
        } catch (Exception e) {
            // The deleted user's object ID is the only message parameter. The exception is also
            // printed to standard error.
            LOGGER.message(101, "deleted", PropertyBrokerCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1, new Object[] { objectID.toString() },
                    e);
            e.printStackTrace();
        }
    }

    /**
     * Find all private wires based on the user descriptor object ID.
     */
    private Iterator<PBPortletWire> getPrivateWires(ObjectID objectID) throws DataBackendException {
        // Private wires are read from the customization domain, not from the domain that holds
        // shared wires.
        PBPortletWireHome pbPortletWireHome = DatastoreUtil.getPBPortletWireHome(DatabaseDomain.DOMAIN_CUSTOMIZATION);
        // Wires are matched by the owning user descriptor ID, and the caller walks the returned
        // collection through this iterator.
        return pbPortletWireHome.findByUser(objectID).iterator();
    }

    /**
     * @see AdministrationEventListener#modified
     */
    public void modified(User user, ObjectID objectID) {
        // Nothing to do
    }

    /**
     * @see AdministrationEventListener#administrationFailed
     */
    public void administrationFailed(User user, ObjectID objectID, WpsException e) {
        // Nothing to do
    }

    @Override
    public void extIDChanged(ObjectID oldID, ObjectID newID) throws PumaException {
        // Unlike deleted, failures here are wrapped in a PumaException and rethrown, so the caller
        // of the ID change learns that the wires were not moved. Wires already stored keep the new
        // ID.
        try {
            Iterator<PBPortletWire> it = getPrivateWires(oldID);
            while (it.hasNext()) {
                PBPortletWire wire = (PBPortletWire) it.next();

                if (LOGGER.isLogging(112))
                    LOGGER.text(112, "extIDChanged", "Changing PortletWire " + wire);

                // Only the owner reference changes. Without the following store, the new ID would
                // exist only on the in-memory object.
                wire.setUserDescriptorObjectID(newID);

                wire.store();
            }
        } catch (DataBackendException e) {
            LOGGER.message(101, "extIDChanged", PropertyBrokerCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1, new Object[] { oldID }, e);
            // The same message key as the deletion path is reused, with the old ID as its
            // parameter.
            throw new PumaException(PropertyBrokerCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1, new Object[] { oldID }, e);
        } catch (ConcurrentModificationException e2) {
            LOGGER.message(101, "extIDChanged", PropertyBrokerCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1, new Object[] { oldID }, e2);
            // Concurrent update conflicts get the same logging and wrapping as datastore errors.
            throw new PumaException(PropertyBrokerCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1, new Object[] { oldID }, e2);
        }
    }
}
