package com.ibm.wps.datastore.ai;

import java.util.Collection;

import javax.xml.namespace.QName;

/**
 * MetaDataSupport is the inteface for the ability of AI
 * entities (Applications, ApplicationTemplates and BCs)
 * to associate AttributeStore values with those entities.
 * This is usually done via the AI Attribute store backend
 * and one would expect the backend's findByMetaData() calls
 * to work as expected.
 */

public interface MetaDataSupport {
	
    /**
     * Get a collection of all meta data QNames that are associated with this object.
     * 
     * @return Collection of QNames
     */
    public Collection<QName> getMetaDataKeys();
    
    /**
     * Get the meta data String value that is associated with a QName.
     * 
     * @param metaQName the meta data QName that is used as a key
     * @return String value or null 
     */
    public String getMetaDataValue(QName metaQName);
    
    /**
     * Associated a string value uniquely with the meta data QName key.
     * Replaces an existing pair (QName,String).
     * 
     * @param metaQName the meta data QName that is used as a key
     * @param value new String value that will be used by or interpreted in the Application
     */
    public void setMetaData(QName metaQName, String value);

    /**
     * Removes the meta data entry for a given meta data QName.
     * 
     * @param metaQName meta data QName that should be removed completely with its String value
     */
    public void removeMetaData(QName metaQName);
    
    /**
     * Deletes all meta data that is associated with the object.
     */
    public void removeAllMetaData();
}
