/*
 * Maps portlet action data objects to the PORT_ACT table and their locale rows to PORT_ACT_LOD,
 * and offers the queries PBPortletAction needs. The one instance in INSTANCE is built with a
 * private Mapping that names the columns, creates empty PBPortletActionDO objects, and copies
 * fields to and from JDBC in column order through putValues and getValues. The find methods build
 * conditions that the inherited findInternal and findSingleObject run against that mapping, and
 * store and delete are inherited from BasePersister.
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

public class PBPortletActionPersister
    extends BasePersister
{
    /**
     * The private constructor leaves this field as the only instance, shared by all callers.
     */
    public static final PBPortletActionPersister INSTANCE = new PBPortletActionPersister();

    private PBPortletActionPersister()
    {
        super(new Mapping());
    }

    /**
     * Looks up one action by its own OID through the base class and casts the result to the action
     * data object.
     */
    public PBPortletActionDO find(ObjectID aOID)
        throws DataBackendException
    {
        return (PBPortletActionDO) findInternal(aOID);
    }

    /**
     * Matches the PORT_DESC_OID foreign key column against the given portlet definition ID and
     * returns the list of data objects that PBPortletAction.findAll wraps.
     */
    public List findAllByPortletDescriptorOID(ObjectID portDescOID)
        throws DataBackendException
    {
        return findInternal(Conditions.foreignOIDCondition("PORT_DESC_OID", portDescOID));
    }

    public PBPortletActionDO find(final ObjectID portDescOID, final String name)
        throws DataBackendException
    {
        // A custom condition is needed because two columns must match; the placeholders in the
        // clause and the bind order in fillCondition must stay aligned.
        final Condition condition = new Condition()
        {

            public String getConditionClause()
            {
                return "(PORT_DESC_OID = ?) AND (ACTION_NAME = ?)";
            }

            public String getWhereClause()
            {
                return "WHERE " + getConditionClause();
            }

            public void fillCondition(PreparedStatement stmt, int offset)
                throws SQLException
            {
                // Binds the portlet definition ID at offset and the name at offset plus 1; with
                // offset 1 they fill parameters 1 and 2, matching the two question marks in order.
                com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, portDescOID);
                stmt.setString(offset++, name);
            }

        };
        // Runs the two-column condition through the base class and casts the single result to the
        // action data object.
        return (PBPortletActionDO) findSingleObject(condition);
    }

    /************************************************************************************************/

    private final static class Mapping
        extends DataStoreMapping
    {

        /**
         * Table PORT_ACT with ten columns, plus one dependent LocaleDataMapping for PORT_ACT_LOD
         * whose TITLE and DESCRIPTION columns are listed in the same order as LOD_TITLE and
         * LOD_DESCRIPTION.
         */
        Mapping()
        {
            super("PORT_ACT", // PBPortletAction
            	new String[] { // columns
                "OID",
                "CREATED",
                "MODIFIED",
                "PORT_DESC_OID",
                "ACTION_NAME",
                "ACTION_TYPE",
                "VERSION",
                "ACTIVE_ON_STARTUP",
                "INV_MULTI_MATCH",
                "EXTRA_DATA" }, // --- Locale DO Table---
                new DependantMapping[] {
                new LocaleDataMapping("PORT_ACT_LOD", new String[] { // PBPortletAction
                // locale dependant table name and columns
                    "PORT_ACT_OID", "LOCALE", "TITLE", "DESCRIPTION" })
             });
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.Mapping#getDataObject()
         */
        public DataObject getDataObject()
        {
            // Returns a fresh data object carrying the defaults declared in PBPortletActionDO.
            return new PBPortletActionDO();
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.Mapping#getResourceType()
         */
        public ResourceType getResourceType()
        {
            // Reports UNSPECIFIED, the same type PBPortletAction.find checks on action IDs.
            return ResourceType.UNSPECIFIED;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DataStoreMapping#putValues(com.ibm.wps.datastore.core.DataObject, java.sql.PreparedStatement, int)
         */
        protected void putValues(DataObject obj, PreparedStatement stmt, int offset)
            throws SQLException
        {
            // Writes seven values from offset onward, in the column order PORT_DESC_OID through
            // EXTRA_DATA; OID, CREATED and MODIFIED are not written here. With offset n the name
            // goes to n+1 and extraData to n+6, so adding a column means changing this method,
            // getValues and the column list together.
            final PBPortletActionDO dataObject = (PBPortletActionDO) obj;
            writeObjectID(stmt, offset++, dataObject.portletDescriptorObjectID);
            stmt.setString(
                offset++,
                dataObject.actionName);
            stmt.setShort(
                offset++,
                dataObject.actionType);
            stmt.setString(
                offset++,
                dataObject.version);
            // The two flags go through writeBoolean, and getValues reads them back with the
            // matching readBoolean.
            writeBoolean(stmt, offset++, dataObject.activeOnStartup);
            writeBoolean(stmt, offset++, dataObject.invokeOnMulipleMatch);
            
            stmt.setString(
                offset++,
                dataObject.extraData);

        }

        /* (non-Javadoc)
         * @see com.ibm.wps.datastore.core.DataStoreMapping#getValues(com.ibm.wps.datastore.core.DataObject, java.sql.ResultSet, int)
         */
        protected void getValues(DataObject obj, ResultSet resultSet, int offset)
            throws SQLException
        {
            // Reads the same seven columns in the same order as putValues, with the foreign key
            // read as a PORTLET_DEFINITION ID.
            final PBPortletActionDO dataObject = (PBPortletActionDO) obj;
            dataObject.portletDescriptorObjectID =
                readObjectID(resultSet, offset++, ResourceType.PORTLET_DEFINITION);
            dataObject.actionName =
                resultSet.getString(offset++);
            dataObject.actionType =
                resultSet.getShort(offset++);
            dataObject.version =
                resultSet.getString(offset++);
            dataObject.activeOnStartup = readBoolean(resultSet, offset++);
            dataObject.invokeOnMulipleMatch = readBoolean(resultSet, offset++);
            dataObject.extraData =
                resultSet.getString(offset++);

        }
    }

}
