package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LargeParameterMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * Persister
 * The persister class for the ApplicationDescriptor object
 *
 */
public class ApplicationDescriptorPersister extends BasePersister
{

   /** the (singleton) instance of the persister */
   public static final ApplicationDescriptorPersister INSTANCE = new ApplicationDescriptorPersister();
   

   /**
    * Mapping for the application descriptor table and its dependants
    */
   private static final class Mapping extends DataStoreMapping
   {

      /**
       * Constructs the mapping
       */
      Mapping()
      {
         // Column order is the contract with putValues and getValues. Those methods handle
         // APP_NAME through WSC_GROUP_ID in exactly this order, starting at the offset they
         // receive. A new field needs its column added here and a read and a write at the matching
         // position. Parameters and per-locale title, short title, description and keywords go to
         // the two dependant tables.
         super(
            "APP_DESC",
            new String[] {"OID","CREATED", "MODIFIED", "APP_NAME", "IS_ACTIVE", "JSR_VERSION", "GUID", 
                          "WEB_MOD_OID", "WSRP_PROD_OID", "DEFAULT_LOCALE", "WSC_GROUP_ID"},
            new DependantMapping[] 
                         {
                             new LargeParameterMapping("APP_DESC"),
                             new LocaleDataMapping("APP_DESC_LOD", 
                                         new String[] { "APP_DESC_OID", "LOCALE", "TITLE", "TITLE_SHORT", "DESCRIPTION", "KEYWORDS"})
                         });
      }

      public DataObject getDataObject()
      {
         // Returns an empty object for getValues to fill.
         return new ApplicationDescriptorDO();
      }

      public ResourceType getResourceType()
      {
         // OIDs of rows in APP_DESC carry this resource type.
         return ResourceType.PORTLET_APPLICATION_DEFINITION;
      }

