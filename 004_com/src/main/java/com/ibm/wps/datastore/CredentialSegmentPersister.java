/*
 * Maps credential segment records between the CRED_SEGMENT table and CredentialSegmentDO objects,
 * and offers lookups by object ID, by name and over all rows. The public finders delegate to the
 * BasePersister finders, which are built on the nested Mapping. In that Mapping, getDataObject
 * supplies an empty CredentialSegmentDO, getValues fills it from a result row, and putValues binds
 * its fields into a statement. The four data columns after OID, CREATED and MODIFIED are read and
 * written in one fixed order that matches the column list.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class CredentialSegmentPersister extends BasePersister {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared instance created at class load; the public constructor still allows separate
     * instances, each with its own Mapping.
     */
    public static final CredentialSegmentPersister INSTANCE =
        new CredentialSegmentPersister();

    public CredentialSegmentPersister() {
        super(new Mapping());
    }

    /**
     * Narrows the generic result of the base lookup to the segment type that getDataObject
     * creates.
     */
    public CredentialSegmentDO find(ObjectID aOID)
        throws DataBackendException {
        return (CredentialSegmentDO) super.findInternal(aOID);
    }

    /**
     * Looks the segment up by exact string match on the NAME column, through the base
     * single-object finder.
     */
    public CredentialSegmentDO find(String name)
        throws DataBackendException {
        return (CredentialSegmentDO)
            findSingleObject(Conditions.stringValueCondition("NAME", name));
    }

    /**
     * Returns every segment row through the base finder as an untyped List.
     */
    public List findAll() throws DataBackendException {
        return super.findAllInternal();
    }

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            super("CRED_SEGMENT",
                  new String[] { "OID", "CREATED", "MODIFIED",
                                 "NAME", "DESCRIPTION", "USER_MAPPED",
                                 "ADAPTER_TYPE" });
        }

        public DataObject getDataObject() {
            return new CredentialSegmentDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.VAULT_SEGMENT;
        }

        /**
         * Binds the four data fields from offset on, in the order of the last four column names:
         * with offset 4, NAME goes to 4, DESCRIPTION to 5, USER_MAPPED to 6 and ADAPTER_TYPE to 7,
         * since each post-increment moves the next bind one slot on.
         */
        protected void putValues(DataObject obj, PreparedStatement stmt,
                                 int offset) throws SQLException {
            CredentialSegmentDO dataObject = (CredentialSegmentDO) obj;
            stmt.setString(offset++, dataObject.name);
            stmt.setString(offset++, dataObject.description);
            // The flag goes through the shared Mapping helper rather than setBoolean, so its
            // stored form is whatever that helper writes and readBoolean in getValues reads back.
            com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.userMapped);
            stmt.setString(offset++, dataObject.vaultAdapterType);
        }

        /**
         * Mirrors putValues by reading the same four columns in the same order, so changing the
         * order in one method without the other would swap values between fields.
         */
        protected void getValues(DataObject obj, ResultSet resultSet,
                                 int offset) throws SQLException {
            CredentialSegmentDO dataObject = (CredentialSegmentDO) obj;
            dataObject.name = resultSet.getString(offset++);
            dataObject.description = resultSet.getString(offset++);
            dataObject.userMapped = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);
            dataObject.vaultAdapterType = resultSet.getString(offset++);
        }
    }
}
