/*
 * Collects, in visiting order, the paths of visited files that end with one of a list of suffix
 * patterns, into a Vector that getFileNames exposes directly.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implementation of 'IDirectoryVisitor' interface that collects the paths
 * of files matching the given filters
 */
public class DirectoryFileFilterVisitor extends AbstractDirectoryVisitor {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    Vector fileNames = new Vector();
    Vector filters = new Vector();
  
  /**
   * Creates the visitor with the given list of filename filters
   */
  public DirectoryFileFilterVisitor(Vector filter) {
    // The caller's Vector is kept, not copied, so addFilter also adds to the caller's list.
    this.filters = filter;
  }

  /**
   * @see AbstractDirectoryVisitor#visitFile(File)
   */
  public void visitFile(File file) {

        // With no filters, every file is taken.
        boolean takeit = filters.isEmpty();

        for (Iterator iterator = filters.iterator(); iterator.hasNext();){
            

            String filter = (String)iterator.next();

            int offset = 0;
            // Only one leading asterisk is dropped, so *.jar matches paths ending in .jar, web.xml
            // also matches myweb.xml, and * alone matches every path.
            if (filter.startsWith("*")){
                    offset = 1;
                }
            if (file.getPath().endsWith(filter.substring(offset))){
                takeit = true;
                break;
            }
        }
    if (takeit){
      fileNames.add(file.getPath());
    }
  }

    /** 
     * Return list of filter files names
     */
    public Vector getFileNames(){
        return fileNames;
    }

  public void addFilter(String filter){
    filters.add(filter);
  }

  /**
   * One path per line, each followed by the line separator, so a non-empty result ends with it.
   */
  public String toString(){
    Iterator iterator = fileNames.iterator();
    StringBuffer sb = new StringBuffer();
    while(iterator.hasNext()){
      sb.append(iterator.next() + StringUtils.lineSeparator);
    }
    return sb.toString();
  }
}