      /**
       * Binds one parameter per column from APP_NAME onward, incrementing offset after each.
       * Reordering these lines shifts every later value into the wrong column.
       */
      protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException
      {
         ApplicationDescriptorDO dataObject = (ApplicationDescriptorDO) obj;

         stmt.setString(offset++, dataObject.applicationName);
         com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.isActive);
         stmt.setString(offset++, dataObject.jsrVersion);
         stmt.setString(offset++, dataObject.guid);
         com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.webModuleDescriptorObjectID);
         com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.wsrpProducerDescriptorObjectID);
         com.ibm.wps.datastore.core.Mapping.writeLocale(stmt, offset++, dataObject.defaultLocale);
         stmt.setString(offset++, dataObject.wscGroupID);
      }

      /**
       * Reads the columns in the same order putValues writes them. The two foreign OIDs are
       * rebuilt with their own resource types, web module and WSRP producer, not this table's
       * type.
       */
      protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException
      {
         ApplicationDescriptorDO dataObject = (ApplicationDescriptorDO) obj;

         dataObject.applicationName = resultSet.getString(offset++);
         dataObject.isActive = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);
         dataObject.jsrVersion = resultSet.getString(offset++);
         dataObject.guid = resultSet.getString(offset++);
         dataObject.webModuleDescriptorObjectID 
               = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.WEB_MODULE);
         dataObject.wsrpProducerDescriptorObjectID
               = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.WSRP_PRODUCER);
         dataObject.defaultLocale = com.ibm.wps.datastore.core.Mapping.readLocale(resultSet, offset++);
         dataObject.wscGroupID = resultSet.getString(offset++);
      }
   }

   /**
    * Constructs a fully initialized Persister.
    */
   private ApplicationDescriptorPersister()
   {
      super(new Mapping());
   }

   /**
    * Finds one ApplicationDescriptor in the database and returns it as an {@link ApplicationDescriptorDO}.
    * @param aOID  unique systemwide ID for the ApplicationDescriptor
    * @return the corresponding database ApplicationDescriptor object as {@link ApplicationDescriptorDO} or null
    */
   public ApplicationDescriptorDO find(ObjectID aOID) throws DataBackendException
   {
      return (ApplicationDescriptorDO) findInternal(aOID);
   }

   /**
    * Finds one ApplicationDescriptor in the database by its GUID and returns it as an {@link ApplicationDescriptorDO}.
    * @param guid  global persistent id of the ApplicationDescriptor
    * @return the corresponding database ApplicationDescriptor object as {@link ApplicationDescriptorDO} or null
    */
   public ApplicationDescriptorDO findByGUID(String guid) throws DataBackendException
   {
      // Matches the GUID column exactly. It returns a single object, so the GUID is treated as
      // identifying at most one descriptor.
      return (ApplicationDescriptorDO) findSingleObject(Conditions.stringValueCondition("GUID", guid));
   }
   
   /**
    * Finds all ApplicationDescriptor objects stored in the database and returns a list of 
    * {@link ApplicationDescriptorDO} objects
    * @return a list containing all ApplicationDescriptor objects as {@link ApplicationDescriptorDO}
    */
   public List findAll() throws DataBackendException
   {
      return findAllInternal();
   }

   /**
    * Finds all active ApplicationDescriptor objects stored in the database and returns a list of 
    * {@link ApplicationDescriptorDO} objects
    * @return a list containing all active ApplicationDescriptor objects as {@link ApplicationDescriptorDO}
    */
   public List findAllActive() throws DataBackendException
   {
      // Returns the full descriptors that satisfy Conditions.isActiveCondition(), not just their
      // OIDs.
      return findInternal(Conditions.isActiveCondition());
   }

   /**
    * Finds all ApplicationDescriptor objects stored in the database by webModuleDescriptorOID and 
    * returns a list of corresponding {@link ApplicationDescriptorDO} objects
    * @param webModDescOID OID of the Web Module descriptor the applications belong to
    * @return a list with all ApplicationDescriptor objects with given webModuleDescriptorOID
    */
   public List findAllByWebModuleDescriptorOID(ObjectID webModDescOID) throws DataBackendException
   {
      // Either foreign OID may be null on a given row, so a descriptor found by one of these two
      // lookups need not match the other.
      return findInternal(Conditions.foreignOIDCondition("WEB_MOD_OID", webModDescOID));
   }

   /**
    * Finds all ApplicationDescriptor objects stored in the database by wsrpProducerDescriptorOID and 
    * returns a list of corresponding {@link ApplicationDescriptorDO} objects
    * @param wsrpProdDescOID OID of the WSRP Producer descriptor the applications belong to
    * @return a list with all ApplicationDescriptor objects with given wsrpProdDescOID
    */
   public List findAllByWSRPProducerDescriptorOID(ObjectID wsrpProdDescOID) throws DataBackendException
   {
      return findInternal(Conditions.foreignOIDCondition("WSRP_PROD_OID", wsrpProdDescOID));
   }

   /**
    * Finds all ApplicationDescriptor objects with a title containing the given pattern for the 
    * given locale. The oIDs are ordered by title
    * @param locale Locale of the searched ApplicationDescriptor locale data
    * @param pattern Title pattern of the searched ApplicationDescriptor locale data
    * @return a list of OIDs to the found ApplicationDescriptor objects ordered by title
    */
   public List findAllTitleContains(Locale locale, String pattern) throws DataBackendException {

     // The title is selected alongside the OID so the condition can order by it. Only the OIDs are
     // returned, typed as application definitions. Only locale rows for the given locale are
     // searched.
     return findObjectIDs( "APP_DESC_OID, TITLE", "APP_DESC_LOD", 
             Conditions.orderedLocaleAndColumnContainsCondition( "LOCALE", locale, "TITLE", pattern ),
             ResourceType.PORTLET_APPLICATION_DEFINITION );
   }

   /**
    * Finds all ApplicationDescriptor objects with a description containing the given pattern for the 
    * given locale. The oIDs are ordered by description
    * @param locale Locale of the searched ApplicationDescriptor locale data
    * @param pattern Description pattern of the searched ApplicationDescriptor locale data
    * @return a list of OIDs to the found ApplicationDescriptor objects ordered by description
    */
   public List findAllDescriptionContains(Locale locale, String pattern) throws DataBackendException {

     // Same as the title search, but it matches and orders on the DESCRIPTION column.
     return findObjectIDs( "APP_DESC_OID, DESCRIPTION", "APP_DESC_LOD", 
             Conditions.orderedLocaleAndColumnContainsCondition( "LOCALE", locale, "DESCRIPTION", pattern ),
             ResourceType.PORTLET_APPLICATION_DEFINITION );
   }

   /**
    * Finds all ApplicationDescriptor objects with keywords containing the given pattern for the 
    * given locale. The oIDs are ordered by keywords
    * @param locale Locale of the searched ApplicationDescriptor locale data
    * @param pattern Keywords pattern of the searched ApplicationDescriptor locale data
    * @return a list of OIDs to the found ApplicationDescriptor objects ordered by keywords
    */
   public List findAllKeywordsContains(Locale locale, String pattern) throws DataBackendException {

     // Same as the title search, but it matches and orders on the KEYWORDS column.
     return findObjectIDs( "APP_DESC_OID, KEYWORDS", "APP_DESC_LOD", 
             Conditions.orderedLocaleAndColumnContainsCondition( "LOCALE", locale, "KEYWORDS", pattern ),
             ResourceType.PORTLET_APPLICATION_DEFINITION );
   }
}
