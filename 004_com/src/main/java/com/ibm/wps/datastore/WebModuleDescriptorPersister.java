/*
 * Maps WebModuleDescriptorDO onto the WEB_MOD table and its user attributes onto WEB_MOD_UATTR, by
 * handing a Mapping, which carries a UserAttributeMapping, to BasePersister. The finders build
 * Conditions on column names and cast what the base class returns to the data object type.
 * Mapping.putValues and getValues must walk the columns in the same order as the column array
 * passed to the DataStoreMapping constructor. A single shared instance is reachable through
 * INSTANCE because the constructor is private.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class WebModuleDescriptorPersister extends BasePersister {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) " + 
        "Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted " + 
        "by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger logger = LogManager.getLogManager().getLogger(WebModuleDescriptorPersister.class);
    /**
     * The constructor is private, so this is the only instance; every WebModuleDescriptor method
     * goes through it.
     */
    public static final WebModuleDescriptorPersister INSTANCE = new WebModuleDescriptorPersister();

    private WebModuleDescriptorPersister() {
        super(new Mapping());
    }

    /**
     * Looks up by ObjectID through findInternal and casts the result; the wrapper turns null into
     * a null descriptor.
     */
    public WebModuleDescriptorDO find(ObjectID aOID) throws DataBackendException {
        return (WebModuleDescriptorDO) findInternal(aOID);
    }

    /**
     * Matches the GUID column exactly through findSingleObject, so one data object or null comes
     * back.
     */
    public WebModuleDescriptorDO findByGUID(String guid) throws DataBackendException {
        return (WebModuleDescriptorDO) findSingleObject(Conditions.stringValueCondition("GUID", guid));
    }

    public WebModuleDescriptorDO findByContextRoot(String contextRoot) throws DataBackendException {
        return (WebModuleDescriptorDO) findSingleObject(Conditions.stringValueCondition("CONTEXT_ROOT", contextRoot));
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    /**
     * Returns data objects filtered by the active condition from Conditions, not ObjectIDs.
     */
    public List findAllActive() throws DataBackendException {
        return findInternal(Conditions.isActiveCondition());
    }

    /**
     * Selects the OID and FILE_NAME columns of WEB_MOD where FILE_NAME contains the pattern,
     * tagging results with the WEB_MODULE resource type, instead of loading full data objects.
     */
    public List findAllFileNameContains(String pattern) throws DataBackendException {
        return findObjectIDs("OID, FILE_NAME", "WEB_MOD", 
                             Conditions.orderedColumnContainsCondition("FILE_NAME", pattern), 
                             ResourceType.WEB_MODULE);
    }

    /**
     * Each row pairs a WEB_MOD_OID with one USER_ATTRIBUTE name; the attribute name serves as the
     * map key, so the row carries no separate value.
     */
    private static final class UserAttributeMapping extends DependantMapping {
        UserAttributeMapping() {
            super("WEB_MOD_UATTR", new String[] { "WEB_MOD_OID", "USER_ATTRIBUTE" });
        }

        // The attribute name is the map key; there is no value column to write.
        protected void putValues(Object object, PreparedStatement statement, int startPosition) 
            throws SQLException {
        }

        /**
         * Every attribute read back gets Boolean.TRUE, matching the marker value
         * WebModuleDescriptor.setUserAttribute puts into the map.
         */
        protected Object readValues(ResultSet resultSet, int startPosition) throws SQLException {
            return Boolean.TRUE;
        }

        /**
         * Points the base mapping at the data object's userAttributes map, which supplies the rows
         * to write and receives the rows read.
         */
        public DependantMap getDependantMap(DataObject dataObject) {
            return ((WebModuleDescriptorDO) dataObject).userAttributes;
        }
    }

    private static final class Mapping extends DataStoreMapping {
        Mapping() {
            super("WEB_MOD", 
                  new String[] { "OID", "CREATED", "MODIFIED", "FILE_NAME", "CONTEXT_ROOT", 
                  "WAS_DISPLAY_NAME", "IS_ACTIVE", "IS_REMOVABLE", "GUID", "MAJOR_VERSION", 
                  "MINOR_VERSION", "WEB_MOD_NAME", "IS_JSR_TYPE" }, 
                  new DependantMapping[] { new WebModuleDescriptorPersister.UserAttributeMapping() });
        }

        /**
         * Supplies a fresh data object with its constructor defaults, which getValues then
         * overwrites from the row.
         */
        public DataObject getDataObject() {
            return new WebModuleDescriptorDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.WEB_MODULE;
        }

        /**
         * Writes ten values starting at startPosition, beginning with FILE_NAME, so OID, CREATED
         * and MODIFIED are not written here. With startPosition 1, fileName goes to 1, isActive to
         * 4, guid to 6 and isJSRType to 10. Reordering these lines or the column array without the
         * other breaks the mapping.
         */
        protected void putValues(DataObject dataObject, PreparedStatement statement, int startPosition) 
            throws SQLException {
            WebModuleDescriptorDO doObject = (WebModuleDescriptorDO) dataObject;
            int position = startPosition;
            statement.setString(position++, doObject.fileName);
            statement.setString(position++, doObject.contextRoot);
            statement.setString(position++, doObject.wasDisplayName);
            // Booleans and Integer objects go through the core Mapping helpers rather than plain
            // setString.
            com.ibm.wps.datastore.core.Mapping.writeBoolean(statement, position++, doObject.isActive);
            com.ibm.wps.datastore.core.Mapping.writeBoolean(statement, position++, doObject.isRemovable);
            statement.setString(position++, doObject.guid);
            com.ibm.wps.datastore.core.Mapping.writeIntegerObject(statement, position++, doObject.majorVersion);
            com.ibm.wps.datastore.core.Mapping.writeIntegerObject(statement, position++, doObject.minorVersion);
            statement.setString(position++, doObject.webModuleName);
            com.ibm.wps.datastore.core.Mapping.writeBoolean(statement, position++, doObject.isJSRType);
        }

        /**
         * Reads back in exactly the order putValues writes, so the same position arithmetic
         * applies: with startPosition 1, guid comes from 6 and isJSRType from 10.
         */
        protected void getValues(DataObject dataObject, ResultSet resultSet, int startPosition) 
            throws SQLException {
            WebModuleDescriptorDO doObject = (WebModuleDescriptorDO) dataObject;
            int position = startPosition;
            doObject.fileName = resultSet.getString(position++);
            doObject.contextRoot = resultSet.getString(position++);
            doObject.wasDisplayName = resultSet.getString(position++);
            doObject.isActive = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, position++);
            doObject.isRemovable = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, position++);
            doObject.guid = resultSet.getString(position++);
            doObject.majorVersion = com.ibm.wps.datastore.core.Mapping.readIntegerObject(resultSet, position++);
            doObject.minorVersion = com.ibm.wps.datastore.core.Mapping.readIntegerObject(resultSet, position++);
            doObject.webModuleName = resultSet.getString(position++);
            doObject.isJSRType = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, position++);
        }
    }
}
