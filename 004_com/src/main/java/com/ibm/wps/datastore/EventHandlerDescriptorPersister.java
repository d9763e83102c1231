/*
 * Maps event handler descriptor data objects to the EVT_HANDLER table, and their explicit event
 * names to the dependent EVT_INTERFACE table, through one shared instance. The finders pass
 * through to the base persister, and the Mapping supplies what the base persister needs: the table
 * and column names, a factory for empty data objects, and the binding of the non-key columns. The
 * dependent mapping ties each EVT_INTERFACE row to a key of the data object's eventListenerNames
 * map. The map's keys are the only data it holds.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class EventHandlerDescriptorPersister extends BasePersister {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final EventHandlerDescriptorPersister INSTANCE = new EventHandlerDescriptorPersister();

    /**
     * Private, so INSTANCE is the only persister and every caller shares its single Mapping.
     */
    private EventHandlerDescriptorPersister() {
        super(new Mapping());
    }

    public EventHandlerDescriptorDO find(ObjectID aOID) throws DataBackendException {
        return (EventHandlerDescriptorDO) findInternal(aOID);
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    public List findAllByClassName(String aClassName) throws DataBackendException {
        // NAME is the column that getValues fills into className, so this returns every descriptor
        // stored for one handler class name.
        return findInternal(Conditions.stringValueCondition("NAME", aClassName));
    }

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // The column order matters: putValues and getValues read and write, from the given
            // offset, first INTERFACE_TYPE and then NAME, so reordering this array requires
            // reordering those calls too.
            super(
                "EVT_HANDLER",
                new String[] { "OID", "CREATED", "MODIFIED", "INTERFACE_TYPE", "NAME" },
                new DependantMapping[] { new EventHandlerInterfaceMapping()});
        }

        public DataObject getDataObject() {
            // Returns a fresh data object with the default listener type and an empty event map,
            // ready for getValues to fill.
            return new EventHandlerDescriptorDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.EVENT_HANDLER;
        }

        protected void putValues(DataObject aDO, PreparedStatement aPreparedStatement, int offset)
            throws SQLException {
            EventHandlerDescriptorDO dataObject = (EventHandlerDescriptorDO) aDO;
            // Writes eventHandlerType before className, matching INTERFACE_TYPE then NAME in the
            // column list.
            aPreparedStatement.setInt(offset++, dataObject.eventHandlerType);
            aPreparedStatement.setString(offset++, dataObject.className);
        }

        protected void getValues(DataObject aDO, ResultSet aResultSet, int offset) throws SQLException {
            EventHandlerDescriptorDO dataObject = (EventHandlerDescriptorDO) aDO;
            dataObject.eventHandlerType = aResultSet.getInt(offset++);
            dataObject.className = aResultSet.getString(offset++);
        }
    }

    private static final class EventHandlerInterfaceMapping extends DependantMapping {
        private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        public EventHandlerInterfaceMapping() {
            super("EVT_INTERFACE", new String[] { "EVT_HANDLER_OID", "NAME" });
        }

        /**
         * Each row holds only the owner's OID and the event name, which is the map key itself, so
         * there is no extra value to bind.
         */
        protected void putValues(Object aInterfaceName, PreparedStatement aPreparedStatement, int offset)
            throws SQLException {
            // nothing to do since the key has all information
        }

        protected Object readValues(ResultSet aResultSet, int offset) throws SQLException {
            // dummy values since there is no additional value but the key itself
            return Boolean.TRUE; 
        }

        public DependantMap getDependantMap(DataObject aDO) {
            // Links the dependent rows to the descriptor's eventListenerNames, the map that
            // addExplicitEvent and setExplicitEvents fill.
            return ((EventHandlerDescriptorDO) aDO).eventListenerNames;
        }
    }
}
