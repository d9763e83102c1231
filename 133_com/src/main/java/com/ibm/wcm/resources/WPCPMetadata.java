package com.ibm.wcm.resources;

import com.ibm.wcm.WPCPData;
import com.ibm.wcm.resources.gen.WpcpmetadataGen;
import com.ibm.websphere.personalization.resources.PortalAvailabilityException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.utils.XMLUtility;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Resource metadata, identified by one globally unique id per resource.
 */
public class WPCPMetadata extends WpcpmetadataGen implements Resource, WPCPData {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 " +
        "- All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";
    

  /** Key to retrieve the resource metadata from a dynamic property */
  public static final String METADATA_DYN_PROP_KEY = "WPCPMETADATA";

  /** Resource metadata property names */
  public static final String METADATA_PREFIX = "wpcpmetadata.";
  public static final String ACTIVATIONDATE_PROPERTY_NAME = METADATA_PREFIX + "activationDate";
  public static final String CONFIGFIELD1_PROPERTY_NAME = METADATA_PREFIX + "configField1";
  public static final String CONFIGFIELD10_PROPERTY_NAME = METADATA_PREFIX + "configField10";
  public static final String CONFIGFIELD2_PROPERTY_NAME = METADATA_PREFIX + "configField2";
  public static final String CONFIGFIELD3_PROPERTY_NAME = METADATA_PREFIX + "configField3";
  public static final String CONFIGFIELD4_PROPERTY_NAME = METADATA_PREFIX + "configField4";
  public static final String CONFIGFIELD5_PROPERTY_NAME = METADATA_PREFIX + "configField5";
  public static final String CONFIGFIELD6_PROPERTY_NAME = METADATA_PREFIX + "configField6";
  public static final String CONFIGFIELD7_PROPERTY_NAME = METADATA_PREFIX + "configField7";
  public static final String CONFIGFIELD8_PROPERTY_NAME = METADATA_PREFIX + "configField8";
  public static final String CONFIGFIELD9_PROPERTY_NAME = METADATA_PREFIX + "configField9";
  public static final String CREATIONDATE_PROPERTY_NAME = METADATA_PREFIX + "creationDate";
  public static final String CREATOR_PROPERTY_NAME = METADATA_PREFIX + "creator";
  public static final String DELETED_PROPERTY_NAME = METADATA_PREFIX + "deleted";
  public static final String DESCRIPTION_PROPERTY_NAME = METADATA_PREFIX + "description";
  public static final String EXPIRATIONDATE_PROPERTY_NAME = METADATA_PREFIX + "expirationDate";
  public static final String WPCPGUID_PROPERTY_NAME = METADATA_PREFIX + "WPCPGuid";
  public static final String KEYWORDS_PROPERTY_NAME = METADATA_PREFIX + "keywords";
  public static final String LANGUAGE_PROPERTY_NAME = METADATA_PREFIX + "language";
  public static final String LASTMODIFIED_PROPERTY_NAME = METADATA_PREFIX + "lastModified";
  public static final String MODIFIER_PROPERTY_NAME = METADATA_PREFIX + "modifier";
  public static final String PROJECTID_PROPERTY_NAME = METADATA_PREFIX + "projectID";
  public static final String RESOURCECOLLECTION_PROPERTY_NAME = METADATA_PREFIX + "resourceCollection";
  public static final String TITLE_PROPERTY_NAME = METADATA_PREFIX + "title";
  public static final String TYPE_PROPERTY_NAME = METADATA_PREFIX + "type";
  public static final String VERSIONID_PROPERTY_NAME = METADATA_PREFIX + "versionID";
  public static final String WORKSPACE_PROPERTY_NAME = METADATA_PREFIX + "workspace";
  public static final String PARENT_RESOURCE_ID = "wcp.parentResourceId";
  public static final String PUBLISHABLE_PROPERTY_NAME = "PUBLISHABLE";

  /** Bean name this class will be persisted as */
  public static final String BEAN_NAME = "com.ibm.wcm.resources.WPCPMetadata";

  /** Title field length */
  public static final int TITLE_LEN = 128;

  /** Guid factory class name */
  private static String guidFactoryClassName = "com.ibm.wcm.resources.PortalGuidFactory";
  
  /** Sets guid factory class name */
  public static void setGuidFactoryClassName(String className) {
    // Static and read on each lazy guid lookup, so a change applies to every instance that has no
    // guid yet.
    guidFactoryClassName = className;
  }

