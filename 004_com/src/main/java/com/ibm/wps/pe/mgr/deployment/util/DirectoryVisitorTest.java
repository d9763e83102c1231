/*
 * Command-line driver that walks the directory named by the first argument with three visitors in
 * turn: a filename filter whose matches are traced, a print visitor that traces the tree, and a
 * size visitor whose directory count, file count and size are traced. The static traverse method
 * performs the same depth-first walk as AbstractDirectoryVisitor, but drives a visitor passed in
 * as an argument.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.Vector;

/**
 * Main class to test 'DirectoryVisitor' routines 
 */
public class DirectoryVisitorTest {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String M_T = "traverse";
    private static final String M_M = "main";
    // Logging
    private static final Logger logger = LogManager.getLogManager().getLogger(DirectoryVisitorTest.class); 
   
    /**
     * Depth-first: each subdirectory is walked completely, between its own enter and leave calls,
     * before the next entry of the parent is handled.
     */
    static void traverse(File dir, IDirectoryVisitor visitor){

        // A plain file or a path that does not exist fails here, before any visitor callback runs.
        if (!dir.isDirectory()){
            String path = dir.getPath();
            logger.message(100,M_T, DeploymentManagerMessages.DPM_RESOURCE_NO_DIRECTORY_ERROR_1,new Object[]{path});
            throw new IllegalArgumentException("Resource is not a directory: "+path);
        }

        visitor.enterDirectory(dir);
        File entries[] = dir.listFiles(
                new FileFilter(){
                    public boolean accept(File pathname){
                    return true;
                }
            });
        
        for (int i = 0; i < entries.length; i++){
            if (entries[i].isDirectory()){
                traverse(entries[i],visitor);
            }
            
            else {
                
                visitor.visitFile(entries[i]);
            }
        }
        visitor.leaveDirectory(dir);
    }
    
    /**
     * Testing
     */

    public static void main(String args[]) {

        // Run with no arguments, this throws ArrayIndexOutOfBoundsException.
        File file = new File(args[0]);
        Vector filter = new Vector();
        // The filter visitor drops a leading asterisk, so these patterns act as suffixes of the
        // path.
        filter.add("*.class");
        filter.add("*.jar");
        filter.add("web.xml");
        filter.add("portlet.xml");

        IDirectoryVisitor visitor = new DirectoryFileFilterVisitor(filter);
        
        visitor.traverse(file);
        

        // The cast is needed because IDirectoryVisitor has no getFileNames method.
        Vector fileNames = ((DirectoryFileFilterVisitor)visitor).getFileNames();
        Iterator iterator = fileNames.iterator();
        while (iterator.hasNext()){
            Object fileName = iterator.next();
            if (logger.isLogging(111))
                logger.text(111, M_M, "File: {0}",
                            new Object[]{fileName});    
        }


        visitor = new DirectoryPrintVisitor();

        visitor.traverse(file);
    
        visitor = new DirectorySizeVisitor();


        visitor.traverse(file);

        // The size visitor's totals are only read and traced when level 111 logging is on.
        if (logger.isLogging(111)){
           if (iterator.hasNext()) logger.text(111, M_M, "File:  {0}", new Object[]{iterator.next()});

            logger.text(111, M_M, "Directories: {0}",
                                   new Object[]{new Integer(((DirectorySizeVisitor)visitor).getDirs())});

            logger.text(111, M_M, "Files: {0}", new Object[]{new Integer(((DirectorySizeVisitor)visitor).getFiles())});
           
            logger.text(111, M_M, "Size:  {0}", new Object[]{new Long(((DirectorySizeVisitor)visitor).getSize())});
        }
    }

}
