package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implements a File Filter (Filename Extension Filter) which steps through a
 * structure to collect files.
 * 
 */
public class DirectoryFileFilterVisitor extends AbstractDirectoryVisitor {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    Vector v = new Vector();
    Vector f = new Vector();

    /**
     * @param filter the filename suffixes to accept; an empty filter accepts all files
     */
    public DirectoryFileFilterVisitor(Vector filter) {
        // Keeps the caller's Vector itself, so addFilter also changes the caller's vector.
        f = filter;
    }

    /**
     * @see com.ibm.wps.pe.mgr.deployment.util.IDirectoryVisitor#visitFile(java.io.File)
     */
    public void visitFile(File file) {
        // With an empty filter every file is collected.
        boolean takeit = f.isEmpty();
        Iterator i = f.iterator();
        while (i.hasNext()) {
            int offset = 0;
            String s = (String) i.next();
            // A leading "*" is dropped, so "*.xml" and ".xml" behave the same. Matching is a plain
            // suffix test on the whole path, so "xml" also matches "fooxml".
            if (s.startsWith("*")) {
                offset = 1;
            }
            if (file.getPath().endsWith(s.substring(offset))) {
                takeit = true;
                break;
            }
        }
        if (takeit) {
            v.add(file.getPath());
        }
    }

    /**
     * Returns the paths of the collected files
     * 
     * @return Vector of file paths
     */
    public Vector getFileNames() {
        // This returns the live vector, so later traversals keep adding to what the caller holds.
        return v;
    }

    public void addFilter(String s) {
        f.add(s);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        Iterator i = v.iterator();
        StringBuffer sb = new StringBuffer();
        while (i.hasNext()) {
            // Each path ends with a line separator, including the last one.
            sb.append(i.next() + StringUtils.lineSeparator);
        }
        return sb.toString();
    }
}