  /** constant which is used to cache the WPCPGuid along with WPCPMetadata in the resource */
  private static final String WPCPGUID = "WPCPGUID";

  // Portal guid for this resource
  protected WPCPGuid WPCPGuidObject = null;

  // Flag for tracking explicitly set values
  protected boolean lastModifiedSetByUser = false;

  // Flag for tracking explicitly set values
  protected boolean modifierSetByUser = false;

  // The type of resource (if known) to which this metadata belongs; can be null.
  private String resourceType = null;

  /**
   * Creates a new WPCPMetadata given a Guid
   */
  public WPCPMetadata(String id) {
    // A null id still counts as a set guid, since isGuidSet only checks for the object.
    WPCPGuidObject = new WPCPGuid(id);
  }

  /**
   * Creates a new WPCPMetadata given a Resource
   */
  private WPCPMetadata(Resource res) {
    // The resource class name becomes the type sent to the guid factory when no guid is cached.
    resourceType = res.getClass().getName();
    // Reuses a guid cached as a dynamic property on the resource; without one the guid is obtained
    // lazily later.
    String guid = (String)res.get(WPCPGUID);
    if (guid != null) {
      WPCPGuidObject = new WPCPGuid(guid);
    }
  }

  /**
   * Creates a new WPCPMetadata given a BeanName
   */
  private WPCPMetadata(String beanName, boolean useless) {
    // The boolean only tells this constructor apart from the id constructor; its value is ignored.
    this.resourceType = beanName;
  }

  /**
   * Returns whether this object has a guid set.
   */
  public boolean isGuidSet() {
    return (WPCPGuidObject != null);
  }

  /**
   * Returns the WPCPGuid object for this metadata.  Obtains one from
   * the Guid factory if necessary.  This method will get the guid
   * based on the resourceType value set in the constructor.
   * This method expects that the factory is available in an authoring
   * environment.
   */
  public synchronized WPCPGuid getWPCPGuidAsGUID() throws PortalAvailabilityException 
  {
    // Uses the type set at construction or by nullOutGUID, which may be null.
    return getWPCPGuidAsGUID(resourceType);
  }

  /**
   * Returns the WPCPGuid object for this metadata.  Obtains one from
   * the Guid factory if necessary.
   * This method expects that the factory is available in an authoring
   * environment.
   * @param resourceType the type of resource for which a WPCP id is needed
   * @throws PortalAvailabilityException when the portal factory is not available
   */
  public synchronized WPCPGuid getWPCPGuidAsGUID(String resourceType)
  throws PortalAvailabilityException
  {
    // The guid is fetched once and cached; later calls return it whatever resourceType they pass.
    if (WPCPGuidObject == null) {
      try {
        // The class is loaded and a new factory instance made on every lookup that finds no cached
        // guid.
        Class guidFactoryClass = Class.forName(guidFactoryClassName);
        if (guidFactoryClass == null) {
          throw new PortalAvailabilityException(
            "Guid factory is unavailable outside the authoring environment.");
        } else {
          IGuidFactory factory = (IGuidFactory) guidFactoryClass.newInstance();
          // If the factory returns null nothing is cached, so the next call asks the factory
          // again.
          WPCPGuidObject = factory.getGuid(resourceType);
        }
      } catch (Exception e) {
        e.printStackTrace();
        // Any failure, from a missing class to an error inside the factory, becomes this same
        // exception; the cause is only printed.
        throw new PortalAvailabilityException(
          "Guid factory is unavailable outside the authoring environment.");
      }
    }
    return WPCPGuidObject;
  }

  /**
   * Returns the WPCPGuid for this metadata as a string.   Obtains one from
   * the Guid factory if necessary.
   * Traps the exception thrown by getWPCPGuidAsGUID.
   */
  public String getWPCPGuid() 
  {
    WPCPGuid guid = null;
    try {
      guid = this.getWPCPGuidAsGUID();
    }
    catch (PortalAvailabilityException e)  {
      e.printStackTrace();
    }
    // Null when the factory is unavailable; the exception has already been printed and swallowed.
    if (guid == null) {
      return null;
    }
    return guid.toString();
  }

