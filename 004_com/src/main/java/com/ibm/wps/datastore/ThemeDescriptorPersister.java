/*
 * Maps theme descriptors between ThemeDescriptorDO objects and the THEME_DESC table, through the
 * inherited BasePersister lookups, with one shared INSTANCE. Locale text, markups and parameters
 * go through dependent mappings, with locale text in THEME_DESC_LOD. The Mapping writes and reads
 * the six columns after OID, CREATED and MODIFIED in one fixed order. The last of these,
 * DEFAULT_SKIN, holds a skin's ObjectID.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.datastore.core.ParameterMapping;
import com.ibm.wps.datastore.core.SimpleMarkupMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class ThemeDescriptorPersister extends BasePersister {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private ThemeDescriptorPersister() {
        super(new Mapping());
    }

    public ThemeDescriptorDO find(ObjectID aOID) throws DataBackendException
    {
        // The cast holds because Mapping.getDataObject creates ThemeDescriptorDO instances.
        return (ThemeDescriptorDO) this.findInternal(aOID);
    }

    public List findAll() throws DataBackendException
    {
        return findAllInternal();
    }

    private static final class Mapping extends DataStoreMapping
    {
        Mapping ()
        {
            super("THEME_DESC",
                    new String[]{"OID", "CREATED", "MODIFIED", "RESOURCE_ROOT", "IS_ACTIVE", "IS_SYSTEM", "IS_DEFAULT", "DEFAULT_LOCALE", "DEFAULT_SKIN"},
                    new DependantMapping[]{
                            new LocaleDataMapping("THEME_DESC_LOD", new String[]{"THEME_DESC_OID","LOCALE",  "TITLE", "DESCRIPTION"}),
                            new SimpleMarkupMapping("THEME_DESC"),
                            new ParameterMapping("THEME_DESC")
                    }
            );
        }

        public DataObject getDataObject()
        {
            return new ThemeDescriptorDO();
        }

        public ResourceType getResourceType()
        {
            return ResourceType.THEME;
        }

        /**
         * The six bound values follow the order of RESOURCE_ROOT through DEFAULT_SKIN in the
         * column list. Changing one order without the other misplaces values.
         */
        protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException
        {
            ThemeDescriptorDO dataObject = (ThemeDescriptorDO)obj;
            stmt.setString(offset++, dataObject.resourceRoot);
            writeBoolean(stmt, offset++, dataObject.isActive);
            writeBoolean(stmt, offset++, dataObject.isSystem);
            writeBoolean(stmt, offset++, dataObject.isDefault);
            writeLocale(stmt, offset++, dataObject.defaultLocale);
            // A null defaultSkinOID, set when setDefaultSkin(null) clears the skin, is passed to
            // writeObjectID as is.
            writeObjectID(stmt,offset++, dataObject.defaultSkinOID);
        }

        /**
         * Reads the columns in the same order putValues writes them, so stored values come back in
         * the same fields.
         */
        protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException
        {
            ThemeDescriptorDO dataObject = (ThemeDescriptorDO)obj;
            dataObject.resourceRoot = resultSet.getString(offset++);
            dataObject.isActive = readBoolean(resultSet, offset++);
            dataObject.isSystem = readBoolean(resultSet, offset++);
            dataObject.isDefault = readBoolean(resultSet, offset++);
            dataObject.defaultLocale = readLocale(resultSet, offset++);
            // The column refers to a skin, so the id is read with the SKIN resource type rather
            // than THEME.
            dataObject.defaultSkinOID = readObjectID(resultSet,offset++,ResourceType.SKIN);
        }
    }

    /**
     * The single shared instance, since the constructor is private; ThemeDescriptor reaches the
     * persister through this field.
     */
    public static final ThemeDescriptorPersister INSTANCE = new ThemeDescriptorPersister();

}
