package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Locale;
import java.util.Properties;

/**
 * Resource data for an application object resource.
 *
 */
public class ApplicationObjectInfo extends AbstractResourceClassInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    private String applicationObjectKeyName; // Key into the resourceObject map
    private String applicationObjectClassName; // Class to load
    private String applicationObjectPath;

    private String applicationObjectUuid;

	private String pznContextId;
    private ClassLoader resourceClassLoader;
    private String resourceCollectionName;
	private Properties _config;
    private static final Logger log = com.ibm.websphere.personalization.log.LogFactory.getLog(ApplicationObjectInfo.class);

    /**
     * Every new instance is marked CURRENT = TRUE in its metadata. No vocabulary provider is
     * passed, so one is created on first use from getConfig. getConfig stays null until initConfig
     * runs.
     */
    public ApplicationObjectInfo(String key, Locale locale){
    	super(locale);
        applicationObjectKeyName = key;
        setMetadata(CURRENT, Boolean.TRUE);
    }    
    
    public String getApplicationObjectKeyName() {
        return applicationObjectKeyName;
    }
    
    public String getApplicationObjectClass() {
        return applicationObjectClassName;
    }

    public String getApplicationObjectPath() {
        return applicationObjectPath;
    }
    
    public void setApplicationObjectKeyName(String name) {
        applicationObjectKeyName = name;
    }
    
    public void setApplicationObjectClass(String className) {
        applicationObjectClassName = className;
    }

    public void setApplicationObjectPath(String path) {
        this.applicationObjectPath = path;
    }
   
    
    /**
    * Return pznContext id of the resource information belongs to.
    * @return pznContextId String id of the pznContext for which resource information belongs to. 
    */
    public String getPznContextId() {
		// Without an explicit id, the id is derived on each call and never stored. Key "cart"
		// gives "pzn.ss.cart", so a later key change is picked up. A null key gives "pzn.ss.null"
		// through string concatenation.
		if(pznContextId == null) {
			return "pzn.ss." + getApplicationObjectKeyName();
		}
		return pznContextId;
	
    }
    
    /**
     * Return resource name -the name of the passed class.
     */
    public String getResourceName() {
        // The resource name is the application object class name. It stays null until
        // setApplicationObjectClass is called.
        return getApplicationObjectClass();
    }

    public String getResourceCollectionName() {
    	return this.resourceCollectionName;
    }

    public void setResourceCollectionName(String name) {
    	this.resourceCollectionName = name;
    }
    
    public void setPznContextId(String pznContextId) {
        this.pznContextId = pznContextId;
       
     }
    
	/**
     * Return simple class name, not a qualified name.
     */
    public String getResourceSimpleName() {
        return PznUtility.trimPackage(getResourceName());
    }
    
    /**
	 * Return the class loader associated with this resource.
	 * @return the class loader, by default the one that loaded this class.
	 */
	public ClassLoader getResourceClassLoader() {
      // Falls back to the loader of the runtime class, which for a subclass is the subclass's
      // loader, and caches it. Setting null brings back this fallback on the next call.
      if(resourceClassLoader == null) {
          resourceClassLoader = this.getClass().getClassLoader();
      }
		return resourceClassLoader;
	}

	/**
	* Set the class loader to be used when loading a class to be bound
	* to this resource.
	* 
	* @param resourceClassLoader ClassLoader   */
	public void setResourceClassLoader(ClassLoader resourceClassLoader) {
		this.resourceClassLoader = resourceClassLoader;
	}
    
    /* (non-Javadoc)
     * @see com.ibm.websphere.personalization.ui.resources.model.IResourceClassInfo#getResourceCollectionUuid()
     */
    public String getResourceCollectionUuid() {
        // The collection UUID reported through the interface is the application object UUID given
        // to setApplicationObjectUuid.
        return applicationObjectUuid;
    }

    public void setApplicationObjectUuid(String resourceId) {
    	this.applicationObjectUuid = resourceId;
    }
    
    /**
	 * Return this bean's configuration properties.
	 * @return the configuration, or null if initConfig has not been called.
	 */
	public Properties getConfig() {
	  	return _config;
	}

	/**
	 * Create this bean's configuration properties if not yet present.
	 */
	 public void initConfig() {
	 	// Safe to call repeatedly: an existing configuration and its entries are kept.
	 	if(_config == null) {
	 		_config = new Properties();	
	 	}
	 }    

	 /**
	  * Replaces the base version entirely. Locale, metadata and vocabulary provider are left out,
	  * so toString never creates a provider here. The class loader is shown only as a placeholder.
	  */
	 public String attributesToString() {
	        StringBuffer sbf = new StringBuffer();
	        sbf.append(" applicationObjectClass:");
	        sbf.append(applicationObjectClassName);
	        sbf.append(" applicationObjectKeyName:");
	        sbf.append(applicationObjectKeyName);
	        sbf.append(" applicationObjectPath:");
	        sbf.append(applicationObjectPath);
	        sbf.append(" applicationObjectUuid:");
	        sbf.append(applicationObjectUuid);
	        sbf.append(" pznContextId:");
	        sbf.append(pznContextId);
	        sbf.append(" resourceClassLoader:");
	        sbf.append("***too long to display***");
	        sbf.append(" resourceCollectionName:");
	        sbf.append(resourceCollectionName);
	        sbf.append(" resourceSimpleName:");
	        sbf.append(getResourceSimpleName());
	        
	        return sbf.toString();
	     }

	 public String toString() {
	        StringBuffer sbf = new StringBuffer();
	        sbf.append("[ApplicationObjectInfo@");
	        sbf.append(hashCode());
	        sbf.append(attributesToString());
	        sbf.append("]");
	        return sbf.toString();
	    }
	 
}
