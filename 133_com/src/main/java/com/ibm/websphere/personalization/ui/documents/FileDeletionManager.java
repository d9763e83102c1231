/*
 * Collects relative paths under the web application's temp/ directory and deletes them all later,
 * when trigger is called. markPathForDeletion only records a path. Nothing is removed until
 * trigger runs, which resolves each recorded path against the WAR root directory fixed at
 * construction. The set of marked paths belongs to the instance, so marking and triggering must go
 * through the same object.
 */
package com.ibm.websphere.personalization.ui.documents;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PathUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.ServletContext;

public class FileDeletionManager implements IDeletionManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                             "5724-E76 and 5724-E77, " +
                                             "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                                             "US Government Users Restricted Rights - Use, " +
                                             "duplication or disclosure restricted by GSA ADP " +
                                             "Schedule Contract with IBM Corp.";

    
    private static final Logger log = LogFactory.getLog(FileDeletionManager.class);
    
    /**
     * Prefix that every marked path must start with. Any other path is silently ignored, so
     * deletions stay inside the WAR's temp/ area.
     */
    private static final String TEMPORARY_PATH = "temp/";
    
    /**
     * Relative paths waiting to be deleted. It stays null until the first accepted path, and being
     * a set, a path marked twice is deleted once.
     */
    private Set _deletedPaths = null;
    
    private File _warRootPath = null;
    
    public FileDeletionManager(File warRootPath) {
        _warRootPath = warRootPath;
    }
    
    public FileDeletionManager(ServletContext context) {
        // The WAR root is the file-system path that the servlet container maps to the context root
        // "/".
        _warRootPath = new File(context.getRealPath("/"));
    }

    
    /* (non-Javadoc)
     * @see com.ibm.websphere.personalization.ui.documents.IDeletionManager#markPathForDeletion(java.lang.String)
     */
    public void markPathForDeletion(String path) {
        if ( log.isEntryExitEnabled() ) {
            log.entering(FileDeletionManager.class.getName(), "markPathForDeletion", new Object[] { path });
        }
        // The prefix test runs on the untrimmed string, so "temp/a" is accepted while " temp/a"
        // and "temp" are not. Blank strings are rejected outright.
        if ( path != null && path.trim().length() > 0 && path.startsWith(TEMPORARY_PATH)) {
            if ( _deletedPaths == null ) {
                _deletedPaths = new HashSet();
            }
            if ( log.isDebugEnabled() ) {
                log.debug("markPathForDeletion", "marked path for deletion", path);
            }
            _deletedPaths.add(path);
        }
        if ( log.isEntryExitEnabled() ) {
            log.exiting(FileDeletionManager.class.getName(), "markPathForDeletion");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.personalization.ui.documents.IDeletionManager#trigger()
     */
    public void trigger() {
        if ( log.isEntryExitEnabled() ) {
            log.entering(FileDeletionManager.class.getName(), "trigger");
        }
        if ( _deletedPaths != null ) {
            File rootPath = _warRootPath;
            // The set is not cleared after deleting, so calling trigger again retries every path
            // marked so far.
            for ( Iterator iter = _deletedPaths.iterator(); iter.hasNext(); ) {
                String path = (String)iter.next();
                // Each entry is resolved relative to the WAR root, e.g. "temp/upload1" becomes
                // <warRoot>/temp/upload1.
                File deletePath = new File(rootPath, path);
                if( log.isDebugEnabled() ) {
                    log.debug("trigger", "deleting directory", deletePath);
                }
                PathUtil.deleteFile(deletePath);
            }
        }
        if ( log.isEntryExitEnabled() ) {
            log.exiting(FileDeletionManager.class.getName(), "trigger");
        }
    }
}
