/*
 * Wraps one PBPortletPropertyDO and hands all storage work to PBPortletPropertyPersister.INSTANCE.
 * The static finders check the resource type of the given id, cast it to the datastore ObjectID,
 * query the persister and wrap each returned data object. The public constructor validates its
 * arguments and fills a fresh data object, and store and delete pass that same object to the
 * persister. Getters and setters read and write the data object's fields directly. Titles and
 * descriptions live per locale in its localeData, in the slots LOD_TITLE and LOD_DESCRIPTION.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PBPortletProperty extends BackendObject {

   /**
    * locale specific data
    */
   public final static int LOD_TITLE = 0;

   /**
    * Slot index of the description in each locale's settings.
    */
   public final static int LOD_DESCRIPTION = 1;

   /**
    * Number of slots per locale; PBPortletPropertyDO sizes its LocaleDataMap with it, so it must
    * stay one past the highest LOD index.
    */
   public final static int LOD_N_ENTRIES = 2;

   /**
    * Constant for IN direction
    */
   public final static short IN = 41;

   /**
    * Constant for OUT direction
    */
   public final static short OUT = 42;

   /**
    * Constant for INOUT direction
    */
   public final static short INOUT = 43;

   /**
    * Constant for JAXB XML binding type
    */
   public final static short JAXB = 51;

   /**
    * Constant for CUSTOM XML binding type
    */
   public final static short CUSTOM = 52;

   /**
    * A null data object means nothing was found, so the finders return null rather than an empty
    * wrapper.
    */
   private static PBPortletProperty convertFind(PBPortletPropertyDO dataObject) {
      if (dataObject == null)
         return null;
      return new PBPortletProperty(dataObject);
   }


   /**
    * A null or empty input yields the shared immutable Collections.EMPTY_LIST, so callers must not
    * add to it. Otherwise each element is cast to PBPortletPropertyDO and wrapped in order, and
    * any other element type throws ClassCastException.
    */
   private static List convertFindAll(List list) {
      if (list == null || list.size() == 0)
         return Collections.EMPTY_LIST;
      List result = new ArrayList(list.size());
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
         result.add(new PBPortletProperty((PBPortletPropertyDO) iterator.next()));
      return result;
   }

   /**
    * The id must carry ResourceType.UNSPECIFIED, the type the persister's mapping reports, and
    * must be a com.ibm.wps.util.ObjectID, or the cast fails.
    */
   public static PBPortletProperty find(ObjectID aObjectID) throws DataBackendException {
      checkResourceType(aObjectID, ResourceType.UNSPECIFIED);
      PBPortletPropertyDO aDO = PBPortletPropertyPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aObjectID);
      return convertFind(aDO);
   }


   /**
    * Takes the portlet definition's id, not a property id, which is why it is checked against
    * PORTLET_DEFINITION.
    */
   public static Collection findAll(ObjectID aPortletDescriptorObjectID) throws DataBackendException {
      checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
      return convertFindAll(PBPortletPropertyPersister.INSTANCE.findAllByPortletDescriptorOID((com.ibm.wps.util.ObjectID) aPortletDescriptorObjectID));
   }


   /**
    * The type check runs first, then the name check, and both run before any backend access.
    */
   public static PBPortletProperty find(ObjectID aPortletDescriptorObjectID, String aName) throws DataBackendException {
      checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
      if (aName == null || aName.length() == 0)
         throw new IllegalArgumentException("Name must not be null or empty String!");
      PBPortletPropertyDO aDO = PBPortletPropertyPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aPortletDescriptorObjectID, aName);
      return convertFind(aDO);
   }

   /**
    * Exceptions from the persister, including concurrent modification, propagate unchanged.
    */
   public void delete() throws DataBackendException, ConcurrentModificationException {
      PBPortletPropertyPersister.INSTANCE.delete(iPBPortletPropertyDO);
   }

   public void store() throws DataBackendException, ConcurrentModificationException {
      PBPortletPropertyPersister.INSTANCE.store(iPBPortletPropertyDO);
   }

   /**
    * this(...) installs an empty data object first so the field writes below have a target. Checks
    * run in order: resource type, name, type, then direction (only 41, 42 or 43) and binding type
    * (only 51 or 52); for example a direction of 44 throws "Direction '44' is not valid!". Nothing
    * reaches the backend until store is called.
    */
   public PBPortletProperty(ObjectID aPortletDescriptorObjectID, String aName, String aType, short aDirection, short aXmlBindingType) {
      this(new PBPortletPropertyDO());
      checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
      if (aName == null || aName.length() == 0)
         throw new IllegalArgumentException("Name must not be null or empty String!");

      if (aType == null || aType.length() == 0)
         throw new IllegalArgumentException("Type must not be null or empty String!");

      if (aDirection != IN && aDirection != OUT && aDirection != INOUT)
         throw new IllegalArgumentException("Direction '" + aDirection + "' is not valid!");

      if (aXmlBindingType != JAXB && aXmlBindingType != CUSTOM)
         throw new IllegalArgumentException("XmlBindingType '" + aXmlBindingType + "' is not valid!");

      iPBPortletPropertyDO.portletDescriptorObjectID = (com.ibm.wps.util.ObjectID) aPortletDescriptorObjectID;
      iPBPortletPropertyDO.propertyName = aName;
      iPBPortletPropertyDO.propertyType = aType;
      iPBPortletPropertyDO.direction = aDirection;
      iPBPortletPropertyDO.xmlBindingType = aXmlBindingType;
   }


   /**
    * The same object passed to super.setDO, held here with its concrete type so the accessors need
    * no cast.
    */
   private PBPortletPropertyDO iPBPortletPropertyDO;

   private PBPortletProperty(PBPortletPropertyDO aPBPortletPropertyDO) {
      setDO(aPBPortletPropertyDO);
   }

   /**
    * Keeps the superclass reference and this field pointing to one object; replacing the data
    * object any other way would let them drift apart.
    */
   protected void setDO(PBPortletPropertyDO aPBPortletPropertyDO) {
      super.setDO(aPBPortletPropertyDO);
      iPBPortletPropertyDO = aPBPortletPropertyDO;
   }


   public ObjectID getPortletDescriptorObjectID() {
      return iPBPortletPropertyDO.portletDescriptorObjectID;
   }


   public String getPropertyName() {
      return iPBPortletPropertyDO.propertyName;
   }


   public String getPropertyType() {
      return iPBPortletPropertyDO.propertyType;
   }


   public String getVersion() {
      return iPBPortletPropertyDO.version;
   }


   public void setVersion(String aVersion) {
      iPBPortletPropertyDO.version = aVersion;
   }


   public String getDefaultValue() {
      return iPBPortletPropertyDO.defaultValue;
   }


   public void setDefaultValue(String aValue) {
      iPBPortletPropertyDO.defaultValue = aValue;
   }


   public String getJavaClass() {
      return iPBPortletPropertyDO.javaClass;
   }


   public void setJavaClass(String aClass) {
      iPBPortletPropertyDO.javaClass = aClass;
   }


   public String getNamespace() {
      return iPBPortletPropertyDO.namespace;
   }


   public void setNamespace(String aNamespace) {
      iPBPortletPropertyDO.namespace = aNamespace;
   }


   public short getDirection() {
      return iPBPortletPropertyDO.direction;
   }


   public short getXmlBindingType() {
      return iPBPortletPropertyDO.xmlBindingType;
   }

   public String getTypeSchemaLocation () {
      return iPBPortletPropertyDO.typeSchemaLocation;
   }

   public void setTypeSchemaLocation (String location) {
      iPBPortletPropertyDO.typeSchemaLocation = location;
   }
   
   public String getExtraData() {
      return iPBPortletPropertyDO.extraData;
   }


   public void setExtraData(String data) {
      iPBPortletPropertyDO.extraData = data;
   }


   // Locale specific information
   public String getTitle(Locale aLocale) {
      // Cast is needed because the locale map stores plain objects; the title sits in slot
      // LOD_TITLE.
      return (String) iPBPortletPropertyDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
   }


   public void setTitle(Locale aLocale, String aTitle) {
      iPBPortletPropertyDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
   }


   public String getDescription(Locale aLocale) {
      return (String) iPBPortletPropertyDO.localeData.getLocaleSetting(aLocale, LOD_DESCRIPTION);
   }


   public void setDescription(Locale aLocale, String aDescription) {
      iPBPortletPropertyDO.localeData.setLocaleSetting(aLocale, LOD_DESCRIPTION, aDescription);
   }


   /**
    * The array order must match the LOD indices, title at 0 and description at 1.
    */
   public void addLocale(Locale aLocale, String title, String description) {
      iPBPortletPropertyDO.localeData.addLocaleSettings(aLocale, new String[] {title, description});
   }


   /**
    * Registers the locale with both title and description set to null.
    */
   public void addLocale(Locale aLocale) {
      this.addLocale(aLocale, null, null);
   }


   public Collection getLocales() {
      return iPBPortletPropertyDO.localeData.getCleanedSelectors();
   }


   public void removeLocale(Locale aLocale) {
      iPBPortletPropertyDO.localeData.remove(aLocale);
   }


   public void removeLocales() {
      iPBPortletPropertyDO.localeData.clear();
   }
}
