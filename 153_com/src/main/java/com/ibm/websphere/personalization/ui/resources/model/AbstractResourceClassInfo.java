package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;
import com.ibm.websphere.personalization.vocabulary.model.ICollectionParametersVocabularyProvider;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * <p>Convenience class that provide implementation of some common methods
 * required from an <code>IResourceClassInfo</code> implementation. 
 */
abstract public class AbstractResourceClassInfo implements IResourceClassInfo, Cloneable
{
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private static final Logger log = LogFactory.getLog(AbstractResourceClassInfo.class);

   /**
    * Instance of IVocabularyProvider that is used to determine various vocabulary properties
    * of this instance.
    */
   protected IVocabularyProvider _vocabularyProvider;

   /**
    * Name/Value pairs that associated with this class. This is used to associate arbitrary properties 
    * like a badge to this class.
    */
   protected Hashtable metadata = new Hashtable();

   /**
    * The locale associated with the user
    */
   private Locale _locale;
 
   /**
    * The pznContext
    */ 
   protected PznContext _context;

   /**
    * Constructs an AbstractResourceClassInfo instance with the specified user <code>Locale</code> and <code>PznContext</code>
    */
   protected AbstractResourceClassInfo(Locale locale, PznContext context)
   {
      this._locale = locale;
      this._context = context;
   }

   /**
    * Gets the user's <code>Locale</code> associated with this instance.
    * @return the user's <code>Locale</code> associated with this instance.
    */
   protected Locale getLocale()
   {
      return _locale;
   }

   /**
    * Set the name/value pair identifying a property for this class.
    * @param key the name/value key of the property
    * @param value the value/value value of the property.
    */
   public void setMetadata(String key, Object value)
   {
      // metadata is protected, so a subclass may have replaced it with null; recreate it instead
      // of failing. Hashtable rejects null keys and values with a NullPointerException.
      if (metadata == null)
      {
         metadata = new Hashtable();

      }
      metadata.put(key, value);
   }

   /**
    * Get the name/value pair identifying a property for this class.
    * @param key the name/value key of the property
    * @return the value/value value of the property.
    */
   public Object getMetadata(String key)
   {
      Object value = null;
      // A null table gives null, the same as a missing key. The table is not recreated here.
      if (metadata != null)
      {
         value = metadata.get(key);
      }
      return value;
   }

   /**
    * Get the names of name/value pairs identifying properties for this class.
    * @return the names of name/value pairs identifying properties for this class.
    */
   public Enumeration getMetadataKeys()
   {
      // Recreating the table means callers always get an enumeration, which is empty rather than
      // null.
      if (metadata == null)
      {
         metadata = new Hashtable();
      }
      return metadata.keys();
   }

   /**
    * Override the Object.clone() to make deep copy of the 
    * AbstractResourceClassInfo instance.
    */
   public Object clone()
   {
      AbstractResourceClassInfo info = null;
      try
      {
         info = (AbstractResourceClassInfo)super.clone();
         // The clone gets its own table, so setMetadata on one copy does not change the other.
         // Hashtable.clone is shallow, so the keys and values themselves stay shared. The locale,
         // context and cached provider are shared through super.clone().
         info.metadata = (Hashtable) metadata.clone();
      }
      catch (CloneNotSupportedException e)
      {
         // Object.clone throws this only for classes that don't implement Cloneable, and this
         // class does. If it is ever reached, null is returned.
         log.debug("clone", e.getMessage());
      }
      return info;
   }
   
   /**
    * Default implementation simply gets the last segment of
    * the full name..
    */
   public String getDisplayName()
   {
      // Maps the collection name to a repository path name for the user's locale, trims its
      // slashes and keeps only the last segment.
      return PathUtil.getLastSegment(PathUtil.trimSlashes(new RepositoryProperties(getLocale()).getPathName(getResourceCollectionName())));
   }
      
   /**
    * To be overriden by children to return the configuration information for this particular class
    */ 
   abstract Properties getConfig();
   
   /**
    * Returns the pznContext used for this instance
    */
   private  PznContext getPznContext()
   {
      return _context;
   }

   /**
    * Gets the vocabulary provider for this type of resource
    * @return the vocabulary provider for this type of resource
    */
   public IVocabularyProvider getVocabularyProvider()
   {
	   if (log.isEntryExitEnabled()) { 
	      log.entering(AbstractResourceClassInfo.class.getName(), "getVocabularyProvider",   new Object[] { _vocabularyProvider });
	   }

      // Created on first use and cached. Later calls, and clones, reuse the same provider. The
      // first call needs a non-null context and passes whatever getConfig() returns at that time,
      // which may be null.
      if ( _vocabularyProvider == null )
      {
         // get the vocabulary provider for this resource using the vocabulary context manager
         _vocabularyProvider =  VocabularyContextManager.createVocabularyProvider(getResourceCollectionName(), getResourceName(), getConfig(), _context.getRequestContext());
      }

	   if (log.isEntryExitEnabled()) { 
	      log.exiting(AbstractResourceClassInfo.class.getName(), "getVocabularyProvider", new Object[] { _vocabularyProvider });
	   }

      return _vocabularyProvider;
   }

   /**
    * Create and return an instance of a collection parameter vocabulary provider.
    * @return an instance of a collection parameter vocabulary provider.
    */
   public ICollectionParametersVocabularyProvider getCollectionParamsVocabularyProvider()
   {
      // Unlike getVocabularyProvider, this builds a new provider on every call. It is not cached
      // and gets no request context.
      ICollectionParametersVocabularyProvider provider = VocabularyContextManager.createCollectionParametersVocabularyProvider( getResourceCollectionName(), getResourceName(), getConfig());
      return provider;
   }

   /**
    * To be overriden by children to return the attributes for the class invoking the toString
    */
   protected String attributesToString(){
      // This calls getVocabularyProvider(), so toString() can create and cache the provider as a
      // side effect.
      String strAttrs =
      " locale:" + this.getLocale() + " vocabularyProvier:" + getVocabularyProvider() + " metadata:" + metadata;
      return strAttrs;
   }

   /**
    * @see java.lang.Object#toString()
    */
   public String toString(){
      // hashCode() is identity-based unless a subclass overrides it, so this tells instances
      // apart.
      return "[AbstractResourceClassInfo@"+this.hashCode()+ this.attributesToString()+"]";
   }

}
