package com.ibm.portal.content;

/**
 * Single-flag interface; LayoutModel implements it next to ShareableFlag.
 */
public interface BookmarkableFlag 
{
    /**
     * Checks whether the object in question is bookmarkable. A bookmarkable object can be referenced from outside.
     */
    public boolean isBookmarkable();
}
