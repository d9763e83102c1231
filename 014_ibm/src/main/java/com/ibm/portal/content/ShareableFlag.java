package com.ibm.portal.content;

/**
 * Single-flag interface; LayoutModel implements it next to BookmarkableFlag.
 */
public interface ShareableFlag 
{
    /**
     * Checks whether the object in question is shareable.
     */
    public boolean isShareable();
}
