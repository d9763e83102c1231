/*
 * Stores vault entries in the VAULT_DATA table as five columns and identifies each row by its
 * resource name and user DN: getIdentifyingCondition and delete both build a
 * ResourceUserDNCondition from the object's two key values. Lookups either fetch the single entry
 * for a resource and DN or list the entries for a resource. Mapping binds and reads the columns in
 * one fixed order, and the persister is shared through getPersister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

public class VaultDataPersister extends ResourcePersister
{
    // singleton instance
    private static VaultDataPersister persister = null;

    public static VaultDataPersister getPersister ()
    {
        // Created on the first call; the constructor is private, so this is the only way to obtain
        // the persister.
        if (persister == null)
            persister = new VaultDataPersister();

        return persister;
    }

    private VaultDataPersister ()
    {
        super(new Mapping());
        // Links the mapping back so getResourceImpl can hand this persister to new VaultDataImpl
        // instances.
        theMapping.setPersister(this);
    }

	/** Finds the instance with the specified resource name and user. */
	public VaultDataImpl findByResourceAndDN(String resourceName, String userDN) throws DataBackendException
	{
		return (VaultDataImpl) findSingleObject(new ResourceUserDNCondition(resourceName, userDN));
	}

	/** Finds the instances of all users of the specified resource name. */
	public List findByResourceName(String resourceName) throws DataBackendException
	{
		// Filters on RESOURCE_NAME alone, so entries for every user DN of that resource are
		// returned.
		return findInternal(Conditions.stringValueCondition("RESOURCE_NAME", resourceName));
	}

    // Mapping
    private final static class Mapping extends DataStoreMapping
    {
        Mapping ()
        {
            super(1, null, "VAULT_DATA", new String[]
                {
                    "RESOURCE_NAME",
                    "USER_DN",
                    "USERID",
                    "PWD",
                    "BINARY_DATA"
                }, null);
        }

        public ResourceImpl getResourceImpl ()
        {
            return new VaultDataImpl((VaultDataPersister) persister);
        }

        public ResourceType getResourceType ()
        {
            return ResourceType.UNSPECIFIED;
        }

		public Condition getIdentifyingCondition ( ResourceImpl resourceImpl )
		{
			VaultDataImpl vaultDataImpl = (VaultDataImpl)resourceImpl;
			// Uses the same two key columns as delete and findByResourceAndDN, so all three
			// address the same row.
			return new ResourceUserDNCondition(vaultDataImpl.getResourceName(), vaultDataImpl.getUserDN() );

		}
		
        protected void putValues (ResourceImpl obj, PreparedStatement stmt, int offset)
            throws SQLException
        {
            VaultDataImpl dataObject = (VaultDataImpl) obj;
			
			// Binds the five columns in declaration order: resource name, DN, user ID, password,
			// then the binary secret.
			stmt.setString(offset++, dataObject.getResourceName());
			stmt.setString(offset++, dataObject.getUserDN());
			stmt.setString(offset++, dataObject.getUserID());
			stmt.setString(offset++, dataObject.getPassword());

            if (dataObject.getBinarySecret() == null)
            {
                // DBMS types 1003 and 1007 take a different SQL type for a null binary column
                if((DataStore.getDBMS() != 1003) && (DataStore.getDBMS() != 1007))
                {
                    stmt.setNull(offset++, Types.BLOB);                    
                }
                else {
                    stmt.setNull(offset++, Types.LONGVARBINARY);                    
                }
            }
            else
			{
				// Streams the bytes with their exact length; for example, a 16-byte secret is sent
				// as a 16-byte stream.
				stmt.setBinaryStream(offset++, new ByteArrayInputStream(dataObject.getBinarySecret()), dataObject.getBinarySecret().length);
            }
        }

        protected void getValues (ResourceImpl obj, ResultSet resultSet, int offset)
            throws SQLException
        {
            VaultDataImpl dataObject = (VaultDataImpl) obj;
            // Reads the columns in the same order that putValues writes them.
            dataObject.setResourceName(resultSet.getString(offset++));
			dataObject.setUserDN(resultSet.getString(offset++));
			dataObject.setUserID(resultSet.getString(offset++));
			dataObject.setPassword(resultSet.getString(offset++));
			try
            {
                // On an IOException the setter is not reached, so the secret keeps its previous
                // value, which is null on an empty instance.
                dataObject.setBinarySecret(IOUtils.toByteArray(resultSet.getBinaryStream(offset++)));
            }
            catch (IOException ex)
			{
                // ignore it
            }
        }
    }
    /* end of class Mapping */

    // ResourceUserDNCondition
    static class ResourceUserDNCondition extends Condition
    {
        private String resourceName;
        private String userDN;

        ResourceUserDNCondition (String resourceName, String userDN)
        {
            this.resourceName = resourceName;
            this.userDN = userDN;
        }

        public StringBuffer getConditionClause (StringBuffer buffer)
        {
            if (buffer == null)
            {
                // 35 is exactly the clause length, so a new buffer is filled without growing.
                buffer = new StringBuffer(35);
            }
			buffer.append("(RESOURCE_NAME = ? AND USER_DN = ?)");
            return buffer;
        }

        public void fillCondition (PreparedStatement stmt, int offset)
            throws SQLException
        {
            // The resource name binds at offset and the DN at offset + 1, matching the placeholder
            // order.
            stmt.setString(offset, resourceName);
            stmt.setString(offset + 1, userDN);
		}
    }

    public void delete(ResourceImpl resourceImpl)
		throws DataBackendException, ConcurrentModificationException
	{
		VaultDataImpl dataImpl = (VaultDataImpl)resourceImpl;
		// Removes rows by resource name and DN, the same key used to find and identify them.
		super.deleteInternal( new ResourceUserDNCondition(dataImpl.getResourceName(), dataImpl.getUserDN() ));
	}

	
}
