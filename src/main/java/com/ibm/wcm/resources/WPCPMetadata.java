package com.ibm.wcm.resources;

import com.ibm.wcm.WPCPData;
import com.ibm.wcm.resources.gen.WpcpmetadataGen;
import com.ibm.websphere.personalization.resources.PortalAvailabilityException;
import com.ibm.websphere.personalization.resources.Resource;

import java.io.InputStream;

/**
 * This class is a wrapper class around the WpcpmetadataGen class which wraps Metadata associated with each
 * resource.
 */
public class WPCPMetadata extends WpcpmetadataGen implements Resource, WPCPData
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /*
     * Dynamic property key
     */
    public static final String METADATA_DYN_PROP_KEY = "WPCPMETADATA";

    /* The prefix attached to every property name */
    public static final String METADATA_PREFIX = "wpcpmetadata.";

    /* the property names of all the metadata properties */
    public static final String ACTIVATIONDATE_PROPERTY_NAME = METADATA_PREFIX + "activationDate";
    public static final String CONFIGFIELD1_PROPERTY_NAME = METADATA_PREFIX + "configField1";
    public static final String CONFIGFIELD10_PROPERTY_NAME =METADATA_PREFIX + "configField10";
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
    /**
     * This is the name of the metadata property. It differs from the resource key WPCPGUID, under
     * which the resource itself holds the guid string.
     */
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

    /**
     * Resource property name for parent resource id
     **/
    public static final String PARENT_RESOURCE_ID = "wcp.parentResourceId";


    /** Property name for publishable */
    public static final String PUBLISHABLE_PROPERTY_NAME = "PUBLISHABLE";

    /**
     * this is the bean name, which is the Java class name. */
    public static final String BEAN_NAME = "com.ibm.wcm.resources.WPCPMetadata";

    /*
     * Max length for a title
     */
    public static final int TITLE_LEN = 128;

    /**
     * Name of the guid factory class used to generate guids.
     */
    private static String guidFactoryClassName = "com.ibm.wcm.resources.PortalGuidFactory";

    /**
     * This setting is static and shared by every instance. It is read only when a missing guid is
     * generated, so guids that are already set are not affected.
     */
    public static void setGuidFactoryClassName(String className)
    {
        guidFactoryClassName = className;
    }

    /*
     * Resource property key under which the guid is stored.
     */
    private static final String WPCPGUID = "WPCPGUID";

    /**
     * This is a pointer to our Guid object, for when we are created with Guid as a parm.
     */

    protected WPCPGuid WPCPGuidObject = null;

    /**
     * Flag that gets set to true when setLastModified is called.
     */
    protected boolean lastModifiedSetByUser = false;
    /**
     * Flag that gets set to true when setModifier is called.
     */
    protected boolean modifierSetByUser = false;

    /**
     * The following field stores the resource type, used for generating GUIDs.
     */
    private String resourceType = null;

    /**
     * Constructor with a guid.
     *
     * @param guid The guid for the resource
     *
     */
    public WPCPMetadata(String guid)
    {
        // The guid is wrapped even when the string is null. isGuidSet is then true, so no guid
        // will be generated for this object later.
        WPCPGuidObject = new WPCPGuid(guid);
    }

    /**
     * Constructor
     * 
     * @param res Resource to which this WPCPMetadata instance is attached.
     *            This constructor is private because clients should use the static method getWPCPMetadataFromResource().
     */
    private WPCPMetadata(Resource res)
    {
        // The class name of the resource becomes the type passed to the guid factory. If the
        // resource has no WPCPGUID entry, the guid stays unset until first requested.
        resourceType = res.getClass().getName();
        String guid = (String)res.get(WPCPGUID);
        if (guid != null)
        {
            WPCPGuidObject = new WPCPGuid(guid);
        }
    }
    
    /**
     * The boolean only keeps this signature apart from WPCPMetadata(String), and its value is
     * ignored. The bean name becomes the resource type, and the guid is left unset.
     */
    private WPCPMetadata(String beanName, boolean useless)
    {
      resourceType = beanName;
    }
    
    /**
     * Has the ID been calculated yet?
     */
    public boolean isGuidSet()
    {
        return WPCPGuidObject != null;
    }

    /**
     * Get the Guid, if possible
     *
     * @return Return the Guid, after it is instantiated
     *
     */
    public synchronized WPCPGuid getWPCPGuidAsGUID()
        throws PortalAvailabilityException
    {
    	// Uses the type recorded at construction. That type is null for instances built from a
    	// guid string, but those already hold a guid.
    	return getWPCPGuidAsGUID(resourceType);
    }
    
    /**
     * Get the Guid, generating it for the given resource type if it is not yet set.
     * @param resourceType resource type for which GUID must be generate
     */
    public synchronized WPCPGuid getWPCPGuidAsGUID(String resourceType)
      throws PortalAvailabilityException
    {
    	// The guid is generated lazily, only once. After it is set, the resourceType argument is
    	// ignored.
    	if (WPCPGuidObject == null)
        {
            try
            {
                // The factory class is loaded by name on every generation, using the current
                // static class name. Any failure here is reported as PortalAvailabilityException:
                // a missing class, a failed instantiation, a class that is not an IGuidFactory, or
                // an error inside the factory.
                java.lang.Class guidFactoryClass = java.lang.Class.forName(guidFactoryClassName);
                
                if (guidFactoryClass == null)
                {
                    throw new PortalAvailabilityException("Guid factory is unavailable outside the authoring environment.");
                }
                IGuidFactory factory = (IGuidFactory)guidFactoryClass.newInstance();
                // If the factory returns null, the field stays null and the next call tries again.
                WPCPGuidObject = factory.getGuid(resourceType);
            }
            catch (java.lang.Exception e)
            {
                e.printStackTrace();
                throw new PortalAvailabilityException("Guid factory is unavailable outside the authoring environment.");
            }
        }
        return WPCPGuidObject;
    }
    
    /**
     * Returns the content GUID as a String.  If the content GUID is not available, null is returned.
     *
     * @return Return the string version of the guid
     *
     */
    public String getWPCPGuid()
    {
        WPCPGuid guid = null;
        // Generation failures are printed and then swallowed. Callers receive null instead of an
        // exception.
        try
        {
            guid = getWPCPGuidAsGUID();
        }
        catch (PortalAvailabilityException e)
        {
            e.printStackTrace();
        }
        
        if (guid == null)
        {
           return null;
        }
        return guid.toString();
    }

    /**
     * Returns the content GUID as a String, generating it for the given resource type if needed.
     */
    public String getWPCPGuid(String resourceType)
    {
        WPCPGuid guid = null;
        try
        {
            guid = getWPCPGuidAsGUID(resourceType);
        }
        catch (PortalAvailabilityException e)
        {
            e.printStackTrace();
        }
        
        if (guid == null)
        {
           return null;
        }
        return guid.toString();
    }
    
    /*
     * Get the id
     *
     * @return Return a string version of the guid
     *
     */
    public String getId()
    {
       // Reading the id can trigger guid generation as a side effect.
       return getWPCPGuid();
    }

    /**
     * Set to null out GUID
     */
    public void nullOutGUID(String newBeanName)
    {
        // Clears the guid so that the next getter generates a fresh one, typed by the new bean
        // name.
        resourceType = newBeanName;
        WPCPGuidObject = null;
    }
    
    /**
     * Set the guid.
     *
     * @param theGuid The guid
     */
    public void setGuid(WPCPGuid theGuid)
    {
        WPCPGuidObject = theGuid;
    }