  /**
   * Returns the WPCPGuid for this metadata as a string.   Obtains one from
   * the Guid factory if necessary.
   * Traps the exception thrown by getWPCPGuidAsGUID. Takes a resource type.  This
   * is intended to be a POJO type, so a bean name like "SiteArea" or "TemplateModel".
   */
  public String getWPCPGuid(String resourceType) 
  {
    WPCPGuid guid = null;
    try {
      guid = this.getWPCPGuidAsGUID(resourceType);
    }
    catch (PortalAvailabilityException e)  {
      e.printStackTrace();
    }
    if (guid == null) {
      return null;
    }
    return guid.toString();
  }

  /**
   * Returns the WPCPGuid for this metadata as a string.
   * Just calls getWPCPGuid.
   */
  public String getId() {
    // May trigger a factory lookup and may return null.
    return getWPCPGuid();
  }

  /**
   * Will null out the guid factory guid id that we have cached in this
   * metadata object.  This is for the load case where the newly imported
   * object will get a different guid than it has in the archive.
   */
  public void nullOutGUID(String newBeanName) {
    // Clearing the guid makes the next getter ask the factory for a new one under the new bean
    // name.
    this.resourceType = newBeanName;
    this.WPCPGuidObject = null;
  }

  /**
   * Used to explicitly set the WPCPGuid object.   Really only useful for testing
   * or when importing since an ID will need to be re-used.
   */
  public void setGuid(WPCPGuid theGuid) {
    // Passing null has the effect of nullOutGUID without changing the resource type.
    WPCPGuidObject = theGuid;
  }

  /**
   * Overrides the set method on a resource to set a boolean if the resource
   * lastModified is explicitly set.
   */
  public void setLastModified(Timestamp value) {
    if (value == null) {
      // Null stands for now, so the stored value is never null after this call.
      value = new Timestamp(new Date().getTime());
    }
    super.setLastModified(value);
    // The flag stays true until resetLastModifiedFlag is called.
    lastModifiedSetByUser = true;
  }

  /**
   * Returns the last modified date for this resource in long format
   * ms since January 1, 1970.
   */
  public long getLastModifiedAslong() {
    Timestamp ts = getLastModified();
    
    if (ts == null) {
      // 0 for unset, which cannot be told apart from a timestamp at the epoch itself.
      return 0;
    } else {
      return ts.getTime();
    }
  }

  /**
   * Returns the lastModifiedSetByUser flag
   */
  public boolean getLastModifiedFlag() {
    return lastModifiedSetByUser;
  }

  /**
   * Resets the lastModifiedSetByUser flag
   */
  public void resetLastModifiedFlag(boolean value) {
    lastModifiedSetByUser = value;
  }

  /**
   * Overrides the set method on a resource to set a boolean if the resource
   * modifier is explicitly set.
   */
  public void setModifier(String value) {
    super.setModifier(value);
    // Unlike setLastModified, null is stored as given and still sets the flag.
    modifierSetByUser = true;
  }

  /**
   * Returns the modifierSetByUser flag
   */
  public boolean getModifierFlag() {
    return modifierSetByUser;
  }

  /**
   * Resets the modifierSetByUser flag
   */
  public void resetModifierFlag(boolean value) {
    modifierSetByUser = value;
  }

  /**
   * Returns the WPCPMetadata object associated with the given resource.
   *
   * @param res the resource to be queried
   * @return WPCPMetadata the ResourceMetadata object associated with the
   * resource; returns null if res is null
   */
  public static synchronized WPCPMetadata getWPCPMetadataFromResource(Resource res) {
    // Synchronized on the class so concurrent callers of this method attach only one metadata
    // object per resource.
    if (res != null) {
      WPCPMetadata mdObj = (WPCPMetadata)res.get(METADATA_DYN_PROP_KEY);
      // If there was no metadata object, create one and set it
      if (mdObj == null) {
        mdObj = new WPCPMetadata(res);
        // Stored on the resource so later calls return this same object.
        res.put(METADATA_DYN_PROP_KEY, mdObj);
      }

      // We need to grab a copy of the guid object from the dynamic properties of the
      // the resource if we have one but haven't set it in our copy.   This is possible
      // if we are retrieving resource metadata that was created "automatically" earlier.
      String guid = (String)res.get(WPCPGUID);
      // A guid cached on the resource replaces the one in the metadata on every call, even if the
      // metadata already had one.
      if (guid != null) {
        mdObj.WPCPGuidObject = new WPCPGuid(guid);
      }

      return mdObj;
    }
    return null;
  }

