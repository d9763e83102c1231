/*
 * Stores event handler descriptors through a single shared persister. The nested resource mapping
 * writes each descriptor's type and class name to EVT_HANDLER. The dependant mapping stores each
 * event name as its own EVT_INTERFACE row, keyed by the handler's OID with the name as selector.
 * findAllByClassName filters on the NAME column, which holds the class name.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class EventHandlerDescriptorPersister extends ResourcePersister
{
    private static EventHandlerDescriptorPersister persister = null;

    /**
     * Synchronized so that concurrent first calls build only one persister.
     */
    public static synchronized EventHandlerDescriptorPersister getPersister()
    {
        if ( persister == null )
            persister = new EventHandlerDescriptorPersister();
        return persister;
    }

    private EventHandlerDescriptorPersister()
    {
        super(new Mapping());
        // The mapping is built before this persister exists, so it is linked back here.
        theMapping.setPersister(this);
    }

    public List findAllByClassName (final String className) throws DataBackendException
    {
        return findInternal(Conditions.stringValueCondition("NAME", className));
    }

    private final static class Mapping extends DataStoreMapping
    {

        Mapping()
        {
            super(
                // table name
                "EVT_HANDLER",
                new String [] {
                    "OID",
                    "CREATED",
                    "MODIFIED",
                    "INTERFACE_TYPE",
                    "NAME"
                },
                new DependantMapping []
                {
                    new EventHandlerInterfaceMapping()
                });
        }

        public ResourceImpl getResourceImpl()
        {
            return new EventHandlerDescriptorImpl((EventHandlerDescriptorPersister)persister);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.EVENT_HANDLER;
        }

        /**
         * The order of these calls must follow the column list: INTERFACE_TYPE before NAME at
         * consecutive parameter indexes starting at offset.
         */
        protected void putValues ( ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException
        {
            EventHandlerDescriptorImpl dataObject = (EventHandlerDescriptorImpl) obj;
            stmt.setInt(offset++, dataObject.eventHandlerType);
            stmt.setString(offset++, dataObject.className);
        }

        protected void getValues ( ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException
        {
            EventHandlerDescriptorImpl dataObject = (EventHandlerDescriptorImpl) obj;
            dataObject.eventHandlerType = resultSet.getInt(offset++);
            dataObject.className = resultSet.getString(offset++);
        }
    }

    private static final class EventHandlerInterfaceMapping extends DependantMapping
    {
        public EventHandlerInterfaceMapping()
        {
            // Uses the one-key constructor without a schema. EVT_HANDLER_OID is the OID column and
            // NAME the selector; with no data columns, hasData returns false.
            super ( "EVT_INTERFACE",
                new String [] {
                "EVT_HANDLER_OID",
                "NAME"
                });
        }

        /**
         * The event name travels as the selector, so there are no data values to write.
         */
        protected void putValues (Object obj, PreparedStatement stmt, int offset) throws SQLException
        {
        }

        protected Object readValues (ResultSet rs, int offset) throws SQLException
        {
            // A row's presence marks membership; every value is Boolean.TRUE, as addExplicitEvent
            // stores it.
            return Boolean.TRUE;
        }

        public DependantMap getDependantMap ( ResourceImpl obj )
        {
            return ((EventHandlerDescriptorImpl)obj).getEventListenerNames();
        }
    }
}
