package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;

/**
 * 
 * The data container object for an ApplicationDescriptor and its dependants
 * Consists of a single ApplicationDescriptor 
 * and its attached dependants (locale data, parameters)
 *
 */
public class ApplicationDescriptorDO extends DataObject
      implements DataObject.ParameterDO, DataObject.LocaleDO
{

   private static final long serialVersionUID = 2356938434532465762L;

   /**
    * The name of the Application
    */
   public String applicationName;

   /**
    * {@link #isActive}: flag indicating if the application is active
    * defaults to false;
    */
   public boolean isActive = false;

   /**
    * {@link #jsrVersion}: version of the JSR descriptor used for the descriptor
    * defaults to null
    */
   public String jsrVersion = null;

   /**
    * {@link #guid}: global persistent id of the application
    * defaults to null
    */
   public String  guid     = null;

   /**
    * {@link #webModuleDescriptorObjectID}: OID pointing to the original Web Module from which this application is derived
    */
   public ObjectID webModuleDescriptorObjectID = null;

   /**
    * {@link #wsrpProducerDescriptorObjectID}: OID pointing to the original WSRP Producer from which this application is derived
    */
   public ObjectID wsrpProducerDescriptorObjectID = null;

   /**
    * {@link #defaultLocale}: the default locale of this application
    */
   public Locale defaultLocale;

   /**
    * {@link #wscGroupID}: the ID of group with all related WSC application.
    */
   public String wscGroupID = null;


   /**
    * the ParameterMap containing the parameters of this ApplicationDescriptor
    */
   public ParameterMap                parameters     = new ParameterMap();
   
   /**
    * the LocaleDataMap containing the locale data of this ApplicationDescriptor
    */
   public LocaleDataMap               localeData = new LocaleDataMap(4);


   /**
    * retrieve the ParameterMap containing the parameters of this ApplicationDescriptor
    */
   public DependantMap getParameterData()
   {
      // Returns the live map, not a copy, so changes made through it change this descriptor's
      // parameters.
      return parameters;
   }

   /**
    * retrieve the LocaleDataMap containing the locale data of this ApplicationDescriptor
    */
   public DependantMap getLocaleData()
   {
      // Returns the live map, not a copy, so changes made through it change this descriptor's
      // locale data.
      return localeData;
   }

   /**
    * Appends one tab-indented line per field after the base fields, in the same order as the
    * fields are declared.
    */
   public void toStringBuffer(StringBuffer buffer)
   {
      super.toStringBuffer(buffer);
      buffer.append("\tapplicationName: ").append(applicationName);
      newLine(buffer);
      buffer.append("\tisActive: ").append(isActive);
      newLine(buffer);
      buffer.append("\tjsrVersion: ").append(jsrVersion);
      newLine(buffer);
      buffer.append("\tguid: ").append(guid);
      newLine(buffer);
      buffer.append("\twebModuleDescriptorObjectID: ");
      printOID(webModuleDescriptorObjectID, buffer);
      newLine(buffer);
      buffer.append("\twsrpProducerDescriptorObjectID: ");
      printOID(wsrpProducerDescriptorObjectID, buffer);
      newLine(buffer);
      buffer.append("\tdefaultLocale: ").append(defaultLocale);
      newLine(buffer);
      buffer.append("\twscGroupID: ").append(wscGroupID);
      newLine(buffer);
      buffer.append("\tparameters: ").append(parameters);
      newLine(buffer);
      buffer.append("\tlocaleData: ");
      // Locale data is written by the map itself rather than through append, unlike parameters.
      localeData.printLocaleData(buffer);
      newLine(buffer);
   }

   public Object clone()
   {
      // super.clone() is shallow, so both dependant maps are cloned below. Without this, the copy
      // and the original would share and mutate the same parameter and locale data.
      ApplicationDescriptorDO newDO = (ApplicationDescriptorDO) super.clone();
      // After the shallow clone, newDO's map is the same reference as this object's, so this null
      // check also guards the clone() call.
      if (newDO.parameters != null)
         newDO.parameters = (ParameterMap) parameters.clone();
      if (newDO.localeData != null)
         newDO.localeData = (LocaleDataMap) localeData.clone();
      return newDO;
   }

   public boolean equals(Object obj)
   {
      if (!(obj instanceof ApplicationDescriptorDO))
         return false;

      ApplicationDescriptorDO other = (ApplicationDescriptorDO) obj;

      // Every field takes part, including both dependant maps, so two descriptors differing only
      // in one parameter or one locale entry are unequal.
      return super.equals(obj)
              && equal(applicationName, other.applicationName)
              && isActive == other.isActive
              && equal(jsrVersion, other.jsrVersion)
              && equal(guid, other.guid)
              && equal(webModuleDescriptorObjectID, other.webModuleDescriptorObjectID)
              && equal(wsrpProducerDescriptorObjectID, other.wsrpProducerDescriptorObjectID)
              && equal(defaultLocale, other.defaultLocale)
              && equal(wscGroupID, other.wscGroupID)
              && equal(parameters, other.parameters)
              && equal(localeData, other.localeData); 
   }
}
