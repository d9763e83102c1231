package com.ibm.portal.content.runtime;

import com.ibm.portal.runtime.RuntimeContext;

/**
 * Interface for bookmarking possibility flag.
 */
public interface RuntimeBookmarkableFlag {
    
    /**
     * Return true if this layout node is bookmarkable. 
     * @param context determines the portal instance for which the flag
     * is considered.
     * @return the bookmarkable flag value
     */
    public boolean isBookmarkable(RuntimeContext context);
    
}
