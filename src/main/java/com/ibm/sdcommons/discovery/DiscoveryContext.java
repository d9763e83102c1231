package com.ibm.sdcommons.discovery;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the default class name and the property files consulted
 * during discovery.
 */
public class DiscoveryContext {

    /**
     * Null when the constructor got null or an empty array, so this field never holds a
     * zero-length array.
     */
    private String[] propFiles;
    private String defaultClassname;
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Exemplar Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";
    private static final Log Debug = LogFactory.getLog(DiscoveryContext.class);

    /**
     * Create a new DiscoveryContext
     *
     * @param defaultClass maybe null
     * @param files maybe null
     */
    public DiscoveryContext(String defaultClass, String[] files) {
        this.defaultClassname = defaultClass;

        if (files != null && files.length > 0) {
            // The context keeps its own copy, so changes to the caller's array afterwards do not
            // change what discovery reads.
            this.propFiles = new String[files.length];
            System.arraycopy(files, 0, propFiles, 0, files.length);
        }
    }

    /**
     * Retrieve the default class name.
     *
     * @return default class name, maybe null
     */
    public String getDefaultClassname() {
        return defaultClassname;
    }

    /**
     * Retrieve the property file array.  Note that a copy of the property files
     * array is returned.  The property file list is fixed
     *
     * @return copy of the property files array, maybe null
     */
    public String[] getPropFiles() {
        if (propFiles == null) return null;
        // A fresh copy is returned on each call, so callers cannot alter the fixed list.
        String[] propfiles = new String[propFiles.length];
        System.arraycopy(propFiles, 0, propfiles, 0, propFiles.length);
        return propfiles;
    }

}
