/*
 * Stores vault segment configurations in the CRED_SEGMENT table through the generic
 * ResourcePersister machinery. getPersister returns one lazily created instance, and its Mapping
 * names the columns, builds empty VaultSegmentConfigImpl objects bound to that instance, and
 * copies the segment fields to and from JDBC statements and result sets. findByName looks up a
 * single segment by its NAME column.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class VaultSegmentConfigPersister extends ResourcePersister
{
    private final static java.lang.String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright ExampleCo 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";

    private static VaultSegmentConfigPersister persister;

    public static VaultSegmentConfigPersister getPersister()
    {
        // The instance is built on the first call and the same one is returned afterwards.
        if (persister == null)
        {
            persister = new VaultSegmentConfigPersister();
        }
        return persister;
    }

    public VaultSegmentConfigPersister()
    {
        super(new Mapping());
        // The mapping gets its back reference only after super() has stored it, because Java does
        // not allow this in the arguments of a super constructor call.
        theMapping.setPersister(this);
    }

    public VaultSegmentConfigImpl findByName(String segmentName) throws DataBackendException
    {
        return (VaultSegmentConfigImpl) findSingleObject(Conditions.stringValueCondition("NAME", segmentName));
    }

    /**
     * Mapping class for resource persister. Allows to provide mapping information.
     */
    private final static class Mapping extends DataStoreMapping
    {

        Mapping()
        {
            // putValues and getValues handle only the last four columns, starting at the offset
            // the base class passes in.
            super(
                "CRED_SEGMENT",
                new String[] {
                    "OID", "CREATED", "MODIFIED", "NAME", "DESCRIPTION", "USER_MAPPED",
                                "ADAPTER_TYPE"
                });
        }

        public ResourceImpl getResourceImpl()
        {
            return new VaultSegmentConfigImpl((VaultSegmentConfigPersister) persister);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.VAULT_SEGMENT;
        }

        // only VAULT_SEGMENT fields are stored
        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset)
                throws SQLException
        {
            VaultSegmentConfigImpl dataObject = (VaultSegmentConfigImpl) obj;
            // Each write moves the offset up by one, so this order must match NAME, DESCRIPTION,
            // USER_MAPPED, ADAPTER_TYPE and the reads in getValues.
            stmt.setString(offset++, dataObject.getName());
            stmt.setString(offset++, dataObject.getDescription());
            writeBoolean(stmt, offset++, dataObject.isUserMapped());
            stmt.setString(offset++, dataObject.getVaultAdapterType());
        }

        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset)
                throws SQLException
        {
            VaultSegmentConfigImpl dataObject = (VaultSegmentConfigImpl) obj;
            // The reads follow the same column order as putValues, so a new column must be added
            // to both methods at the same position.
            dataObject.setName(resultSet.getString(offset++));
            dataObject.setDescription(resultSet.getString(offset++));
            dataObject.setUserMapped(readBoolean(resultSet, offset++));
            dataObject.setVaultAdapterType(resultSet.getString(offset++));
        }
    }

}
