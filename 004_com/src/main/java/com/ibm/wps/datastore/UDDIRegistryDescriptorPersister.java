/*
 * Maps UDDI registry descriptors to the UDDI_REG_DESC table and three child tables: one for locale
 * titles and descriptions, one for portlet service keys and one for TModel keys. The single shared
 * INSTANCE is built with a Mapping whose column lists and read and write methods drive the generic
 * BasePersister lookups and stores. The find methods return data objects. The title, description
 * and default queries return only object IDs typed as UDDI registries.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class UDDIRegistryDescriptorPersister extends BasePersister
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is the only instance, since the constructor is private; UDDIRegistryDescriptor sends
     * every query, store and delete through it.
     */
    public static final UDDIRegistryDescriptorPersister INSTANCE =
        new UDDIRegistryDescriptorPersister();

    private UDDIRegistryDescriptorPersister() {
        super(new Mapping());
    }

    public UDDIRegistryDescriptorDO find(ObjectID aOID)
        throws DataBackendException
    {
        // The cast holds because the Mapping below creates UDDIRegistryDescriptorDO objects for
        // the rows it reads.
        return (UDDIRegistryDescriptorDO) findInternal(aOID);
    }

    public List find(ObjectID[] oIDs)
        throws DataBackendException
    {
        return findInternal(oIDs);
    }

    public List findAll()
        throws DataBackendException
    {
        return findAllInternal();
    }

    public List findAllIsDefault()
        throws DataBackendException
    {
        // Reads the OID column of UDDI_REG_DESC for rows whose IS_DEFAULT column is true and wraps
        // each value as a UDDI_REGISTRY ObjectID; nothing here limits the result to one ID.
        return findObjectIDs("OID",
                             "UDDI_REG_DESC",
                             Conditions.booleanValueCondition("IS_DEFAULT", 
                                                              true),
                             ResourceType.UDDI_REGISTRY);
    }

    public List findAllTitleContains(Locale locale, String pattern) 
        throws DataBackendException
    {
        // Queries the locale table, matching LOCALE against the given locale and the TITLE column
        // against the pattern; the descriptor OID column is listed first and matches come back as
        // UDDI_REGISTRY ObjectIDs.
        return findObjectIDs("UDDI_REG_DESC_OID, TITLE",
                             "UDDI_REG_DESC_LOD",
                                 Conditions.orderedLocaleAndColumnContainsCondition("LOCALE",
                                                                                    locale,
                                                                                    "TITLE",
                                                                                    pattern),
                                 ResourceType.UDDI_REGISTRY);
    }

    public List findAllDescriptionContains(Locale locale, String pattern) 
        throws DataBackendException
    {
        // Same query as findAllTitleContains, but the pattern is matched against the DESCRIPTION
        // column.
        return findObjectIDs("UDDI_REG_DESC_OID, DESCRIPTION",
                             "UDDI_REG_DESC_LOD",
                             Conditions.orderedLocaleAndColumnContainsCondition("LOCALE",
                                                                                locale,
                                                                                "DESCRIPTION",
                                                                                pattern),
                             ResourceType.UDDI_REGISTRY);
    }

    private final static class Mapping extends DataStoreMapping
    {
        Mapping() {
            // putValues and getValues below handle exactly four values, in PUBLISH_URL,
            // INQUIRY_URL, CRED_SLOT_ID, IS_DEFAULT order, so this column list and those two
            // methods must be changed together.
            super("UDDI_REG_DESC",
                  new String [] {"OID", "CREATED", "MODIFIED",
                                 "PUBLISH_URL", "INQUIRY_URL",
                                 "CRED_SLOT_ID", "IS_DEFAULT"},
                  new DependantMapping []
                  {
                      new LocaleDataMapping("UDDI_REG_DESC_LOD",
                                            new String[] {"UDDI_REG_DESC_OID", "LOCALE",
                                                          "TITLE", "DESCRIPTION"}),
                      new PortletDescriptorMapping(),
                      new TModelKeyMapping()
                  });
        }
    
        /**
         * Creates a fresh, empty UDDIRegistryDescriptorDO, the type that find casts its results
         * to.
         */
        public DataObject getDataObject()
        { return new UDDIRegistryDescriptorDO(); }
    
        public ResourceType getResourceType()
        { return ResourceType.UDDI_REGISTRY; }
    
        protected void putValues(DataObject obj, PreparedStatement stmt, int aOff)
            throws SQLException
        {
            UDDIRegistryDescriptorDO dataObject = (UDDIRegistryDescriptorDO)obj;
            // Each post-increment moves to the next statement parameter; for example, with aOff 4
            // the four values go to parameters 4, 5, 6 and 7.
            stmt.setString (aOff++, dataObject.publishURL);
            stmt.setString (aOff++, dataObject.inquiryURL);
            stmt.setString (aOff++, dataObject.credentialSlotID);
            writeBoolean (stmt, aOff++, dataObject.isDefault);
        }
    
        protected void getValues(DataObject obj, ResultSet ds, int aOff)
            throws SQLException
        {
            UDDIRegistryDescriptorDO dataObject = (UDDIRegistryDescriptorDO)obj;
            // Reads in the same order that putValues writes, so both methods stay aligned with the
            // column list.
            dataObject.publishURL = ds.getString(aOff++);
            dataObject.inquiryURL = ds.getString(aOff++);
            dataObject.credentialSlotID = ds.getString(aOff++);
            dataObject.isDefault = readBoolean(ds, aOff++);
        }
    }

    
      //////////////////////////////////////////////////////
     /////////////// Portlet Descriptor ///////////////////
    //////////////////////////////////////////////////////

    private final static class PortletDescriptorMapping extends DependantMapping
    {
        /**
         * Each row links a descriptor OID to a portlet descriptor OID, which is the map's
         * selector, and to a SERVICE_KEY string, which is the map's value.
         */
        PortletDescriptorMapping() {
            super ("UDDI_REG_DESC_PD",
                   new String [] {"UDDI_REG_DESC_OID", "PORT_DESC_OID",
                                  "SERVICE_KEY"});
        }
        
        protected Object readValues(ResultSet ds, int aOff)
            throws SQLException {
            return ds.getString(aOff);
        }
        
        protected void putValues(Object obj, PreparedStatement stmt, int aOff)
            throws SQLException
        { 
            stmt.setString (aOff, (String)obj); 
        }
    
        public Object readSelector(ResultSet ds, int aOff)
            throws SQLException
        { 
            // Selectors are read back typed as PORTLET_DEFINITION, the same type that
            // setPublishedPortlet and getServiceKey check before they touch the map.
            return com.ibm.wps.datastore.core.Mapping.readObjectID(ds, aOff, 
                                                                   ResourceType.
                                                                   PORTLET_DEFINITION); 
        }
    
        public void putSelector(Object selector, PreparedStatement stmt, int aOff)
            throws SQLException
        { 
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt,aOff,(ObjectID)selector); 
        }
        
        public DependantMap getDependantMap(DataObject obj)
        {  
            UDDIRegistryDescriptorDO ado = (UDDIRegistryDescriptorDO)obj;
            // Binds this table to publishedPortlets, the map that setPublishedPortlet fills.
            return ado.publishedPortlets; 
        }
    }

    
      //////////////////////////////////////////////////////
     /////////////// TModel Keys //////////////////////////
    //////////////////////////////////////////////////////

    private final static class TModelKeyMapping extends DependantMapping
    {
        TModelKeyMapping() {
            // Each row holds the descriptor OID, the TModel name as the selector and its TModel
            // key as the value, both plain strings.
            super ("UDDI_REG_DESC_TMK",
                   new String [] {"UDDI_REG_DESC_OID", "NAME", "TMODEL_KEY"});
        }
        
        protected Object readValues(ResultSet ds, int aOff)
            throws SQLException {
            return ds.getString(aOff);
        }
        
        protected void putValues(Object obj, PreparedStatement stmt, int aOff)
            throws SQLException
        { 
            stmt.setString (aOff, (String)obj); 
        }
    
        public Object readSelector(ResultSet ds, int aOff)
            throws SQLException
        { 
            return ds.getString(aOff);
        }
    
        public void putSelector(Object selector, PreparedStatement stmt, int aOff)
            throws SQLException
        { 
            stmt.setString (aOff, (String)selector);
        }
        
        public DependantMap getDependantMap(DataObject obj)
        {  
            UDDIRegistryDescriptorDO ado = (UDDIRegistryDescriptorDO)obj;
            // Binds this table to tModelKeys, the map that setTModelKey fills.
            return ado.tModelKeys; 
        }
    }
}