/* ------------------------------------------------------------------------ *
 * Override some methods on the superclass                                  *
 * ------------------------------------------------------------------------ */

    public void setLastModified(java.sql.Timestamp value)
    {
        // A null value means "now", so the stored timestamp is never null after this call.
        if (value == null)
        {
            value = new java.sql.Timestamp((new java.util.Date()).getTime());
        }
        super.setLastModified(value);
        // The flag is set only after the superclass has stored the value. It stays true until
        // resetLastModifiedFlag changes it.
        lastModifiedSetByUser = true;
    }

    public long getLastModifiedAslong()
    {
        java.sql.Timestamp ts = getLastModified();
        if (ts == null)
        {
            // An unset timestamp is reported as 0.
            return 0;
        }
        else
        {
            return ts.getTime();
        }
    }
    
    public boolean getLastModifiedFlag()
    {
        return lastModifiedSetByUser;
    }
    
    public void resetLastModifiedFlag(boolean value)
    {
        lastModifiedSetByUser = value;
    }

    public void setModifier(String value)
    {
        super.setModifier(value);
        // The flag is set even when the value is null.
        modifierSetByUser = true;
    }
    
    public boolean getModifierFlag()
    {
        return modifierSetByUser;
    }
    
    public void resetModifierFlag(boolean value)
    {
        modifierSetByUser = value;
    }
    