  /**
   * Returns a new WPCPMetadata object for the bean name sent in.
   * This method completely bypasses the metadata cacheing mechanism.
   *
   * @param beanName the bean name
   * @return WPCPMetadata the new WPCPMetadata object; returns null
   * if beanName is null
   */
  public static synchronized WPCPMetadata getWPCPMetadataFromBeanName(String beanName) {
    if (beanName != null) {
      // Not attached to any resource, so changes to it are not seen through
      // getWPCPMetadataFromResource.
      WPCPMetadata mdObj = new WPCPMetadata(beanName, false);
      return mdObj;
    }
    return null;
  }

  
  /**
   * Return the default expiration date for the metadata, which is 12/05/3076, 00:00 
   */
  public static Timestamp getDefaultExpirationDate() {
    Timestamp defaultExpDate = null;
    try {
      String dateStr = "12/05/3076 00:00";
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm");
      Date date = dateFormat.parse(dateStr);
      defaultExpDate = new Timestamp(date.getTime());
    } catch (ParseException e) {
      // On a parse failure the error is printed and null is returned.
      e.printStackTrace();
    }
    return defaultExpDate;
  }
  
  /**
   * Checks if the WPCPMetadata in resource is flagged as deleted or expired
   */
  public static boolean isResourceDeleted(Resource resource) {
    if (resource == null) return false;
    
    // This lookup attaches new metadata to the resource if it had none, so a pure check still
    // changes the resource.
    WPCPMetadata metadata = getWPCPMetadataFromResource(resource);
    if (metadata == null)
      return false;
    else
      return isResourceDeleted(metadata);
  }
  
  /**
   * Checks if the metadata object deleted or expired
   */
  public static boolean isResourceDeleted(WPCPMetadata metadata) {
    if (metadata == null)
      return false;
    
    String deleteFlag = metadata.getDeleted();
    Timestamp expirationDate = metadata.getExpirationDate();
    
    // check delete flag first
    if (deleteFlag != null && deleteFlag.equals("Y")) {
      // Deletion is checked before expiry, and only an exact, case-sensitive "Y" counts.
      return true;
    }
    
    // check expiration date
    if (expirationDate != null) {
      Date currentDate = new Date();
      Timestamp currentTimestamp = new Timestamp(currentDate.getTime());
      // A null expiration date never expires; one equal to the current millisecond is not yet
      // expired.
      if (expirationDate.before(currentTimestamp)) {
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Adds new WPCPMetadata to a resource from ResourceMeta.xsd.
   * 
   * If the resource is new, its WPCPMetadata object is filled in and attached to 
   * the resource.
   * 
   * If the resource exists, a new WPCPMetadata object keeping the old guid is attached.
   */
  public static void addNewMetadataToResource(Resource resource, InputStream metaStream, boolean isNewResource, boolean useXmlGuid) {
    // When useXmlGuid is true, or an existing resource has no guid, newMetadata starts as null and
    // XMLUtility is handed null.
    WPCPMetadata newMetadata = null;
    // Get existing WPCPMetadata from the resource
    if (isNewResource) {
      if (useXmlGuid == false) {
        // Attaches the metadata to the resource at once, even when no stream follows.
        newMetadata = WPCPMetadata.getWPCPMetadataFromResource(resource);  // fill in the guid -- only if we aren't using useXmlGuid
      }
    } else {
      // Assumes a non-null resource; getWPCPMetadataFromResource then never returns null here.
      WPCPMetadata oldMetadata = WPCPMetadata.getWPCPMetadataFromResource(resource);
      if (useXmlGuid == false && oldMetadata.isGuidSet()) {
        // Because isGuidSet is true, getWPCPGuid returns the cached id without a factory call;
        // that id may still be null.
        newMetadata = new WPCPMetadata(oldMetadata.getWPCPGuid());  // preserve the old identity -- as long as we aren't using guids from xml
      }
    }

    // Read in data from input stream and fill in the update the metadata object
    if (metaStream != null) {
      try {
        // The XML is decoded as UTF-8; the reader is not closed here, so the stream stays with the
        // caller.
        InputStreamReader inReader = new InputStreamReader(metaStream, "UTF-8");
        // Whatever XMLUtility returns replaces newMetadata and is what gets attached.
        newMetadata = XMLUtility.readMetadata(inReader, newMetadata, resource, resource.getClass().getClassLoader());
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    // Attach the new metadata object to the resource object
    if (newMetadata != null) {
      // With no stream and no preserved guid nothing is attached, so an existing resource keeps
      // its old metadata.
      resource.put(METADATA_DYN_PROP_KEY, newMetadata);
    }
  }
    
}
