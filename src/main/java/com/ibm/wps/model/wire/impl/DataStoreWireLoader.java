/*
 * Loads the wires whose source is a given composition from the datastore on every call and wraps
 * each stored wire in a WireImpl model object. Callers reach the one shared instance through
 * getInstance. Nothing is cached, so invalidate has nothing to clear. Datastore errors reach
 * callers as PropertyBrokerBaseException.
 */
package com.ibm.wps.model.wire.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.wire.Wire;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.propertybroker.common.PropertyBrokerBaseException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wire.WireImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class DataStoreWireLoader implements WireLoader, Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Trace logger
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(DataStoreWireLoader.class);

    /**
     * The datastore home is looked up once, when the class loads, and shared by all calls.
     */
    private static final PBPortletWireHome pbPortletWireHome = (PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class);
    /**
     * Because the constructor is private, this eagerly created object is the only instance the
     * class makes.
     */
    private static final WireLoader INSTANCE = new DataStoreWireLoader();

    private DataStoreWireLoader() {
        boolean isTrcOn = cLogger.isLogging(112);
        if (isTrcOn) {
            cLogger.entry(112, "DataStoreWireLoader()");
        }

        if (isTrcOn) {
            cLogger.exit(112, "DataStoreWireLoader()");
        }
    }

    /**
     * Return an instance of the {@link DataStoreWireLoader} class.
     *
     */
    public static WireLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Conversion keeps the iteration order of the datastore result, and the list is presized to
     * that result's size. An empty result gives an empty list.
     */
    private Collection<Wire> convertDb2ModelObjects(Collection<PBPortletWire> db2Objects) {
        Collection<Wire> objects = new ArrayList<Wire>(db2Objects.size());
        for (PBPortletWire wire : db2Objects) {
            objects.add(new WireImpl(wire));
        }
        return objects;
    }

    @Override
    public void invalidate(ObjectID compositionID) {
        // nothing cached here
    }

    /**
     * @param aCompositionID
     *     the ObjectID of the source composition whose wires are loaded.
     *
     */
    @Override
    public Collection<Wire> getWires(ObjectID aCompositionID) throws PropertyBrokerBaseException {
        boolean isTrcOn = cLogger.isLogging(112);
        if (isTrcOn) {
            cLogger.entry(112, "getWires", aCompositionID);
        }
        // On success this empty default is replaced. On a DataBackendException the method throws
        // instead of returning it.
        Collection<Wire> wires = Collections.emptyList();
        try {
            // The datastore is queried on every call, because this loader keeps nothing between
            // calls.
            wires = convertDb2ModelObjects(pbPortletWireHome.findAllBySourceCompositionObjectID(aCompositionID));
        } catch (DataBackendException d) {
            // The message takes no parameters, and the datastore exception is kept as the cause.
            throw new PropertyBrokerBaseException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, null, d);
        }

        if (isTrcOn) {
            cLogger.exit(112, "getWires", wires);
        }
        return wires;
    }
}
