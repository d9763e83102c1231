package com.ibm.wps.pe.mgr.deployment.util;

import java.io.File;

/**
 * Make custom Visitor for directories to do individual things with.
 * 
 */
public interface IDirectoryVisitor {
    static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Called once per directory before any of its entries are visited.
     */
    public void enterDirectory(File dir);

    /**
     * Called once per directory after all of its entries.
     */
    public void leaveDirectory(File dir);

    public void visitFile(File dir);

    /**
     * Walks the given directory, visiting its subdirectories and files.
     * 
     * @param dir
     *            the directory to walk
     */
    public void traverse(File dir);
}
