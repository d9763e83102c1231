package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister
 * The persister class for the ApplicationInstance object
 *
 */
public class ApplicationInstancePersister extends BasePersister
{

   /** the (singleton) instance of the persister */
   public static final ApplicationInstancePersister INSTANCE = new ApplicationInstancePersister();

   /**
    * Mapping implementation for ApplicationInstance
    */
   private static final class Mapping extends DataStoreMapping
   {

      Mapping()
      {
         // Columns from APP_DESC_OID onward are handled by putValues and getValues, in this order.
         super("APP_INST",
               new String[]
               {"OID", "CREATED", "MODIFIED", "APP_DESC_OID", "WSP_IS_PROVIDED", "WSP_PROD_OFF_INST"}
            );
      }
      
      public DataObject getDataObject()
      {
         return new ApplicationInstanceDO();
      }

      public ResourceType getResourceType()
      {
         return ResourceType.PORTLET_APPLICATION_ENTITY;
      }

      protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException
      {
         ApplicationInstanceDO dataObject = (ApplicationInstanceDO) obj;

         // Binds the columns in the declared order, starting at the offset given.
         com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.applicationDescriptorObjectID);
         com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.wspIsProvided);
         com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.wspIsProducerOffered);
      }

      protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException
      {
         ApplicationInstanceDO dataObject = (ApplicationInstanceDO) obj;

         // The descriptor OID is read back typed as an application definition.
         dataObject.applicationDescriptorObjectID = 
            com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.PORTLET_APPLICATION_DEFINITION);
         dataObject.wspIsProvided = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);
         dataObject.wspIsProducerOffered = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);
      }
   
      /**
       * Updates touch only MODIFIED and the two flags. CREATED and APP_DESC_OID keep their
       * inserted values on update.
       */
      public String getUpdateStatement(DataObject obj, Condition cond)
      {
         StringBuffer sb = new StringBuffer(200);

         sb.append("UPDATE APP_INST SET MODIFIED = ?, WSP_IS_PROVIDED = ?, WSP_PROD_OFF_INST = ? ").append(cond.getWhereClause());

         return sb.toString();
      }
   
      /**
       * Parameter indices must follow the SQL above: 1 is MODIFIED, 2 and 3 are the flags, and the
       * condition's parameters start at 4. The returned timestamp is the value written to
       * MODIFIED.
       */
      public long fillUpdateStatement(DataObject obj, PreparedStatement stmt, Condition cond) throws SQLException
      {

         long now = System.currentTimeMillis();

         ApplicationInstanceDO dataObject = (ApplicationInstanceDO) obj;
         int offset = 1;

         stmt.setLong(offset++, now);
         com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.wspIsProvided);
         com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.wspIsProducerOffered);

         cond.fillCondition(stmt, offset++);

         return now;
         
      }
   }

   /**
    * Constructs a fully initialized Persister.
    */
   private ApplicationInstancePersister()
   {
      super(new Mapping());
   }

   /**
    * Finds one ApplicationInstance in the database and returns it as an {@link ApplicationInstanceDO}.
    * @param aOID  unique systemwide ID for the ApplicationInstance
    * @return the corresponding database ApplicationInstance object as {@link ApplicationInstanceDO} or null
    */
   public ApplicationInstanceDO find(ObjectID aOID) throws DataBackendException
   {
      return (ApplicationInstanceDO) findInternal(aOID);
   }

   /**
    * Finds all ApplicationInstances with the identifiers given in the oIDs parameter
    * @param oIDs array of OIDs to the searched ApplicationInstance objects
    * @return the list of all found ApplicationInstance objects as {@link ApplicationInstanceDO}
    */
   public List find(ObjectID[] oIDs) throws DataBackendException 
   {
      return findInternal(oIDs);
   }

   /**
    * Find all ProducerOffered ApplicationInstance objects for the given appDescOID
    * @param appDescOID appDescOID of the searched ApplicationInstance objects 
    * @return a list of ApplicationInstance objects as {@link ApplicationInstanceDO}
    */
   public List findProducerOffered(ObjectID appDescOID) throws DataBackendException
   {

      Condition condition = new Condition()
      {
         public void fillCondition(PreparedStatement stmt, int offset) throws SQLException
         {
            // The condition has exactly one placeholder, the descriptor OID, bound at the offset
            // given.
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset, appDescOID);
         }

         public String getConditionClause()
         {
            // Matches only rows whose flag column holds the literal 'Y'.
            return "(APP_DESC_OID = ?) AND (WSP_PROD_OFF_INST = 'Y')"; 
         }

         public String getWhereClause()
         {
            return "WHERE (APP_DESC_OID = ?) AND (WSP_PROD_OFF_INST = 'Y')"; 
         }
      };

      return findInternal(condition);
   }

   /**
    * Find all provided ApplicationInstance objects
    * @return a list of ApplicationInstance objects as {@link ApplicationInstanceDO}
    */
   public List findProvided() throws DataBackendException
   {

      Condition condition = new Condition()
      {
         // The clause has no placeholders, so there is nothing to bind.
         public void fillCondition(PreparedStatement stmt, int offset) throws SQLException
         {
         }

         public String getConditionClause()
         {
            return "(WSP_IS_PROVIDED = 'Y')"; 
         }

         public String getWhereClause()
         {
            return "WHERE (WSP_IS_PROVIDED = 'Y')"; 
         }
      };

      return findInternal(condition);
   }

}
