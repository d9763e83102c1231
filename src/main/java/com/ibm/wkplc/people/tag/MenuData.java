/*
 * An immutable holder for one person-menu entry, made up of a URI, a display name and an awareness
 * flag; its getters can only be reached inside this package.
 */
package com.ibm.wkplc.people.tag;

public class MenuData
{
    private String displayName;
    private String URI;
    private boolean isAwarenessSensitive;
    
    public MenuData(String mURI, String mDisplayName)
    {
        // Entries made with this constructor are not awareness sensitive.
        this(mURI, mDisplayName, false);
    }    
    public MenuData(String mURI, String mDisplayName, boolean mIsAwarenessSensitive)
    {
        URI=mURI;
        displayName=mDisplayName;
        isAwarenessSensitive=mIsAwarenessSensitive;
    }
    String getDisplayName()
    {
        return displayName;
    }
    
    String getURI()
    {
        return URI;
    }
    
    boolean isAwarenessSensitive()
    {
        return isAwarenessSensitive;
    }
}
