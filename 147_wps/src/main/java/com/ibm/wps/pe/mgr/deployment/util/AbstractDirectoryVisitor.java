package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;

import java.io.File;
import java.io.FileFilter;

/**
 * The AbstractDirectoryVisitor provides basic implementations of the visitor methods for the IDirectoryVisitor interface.
 */
public abstract class AbstractDirectoryVisitor implements IDirectoryVisitor {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    String directory = "";
    String indent = "";

    private static final String M_T = "traverse";
    private static final Logger logger = LogManager.getLogManager().getLogger(AbstractDirectoryVisitor.class);

    public void enterDirectory(File dir) {}

    public void leaveDirectory(File dir) {}

    public void visitFile(File file) {}

    /**
     * Walks the given directory recursively, calling enterDirectory and leaveDirectory for each
     * directory and visitFile for each file.
     * @param dir the directory to walk
     * @throws IllegalArgumentException if dir is not a directory
     */
    public void traverse(File dir) throws IllegalArgumentException {
        // Every recursive call checks again, and a path that does not exist also fails here. The
        // error is logged before it is thrown.
        if (!dir.isDirectory()) {
            String path = dir.getPath();
            logger.message(100, M_T, DeploymentManagerMessages.DPM_RESOURCE_NO_DIRECTORY_ERROR_1, new Object[] { path });
            throw new IllegalArgumentException("Resource is not a directory: " + path);
        }

        // Callbacks nest depth-first: a subdirectory's enter and leave calls both come between its
        // parent's enter and leave calls.
        enterDirectory(dir);

        // This filter accepts everything, so the result matches an unfiltered listing. The entry
        // order depends on the file system.
        File[] entries = dir.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return true;
            }
        });
        for (int i = 0; entries != null && i < entries.length; i++) {
            if (entries[i].isDirectory()) {
                traverse(entries[i]);
            } else {
                visitFile(entries[i]);
            }
        }

        leaveDirectory(dir);
    }
}
