package com.ibm.websphere.personalization.ui.documents;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PathUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.ServletContext;

/**
 * Class FileDeletionManager manages the delayed deletion of files. 
 */
public class FileDeletionManager implements IDeletionManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. "
        + "2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

     /**
     * Class logger instance. 
     */
    private static final Logger log = LogFactory.getLog(FileDeletionManager.class);
    
    /**
     * The folder where this type of temporary files are stored.
     */
    private static final String TEMPORARY_PATH = "temp/";
    
    /**
     * The repository file paths whose files have been marked for deletion. 
     */
    private Set _deletedPaths = null;
    
    /**
     * The File path to the WAR file's root folder. 
     */
    private File _warRootPath = null;
  
    /**
     * The standard constructor. 
     * @param warRootPath File path of the WAR file's root folder.
     */
    public FileDeletionManager(File warRootPath) {
        _warRootPath = warRootPath;
    }
  
    /**
     * Constructor taking the servlet context.
     * @param ctx The servlet context whose real root path is the WAR file's root folder.
     */
    public FileDeletionManager(ServletContext ctx) {
        // The WAR root is taken as the real filesystem path of the context root "/".
        _warRootPath = new File(ctx.getRealPath("/"));
    }

    /**
     * Marks the specified PDM file path as eligible for deletion. That is, these files 
     * won't be deleted until the trigger method is called.
     * @param pdmPath The PDM path to mark as ready for deletion.
     */
    public void markPathForDeletion(String pdmPath) {
        if (log.isEntryExitEnabled()) {
            log.entering(FileDeletionManager.class.getName(), "markPathForDeletion", new Object[] {pdmPath});
        }
        // Only non-blank paths starting with the "temp/" prefix are accepted; anything else,
        // including null, is dropped silently and never reaches trigger.
        if (pdmPath!=null && pdmPath.trim().length()>0 && pdmPath.startsWith(TEMPORARY_PATH)) {
            // The set is created lazily, so trigger does nothing at all when no path was ever
            // marked.
            if (_deletedPaths==null) {
                _deletedPaths = new HashSet();
            }
            if (log.isDebugEnabled()) {
                log.debug("markPathForDeletion", "marked path for deletion", pdmPath);
            }
            // Because this is a set, marking the same path twice still deletes it only once.
            _deletedPaths.add(pdmPath);
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(FileDeletionManager.class.getName(), "markPathForDeletion");
        }        
    }
  
    /**
     * Triggers the actual deletion of files.
     */
    public void trigger() {
        if (log.isEntryExitEnabled()) {
            log.entering(FileDeletionManager.class.getName(), "trigger");
        }
        if (_deletedPaths!=null) {
            File rootFile = _warRootPath;
            for (Iterator iterPaths = _deletedPaths.iterator(); iterPaths.hasNext(); ) { 
                String dir = (String)iterPaths.next();
                // Marked paths are relative, so each one is resolved under the WAR root folder;
                // "temp/abc" becomes the folder temp/abc below that root.
                File child = new File(rootFile, dir);
                if (log.isDebugEnabled()) {
                    log.debug("trigger", "deleting directory", child);
                }
                PathUtil.deleteFile(child);
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(FileDeletionManager.class.getName(), "trigger");
        }
    }

}
