/*
 * Holds a handle, tag name and object key; hashCode comes from the handle alone, so the handle
 * must be non-null, and equals remains Object's identity check.
 */
package com.ibm.wps.migration.xforms.elements;

public class MapElement {
    
    String m_handle, m_tagName, m_objectKey;
    
    public MapElement(String handle, String tagName, String objectKey) {
        this.m_handle = handle;
        this.m_tagName = tagName;
        this.m_objectKey = objectKey;
    }
    
    public int hashCode() {
        return m_handle.hashCode();
    }
    
    public String gethandle() {
        return m_handle;
    }
    
    public String getTagName() {
        return m_tagName;
    }
    
    public String getObjectKey() {
        return m_objectKey;
    }
}
