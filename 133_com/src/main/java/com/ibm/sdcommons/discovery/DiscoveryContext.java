package com.ibm.sdcommons.discovery;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The discovery context defines the the classname of the default 
 * implementation of the triangulated class.
 * 
 * 
 **/
public class DiscoveryContext
{
    // triangulation file name(s).
    private String[] propFiles;
    
    // default classname of triangulated object.
    private String defaultClassname;
    
    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 " + 
         "and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or disclosure " +
         "restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log Debug =
        LogFactory.getLog(DiscoveryContext.class);
    
    /**
     * DiscoveryContext Constructor
     * @param defaultClassname The default classname.
     * @param propFiles An array of names of properties files
     * to be used for triangulation.
     *      
     **/
    public DiscoveryContext( String defaultClassname, String[] propFiles)
    {
        // May be null, in which case discovery skips the default-class step.
        this.defaultClassname = defaultClassname;
        
        // A null or empty array leaves propFiles null, so no properties file is searched. The copy
        // keeps later changes to the caller's array from affecting this context.
        if( propFiles != null && propFiles.length > 0)
        {
            this.propFiles = new String[propFiles.length];
            System.arraycopy( propFiles, 0, this.propFiles,
                             0, propFiles.length ); 
        }
    }
    
    /**
     * Return the default classname that should be created if unable  
     * to create triangulated object.
     * @return String The default class name.
     **/
    public String getDefaultClassname()
    {
        return defaultClassname;
    }
    
    /**
     * Return the name of the properties files that contain
     * the class entries for the triangulation lookup.
     * @return String[] containing the names of properties files.
     **/
    public String[] getPropFiles()
    {
        // Null, not an empty array, when no files were given.
        if( this.propFiles == null )
            return null;
        
        // Returns a copy so callers cannot alter this context's file list.
        String[] s = new String[ propFiles.length ];
        System.arraycopy( propFiles, 0, 
                          s, 0, propFiles.length );
        return s;
    }
}
