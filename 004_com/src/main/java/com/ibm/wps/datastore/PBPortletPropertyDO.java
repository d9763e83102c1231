/*
 * Holds the column values of one portlet property row as public fields, which
 * PBPortletPropertyPersister's mapping reads and writes and PBPortletProperty wraps. Per-locale
 * title and description sit in localeData, created with PBPortletProperty.LOD_N_ENTRIES slots and
 * exposed through getLocaleData for the LocaleDO contract.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.util.ObjectID;

public class PBPortletPropertyDO extends DataObject implements DataObject.LocaleDO {

   private static final long serialVersionUID = 3456729476492928292L;


   public DependantMap getLocaleData() {
      return localeData;
   }

   /**
    * Appends each field on its own tab-indented line after the superclass output; the descriptor
    * id goes through printOID.
    */
   public void toStringBuffer(StringBuffer buffer) {
      super.toStringBuffer(buffer);
      buffer.append("\tportletDescriptorObjectID: ");
      printOID(portletDescriptorObjectID, buffer);
      newLine(buffer);
      buffer.append("\tpropertyName: ").append(propertyName);
      newLine(buffer);
      buffer.append("\tpropertyType: ").append(propertyType);
      newLine(buffer);
      buffer.append("\tversion: ").append(version);
      newLine(buffer);
      buffer.append("\tdefaultValue: ").append(defaultValue);
      newLine(buffer);
      buffer.append("\tjavaClass: ").append(javaClass);
      newLine(buffer);
      buffer.append("\tnamespace: ").append(namespace);
      newLine(buffer);
      buffer.append("\tdirection: ").append(direction);
      newLine(buffer);
      buffer.append("\txmlBindingType: ").append(xmlBindingType);
      newLine(buffer);
      buffer.append("\ttypeSchemaLocation: ").append(typeSchemaLocation);
      newLine(buffer);
      buffer.append("\textraData: ").append(extraData);
      newLine(buffer);
      buffer.append("\tlocaleData: ");
      localeData.printLocaleData(buffer);
      newLine(buffer);
   }


   /**
    * Two objects are equal only if the superclass fields, every field here and the locale data all
    * match; the two short codes are compared with ==.
    */
   public boolean equals(Object obj) {
      if (! (obj instanceof PBPortletPropertyDO) )
         return false;
      PBPortletPropertyDO other = (PBPortletPropertyDO) obj;

      return super.equals(obj) && equal(portletDescriptorObjectID, other.portletDescriptorObjectID) && equal(propertyName, other.propertyName)
         && equal(propertyType, other.propertyType) && equal(version, other.version) && equal(defaultValue, other.defaultValue)
         && equal(javaClass, other.javaClass) && equal(namespace, other.namespace) && direction == other.direction && xmlBindingType == other.xmlBindingType
         && equal(extraData, other.extraData) && equal(typeSchemaLocation, other.typeSchemaLocation)
         && equal(localeData, other.localeData);
   }

   public ObjectID portletDescriptorObjectID = null;

   public String propertyName = null;

   public String propertyType = null;

   public String version = null;

   public String defaultValue = null;

   public String javaClass = null;

   public String namespace = null;

   /**
    * Defaults to INOUT (43), so a data object built directly already holds a direction the
    * constructor would accept.
    */
   public short  direction = PBPortletProperty.INOUT;

   /**
    * Defaults to JAXB (51), for the same reason.
    */
   public short  xmlBindingType = PBPortletProperty.JAXB;

   public String typeSchemaLocation = null;

   public String extraData = null;

   public LocaleDataMap localeData;

   /**
    * Creating localeData here means a new instance never has a null map.
    */
   public PBPortletPropertyDO() {
      localeData = new LocaleDataMap(PBPortletProperty.LOD_N_ENTRIES);
   }

}
