package com.ibm.wps.migration.xforms.elements;

/*
 * UniqueNameElement.java
 * 
 *  Base class for elements identified by a unique name.
 */

public class UniqueNameElement {

    private String m_uniqueName;

    public UniqueNameElement(String uniqueName) {
        // Goes through setUniqueName, so a subclass override would run during construction, before
        // the subclass fields are assigned.
        setUniqueName(uniqueName);
    }

    /**
     * @return the m_uniqueName
     */
    public String getUniqueName() {
        return m_uniqueName;
    }

    /**
     * @param uniqueName the m_uniqueName to set
     */
    public void setUniqueName(String uniqueName) {
        m_uniqueName = uniqueName;
    }
}
