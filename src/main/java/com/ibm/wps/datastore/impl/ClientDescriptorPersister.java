/*
 * Maps client descriptors to the CLIENT_DESC table, with capability names in the CLIENT_DESC_CAPS
 * dependant table. The nested Mapping binds and reads the seven descriptor columns after the
 * common ones, and CapabilityMapping ties the capability rows to each descriptor's capability map.
 * findAllOrdered supplies a hand-built Condition that matches every row and sorts by ordinal from
 * highest to lowest. findMaxOrdinal reads a single aggregate value. One persister instance is
 * created lazily under synchronization and shared by all homes.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * ClientDescriptor DAO
 */

public class ClientDescriptorPersister extends ResourcePersister
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	// Constants
	private static final String COLUMN_MAX_ORDINAL = "MAX(ORDINAL)";
	/**
	 * A predicate that is true for every row, for use where a condition clause is required but no
	 * filtering is wanted.
	 */
	private static final String CLAUSE_ALWAYS_TRUE = "(1 = 1)";
	private static final String CLAUSE_ORDERED_ORDINAL = "ORDER BY ORDINAL DESC";

	/**
	 * Only written inside the synchronized getPersister, so at most one instance is created.
	 */
	private static volatile ClientDescriptorPersister persister = null;

	// Database mapping.
	private static final class Mapping extends DataStoreMapping
	{
		Mapping()
		{
			// After OID, CREATED and MODIFIED, this order must match putValues and getValues,
			// starting with ORDINAL at offset.
			super(	"CLIENT_DESC",
					new String []
					{
                        "OID",
                        "CREATED",
                        "MODIFIED",
						"ORDINAL",
						"MANUFACTURER",
						"MODEL",
						"VERSION",
						"USERAGENT_PATTERN",
						"MARKUP_NAME",
						"MARKUP_VERSION"
					},
					new DependantMapping [] {
							new CapabilityMapping(),
						});
		}

		public ResourceImpl getResourceImpl()
		{
			return new ClientDescriptorImpl((ClientDescriptorPersister) persister);
		}

		public ResourceType getResourceType()
		{
			return ResourceType.CLIENT;
		}

		/**
		 * Binds seven consecutive parameters; with offset 4, ORDINAL goes to index 4 and
		 * MARKUP_VERSION to index 10.
		 */
		protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset)
			throws SQLException
		{
			ClientDescriptorImpl dataObject = (ClientDescriptorImpl) obj;
			stmt.setInt(offset++, dataObject.getOrdinal());
			stmt.setString(offset++, dataObject.getManufacturer());
			stmt.setString(offset++, dataObject.getModel());
			stmt.setString(offset++, dataObject.getVersion());
			stmt.setString(offset++, dataObject.getUserAgentPattern());
			stmt.setString(offset++, dataObject.getMarkupName());
			stmt.setString(offset++, dataObject.getMarkupVersion());
		}

		protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset)
			throws SQLException
		{
			ClientDescriptorImpl dataObject = (ClientDescriptorImpl) obj;
			// Reads in the same order as putValues; setUserAgentPattern and setMarkup throw
			// IllegalArgumentException if their column is NULL.
			dataObject.setOrdinal(resultSet.getInt(offset++));
			dataObject.setManufacturer(resultSet.getString(offset++));
			dataObject.setModel(resultSet.getString(offset++));
			dataObject.setVersion(resultSet.getString(offset++));
			dataObject.setUserAgentPattern(resultSet.getString(offset++));
			dataObject.setMarkup(resultSet.getString(offset++));
			dataObject.setMarkupVersion(resultSet.getString(offset++));
		}
	}

    /**
     * Each CLIENT_DESC_CAPS row holds a descriptor OID and one capability name. No value columns
     * are bound or read here, and every loaded entry gets Boolean.TRUE.
     */
    private static class CapabilityMapping extends DependantMapping
    {
        CapabilityMapping()
        {
            super(  "CLIENT_DESC_CAPS",
                    new String [] {"CLIENT_DESC_OID", "CAPABILITY"});
        }

        protected void putValues(Object dependant, PreparedStatement stmt, int offset)
            throws SQLException
        {
        }

        protected Object readValues(ResultSet resultSet, int offset)
            throws SQLException
        {
            return Boolean.TRUE;
        }

        /**
         * Hands the descriptor's live capability map to the dependant handling, so loaded rows
         * land directly in the object.
         */
        public DependantMap getDependantMap(ResourceImpl obj)
        {
            ClientDescriptorImpl dataObject = (ClientDescriptorImpl) obj;
            return dataObject.getCapabilityData();
        }
    }


	public static synchronized ClientDescriptorPersister getPersister()
	{
		if (persister == null)
		{
			persister = new ClientDescriptorPersister();
		}
		return persister;
	}

	private ClientDescriptorPersister()
	{
		super(new Mapping());
		theMapping.setPersister(this);
	}

	/**
	 * Find all client descriptor objects.
	 * @return List
	 * @throws DataBackendException, if there was an error in the backend.
	 */
	public List findAll()
		throws DataBackendException
	{
		return findAllInternal();
	}

    /**
     * The ORDER BY text is returned from getWhereClause and the (1 = 1) predicate from
     * getConditionClause. Each method appends to the given buffer, or starts a new one when the
     * buffer is null.
     */
    public List findAllOrdered() throws DataBackendException
    {
        Condition condition = new Condition()
        {
            public StringBuffer getConditionClause(StringBuffer buffer)
            {
                if (buffer == null)
                {
                    buffer = new StringBuffer(CLAUSE_ALWAYS_TRUE);
                }
                else
                {
                    buffer.append(CLAUSE_ALWAYS_TRUE);
                }
                return buffer;
            }

            public StringBuffer getWhereClause(StringBuffer buffer)
            {
                if (buffer == null)
                {
                    buffer = new StringBuffer(CLAUSE_ORDERED_ORDINAL);
                }
                else
                {
                    buffer.append(CLAUSE_ORDERED_ORDINAL);
                }
                return buffer;
            }

            // The clauses contain no placeholders, so nothing is bound.
            public void fillCondition(PreparedStatement stmt, int offset)
            {
                // no parameters
            }
        };
        return findInternal(condition);
    }
    
	public int findMaxOrdinal()
		throws DataBackendException
	{
		Number value =
			(Number) findValue(COLUMN_MAX_ORDINAL, Conditions.alwaysTrueCondition());
        // MAX over an empty table yields SQL NULL, so in that case the method returns 0.
        if (value == null)
            return 0;
        return value.intValue();
	}

}