/* ------------------------------------------------------------------------ *
 * Static methods that allow metadata to be stored in and retrieved from the resource.
 * ------------------------------------------------------------------------ */

    /**
     * This method sets up the associated metadata object. If necessary, it gets 
     * created and put into the resource's dynamic property hash table with
     * key METADATA_DYN_PROP_KEY.
     */
    public static synchronized WPCPMetadata getWPCPMetadataFromResource(Resource res)
    {
        // The method is synchronized on the class, so calls made through it are serialised across
        // all resources. This keeps two callers from each attaching a new metadata object.
        if (res == null)
        {
            return null;
        }
        
        // Get the metadata object from the resource, if it is already present.
        WPCPMetadata md = (WPCPMetadata)res.get(METADATA_DYN_PROP_KEY);
        
        // If the metadata object did not already exist, we must create it.
        if (md == null)
        {
            md = new WPCPMetadata(res);
            res.put(METADATA_DYN_PROP_KEY, md);
        }
        
        // Let's grab the GUID, if possible, from the resource and set it in the metadata object.
        String guid = (String)res.get(WPCPGUID);
        // On every call, a guid string on the resource replaces any guid already held by the
        // metadata object.
        if (guid != null)
        {
            md.WPCPGuidObject = new WPCPGuid(guid);
        }
        
        return md;
    }
    
    /**
     * This method returns a WPCPMetadata object from the beanName string.
     */
    public static synchronized WPCPMetadata getWPCPMetadataFromBeanName(String beanName)
    {
      if (beanName == null)
      {
        return null;
      }

      // The result is never null for a non-null name. Its guid is generated from beanName on first
      // request.
      return new WPCPMetadata(beanName, false);
    }
    
    /**
     * Returns the default expiration date of 12/05/3076.
     */
    public static java.sql.Timestamp getDefaultExpirationDate()
    {
    	java.sql.Timestamp defaultExpDate = null;
    	try
    	{
    		String dateStr = "12/05/3076 00:00";
    		java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm");
    		java.util.Date date = dateFormat.parse(dateStr);
    		defaultExpDate = new java.sql.Timestamp(date.getTime());
    	}
    	catch (java.text.ParseException e)
    	{
    		e.printStackTrace();
    	}
    	
    	// Returns null if parsing fails.
    	return defaultExpDate;
    }

    /**
     * Returns true if the resource is deleted, otherwise returns false.
     */
    public static boolean isResourceDeleted(Resource resource)
    {
        if (resource == null)
        {
            return false;
        }

        WPCPMetadata metadata = WPCPMetadata.getWPCPMetadataFromResource(resource);
        if (metadata == null)
        {
            return false;
        }
        
        return isResourceDeleted(metadata);
    }
    
    /**
     * Returns true if the resource is deleted, otherwise returns false.
     */
    public static boolean isResourceDeleted(WPCPMetadata metadata)
    {
    	if(metadata == null)
    		return false;
    	
        String deleteFlag = metadata.getDeleted();
        java.sql.Timestamp expirationDate = metadata.getExpirationDate();
       // The deleted flag must be exactly "Y", case-sensitive. Otherwise the resource counts as
       // deleted only when its expiration is strictly before now. A null expiration never expires.
       if( deleteFlag != null && deleteFlag.equals("Y"))
            return true;
        else if(expirationDate != null)
        {
            java.util.Date currentDate = new java.util.Date();
            java.sql.Timestamp currentTimestamp = new java.sql.Timestamp(currentDate.getTime());
            if(expirationDate.before(currentTimestamp))
                return true;            
        }
        
        return false;
    }
    
    /**
     * This utility method can be used to add metadata to a newly constructed resource.
     */
    public static void addNewMetadataToResource(Resource resource, InputStream metaStream, boolean isNewResource, boolean useXmlGuid)
    {
      WPCPMetadata newMetadata = null;
      // For a new resource with useXmlGuid set, newMetadata stays null, so readMetadata starts
      // from nothing.
      if (isNewResource)
      {
        if (!useXmlGuid)
        {
          // Just reuse whatever GUID is in the resource
          newMetadata = getWPCPMetadataFromResource(resource);
        }
      }
      else
      {
        // Create new metadata, but perhaps with old guid.
        WPCPMetadata oldMetadata = getWPCPMetadataFromResource(resource);
        if (!useXmlGuid && oldMetadata.isGuidSet())
        {
          // The new object carries only the old guid. No other old field is copied. The guid is
          // already set, so no generation happens.
          newMetadata = new WPCPMetadata(oldMetadata.getWPCPGuid());
        }
      }

      if (metaStream != null)
      {
        try {
          // The metadata stream is always decoded as UTF-8.
          java.io.InputStreamReader inReader = new java.io.InputStreamReader(metaStream, "UTF-8");
          newMetadata = com.ibm.websphere.personalization.utils.XMLUtility.readMetadata(inReader, newMetadata, resource, resource.getClass().getClassLoader());
        } catch (java.io.UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }

      // With no stream and no reused metadata, the resource keeps whatever metadata it already
      // had.
      if (newMetadata != null)
      {
        resource.put(METADATA_DYN_PROP_KEY, newMetadata);
      }
    }
}
