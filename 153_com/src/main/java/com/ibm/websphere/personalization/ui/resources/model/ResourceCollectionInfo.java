package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Locale;
import java.util.Properties;

/**
 * This class contains information about a resource collection.
 * <p>Resource collections can be either CM-based or catalog-based.
 * This class contains resource collection information for both types of resource collections.
 */
public class ResourceCollectionInfo extends AbstractResourceClassInfo 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
   private static final Logger log = LogFactory.getLog(ResourceCollectionInfo.class);
   
   /**
    * contextId reserved for User data
    */
   public static final String CONTEXT_ID_USER = "pzn.user";
    
   private String _resourceCollectionClass;
   private String _resourceCollectionName;
   private String _resourceCollectionUuid;
   private String _resourceCollectionType;
   private boolean _fIsCmType = false;
   private String  _resourceCollectionCmNodeType = null;
   private String _pznContextId;
   private ClassLoader _resourceClassLoader;
   private Properties _config;
   
   /**
    * Config and loader are stored as given with no defaults, so getConfig() returns null if null
    * was passed. That null then reaches the vocabulary provider factories.
    */
   public ResourceCollectionInfo(String resourceClass, String collectionName, Properties config, ClassLoader loader, Locale loc, PznContext pznContext)
   {
      super(loc, pznContext);
      _resourceCollectionClass = resourceClass;
      _resourceCollectionName = collectionName;
      _resourceClassLoader = loader;
      _config = config;
   }

   /**
    * Returns the name of the resource.
    */
   public String getResourceName()
   {
      return _resourceCollectionClass;
   }
   
   public void setResourceName( String name )
   {
      _resourceCollectionClass = name;
   }
   
   /**
    * Returns the collection type associated with this resource.
    */
   public String getResourceCollectionType()
   {
      return _resourceCollectionType;
   }

   public void setResourceCollectionType( String name  )
   {
      _resourceCollectionType = name  ;
   }
   
   /**
    * Returns the collection name for this resource.
    */
   public String getResourceCollectionName()
   {
      return _resourceCollectionName;
   }

   public void setResourceCollectionName( String name )
   {
      _resourceCollectionName = name;
   }

   /**
    * Returns true if this ResourceCollectionInfo
    * represers a CM based resource information
    */
   public boolean isCmType()
   {
      // Only setResourceCollectionIsCmType changes this; it starts out false.
      return _fIsCmType;
   }
   
   /**
    * Return the CM type associated with this collection
    */
   public String getResourceCollectionCmType()
   {
	   return _resourceCollectionCmNodeType;
   }

   /**
    * Indicatest that this ResourceCollectionInfo
    * represers a CM based resource information
    * when a non-blank node type is given.
    */
   public void setResourceCollectionIsCmType( String nodeType )
   {
	   // Null or whitespace-only input marks the collection as non-CM and clears the node type.
	   // Any other value is stored untrimmed. Both fields always change together, so isCmType() is
	   // true exactly when getResourceCollectionCmType() is non-null.
	   if ((nodeType != null) && (nodeType.trim().length() > 0)) {
		   _fIsCmType = true;
		   _resourceCollectionCmNodeType  = nodeType;
	   } else {
		   _fIsCmType = false;
		   _resourceCollectionCmNodeType = null;
	   }

   }


   /**
    * Returns the context id associated with this resource collection.
    */
   public String getPznContextId()
   {
      // Unlike ApplicationObjectInfo there is no derived default, so this stays null until
      // setPznContextId is called.
      return _pznContextId;
   }
   
   public void setPznContextId( String pznContextId )
   {
      _pznContextId = pznContextId;
   }

   /**
    * Returns the simple name of the resource
    */
   public String getResourceSimpleName()
   {
      // Trims the package from the stored class name, which is null if null was passed to the
      // constructor or setResourceName.
      return PznUtility.trimPackage(getResourceName());
   }
   
   /**
    * Returns the uuid for the resource collection.
    */
   public String getResourceCollectionUuid()
   {
      return _resourceCollectionUuid;
   }
   
   public void setResourceCollectionUuid(String uuid)
   {
      this._resourceCollectionUuid = uuid;
   }
   
   /**
    * Returns the configuration information associated with this resource collection
    */
    public Properties getConfig()
    {
       return _config;
    }
    
    /**
     * @see com.ibm.websphere.personalization.ui.resources.model.AbstractResourceClassInfo#attributesToString()
     */
    protected String attributesToString(){
        String strAttrs = 
           " config:"                       + _config +
           " isCmType:"                     + _fIsCmType +
           " pznContextId:"                 + _pznContextId +
           " resourceCollectionClass:"      + _resourceCollectionClass +
           " resourceCollectionCmNodeType:" + _resourceCollectionCmNodeType +
           " resourceCollectionName:"       + _resourceCollectionName +
           " resourceCollectionType:"       + _resourceCollectionType +
           " resourceCollectionUuid:"       + _resourceCollectionUuid;
        // Parent attributes come first. That call goes through getVocabularyProvider(), so
        // toString() may create the provider and needs a non-null context.
        return super.attributesToString() + strAttrs;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString(){
       return "[ResourceCollectionInfo@"+this.hashCode()+ this.attributesToString()+"]";
    }
    
}
