package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * This is the Persister implementation for the (un-)serialization of UDDI Registry Descriptor objects.
 * This class allows to get an UDDI Registry Descriptor from persistent storage and store an
 * UDDI Registry Descriptor in persistent storage.
 */
public class UDDIRegistryDescriptorPersister extends ResourcePersister 
{

    /**
     * Company
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /* Constants not really bound to single methods. */
    private static final String COLUMN_UDDI_REG_DESC_OID = "UDDI_REG_DESC_OID";
    /**
     * IS_DEFAULT is both a mapped column and the filter used by findByDefault.
     */
    private static final String COLUMN_IS_DEFAULT = "IS_DEFAULT";

    /* Constants for methods */
    private static final String COLUMN_UDDI_REG_DESC_OID_AND_TITLE = "UDDI_REG_DESC_OID, TITLE";
    /**
     * Each list is the select clause for findObjectIDs. The owner OID comes first, followed by the
     * searched column.
     */
    private static final String COLUMN_UDDI_REG_DESC_OID_AND_DESCRIPTION = "UDDI_REG_DESC_OID, DESCRIPTION";

    /*
     * Other database constants
     */
    /** This is a DataStore constant. */
    private static final String TABLE_UDDI_REG_DESC = "UDDI_REG_DESC";
    /** This is another DataStore constant. */
    private static final String TABLE_UDDI_REG_DESC_LOD = "UDDI_REG_DESC_LOD";


    /**
     * This class is implemented as a Singleton, because there is only one persister per data store resource type.
     */
    private static UDDIRegistryDescriptorPersister persister = null;
    
    /**
     * Get singleton instance of this persister.
     * @return <code>UDDIRegistryDescriptorPersister</code> singleton instance.
     */
    public static UDDIRegistryDescriptorPersister getPersister()
    {
        // Lazily creates the single instance on the first call. Every later call returns that same
        // object.
        if (persister == null)
        {
            persister = new UDDIRegistryDescriptorPersister();
        }
        return persister;
    }
    
    /**
     * The private class constructor. 
     */
    private UDDIRegistryDescriptorPersister() 
    {
        // The mapping is created before this persister exists, so it is linked back on the next
        // line. Mapping.getResourceImpl casts that back-reference.
        super(new Mapping());
        theMapping.setPersister(this);
    }
    
    /**
     * This method returns all the &quot;Default&quot; <code>UDDIRegistryDescriptor</code> resources.
     * @return List containing <code>ObjectID</code>s.
     * @throws DataBackendException
     */
    public List findByDefault() throws DataBackendException 
    {
        // Returns ObjectIDs, not loaded descriptors. setDefault never clears the flag on other
        // descriptors, so this list can hold more than one entry.
        return findObjectIDs("OID", TABLE_UDDI_REG_DESC, Conditions.booleanValueCondition(COLUMN_IS_DEFAULT, true), ResourceType.UDDI_REGISTRY);
    }
 
    /**
     * Mehtod to find resources by localized title.
     * @param aLocale The language used to find the titles.
     * @param aPattern The title pattern.
     * @param startsWith <code>true</code> if the title has to start with the pattern
     * @return The <code>ObjectID</code>s list.
     * @throws DataBackendException
     */
    public List findByTitlePattern(Locale aLocale, String aPattern, boolean startsWith) throws DataBackendException 
    {
        
        // Searches the locale table, not the main table. The title search passes false as the last
        // condition argument, and the description search passes true.
        return findObjectIDs(COLUMN_UDDI_REG_DESC_OID_AND_TITLE,
                             TABLE_UDDI_REG_DESC_LOD,
                             Conditions.orderedLocaleAndColumnPatternCondition("LOCALE", 
                                                                               aLocale, 
                                                                               "TITLE", 
                                                                               aPattern,
                                                                               startsWith,
                                                                               false),
                             ResourceType.UDDI_REGISTRY, needsLocaleFallback(aLocale));
    }

    /**
     * Method to find resources by localized description.
     * @param aLocale The language used to find the descriptions.
     * @param aPattern The description pattern
     * @param startsWith <code>true</code> if the description has to start with the pattern
     * @return The <code>ObjectID</code>s list.
     * @throws DataBackendException
     */
    public List findByDescriptionPattern(Locale aLocale, String aPattern, boolean startsWith) throws DataBackendException 
    {
        // Same search as findByTitlePattern, but on the DESCRIPTION column and with true as the
        // last condition argument.
        List oidList = findObjectIDs(COLUMN_UDDI_REG_DESC_OID_AND_DESCRIPTION,
                                     TABLE_UDDI_REG_DESC_LOD,
                                     Conditions.orderedLocaleAndColumnPatternCondition("LOCALE", 
                                                                                       aLocale, 
                                                                                       "DESCRIPTION", 
                                                                                       aPattern,
                                                                                       startsWith,
                                                                                       true),
                                     ResourceType.UDDI_REGISTRY, needsLocaleFallback(aLocale));
        
        // for DBMS 1005 the result is ordered by description afterwards
        if (DataStore.getDBMS() == 1005) {
            // Only for this one DBMS value is the ID list re-sorted in memory by description. This
            // uses dependants[0], so the locale mapping must stay first in Mapping's dependant
            // array.
            orderResultByDescription(0, theMapping.dependants[0], oidList, aLocale, 1);
        }
        return oidList;
    }

