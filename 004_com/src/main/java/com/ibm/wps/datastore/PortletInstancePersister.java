/*
 * Stores and loads portlet instance data objects in the PORT_INST table through the generic
 * BasePersister. Each finder builds a Condition, either a foreign key match or a subselect over
 * COMP_INST, and passes it to findInternal, which returns data objects created by the inner
 * Mapping. The Mapping lists the table's columns, copies the three own fields to and from JDBC,
 * and builds the update statement. Preferences are handled as a dependant through
 * PreferencesMapping.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.PreferencesMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class PortletInstancePersister extends BasePersister
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * The constructor is private, so this is the only instance. PortletInstance uses it for all
     * its backend access.
     */
    public static final PortletInstancePersister INSTANCE = new PortletInstancePersister();

    private PortletInstancePersister()
    {
        super(new Mapping());
    }

    public PortletInstanceDO find(ObjectID anOID) throws DataBackendException
    {
        return (PortletInstanceDO)findInternal(anOID);
    }

    public List find(ObjectID anOID[]) throws DataBackendException
    {
        return findInternal(anOID);
    }

    public List findAllByPortletDescriptorOID(ObjectID anOID) throws DataBackendException
    {
        return findInternal(Conditions.foreignOIDCondition("PORT_DESC_OID", anOID));
    }

    public List findAllByApplicationInstanceOID(ObjectID anOID) throws DataBackendException
    {
        return findInternal(Conditions.foreignOIDCondition("APP_INST_OID", anOID));
    }

    public List findAllByPages(ObjectID anOID[]) throws DataBackendException
    {
        // The page condition is placed inside a subselect on COMP_INST, so the result is the
        // portlet instances referenced by component rows on the given pages.
        return findInternal(Conditions.wrapCondition(Conditions.foreignOIDsCondition("PAGE_INST_OID", anOID), "OID IN (SELECT PORT_INST_OID FROM COMP_INST WHERE ", " )"));
    }

    public List findAllByAncestorComponents(ObjectID anOID[]) throws DataBackendException
    {
        // The same subselect wrapper applies, here around a recursive parent condition over
        // COMP_INST using SHADOW_OID and the given navigation node IDs.
        return findInternal(Conditions.wrapCondition(Conditions.recursive2ParentsCondition("COMP_INST", "SHADOW_OID", ResourceType.NAVIGATION_NODE, anOID), "OID IN (SELECT PORT_INST_OID FROM COMP_INST WHERE ", " )"));
    }

    private static final class Mapping extends DataStoreMapping
    {

        Mapping()
        {
            // putValues and getValues handle the last three columns in this order, starting at the
            // index i they are given. Reordering them here requires the same change in both
            // methods.
            super("PORT_INST", new String[] {
                "OID", "CREATED", "MODIFIED", "PORT_DESC_OID", "APP_INST_OID", "WSC_INST_HANDLE"
            }, new DependantMapping[] {
                new PreferencesMapping("PORT_INST", true)
            });
        }

        public DataObject getDataObject()
        {
            return new PortletInstanceDO();
        }

        public ResourceType getResourceType()
        {
            return ResourceType.PORTLET_ENTITY;
        }

        /**
         * Binds the descriptor ID, the application instance ID and the handle, in that order, at
         * consecutive parameters starting at i.
         */
        protected void putValues(DataObject dataObject, PreparedStatement preparedstatement, int i) throws SQLException
        {
            PortletInstanceDO portletInstanceDO = (PortletInstanceDO)dataObject;
            com.ibm.wps.datastore.core.Mapping.writeObjectID(preparedstatement, i++, portletInstanceDO.portletDescriptorObjectID);
            com.ibm.wps.datastore.core.Mapping.writeObjectID(preparedstatement, i++, portletInstanceDO.applicationInstanceObjectID);
            preparedstatement.setString(i++, portletInstanceDO.wscInstanceHandle);
        }

        protected void getValues(DataObject dataObject, ResultSet resultset, int i) throws SQLException
        {
            PortletInstanceDO portletInstanceDO = (PortletInstanceDO)dataObject;
            // The read IDs are typed as PORTLET_DEFINITION and PORTLET_APPLICATION_ENTITY, which
            // are the types of the parent records.
            portletInstanceDO.portletDescriptorObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultset, i++, ResourceType.PORTLET_DEFINITION);
            portletInstanceDO.applicationInstanceObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultset, i++, ResourceType.PORTLET_APPLICATION_ENTITY);
            portletInstanceDO.wscInstanceHandle = resultset.getString(i++);
        }

        /**
         * Only MODIFIED and WSC_INST_HANDLE are set, so this update never changes the two parent
         * IDs after insert.
         */
        public String getUpdateStatement(DataObject dataObject, Condition aCondition)
        {
            StringBuffer aStringBuffer = new StringBuffer(200);
            aStringBuffer.append("UPDATE PORT_INST SET MODIFIED = ?, WSC_INST_HANDLE = ? ").append(aCondition.getWhereClause());
            return aStringBuffer.toString();
        }

        /**
         * Parameters 1 and 2 match the two SET placeholders, and the condition fills from index 3
         * onward. The returned value is the timestamp written into MODIFIED.
         */
        public long fillUpdateStatement(DataObject dataObject, PreparedStatement ps, Condition aCondition) throws SQLException
        {
            long aLong = System.currentTimeMillis();
            PortletInstanceDO portletInstanceDO = (PortletInstanceDO)dataObject;
            int aInt = 1;
            ps.setLong(aInt++, aLong);
            ps.setString(aInt++, portletInstanceDO.wscInstanceHandle);
            aCondition.fillCondition(ps, aInt++);
            return aLong;
        }
    }

}
