package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;

import java.util.Enumeration;

/**
 * Description of a resource class: its names, collection UUID, context id, vocabulary providers
 * and a free-form metadata table.
 */
public interface IResourceClassInfo {
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    public final static String NAME = "name";
    public final static String TYPE = "type";
    
    /**
     * Fields declared without modifiers in an interface are still public static final. CURRENT is
     * used as a metadata key, and ApplicationObjectInfo sets it to Boolean.TRUE when constructed.
     */
    final static String DYNAMIC_PROPERTY = "dynamicProperty";
    final static String DYNAMIC_PROPERTIES = "dynamicProperties";
    final static String CATEGORY = "category";
    final static String CURRENT = "current";
    final static String PROPERTY_TYPE = "propertyType";
    
    /**
     * Return an IVocabularyProvider instance - vocabulary provider.

     * @return vocabularyStructure IVocabularyProvider instance.
     */
    public IVocabularyProvider getVocabularyProvider();
    
    /**
     * 
     * @return a vocabulary provider for collection parameters associated with this resource instance
     */
    public IVocabularyProvider getCollectionParamsVocabularyProvider();
    
    
    /**
     * Return pznContext id of the resource information belongs to.
     */
    public String getPznContextId() ;
	
    /**
     * Return resource name. Resource name is the actual resource name that 
     * appears on the JAVA property file.
     *
     * @return resourceName String
     */
    public String getResourceName();

	
    /**
     * Return the UUID of the resource collection.
     *
     * @return resourceUuid String
     */
    public String getResourceCollectionUuid();
    
    /**
     * AbstractResourceClassInfo passes this name into vocabulary provider creation and display
     * name lookup. Both depend on it being set before those calls.
     */
    public String getResourceCollectionName();

    /**
     * Name suitable for display.
     * @return the display name for the resource collection
     */
    public String getDisplayName();

    /**
     * Set pznContext id of the resource information belongs to.
     */
    public void setPznContextId(String key) ;
    /**
     * Return simple class name, not a qualified name.
     */
    public String getResourceSimpleName();
    
    /**
     * Can be used to store attribute information that does
     * not have a formal instance variable (e.g. XML Path
     * information about a structured object).
     *
     * @param key Object key (name of attribute).
     * @param value Object to be stored in the Hashtable.
     */
    public void setMetadata(String key, Object value);

    /**
     * Retrieve metadata from this VO.
     *
     * @param key Object key (name of attribute).
     * @return Object value found in metadata Hashtable.
     */
    public Object getMetadata(String key);
    
    /**
    * Return enumeration of metadata data value keys.
    *
     * @return Enumeration of metadata data value keys.
    */
    public Enumeration getMetadataKeys();  

}
