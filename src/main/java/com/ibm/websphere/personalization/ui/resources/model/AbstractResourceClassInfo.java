package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * Base for resource class descriptions. It holds a free-form metadata table and a vocabulary
 * provider that is either passed in or created lazily from getConfig.
 */
public abstract class AbstractResourceClassInfo implements IResourceClassInfo, Cloneable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger log = com.ibm.websphere.personalization.log.LogFactory.getLog(AbstractResourceClassInfo.class);

    /**
     * Additional attribute information stored for this resource class.
     */
    protected Hashtable metadata = new Hashtable(); 

    /**
     * Vocabulary being used by this resource.
     */
    protected IVocabularyProvider _vocabularyProvider;
    
    private Locale _locale;

    /**
     * Constructor for an AbstractResourceClassInfo.
     *
     */
    protected AbstractResourceClassInfo(Locale locale) {
        _locale = locale;
    }
    
    /**
     * Constructor for an AbstractResourceClassInfo.
     *
     */
    protected AbstractResourceClassInfo(IVocabularyProvider provider, Locale locale) {
        _vocabularyProvider = provider;
        _locale = locale;
    }
    
    protected Locale getLocale() {
        return _locale;
    }

    /**
     * Can be used to store attribute information that does
     * not have a formal instance variable (e.g. XML Path 
     * information about a structured object).
     *
     * @param key Object key (name of attribute).
     * @param value Object to be stored in the Hashtable.
     */
    public void setMetadata(String key, Object value) {
        // metadata is protected and not final, so a subclass may null it. This setter and
        // getMetadataKeys recreate it. getMetadata returns null instead.
        if(metadata == null) {
            metadata = new Hashtable();
        }
        metadata.put(key, value);
    }

    /**
     * Retrieve metadata from this VO.
     *
     * @param key Object key (name of attribute).
     * @return Object value found in metadata Hashtable.
     */
    public Object getMetadata(String key) {
        Object result = null;
        if(metadata != null) {
            result = metadata.get(key);
        }
        return result;
    }

    /**
    * Return enumeration of metadata data value keys.
    *
     * @return Enumeration of metadata data value keys.
    */
    public Enumeration getMetadataKeys() {
        if(metadata == null) {
            metadata = new Hashtable();
        }
        return metadata.keys();
    }

    /**
     * Return a copy of this instance with its own metadata table.
     *
     * @return clone  Object copy of the original VO.
     */
    public Object clone(){
        AbstractResourceClassInfo clone = null;
        try{
            clone = (AbstractResourceClassInfo) super.clone();
            clone.metadata = (Hashtable)this.metadata.clone();
        }
        catch(CloneNotSupportedException cnse){
            // not expected, since this class implements Cloneable
            log.debug("clone", cnse.getMessage());
        }
        return clone;
    }
    
    public String getDisplayName() {
    	// Reads the repository path name of this resource collection for the current locale. It
    	// trims slashes, then keeps only the last path segment for display.
    	return PathUtil.getLastSegment(PathUtil.trimSlashes(new RepositoryProperties(getLocale()).getPathName(getResourceCollectionName())));
    }

    /**
    * Return property values found in the Bean's configuration file.
    *
     * @return config Properties object containing all config information.
    */
    abstract Properties getConfig();

    /**
    * Return an IVocabularyProvider instance - vocabulary provider.
    *
     * @return vocabularyStructure IVocabularyProvider instance.
    */
    public IVocabularyProvider getVocabularyProvider() {
        // The provider is created on the first call and cached. Later changes to the collection
        // name, resource name or config do not replace it. A provider given to the constructor is
        // used as is, and getConfig is never consulted.
        final String methodName = "getVocabularyProvider";
        if (log.isEntryExitEnabled())
            log.entering(ResourceCollectionInfo.class.getName(), methodName, getResourceCollectionName());    
        if(_vocabularyProvider == null) {
            _vocabularyProvider = VocabularyContextManager.createVocabularyProvider (getResourceCollectionName(), getResourceName(), getConfig());
        
        }
        if (log.isEntryExitEnabled())
            log.exiting(ResourceCollectionInfo.class.getName(), methodName, _vocabularyProvider);    
        return _vocabularyProvider;
    }
    
    /**
     * 
     * @return a vocabulary provider for collection parameters associated with this resource instance
     */
    public IVocabularyProvider getCollectionParamsVocabularyProvider() {
    	// Not cached: every call asks the manager for a new collection-parameters provider.
    	return VocabularyContextManager.createCollectionParametersVocabularyProvider(getResourceName());
    }
    
    /**
     * Calls getVocabularyProvider, so printing this object can create and cache the provider as a
     * side effect.
     */
    protected String attributesToString() {
        StringBuffer sbf = new StringBuffer();
        sbf.append(" locale:");
        sbf.append(getLocale());
        sbf.append(" vocabularyProvier:");
        sbf.append(getVocabularyProvider());
        sbf.append(" metadata:");
        sbf.append(metadata);
        
        return sbf.toString();
     }

    public String toString() {
        StringBuffer sbf = new StringBuffer();
        sbf.append("[AbstractResourceClassInfo@");
        sbf.append(hashCode());
        sbf.append(attributesToString());
        sbf.append("]");
        return sbf.toString();
    }
}
