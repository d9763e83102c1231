package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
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

/**
 * This class represents the persistent layer of a MarkupDescriptor.
 * It provides a generic CRUD functionality for the MarkupDescriptor's. 
 *
 */
public class MarkupDescriptorPersister extends BasePersister {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The only instance; the private constructor prevents others.
     */
    public static final MarkupDescriptorPersister INSTANCE = new MarkupDescriptorPersister();

    /**
     * Sole constructor
     */
    private MarkupDescriptorPersister() {
    	super( new Mapping() );
    }

    /**
     * Returns the DataObject for an ObjectID 
     * @param aOID the ObjectID of the data obejct to be found
     * @return DataObject with the given ObjectID or null if there is no 
     *  data object with given ObjectID
     * @throws DataBackendException thrown if an exception occured while interacting with the data source
     */
    public MarkupDescriptorDO find(ObjectID aOID) throws DataBackendException {
        return (MarkupDescriptorDO) findInternal(aOID);
    }

    /**
     * Returns all DataObjects.
     * @return all DataObjects
     * @throws DataBackendException thrown if an exception occured while interacting with the data source
     */
    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    /**
     * Returns the DataObject for the specified name
     * @param aName name of the DataObject to be found
     * @return DataObject with given name or null if there is no 
     *  data object with given name
     * @throws DataBackendException thrown if an exception occured while interacting with the data source
     */
    public MarkupDescriptorDO findByName(String aName) throws DataBackendException {
        // Looks up by the NAME column; returns null when no row matches.
        return (MarkupDescriptorDO) findSingleObject(Conditions.stringValueCondition("NAME", aName));
    }

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // Column order matters. OID, CREATED and MODIFIED come first, then NAME, IS_ACTIVE,
            // MIMETYPE and DEFAULT_CHARSET. putValues and getValues read and write those last four
            // in this exact order starting at aIndex. The locale table lists the owner reference
            // and LOCALE, then TITLE and CHARSET in LOD index order.
            super(
                "MARKUP_DESC",
                new String[] {
                    "OID",
                    "CREATED",
                    "MODIFIED",
                    "NAME",
                    "IS_ACTIVE",
                    "MIMETYPE",
                    "DEFAULT_CHARSET" },
                new DependantMapping[] {
                    new LocaleDataMapping(
                        "MARKUP_DESC_LOD",
                        new String[] {
                            "MARKUP_DESC_OID",
                            "LOCALE",
                            "TITLE",
                            "CHARSET" })});
        }

        public DataObject getDataObject() {
            return new MarkupDescriptorDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.MARKUP;
        }

        /**
         * aIndex is the parameter position for NAME and is advanced once per field. A reordered
         * column list must be mirrored here and in getValues.
         */
        protected void putValues(DataObject aObject, PreparedStatement aStmt, int aIndex)
            throws SQLException {

            MarkupDescriptorDO markup = (MarkupDescriptorDO) aObject;
            aStmt.setString(aIndex++, markup.name);
            // The boolean goes through the shared Mapping helper, so it is stored the same way
            // readBoolean in getValues expects.
            com.ibm.wps.datastore.core.Mapping.writeBoolean(aStmt, aIndex++, markup.isActive);
            aStmt.setString(aIndex++, markup.mimeType);
            aStmt.setString(aIndex++, markup.defaultCharset);
        }

        /**
         * Reads the fields in the same order putValues writes them, starting at the NAME column.
         */
        protected void getValues(DataObject aObject, ResultSet aStmt, int aIndex) throws SQLException {

            MarkupDescriptorDO markup = (MarkupDescriptorDO) aObject;
            markup.name = aStmt.getString(aIndex++);
            markup.isActive = com.ibm.wps.datastore.core.Mapping.readBoolean(aStmt, aIndex++);
            markup.mimeType = aStmt.getString(aIndex++);
            markup.defaultCharset = aStmt.getString(aIndex++);
        }
    }
}
