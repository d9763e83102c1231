package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for the PORT_PARM table, with titles and descriptions per locale kept in
 * PORT_PARM_LOD. The constructor is private, so INSTANCE is the only instance.
 */
public class PBPortletParameterPersister extends BasePersister {

   private PBPortletParameterPersister ( ) {
      super(new Mapping());
   }


   /**
    * find persistent object for object id
    *
    * @param aOID object id
    *
    * @return PBPortletParameterDO persistent object with oid
    *
    * @throws DataBackendException in case of errors accessing the backend
    */
   public PBPortletParameterDO find(ObjectID aOID) throws DataBackendException {
      return (PBPortletParameterDO) findInternal(aOID);
   }


   /**
    * Find all portlet parameters for this portlet action object id
    *
    * @param portActOID The portlet action object id.
    *
    * @return A list of all portlet parameter objects
    *
    * @throws DataBackendException in case of errors
    */
   public List findAllByPortletActionOID(ObjectID portActOID) throws DataBackendException {

      // Returns every parameter whose PORT_ACT_OID matches, so it can return an empty list or many
      // entries.
      return findInternal(Conditions.foreignOIDCondition("PORT_ACT_OID", portActOID));
   }


   /**
    * Find all portlet parameter objects for a portlet property object id.
    *
    * @param portPropOID The portlet property object id.
    *
    * @return A list of all portlet parameter objects
    *
    * @throws DataBackendException in case of errors
    */
   public List findAllByPortletPropertyOID(ObjectID portPropOID) throws DataBackendException {

      return findInternal(Conditions.foreignOIDCondition("PORT_PROP_OID", portPropOID));
   }


   /**
    * Find the portlet parameter with the given name for a portlet action object id.
    *
    * @param portActOID The portlet action object id.
    * @param name The parameter name.
    * @return The matching portlet parameter object
    * @throws DataBackendException in case of errors
    */
   public PBPortletParameterDO find(final ObjectID portActOID, final String name) throws DataBackendException {

      Condition condition = new Condition() {

         public String getConditionClause() {
            return "(PORT_ACT_OID = ?) AND (PARM_NAME = ?)";
         }


         public String getWhereClause() {
            return "WHERE " + getConditionClause();
         }


         public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
            // Placeholders are filled in the order they appear in getConditionClause: the action
            // OID first, then the name. Keep both in step if the clause changes.
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, portActOID);
            stmt.setString(offset++, name);
         }
      };
      return (PBPortletParameterDO) findSingleObject(condition);
   }

   static private final class Mapping extends DataStoreMapping {

      Mapping() {
         // putValues and getValues read and write only the six columns after MODIFIED, in this
         // order. Reordering this array requires the same change in both methods.
         super("PORT_PARM", // table name
               new String[] {"OID", "CREATED", "MODIFIED", "PORT_ACT_OID", "PORT_PROP_OID", "PARM_NAME", "VERSION", "INV_BIND_TYPE", "EXTRA_DATA"},
               new DependantMapping[] { new LocaleDataMapping("PORT_PARM_LOD", new String[] {"PORT_PARM_OID", "LOCALE", "TITLE", "DESCRIPTION"})});
      }

      public DataObject getDataObject() {
         return new PBPortletParameterDO();
      }

      public ResourceType getResourceType() {
         return ResourceType.UNSPECIFIED;
      }

      /**
       * Each offset++ moves to the next column, so the write order must match PORT_ACT_OID through
       * EXTRA_DATA above.
       */
      protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException {
         PBPortletParameterDO dataObject = (PBPortletParameterDO) obj;
         com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.portletActionObjectID);
         com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.portletPropertyObjectID);
         stmt.setString(offset++, dataObject.parameterName);
         stmt.setString(offset++, dataObject.version);
         // INV_BIND_TYPE is written and read as a short, matching the field type.
         stmt.setShort(offset++, dataObject.invocationBindingType);
         stmt.setString(offset++, dataObject.extraData);
      }

      protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException {
         PBPortletParameterDO dataObject = (PBPortletParameterDO) obj;
         // Both foreign OIDs are read with ResourceType.UNSPECIFIED, which is also the type this
         // mapping reports.
         dataObject.portletActionObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.UNSPECIFIED);
         dataObject.portletPropertyObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.UNSPECIFIED);
         dataObject.parameterName = resultSet.getString(offset++);
         dataObject.version = resultSet.getString(offset++);
         dataObject.invocationBindingType = resultSet.getShort(offset++);
         dataObject.extraData = resultSet.getString(offset++);
      }
   }

   /**
    * singleton instance
    */
   public final static PBPortletParameterPersister INSTANCE = new PBPortletParameterPersister();

}
