/*
 * Maps MarkupDescriptorImpl objects to the MARKUP_DESC table and their per-locale title and
 * charset to the MARKUP_DESC_LOD dependant table. One shared instance holds a nested Mapping, and
 * that Mapping points back to the instance so it can build new descriptors. putValues and
 * getValues move the four value columns in the same order as the column list, starting at the
 * offset the caller passes in.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * MarkupDescriptorPersister.
 * Singleton.
 *
 */
public class MarkupDescriptorPersister extends ResourcePersister {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "  +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor.";

    private static MarkupDescriptorPersister persister;

    /**
     * singleton getter method
     *
     */
    public static MarkupDescriptorPersister getPersister() {
        // Created on the first call and reused after that.
        if (persister == null) {
            persister = new MarkupDescriptorPersister();
        }
        return persister;
    }

    private MarkupDescriptorPersister() {
        // Mapping here is the nested class below, which hides the package's own Mapping class.
        super(new Mapping());
        // Links the mapping back to this persister, so objects built by getResourceImpl get it.
        theMapping.setPersister(this);
    }

    /**
     * return single instance matching name.
     */
    public MarkupDescriptorImpl findByName( String name ) throws DataBackendException {
        // Builds a condition on the NAME column and casts the single match to
        // MarkupDescriptorImpl.
        return (MarkupDescriptorImpl) findSingleObject(  Conditions.stringValueCondition("NAME", name) );
    }

    //*******************************************************************************************
    // Inner static subclass specifies the mapping between a data object
    // and the DataStore.
    //*******************************************************************************************
    private final static class Mapping extends DataStoreMapping {
        Mapping() {
            // NAME, IS_ACTIVE, MIMETYPE and DEFAULT_CHARSET must stay in the same order as the
            // writes in putValues and the reads in getValues. In the dependant table, TITLE and
            // CHARSET are locale settings 0 and 1 in MarkupDescriptorImpl.
            super(
                "MARKUP_DESC",  // table name
                new String[]{
                    "OID",  // PK
                    "CREATED",  // PK created
                    "MODIFIED", // PK modified
                    "NAME",
                    "IS_ACTIVE",    // boolean value
                    "MIMETYPE",
                    "DEFAULT_CHARSET",
                },
                // create array of dependants
                new DependantMapping[]{
                    // localeData
                    new LocaleDataMapping("MARKUP_DESC_LOD", // table name
                        new String[]{
                            "MARKUP_DESC_OID",   // foreign key
                            "LOCALE",
                            "TITLE",
                            "CHARSET",
                        }
                    )
                }
            );
        }

        /**
         * Returns an empty descriptor bound to the linked persister, to be filled by getValues.
         */
        public ResourceImpl getResourceImpl() { return new MarkupDescriptorImpl((MarkupDescriptorPersister)persister); }

        public ResourceType getResourceType() { return ResourceType.MARKUP; }

        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset)
            throws SQLException {

            MarkupDescriptorImpl dataObject = (MarkupDescriptorImpl)obj;

            // The offsets increase in column order; for example, if offset is 4, NAME goes to 4,
            // IS_ACTIVE to 5, MIMETYPE to 6 and DEFAULT_CHARSET to 7.
            stmt.setString(offset++,    dataObject.name); // name
            // Stored as 1 for true and 0 for false.
            writeBoolean(stmt, offset++,   dataObject.isActive);
            stmt.setString(offset++,    dataObject.mimeType);
            stmt.setString(offset++,    dataObject.defaultCharset);
        }

        protected void getValues(ResourceImpl obj, ResultSet resultSet, int offset) throws SQLException {

            MarkupDescriptorImpl dataObject = (MarkupDescriptorImpl)obj;

                dataObject.name = resultSet.getString(offset++); // name
                // Only a stored 1 reads as true; 0, any other number and NULL all read as false.
                dataObject.isActive = readBoolean(resultSet, offset++);
                dataObject.mimeType = resultSet.getString(offset++);
                dataObject.defaultCharset = resultSet.getString(offset++);
            }
    } // end static inner class Mapping
}
