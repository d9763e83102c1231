/*
 * Maps portlet-descriptor properties to the PORT_PROP table and their per-locale title and
 * description to PORT_PROP_LOD. One shared persister, created on first use, owns a Mapping that
 * turns rows into PBPortletPropertyImpl objects and back. The finders build conditions on the
 * descriptor OID column, with the property name as an extra filter, and hand them to the base
 * class queries.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class PBPortletPropertyPersister extends ResourcePersister
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String COLUMN_PORT_DESC_OID = "PORT_DESC_OID";

    private static PBPortletPropertyPersister persister;

    /**
     * Synchronized on the class so that concurrent first calls create just one instance.
     */
    public static synchronized PBPortletPropertyPersister getPersister()
    {
        if (persister == null)
        {
            persister = new PBPortletPropertyPersister();
        }
        return persister;
    }

    private PBPortletPropertyPersister()
    {
        super(new Mapping());
        // The mapping is created before this object exists, so its back link is set afterwards;
        // getResourceImpl needs that link to give new objects their persister.
        theMapping.setPersister(this);
    }

    public List findAllByPortletDescriptorOID(final ObjectID portDescOID) throws DataBackendException
    {
        // The cast requires the ID to be an ObjectIDImpl; any other implementation fails with
        // ClassCastException.
        return findInternal(Conditions.foreignOIDCondition(COLUMN_PORT_DESC_OID, (ObjectIDImpl) portDescOID));
    }

    public PBPortletPropertyImpl find(final ObjectID portDescOID, final String name) throws DataBackendException
    {
        final Condition condition = new Condition()
        {
            public StringBuffer getConditionClause(StringBuffer buffer)
            {
                if (buffer == null)
                    buffer = new StringBuffer(39);
                // Builds (PORT_DESC_OID = ?) AND (PROP_NAME = ?), which is 19 + 5 + 15 = 39
                // characters, the same as the capacity of a fresh buffer.
                buffer.append("(").append(COLUMN_PORT_DESC_OID).append(" = ?) AND " + "(").append("PROP_NAME").append(" = ?)");

                return buffer;
            }

            public void fillCondition(PreparedStatement stmt, int offset) throws SQLException
            {
                // Binds values in placeholder order from the given offset: the descriptor OID
                // first, then the property name.
                Mapping.writeObjectID(stmt, offset++, (ObjectIDImpl) portDescOID);
                stmt.setString(offset++, name);
            }

        };
        return (PBPortletPropertyImpl) findSingleObject(condition);
    }

    private static final class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            // OID, CREATED and MODIFIED lead the column list. putValues and getValues handle the
            // 11 columns from PORT_DESC_OID to EXTRA_DATA, starting at the offset they are given
            // and in exactly this order. The single dependant mapping stores TITLE and DESCRIPTION
            // per PORT_PROP_OID and LOCALE.
            super("PORT_PROP", new String[] { "OID", "CREATED",
                    "MODIFIED",
                    COLUMN_PORT_DESC_OID, "PROP_NAME", "PROP_TYPE", 
                    "VERSION", "DEF_VALUE", "JAVA_CLASS", "NAMESPACE",
                    "DIRECTION", "XML_BIND_TYPE", "TYPE_SCHEMA_LOC", "EXTRA_DATA" }, new DependantMapping[] { new LocaleDataMapping(
                    "PORT_PROP_LOD", new String[] { "PORT_PROP_OID", "LOCALE", "TITLE", "DESCRIPTION" }) });
        }

        public ResourceImpl getResourceImpl()
        {
            return new PBPortletPropertyImpl((PBPortletPropertyPersister) persister);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.UNSPECIFIED;
        }

        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException
        {
            final PBPortletPropertyImpl dataObject = (PBPortletPropertyImpl) obj;
            // Each call advances offset by one, so a new column has to be added here, in getValues
            // and in the column list, all at the same position.
            writeObjectID(stmt, offset++, (ObjectIDImpl) dataObject.portletDescriptorObjectID);
            stmt.setString(offset++, dataObject.propertyName);
            stmt.setString(offset++, dataObject.propertyType);
            stmt.setString(offset++, dataObject.version);
            stmt.setString(offset++, dataObject.defaultValue);
            stmt.setString(offset++, dataObject.javaClass);
            stmt.setString(offset++, dataObject.namespace);
            stmt.setString(offset++, dataObject.direction);
            stmt.setString(offset++, dataObject.xmlBindingType);
            stmt.setString(offset++, dataObject.typeSchemaLocation);
            stmt.setString(offset++, dataObject.extraData);
        }

        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException
        {
            final PBPortletPropertyImpl dataObject = (PBPortletPropertyImpl) obj;
            // The descriptor OID is read back as a portlet definition ID; direction and binding
            // type take the stored values, which replace the constructor defaults even when null.
            dataObject.portletDescriptorObjectID = readObjectID(resultSet, offset++, ResourceType.PORTLET_DEFINITION);
            dataObject.propertyName = resultSet.getString(offset++);
            dataObject.propertyType = resultSet.getString(offset++);
            dataObject.version = resultSet.getString(offset++);
            dataObject.defaultValue = resultSet.getString(offset++);
            dataObject.javaClass = resultSet.getString(offset++);
            dataObject.namespace = resultSet.getString(offset++);
            dataObject.direction = resultSet.getString(offset++);
            dataObject.xmlBindingType = resultSet.getString(offset++);
            dataObject.typeSchemaLocation = resultSet.getString(offset++);
            dataObject.extraData = resultSet.getString(offset++);
        }
    }
}
