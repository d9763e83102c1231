package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;

import java.io.File;
import java.io.FileFilter;

/**
 * This abstract class is the default implementation of the 'visitor'.
 * 
 * It handles the traversal control of the subdirectory.
 * 
 * The methods 'enterDirectory', 'leaveDirectory' and 'visitFile' will do nothing by default.
 * These methods should be overriden to implement some actions
 * 
 * Used to walk through a directory tree rooted by a directory given as a 'traverse()' argument
 * 
 * Every subdirectory of the directory passed to 'traverse()' will be visited:
 * 
 * 'enterDirectory()' will be called once before processing subdirectory or file contents
 * 'visitFile()' will be called for each file listed in the directory
 * 'leaveDirectory()' will be called once after processing the last entry of the directory
 * 
 */

public abstract class AbstractDirectoryVisitor implements IDirectoryVisitor {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    String directory = "";
    String indent = "";

    private static final String M_T = "traverse";
    // Logging
    private static final Logger logger = LogManager.getLogManager().getLogger(AbstractDirectoryVisitor.class);
   
    /**
     * Called before the contents of the directory are traversed
     * 
     * To be overwritten
     * 
     * @param dir the directory for traversing 
     * 
     */
    public void enterDirectory(File dir) {}

    /**
     * Called after the contents of the directory are traversed
     * 
     * To be overwritten
     * 
     * @param dir the directory for traversing 
     * 
     */
    public void leaveDirectory(File dir) {} 

    /**
     * Called for each file listed.
     * 
     * To be overwritten
     * 
     * @param file the file being visited 
     * 
     */
   public void visitFile(File file) {} 

    /**
     * Walks through all subdirectories of file system rooted by the given directory
     * 
     * @param dir the directory for traversing
     * 
     * @exception IllegalArgumentException if the file does not exist or is not a directory
     * 
     */
    public void traverse(File dir) throws IllegalArgumentException  {

        // isDirectory is false both for a missing path and for a plain file, so either is logged
        // and rejected before any visitor callback runs.
        if (!dir.isDirectory()){
            String path = dir.getPath();
            logger.message(100,M_T, DeploymentManagerMessages.DPM_RESOURCE_NO_DIRECTORY_ERROR_1,new Object[]{path});
            throw new IllegalArgumentException("Resource is not a directory: "+path);
        }

        enterDirectory(dir);
        // The filter accepts every entry, hidden ones included; listFiles gives no ordering
        // guarantee, so visit order may differ between runs or platforms.
        File entries[] = dir.listFiles(
                new FileFilter(){
                public boolean accept(File pathname){
                    return true;
                }
            });
        
        for (int i = 0; entries != null && i < entries.length; i++){
            // Subdirectories are walked depth-first at their place in the listing, so the nested
            // enterDirectory/leaveDirectory pair completes before later siblings are visited.
            if (entries[i].isDirectory()){
                traverse(entries[i]);
            }
            else {
                visitFile(entries[i]);
               }
        }
        // Runs only after every entry, nested trees included, has been handled; an exception from
        // a callback skips it.
        leaveDirectory(dir);
    }
}
