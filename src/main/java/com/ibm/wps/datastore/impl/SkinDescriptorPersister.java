package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class returns and parses data and objects for a SkinDescriptorDO data object.
 */
public class SkinDescriptorPersister extends ResourcePersister
{
    private static final String TABLE_SKIN_DESC = "SKIN_DESC";

    /** Constant to denote the skins's template root path. */
    private static final String RESOURCE_ROOT = "RESOURCE_ROOT";
    /** Constant to denote the isActive attribute. */
    private static final String IS_ACTIVE = "IS_ACTIVE";
    /** Constant to denote the isDefault attribute. */
    private static final String IS_DEFAULT = "IS_DEFAULT";
    /** Constant to denote the locale of the skin's resources. */
    private static final String DEFAULT_LOCALE = "DEFAULT_LOCALE";
    /** Constant to denote the type of the skin. */
    private static final String TYPE = "TYPE";

    /**
     * A single shared instance, created on the first call to getPersister.
     */
    private static SkinDescriptorPersister persister;

    /**
     * Constructor SkinDescriptorPersister
     */
    private SkinDescriptorPersister()
    {
        // The mapping is built before this persister exists, so the link back to the persister is
        // set only after super() returns.
        super(new Mapping());
        theMapping.setPersister(this);
    }

    /**
     * Returns the shared persister instance, creating it on first use.
     */
    public static SkinDescriptorPersister getPersister()
    {
        if (persister == null)
        {
            persister = new SkinDescriptorPersister();
        }
        return persister;
    }

    /**
     * @param themeOIDs The ObjectIDs of the theme descriptors the skin should be
     * linked to.
     * @throws DataBackendException Thrown in case of an error in the DataStore.
     * @return The list of SkinDescriptors matching the search criteria.
     */
    public List findByThemeOIDs(Collection themeOIDs) throws DataBackendException 
    {
        // The condition produces one subselect per theme, joined with AND. So a skin matches only
        // if it is linked to every given theme, not to any one of them.
        Condition condition = new FindByThemesCondition(themeOIDs);
        return this.findInternal(condition);
    }
    
    /**
     * Condition that selects the skins linked to each of the given themes.
     */
    private class FindByThemesCondition extends Condition
    {

        /**
         * Constructor FindByThemesCondition
         * @param themeOIDs The ObjectIDs of the theme descriptors the skin should be
         * linked to.
         */
        public FindByThemesCondition(Collection themeOIDs)
        {
            super();
            this.themeOIDs = themeOIDs;
        }

        private Collection themeOIDs;
        /**
         * Each copy of the clause holds one "?". fillCondition binds the theme ids in the same
         * iteration order.
         */
        private static final String subSelect = "OID IN (SELECT SKIN_DESC_OID FROM LNK_THEME_SKIN WHERE THEME_DESC_OID = ?)";

        /**
         * @see com.ibm.wps.datastore.impl.Condition#getConditionClause(StringBuffer)
         */
        public StringBuffer getConditionClause(StringBuffer aBuffer)
        {
            // If no buffer is passed, one is presized per theme for the subselect plus the
            // separator. For example, 3 themes reserve 3 * (5 + clause length) characters,
            // although only 2 separators are used.
            if(aBuffer == null)
            {
                // 5 = length of the " AND " separator
                aBuffer = new StringBuffer(themeOIDs.size() * (5 + subSelect.length()));
            }
            for (int i = 0; i < themeOIDs.size(); i++)
            {
                if(i != 0)
                {
                    aBuffer.append(" AND ");
                }
                aBuffer.append(subSelect);
            }
            return aBuffer;
        }
        /**
         * @see com.ibm.wps.datastore.impl.Condition#fillCondition(PreparedStatement,int)
         */
        public void fillCondition(PreparedStatement stmt, int index) throws SQLException
        {
            // Binding starts at the position passed in by the caller and moves one position per
            // theme id. Every element must be an ObjectIDImpl.
            Iterator iterator = themeOIDs.iterator();
            for (int i = 0; i < themeOIDs.size(); i++)
            {
                DataStoreMapping.writeObjectID(stmt, index++, (ObjectIDImpl) iterator.next());
            }
        }
    }

    /*********************************************************************************/
    /*******Mapping for SkinDescriptor data objects.**********************************/
    /*********************************************************************************/
    private static final class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            // The columns after OID, CREATED and MODIFIED must stay in the same order that
            // putValues writes and getValues reads: RESOURCE_ROOT, IS_ACTIVE, IS_DEFAULT,
            // DEFAULT_LOCALE, TYPE, CONTEXT_ROOT. The locale data mapping is first, matching lazy dependant 0 in
            // SkinDescriptorImpl. Its TITLE and DESCRIPTION columns match settings 0 and 1.
            super(TABLE_SKIN_DESC, new String[] { "OID", "CREATED", "MODIFIED", 
				RESOURCE_ROOT, IS_ACTIVE, IS_DEFAULT, DEFAULT_LOCALE, TYPE, "CONTEXT_ROOT"},
				new DependantMapping[] { new LocaleDataMapping("SKIN_DESC_LOD", new String[]{ "SKIN_DESC_OID", "LOCALE", "TITLE", "DESCRIPTION" }),
				                         new SimpleMarkupMapping(TABLE_SKIN_DESC),
				                         new ParameterMapping(TABLE_SKIN_DESC) });
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#getResourceImpl()
         */
        public ResourceImpl getResourceImpl()
        {
            return new SkinDescriptorImpl((SkinDescriptorPersister) persister);
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#getResourceType()
         */
        public ResourceType getResourceType()
        {
            return ResourceType.SKIN;
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#putValues(ResourceImpl,PreparedStatement,int)
         */
        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int index) throws SQLException
        {
            // Values are bound from the caller's index onward, in the column order set in the
            // constructor.
            SkinDescriptorImpl dataObject = (SkinDescriptorImpl) obj;
            // primary data
            stmt.setString(index++, dataObject.getResourceRoot());
            writeBoolean(stmt, index++, dataObject.isActive());
            writeBoolean(stmt, index++, dataObject.isDefault());                
            writeLocale(stmt, index++, dataObject.getDefaultLocale());
            stmt.setInt(index++, dataObject.getType());
            stmt.setString(index++, dataObject.getContextRoot());
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#getValues(ResourceImpl,java.sql.ResultSet,int)
         */
        protected void getValues(ResourceImpl obj, ResultSet resultSet, int index) throws SQLException
        {
            // Values are read in the same column order. A null or empty resource root makes
            // setResourceRoot throw.
            SkinDescriptorImpl dataObject = (SkinDescriptorImpl) obj;

            // primary data
            dataObject.setResourceRoot(resultSet.getString(index++));
            dataObject.setActive(readBoolean(resultSet,index++));
            dataObject.setDefault(readBoolean(resultSet, index++));
            dataObject.setDefaultLocale(readLocale(resultSet, index++));
            dataObject.setType(resultSet.getInt(index++));
            dataObject.setContextRoot(resultSet.getString(index++));
        }

    }

}
