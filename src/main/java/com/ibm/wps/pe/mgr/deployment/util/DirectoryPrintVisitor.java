/*
 * Traces each visited file name, indented by two spaces per open directory level including the
 * root; enterDirectory traces the directory name on entry.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;

/**
 * Implementation of 'IDirectoryVisitor' interface that traces the visited entries
 */
public class DirectoryPrintVisitor extends AbstractDirectoryVisitor {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Indent once
    String indent = "";
    
    private static final String M_ED = "enterDirectory";
    private static final String M_LD = "leaveDirectory";
    // Logging
    private static final Logger logger = LogManager.getLogManager().getLogger(DirectoryPrintVisitor.class); 

  
    public void enterDirectory(File dir) {
  
        // Trace entry
        if (logger.isLogging(111))
            logger.entry(111, M_ED, dir.getName());

        // Paired with leaveDirectory; the traversal calls each once per directory, so the indent
        // length is twice the current depth, and files directly under the root get two spaces.
        indent += "  ";
    }

    public void leaveDirectory(File dir) {
        // Removes the two spaces added on entry.
        indent = indent.substring(2);
    }

    public void visitFile(File file) {

        // Trace entry
        if (logger.isLogging(111))
            logger.entry(111, M_LD, indent+file.getName());
    } 
}
