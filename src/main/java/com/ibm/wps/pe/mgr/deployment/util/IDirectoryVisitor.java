package com.ibm.wps.pe.mgr.deployment.util;

import java.io.File;

/**
 * 'Visitor' interface for directory traversing 
 */
public interface IDirectoryVisitor {
    
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Called before directory tree traversing
     */
    public void enterDirectory(File dir);

    /**
     * Called after directory tree traversing
     */
    public void leaveDirectory(File dir); 

    /**
     * Called for each file in directory
     */
    public void visitFile(File dir); 

    /**
     * Walks through all subdirectories of file system rooted by the given directory
     */
    public void traverse(File dir);
       
}