    /**
     * Nested mapping class describing the mapping between the <code>UDDIRegistryDescriptor</code> dataobject and the UDDI_REG_DESC datastore table.
     * The <code>PortletDescriptorMapping</code> inner class takes care of the mapping of the published portlets.
     * The <code>TModelKeyMapping</code> inner class takes care of the mapping of the UDDI registry <code>TModel</code> keys.
     * The <code>LocaleDataMapping</code> takes care of the localized titles and descriptions
     * asociated with the <code>UDDIRegistryDescriptor</code> resource.
     */
    private static final class Mapping extends DataStoreMapping 
    {
        Mapping() 
        {
           // putValues and getValues cover PUBLISH_URL, INQUIRY_URL, CRED_SLOT_ID and IS_DEFAULT,
           // in that order, from the offset they are given. LocaleDataMapping must remain the
           // first dependant, because findByDescriptionPattern reads dependants[0].
           super(TABLE_UDDI_REG_DESC,
                 new String[] {"OID", "CREATED", "MODIFIED",
                               "PUBLISH_URL", "INQUIRY_URL", "CRED_SLOT_ID", COLUMN_IS_DEFAULT},
                 
                 new DependantMapping[]{new LocaleDataMapping(TABLE_UDDI_REG_DESC_LOD,
                                                              new String[] {COLUMN_UDDI_REG_DESC_OID, "LOCALE", "TITLE", "DESCRIPTION"}),
                                        new PortletDescriptorMapping(),
                                        new TModelKeyMapping()});
        }

        public ResourceImpl getResourceImpl()
        {
            return new UDDIRegistryDescriptorImpl((UDDIRegistryDescriptorPersister) persister);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.UDDI_REGISTRY;
        }

        protected void putValues(ResourceImpl resourceImpl, 
                                 PreparedStatement stmt, int offset) throws SQLException
        {
            UDDIRegistryDescriptorImpl dataObject = (UDDIRegistryDescriptorImpl) resourceImpl;
            stmt.setString(offset++, dataObject.getPublishURL());
            stmt.setString(offset++, dataObject.getInquiryURL());
            stmt.setString(offset++, dataObject.getCredentialSlotID());
            // IS_DEFAULT is written with writeBoolean and read back with readBoolean. The two
            // calls must stay paired.
            writeBoolean(stmt, offset++, dataObject.isDefault());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet resultSet, int offset) throws SQLException
        {
            UDDIRegistryDescriptorImpl dataObject = (UDDIRegistryDescriptorImpl) resourceImpl;
            dataObject.setPublishURL(resultSet.getString(offset++));
            // setInquiryURL rejects null and empty values, so a row without an inquiry URL fails
            // to load with IllegalArgumentException.
            dataObject.setInquiryURL(resultSet.getString(offset++));
            // Loaded through the package-private setter, bypassing the stored-slot check in
            // setVaultSlot.
            dataObject.setCredentialSlotID(resultSet.getString(offset++));
            dataObject.setDefault(readBoolean(resultSet, offset++));
        }
    }

    /**
     * Nested mapping class describing the mapping between the <code>UDDIRegistryDescriptor</code> dataobject and the UDDI_REG_DESC_PD datastore table.
     */
    private static final class PortletDescriptorMapping extends DependantMapping 
    {

        PortletDescriptorMapping() 
        {
            // Columns are the owning registry OID, the selector (PORT_DESC_OID) and the value
            // (SERVICE_KEY).
            super("UDDI_REG_DESC_PD", new String[] {COLUMN_UDDI_REG_DESC_OID, "PORT_DESC_OID", "SERVICE_KEY"});
        }
        protected Object readValues(ResultSet resultSet, int offset) throws SQLException 
        {
            return resultSet.getString(offset);
        }
        protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException
        {
            stmt.setString(offset, (String) obj);
        }
        public Object readSelector(ResultSet resultSet, int offset) throws SQLException 
        {
            // The selector is read back as an ObjectID of type PORTLET_DEFINITION. The value is
            // the service key string.
            return DataStoreMapping.readObjectID(resultSet, offset, ResourceType.PORTLET_DEFINITION);
        }

        public void putSelector(Object selector, PreparedStatement stmt, int offset) throws SQLException 
        {
            DataStoreMapping.writeObjectID(stmt, offset, (ObjectIDImpl) selector);
        }

        public DependantMap getDependantMap(ResourceImpl resourceImpl) 
        {
            UDDIRegistryDescriptorImpl ado = (UDDIRegistryDescriptorImpl) resourceImpl;
            // Returns the live map, so the persister reads and writes the descriptor's own
            // entries.
            return ado.getPublishedPortletMap();
        }
    }

    /**
     * Nested mapping class describing the mapping between the <code>UDDIRegistryDescriptor</code> dataobject and the UDDI_REG_DESC_TMK datastore table.
     */
    private static final class TModelKeyMapping extends DependantMapping 
    {
        TModelKeyMapping() 
        {
            // Columns are the owning registry OID, the selector (NAME) and the value (TMODEL_KEY).
            super("UDDI_REG_DESC_TMK", new String[] {COLUMN_UDDI_REG_DESC_OID, "NAME", "TMODEL_KEY"});
        }
        
        protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
            return resultSet.getString(offset);
        }
        
        protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException
        {
            stmt.setString(offset, (String) obj);
        }
        
        public void putSelector(Object selector, PreparedStatement stmt, int offset) throws SQLException 
        {
            // The tModel name is written as a plain string, unlike the ObjectID selector in
            // PortletDescriptorMapping.
            stmt.setString(offset, (String) selector);
        }

        public DependantMap getDependantMap(ResourceImpl resourceImpl) 
        {
            UDDIRegistryDescriptorImpl ado = (UDDIRegistryDescriptorImpl) resourceImpl;
            return ado.getTModelsKeyMap();
        }
        
    }

   
}
