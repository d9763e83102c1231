/*
 * Stores vault resources in the VAULT_RESOURCES table with the resource name as its one mapped
 * column, and uses that name as the key for both lookup and delete. Mapping binds and reads the
 * name at the offset it is given and builds empty VaultResourceImpl objects. The persister is
 * shared through getPersister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class VaultResourcePersister extends ResourcePersister
{
    /** Column names */
    private final static String COLUMN_RESOURCE_NAME = "RESOURCE_NAME";

    // singleton instance
    private static VaultResourcePersister persister = null;

    public static VaultResourcePersister getPersister ()
    {
        if (persister == null)
            persister = new VaultResourcePersister();

        return persister;
    }

    private VaultResourcePersister ()
    {
        super(new Mapping());
        // Sets the back-link that getResourceImpl casts to this class when building empty
        // resources.
        theMapping.setPersister(this);
    }

    public VaultResourceImpl findByResourceName(String resourceName)
        throws DataBackendException
    {
        // Matches RESOURCE_NAME exactly; the result of the base single-object lookup is cast to
        // the implementation type.
        return (VaultResourceImpl) findSingleObject(Conditions.stringValueCondition(COLUMN_RESOURCE_NAME, resourceName));
    }

    // Mapping
    private final static class Mapping extends DataStoreMapping
    {
        Mapping ()
        {
            super(1, null, "VAULT_RESOURCES", new String[]{"RESOURCE_NAME"}, null);
        }

        public ResourceImpl getResourceImpl ()
        {
            return new VaultResourceImpl((VaultResourcePersister) persister);
        }

        public ResourceType getResourceType ()
        {
            return ResourceType.UNSPECIFIED;
        }

        protected void putValues (ResourceImpl obj, PreparedStatement stmt, int offset)
            throws SQLException
        {
            VaultResourceImpl dataObject = (VaultResourceImpl) obj;
            stmt.setString(offset++, dataObject.getResourceName());
        }

        protected void getValues (ResourceImpl obj, ResultSet resultSet, int offset)
            throws SQLException
        {
            VaultResourceImpl dataObject = (VaultResourceImpl) obj;
            dataObject.setResourceName(resultSet.getString(offset++));
        }
    }
    /* end of class Mapping */

    public void delete(ResourceImpl resourceImpl)
        throws DataBackendException, ConcurrentModificationException
    {
        // Deletes by the resource's name, the same column that findByResourceName matches.
        super.deleteInternal(Conditions.stringValueCondition(COLUMN_RESOURCE_NAME, ((VaultResourceImpl)resourceImpl).getResourceName() ));
    }
}
