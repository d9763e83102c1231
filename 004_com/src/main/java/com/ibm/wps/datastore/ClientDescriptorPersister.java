/*
 * Maps client descriptor data objects onto the CLIENT_DESC table and their capabilities onto
 * CLIENT_DESC_CAPS, through the single INSTANCE that ClientDescriptor calls for lookups, ordered
 * listing and the max-ordinal query. The generic work is inherited from BasePersister; this class
 * supplies the table and column names, the conversion between ClientDescriptorDO fields and JDBC
 * parameters or result columns, and custom conditions. Mapping.putValues and getValues must handle
 * the data columns in the same order, and the nested CapabilityMapping ties the capability rows to
 * the DO's capabilityData map.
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
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for ClientDescriptor.
 *
 */
public class ClientDescriptorPersister extends BasePersister
{

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
         "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by " +
         "GSA ADP Schedule Contract with IBM Corp.";

   //------------------------------------------------------------------------
   // Constructor
   //------------------------------------------------------------------------

   public static final ClientDescriptorPersister INSTANCE = new
      ClientDescriptorPersister();

   /**
    * Private so that INSTANCE stays the only persister; it is built once with the mapping below.
    */
   private ClientDescriptorPersister()
   {
      super(new Mapping());
   }

   //------------------------------------------------------------------------
   // Query methods
   //------------------------------------------------------------------------

   public ClientDescriptorDO find(ObjectID aOID)
      throws DataBackendException
   {
      // The cast holds because Mapping.getDataObject creates ClientDescriptorDO instances;
      // ClientDescriptor.find treats a null result as not found.
      return (ClientDescriptorDO)findInternal(aOID);
   }

   public List findAll() throws DataBackendException
   {
      return findAllInternal();
   }

   public List findAllOrdered() throws DataBackendException
   {
      // The condition matches every row and only adds a descending sort, so the highest ordinal
      // comes first; findByUserAgent relies on this to take the first matching pattern. It binds
      // no parameters, so fillCondition is empty.
      final Condition condition = new Condition()
      {
         public String getConditionClause()
         {
            return "(1 = 1)";
         }

         public String getWhereClause()
         {
            return "ORDER BY ORDINAL DESC";
         }

         public void fillCondition(PreparedStatement stmt, int parameterOffset)
         {
         }
      };

      return findInternal(condition);
   }

   public int findMaxOrdinal() throws DataBackendException
   {
      // MAX over no rows yields SQL NULL, so an empty table gives 0. The result is cast to Number
      // rather than a specific wrapper class, so intValue works whatever numeric type the driver
      // returns.
      Number value = (Number)findValue("MAX(ORDINAL)",
         Conditions.alwaysTrueCondition());
      if (value == null) return 0;
      else return value.intValue();
   }

   //--------------------------------------------------------------------------
   // Mapping
   //--------------------------------------------------------------------------

   private final static class Mapping extends DataStoreMapping
   {
      Mapping()
      {
         // OID, CREATED and MODIFIED come first; the remaining seven, from ORDINAL to
         // MARKUP_VERSION, are in the order putValues binds and getValues reads them.
         super("CLIENT_DESC",
            new String[] {
               "OID", "CREATED", "MODIFIED", "ORDINAL", "MANUFACTURER", "MODEL", "VERSION",
               "USERAGENT_PATTERN", "MARKUP_NAME", "MARKUP_VERSION"
            },
            new DependantMapping []
            {
               new CapabilityMapping()
            } );
      }

      public DataObject getDataObject()
      {
         return new ClientDescriptorDO();
      }

      public ResourceType getResourceType()
      {
         return ResourceType.CLIENT;
      }

      protected void putValues(DataObject aDataObject,
         PreparedStatement stmt, int parameterOffset) throws SQLException
      {
         ClientDescriptorDO dataObject = (ClientDescriptorDO)aDataObject;

         // Advancing parameterOffset after each bind puts the seven fields at consecutive
         // positions; adding a column here needs the same change in getValues and in the column
         // array.
         stmt.setInt(parameterOffset++, dataObject.ordinal);
         stmt.setString(parameterOffset++, dataObject.manufacturer);
         stmt.setString(parameterOffset++, dataObject.model);
         stmt.setString(parameterOffset++, dataObject.version);

         stmt.setString(parameterOffset++, dataObject.userAgentPattern);

         stmt.setString(parameterOffset++, dataObject.markupName);
         stmt.setString(parameterOffset++, dataObject.markupVersion);
      }

      protected void getValues(DataObject aDataObject, ResultSet resultSet,
         int parameterOffset) throws SQLException
      {
         ClientDescriptorDO dataObject = (ClientDescriptorDO)aDataObject;

         dataObject.ordinal = resultSet.getInt(parameterOffset++);
         dataObject.manufacturer = resultSet.getString(parameterOffset++);
         dataObject.model = resultSet.getString(parameterOffset++);
         dataObject.version = resultSet.getString(parameterOffset++);

         dataObject.userAgentPattern = resultSet.getString(parameterOffset++);

         dataObject.markupName = resultSet.getString(parameterOffset++);
         dataObject.markupVersion = resultSet.getString(parameterOffset++);
      }
   }

   //------------------------------------------------------------------------

   // Capability mapping for client descriptor
   private static class CapabilityMapping extends DependantMapping
   {
      CapabilityMapping()
      {
         // Each row pairs a descriptor's OID with one capability name.
         super("CLIENT_DESC_CAPS",
            new String [] {
               "CLIENT_DESC_OID", "CAPABILITY"
            });
      }

      protected void putValues(Object aSelector, PreparedStatement stmt,
         int parameterOffset) throws SQLException
      {
      }

      /**
       * Every stored capability reads back as Boolean.TRUE, the same value
       * ClientDescriptor.setCapabilities puts in, so a loaded map equals one built in memory.
       */
      protected Object readValues(ResultSet resultSet, int parameterOffset)
         throws SQLException
      {
         // For the DataObject the data itself is irrelevant - only the key is
         // used for storage => just return a Boolean
         return Boolean.TRUE;
      }

      /**
       * Hands over the DO's own capabilityData map, the one getCapabilities and setCapabilities
       * work on.
       */
      public DependantMap getDependantMap(DataObject dataObject)
      {
         return ((ClientDescriptorDO)dataObject).capabilityData;
      }
   }

   //------------------------------------------------------------------------

}
