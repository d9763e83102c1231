package com.ibm.portal.content;

/**
 * The BookmarkableFlag offers the method {@link #isBookmarkable isBookmarkable} to
 * programatically determine whether or not the resource represented by the object
 * might be resolved using a persistent resource location like a bookmark.
 */
public interface BookmarkableFlag {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns true if the resource represented by the object might be resolved using 
     * a persistent resource location, like a bookmark.
     * @return True if bookmarkable. false else
     */
    public boolean isBookmarkable();   
}
