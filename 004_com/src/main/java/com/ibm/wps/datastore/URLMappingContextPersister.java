/*
 * Maps URL mapping context data objects to the URL_MAP_CTX table and their additional labels to
 * the URL_MAP_CTX_LBLS table, and supplies the finders that URLMappingContext calls. Each finder
 * builds a Condition and passes it to findInternal, which returns one data object or a list of
 * them. The inner Mapping class converts between URLMappingContextDO fields and columns, and
 * AdditionalLabelsMapping ties the label table to the DO's additionalLabels map.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class URLMappingContextPersister extends BasePersister {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " //$NON-NLS-1$
                                                                 + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " //$NON-NLS-1$
                                                                 + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                                                 + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * This is the single shared instance, and the constructor is private, so every
     * URLMappingContext call goes through this object.
     */
    public static final URLMappingContextPersister INSTANCE = new URLMappingContextPersister();

    private URLMappingContextPersister() {
        super(new Mapping());
    }

    public URLMappingContextDO find(ObjectID aOID) throws DataBackendException {
        return (URLMappingContextDO) findInternal(aOID);
    }

    /**
     * Roots are the rows with a null PARENT_OID, which is what a DO built by the label-only
     * URLMappingContext constructor stores.
     */
    public List findAllRoots() throws DataBackendException {
        return findInternal(Conditions.nullValueCondition("PARENT_OID", true));//$NON-NLS-1$
    }

    public List findAllByParentOID(ObjectID aParentOID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition("PARENT_OID", aParentOID));//$NON-NLS-1$
    }

    /**
     * Follows the parent links in URL_MAP_CTX recursively from every given OID, so it finds
     * children at any depth, not only direct ones.
     */
    public List findAllByAncestors(ObjectID[] aAncestorObjectIDs) throws DataBackendException {
        return findInternal(Conditions.recursiveParentCondition("URL_MAP_CTX", ResourceType.URL_MAPPING_CONTEXT, aAncestorObjectIDs));
    }

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            super("URL_MAP_CTX", //$NON-NLS-1$
                    new String[] { "OID", "CREATED", "MODIFIED", "LABEL", "PARENT_OID", "RESOURCE_TYPE", "RESOURCE_OID" }, //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$ $NON-NLS-6$ $NON-NLS-7$
                    new DependantMapping[] { new AdditionalLabelsMapping() });
        }

        public DataObject getDataObject() {
            return new URLMappingContextDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.URL_MAPPING_CONTEXT;
        }

        /**
         * Writes the label, the parent OID and the resource type with its OID in the column order
         * LABEL, PARENT_OID, RESOURCE_TYPE, RESOURCE_OID. getValues reads them in the same order,
         * so the two methods must change together.
         */
        protected void putValues(DataObject aDO, PreparedStatement aStmt, int aIndex) throws SQLException {
            URLMappingContextDO dO = (URLMappingContextDO) aDO;
            aStmt.setString(aIndex++, dO.label);
            com.ibm.wps.datastore.core.Mapping.writeObjectID(aStmt, aIndex++, dO.parentObjectID);
            com.ibm.wps.datastore.core.Mapping.writeResourceTypeAndObjectID(aStmt, aIndex++, dO.resourceObjectID);
        }

        protected void getValues(DataObject aDO, ResultSet aResultSet, int aIndex) throws SQLException {
            URLMappingContextDO dO = (URLMappingContextDO) aDO;
            dO.label = aResultSet.getString(aIndex++);
            // A parent is always another URL mapping context, so its type is fixed here. The
            // resource OID is read together with its stored type because it may point to any kind
            // of resource.
            dO.parentObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(aResultSet, aIndex++, ResourceType.URL_MAPPING_CONTEXT);
            dO.resourceObjectID = com.ibm.wps.datastore.core.Mapping.readResourceTypeAndObjectID(aResultSet, aIndex++);
        }

        public Condition getIdentifyingDeleteCondition(DataObject aDO) {
            // Starts from the base condition, which picks this object's own row.
            // DataStore.getDBMS() is asked on every delete, and on any other DBMS only that row is
            // targeted.
            Condition result = super.getIdentifyingDeleteCondition(aDO);

            long dbms = DataStore.getDBMS();

            // on this DBMS the descendants have to be included in the delete explicitly
            if (dbms == 1007) {
                result = Conditions.recursiveParentCondition("URL_MAP_CTX", ResourceType.URL_MAPPING_CONTEXT, result, true);
            }

            return result;
        }
    }

    private static final class AdditionalLabelsMapping extends DependantMapping {

        AdditionalLabelsMapping() {
            super("URL_MAP_CTX_LBLS", new String[] { "URL_MAP_CTX_OID", "ADD_LABEL" }); //$NON-NLS-1$$NON-NLS-2$ $NON-NLS-3$
        }

        protected void putValues(Object anEntry, PreparedStatement aStmt, int aIndex) throws SQLException {
        }

        /**
         * Every label row reads back as Boolean.TRUE, the same marker that
         * URLMappingContext.setAdditionalLabel puts in, so only the map keys carry the labels.
         */
        protected Object readValues(ResultSet aResultSet, int aIndex) throws SQLException {
            return Boolean.TRUE;
        }

        public DependantMap getDependantMap(DataObject aDO) {
            // Returns the DO's own additionalLabels map, which is the one URLMappingContext's
            // label methods change.
            return ((URLMappingContextDO) aDO).additionalLabels;
        }
    }

}
