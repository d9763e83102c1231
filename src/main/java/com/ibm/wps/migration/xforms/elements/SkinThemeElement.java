/*
 * Adds a resource root and an object id to a unique-named element; both are set only by the
 * constructor, which takes the unique name, resource root, then object id.
 */
package com.ibm.wps.migration.xforms.elements;

/*
 * SkinThemeElement.java
 */

public class SkinThemeElement extends UniqueNameElement {

    private String m_resourceroot;

    private String m_objectid;

    public SkinThemeElement(String uniquename, String resourceroot,
            String objectid) {
        super(uniquename);
        m_objectid = objectid;
        m_resourceroot = resourceroot;
    }

    /**
     * @return the m_resourceroot
     */
    public String getResourceRoot() {
        return m_resourceroot;
    }

    /**
     * @return the m_objectid
     */
    public String getObjectid() {
        return m_objectid;
    }

}
