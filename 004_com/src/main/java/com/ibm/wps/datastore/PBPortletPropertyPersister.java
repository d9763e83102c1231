/*
 * Maps PBPortletPropertyDO to the table PORT_PROP, with titles and descriptions per locale in the
 * dependant table PORT_PROP_LOD. The single INSTANCE serves lookups by id, by portlet definition,
 * and by definition plus property name, each built as a Condition for the base persister. The
 * inner Mapping tells the base class which columns exist, how to make an empty data object and how
 * to move field values to and from JDBC. putValues and getValues handle the columns from
 * PORT_DESC_OID onward in list order and leave OID, CREATED and MODIFIED alone.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class PBPortletPropertyPersister extends BasePersister  {

    private PBPortletPropertyPersister() {
        super(new Mapping());
    }

    /**
     * find persistent object for object id
     *
     * @param aOID object id
     * @return PBPortletPropertyDO persistent object with oid
     * @throws DataBackendException in case of errors accessing the backend
     */
    public PBPortletPropertyDO find(ObjectID aOID) throws DataBackendException {
        return (PBPortletPropertyDO)findInternal(aOID);
    }

    /**
     * Returns every row whose PORT_DESC_OID equals the given id, in whatever order the base
     * persister's query yields.
     */
    public List findAllByPortletDescriptorOID(ObjectID portDescOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition("PORT_DESC_OID", portDescOID));
    }

    /**
     * Find the portlet property with the given name for a portlet descriptor object id.
     *
     * @param portDescOID The portlet descriptor object id.
     * @param name The property name.
     * @return The matching portlet property object
     * @throws DataBackendException in case of errors
     */
    public PBPortletPropertyDO find(final ObjectID portDescOID, final String name) throws DataBackendException {
        // Both placeholders are bound in clause order, the OID at offset and the name at offset +
        // 1, so the clause text and fillCondition must change together.
        Condition condition = new Condition() {
            public String getConditionClause() {
                return "(PORT_DESC_OID = ?) AND (PROP_NAME = ?)";
            }
            public String getWhereClause() {
                return "WHERE " + getConditionClause();
            }
            public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
                com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, portDescOID);
                stmt.setString(offset++, name);
            }
        };
        // The base persister runs the condition and returns at most one object, cast to the
        // concrete type.
        return (PBPortletPropertyDO)findSingleObject(condition);
    }

    /**
     * The column array and the order of reads and writes below must agree: the eleven fields map
     * one to one onto the eleven names after MODIFIED.
     */
    static private final class Mapping extends DataStoreMapping {

        Mapping() {
            super(
                "PORT_PROP",        // table name
                new String[] {  "OID",
                                 "CREATED",
                                 "MODIFIED",
                                 "PORT_DESC_OID",
                                 "PROP_NAME",
                                 "PROP_TYPE",
                                 "VERSION",
                                 "DEF_VALUE",
                                 "JAVA_CLASS",
                                 "NAMESPACE",
                                 "DIRECTION",
                                 "XML_BIND_TYPE",
                                 "TYPE_SCHEMA_LOC",
                                 "EXTRA_DATA" },
                new DependantMapping[] { new LocaleDataMapping("PORT_PROP_LOD", new String[] { "PORT_PROP_OID", "LOCALE", "TITLE", "DESCRIPTION" }) });
        }

        public DataObject getDataObject() {
            return new PBPortletPropertyDO();
        }

        /**
         * Matches the ResourceType.UNSPECIFIED that PBPortletProperty.find(ObjectID) checks for.
         */
        public ResourceType getResourceType() {
            return ResourceType.UNSPECIFIED;
        }

        /**
         * Binds eleven values in column order from offset; for an offset of 4, PORT_DESC_OID goes
         * to parameter 4, DIRECTION to 11 and EXTRA_DATA to 14. Direction and binding type are
         * written as shorts without checking their range.
         */
        protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException {
           PBPortletPropertyDO dataObject = (PBPortletPropertyDO)obj;
           com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.portletDescriptorObjectID );
           stmt.setString(offset++, dataObject.propertyName);
           stmt.setString(offset++, dataObject.propertyType);
           stmt.setString(offset++, dataObject.version);
           stmt.setString(offset++, dataObject.defaultValue);
           stmt.setString(offset++, dataObject.javaClass);
           stmt.setString(offset++, dataObject.namespace);
           stmt.setShort(offset++, dataObject.direction);
           stmt.setShort(offset++, dataObject.xmlBindingType);
           stmt.setString(offset++, dataObject.typeSchemaLocation);
           stmt.setString(offset++, dataObject.extraData);
        }

        /**
         * Reads in the same order putValues writes. The descriptor id is tagged
         * PORTLET_DEFINITION, the type PBPortletProperty's finders and constructor check for. A
         * SQL NULL in DIRECTION or XML_BIND_TYPE reads as 0 under JDBC getShort, and nothing here
         * checks those codes.
         */
        protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException {
           PBPortletPropertyDO dataObject = (PBPortletPropertyDO)obj;
           dataObject.portletDescriptorObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.PORTLET_DEFINITION );
           dataObject.propertyName = resultSet.getString(offset++);
           dataObject.propertyType = resultSet.getString(offset++);
           dataObject.version = resultSet.getString(offset++);
           dataObject.defaultValue = resultSet.getString(offset++);
           dataObject.javaClass = resultSet.getString(offset++);
           dataObject.namespace = resultSet.getString(offset++);
           dataObject.direction = resultSet.getShort(offset++);
           dataObject.xmlBindingType = resultSet.getShort(offset++);
           dataObject.typeSchemaLocation = resultSet.getString(offset++);
           dataObject.extraData = resultSet.getString(offset++);
        }
     }

   /** singleton instance */
   public final static PBPortletPropertyPersister INSTANCE = new PBPortletPropertyPersister();


}
