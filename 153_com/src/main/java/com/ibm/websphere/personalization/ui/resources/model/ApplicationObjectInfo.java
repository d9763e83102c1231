package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Locale;
import java.util.Properties;

/**
 * Contains all of informaiton for an <code>ApplicationObject</code>.
 * <p>Instances of this class provide access to a set of properties that
 * can be captured at runtime for an <code>ApplicationObject</code>.
 */
public class ApplicationObjectInfo extends AbstractResourceClassInfo 
{
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private static final Logger log = LogFactory.getLog(ApplicationObjectInfo.class);
   
   private String applicationObjectKeyName; 
   private String applicationObjectClassName; 
   private String applicationObjectPath; 
   private String applicationObjectUuid;
   private String pznContextId;
   private ClassLoader resourceClassLoader;
   private String resourceCollectionName;
   private Properties _config;
   
   /**
    * Constructs an ApplicationObjectInfo instance with the specified <code>keyName</code>, 
    * <code>Locale</code> and <code>PznContext</code>
    */
   public ApplicationObjectInfo(String keyName, Locale locale, PznContext context)
   {
      super(locale, context);
	  this.applicationObjectKeyName = keyName;
	  // Every new instance starts with metadata "current" set to TRUE, and clones keep it.
	  this.setMetadata("current", Boolean.TRUE);
   }
   
  /**
   * Returns the name associated with this application object.
   */
   public String getApplicationObjectKeyName() {
      return applicationObjectKeyName;
   }
   
  /**
   * Returns the class name of this application object.
   */
   public String getApplicationObjectClass() {
      return applicationObjectClassName;
   }
   
   /**
    * Returns the path to the application object.
    */
   public String getApplicationObjectPath() {
      return applicationObjectPath;
   }
   
   public void setApplicationObjectKeyName(String keyName)
   {
      applicationObjectKeyName = keyName;
   }
   
   public void setApplicationObjectClass(String className)
   {
      applicationObjectClassName = className;
   }
   
   public void setApplicationObjectPath(String path)
   {
      applicationObjectPath = path;
   }
   
   /**
    * Returns the context ID associated with this object or "pzn.ss.<keyname>" if no other
    * context id has been specified.
    */
   public String getPznContextId()
   {
      if (pznContextId == null)
      {
         // Default derived from the key name, for example key "news" gives "pzn.ss.news". A null
         // key name gives "pzn.ss.null", because string concatenation prints null.
         return "pzn.ss." + getApplicationObjectKeyName();
      }
      return pznContextId;
   }

   /**
    * Returns the name of the resource
    */
   public String getResourceName()
   {          
      // The resource name is the application object class name, so it is null until
      // setApplicationObjectClass is called.
      return getApplicationObjectClass();
   }

   /**
    * Returns the name of the resource collection that contains the information
    * for this application object
    */
   public String getResourceCollectionName()
   {          
      return resourceCollectionName;
   }

   public void setResourceCollectionName(String name)
   {          
      resourceCollectionName = name;
   }

   public void setPznContextId(String contextId)
   {          
	   this.pznContextId = contextId;
   }
   

   /**
    * Returns the simple name of the resource
    */
   public String getResourceSimpleName()
   {
      // Works on the class name, which may still be null.
      return PznUtility.trimPackage(getResourceName());
   }

   /**
    * Returns the class loader for the resource class, defaulting to
    * the loader of this class.
    */
   public ClassLoader getResourceClassLoader()
   {
      if (resourceClassLoader == null)
      {
         // The default is resolved on first call and cached. Passing null to
         // setResourceClassLoader makes the next call fall back to this default again.
         resourceClassLoader = this.getClass().getClassLoader();
      }
      return resourceClassLoader;
   }
   
  /**
    * Sets the class loader for the resource class.
    */
   public void setResourceClassLoader(ClassLoader loader)
   {
      resourceClassLoader = loader;
   }
   
   /**
    * Returns the uuid for the resource collection.
    */
   public String getResourceCollectionUuid()
   {
      // The collection uuid is the value given to setApplicationObjectUuid; there is no separate
      // collection uuid field.
      return applicationObjectUuid;
   }
   
   public void setApplicationObjectUuid(String uuid)
   {
      this.applicationObjectUuid = uuid;
   }

   
    /**
     * Returns the config object, or null if it has not been initialized.
     */
    public Properties getConfig()
    {
       // Stays null until initConfig() runs, and getVocabularyProvider() passes this value
       // through. Call initConfig() before the provider is first created if a config is needed.
       return _config;
    }
    
    /**
     * Initializes the config object.
     */
    public void initConfig()
    {
       // Repeated calls keep the existing Properties and their entries.
       if (_config == null)
       {
          _config = new Properties();
       }
    }
    
    /**
     * @see com.ibm.websphere.personalization.ui.resources.model.AbstractResourceClassInfo#attributesToString()
     */
    public String attributesToString(){
           
        // Does not include super.attributesToString(), so locale, metadata and provider are left
        // out. It also means toString() never creates the vocabulary provider. The class loader is
        // shown as fixed text.
        String strAttrs = 
             " applicationObjectClass:"       + applicationObjectClassName +
             " applicationObjectKeyName:"     + applicationObjectKeyName +
             " applicationObjectPath:"        + applicationObjectPath +
             " applicationObjectUuid:"        + applicationObjectUuid +
             " pznContextId:"                 + pznContextId +
             " resourceClassLoader:"          + "***too long to display***" +
             " resourceCollectionName:"       + resourceCollectionName +
             " resourceSimpleName:"           + getResourceSimpleName();
         return strAttrs;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString(){
       return "[ApplicationObjectInfo@"+this.hashCode()+ this.attributesToString()+"]";
    }


}
