/*
 * Maps skin descriptors between SkinDescriptorDO objects and the SKIN_DESC table, with locale
 * text, markups and parameters handled as dependent mappings, all through the inherited
 * BasePersister operations. The private constructor and the static INSTANCE make one shared
 * persister. The find methods hand their arguments straight to the inherited lookups. findByThemes
 * narrows the query with a condition object that writes its own SQL text and then binds one theme
 * ObjectID for each placeholder it wrote.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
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

public class SkinDescriptorPersister extends BasePersister {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private SkinDescriptorPersister() {
        super(new Mapping());
    }

    public SkinDescriptorDO find(ObjectID aOID) throws DataBackendException
    {
        // The cast holds because Mapping.getDataObject creates SkinDescriptorDO instances.
        return (SkinDescriptorDO) this.findInternal(aOID);
    }

    public List find(ObjectID[] oIDs) throws DataBackendException
    {
        return findInternal(oIDs);
    }

    public List findAll() throws DataBackendException
    {
        return findAllInternal();
    }

    public List findByThemes(ObjectID[] themeOIDs) throws DataBackendException
    {
        // Only skins linked to every given theme match, because createCondition joins one subquery
        // per theme with AND.
        Condition condition = new FindByThemesCondition(themeOIDs);
        return findInternal(condition);
    }

    private class FindByThemesCondition extends Condition {
        private ObjectID[] themeOIDs;

        public FindByThemesCondition(ObjectID[] themeOIDs) {
            this.themeOIDs = themeOIDs;
        }

        public String getConditionClause() {
            // About 100 characters are reserved per theme subquery, plus slack, so the buffer
            // rarely has to grow.
            StringBuffer buf = new StringBuffer(100*themeOIDs.length + 100);
            this.createCondition(buf);
            return buf.toString();
        }

        public String getWhereClause() {
            // The extra 10 characters over getConditionClause cover the leading "WHERE ".
            StringBuffer buf = new StringBuffer(100*themeOIDs.length + 110);
            buf.append("WHERE ");
            this.createCondition(buf);
            return buf.toString();
        }

        /**
         * Two theme OIDs give "OID in (select ... = ?) AND OID in (select ... = ?) ". An empty
         * array appends nothing.
         */
        private void createCondition(StringBuffer buf) {
            int i;
            for (i=0;i<themeOIDs.length;i++) {
                if (i!=0) buf.append("AND ");
                buf.append("OID in (select SKIN_DESC_OID from LNK_THEME_SKIN where THEME_DESC_OID = ");
                buf.append(CONDITION_TEXT);
            }
        }

        /**
         * Closes the subquery's parenthesis after the single bind placeholder, with a trailing
         * space so the next "AND " stays a separate token.
         */
        private static final String CONDITION_TEXT = "?) ";

        /**
         * Binds the OIDs to consecutive parameters starting at offset, in the same order
         * createCondition wrote the placeholders. Both loops run over the same array, so the
         * placeholder and bind counts always match.
         */
        public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
            int i;
            for (i=0;i<themeOIDs.length;i++) {
                Mapping.writeObjectID(stmt, offset++, themeOIDs[i]);
            }
        }
    }

    private static final class Mapping extends DataStoreMapping
    {
        Mapping ()
        {
            super("SKIN_DESC",
                    new String[]{"OID", "CREATED", "MODIFIED", "RESOURCE_ROOT", "IS_ACTIVE", "IS_SYSTEM", "IS_DEFAULT", "DEFAULT_LOCALE", "TYPE"},
                    new DependantMapping[]{
                            new LocaleDataMapping("SKIN_DESC_LOD", new String[]{"SKIN_DESC_OID","LOCALE",  "TITLE", "DESCRIPTION"}),
                            new SimpleMarkupMapping("SKIN_DESC"),
                            new ParameterMapping("SKIN_DESC")
                    }
            );
        }

        public DataObject getDataObject()
        {
            return new SkinDescriptorDO();
        }

        public ResourceType getResourceType()
        {
            return ResourceType.SKIN;
        }

        /**
         * Writes six values, in order, for the last six listed columns, RESOURCE_ROOT through
         * TYPE, starting at the offset the caller supplies. Reordering these lines or the column
         * names would put values in the wrong columns.
         */
        protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException
        {
            SkinDescriptorDO dataObject = (SkinDescriptorDO)obj;

            stmt.setString(offset++, dataObject.resourceRoot);
            writeBoolean(stmt, offset++, dataObject.isActive);
            writeBoolean(stmt, offset++, dataObject.isSystem);
            writeBoolean(stmt, offset++, dataObject.isDefault);
            writeLocale(stmt, offset++, dataObject.defaultLocale);
            stmt.setInt(offset++,dataObject.type);
        }

        /**
         * Reads the same six columns in the same order as putValues, so a stored object reads back
         * with matching fields.
         */
        protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException
        {
            SkinDescriptorDO dataObject = (SkinDescriptorDO)obj;
            dataObject.resourceRoot = resultSet.getString(offset++);
            dataObject.isActive = readBoolean(resultSet, offset++);
            dataObject.isSystem = readBoolean(resultSet, offset++);
            dataObject.isDefault = readBoolean(resultSet, offset++);
            dataObject.defaultLocale = readLocale(resultSet, offset++);
            dataObject.type = resultSet.getInt(offset++);
        }
    }

    /**
     * The single shared instance, since the constructor is private; ThemeDescriptor-style callers
     * reach the persister through this field.
     */
    public static final SkinDescriptorPersister INSTANCE = new SkinDescriptorPersister();

}
