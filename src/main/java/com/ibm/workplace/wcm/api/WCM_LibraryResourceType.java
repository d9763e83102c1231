/*
 * Holds a resource type string given at construction; toString returns it as given, possibly null.
 */
package com.ibm.workplace.wcm.api;

class WCM_LibraryResourceType implements LibraryResourceType
{
    private String m_type = null;

    WCM_LibraryResourceType(String p_type)
    {
        m_type = p_type;
    }

    public String toString()
    {
        return m_type;
    }
}
