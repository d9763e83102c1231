package com.ibm.wps.config;

/**
 * This class contains constants used at various points within WPSConfig tasks
 * 
 */

public class TaskConstants
{
    /**
     * WpsConfigListener reads NEED_TO_PROPOGATE_PROPERTY and the propagation list as user
     * properties, and CFG_DIR_PROPERTY and CFG_FILE_ORIGINAL_PROPERTY as ordinary properties. All
     * four must be set before propagation runs. The string values, spelling included, are property
     * names used by build files, so renaming a constant is harmless but changing its value is not.
     * The list constants are package private, so only this package reads them.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, (C) " +
        "Copyright Acme Systems Inc. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication" +
        " or disclosure restricted by GSA ADP Schedule Contract" +
        " with Acme Systems Inc.";


    /**
     * Property that contains information about patterns to filter out parent 
     * properties
     */
    public static final String PARENT_PROPERTY = "parentProperties";
    /**
     * Property that contains information about patterns to filter out child
     * properties
     */
    public static final String CHILD_PROPERTY  = "childProperties";
    /**
     * Property that contains WPS Config main properties file (e.g., "wpconfig.properties")
     */
    public static final String CFG_FILE_PROPERTY = "cfg.file.name";
    /**
     * Property that contains original value of property "CFG_FILE_PROPERTY" 
     */
    public static final String CFG_FILE_ORIGINAL_PROPERTY = "cfg.file.name.original";
    /**
     * Property that contains the name of the WPSConfig trace file
     */
    public static final String CFG_TRACE_FILE_PROPERTY  = "cfg.trace";
    /**
     * Default name of trace file
     */
    public static final String DEFAULT_CONFIG_TRACE_FILE ="../log/ConfigTrace.log";
    /**
     * Property that contains the directory of configuration files
     */
    public static final String CFG_DIR_PROPERTY = "config.dir";

    /**
     * Property for ant tasks to tell the main class to save parent properties instead
     * of trying to determine if a property is a parent simply by name
     */
    public static final String SAVE_PARENT_PROPERTIES_PROPERTY = "SaveParentProperties";

    /**
     * Property for ant tasks to tell the main class whether our properties file
     * has changed and needs to be updated
     */
    public static final String NEED_TO_PROPOGATE_PROPERTY = "HavePropertiesToPropogate";

    /**
     * Particular property that contains list of properties to propagate 
     */
    final static String PROPERTIES_TO_PROPOGATE_LIST_PROPERTY = 
                                                          "__WpsPropogateList";
    /**
     * Character used to separate properties in PROPERTIES_TO_PROPOGATE_LIST_PROPERTY
     */
    final static char PROPERTIES_TO_PROPOGATE_SEPARATOR = ';';
    
    /**
     * Name of property that contains was root path
     */
    public static final String WAS_BASE_PROPERTY = "was.root";

    /**
     * String that, if present as a suffix to a property, implies that the property is 
     * to be output as ASCII.
     */
    public static final String ASCII_SUFFIX   = "_ascii";

    /**
     * Java Home directory for iSeries system
     */
    public static final String ISERIES_JAVA_HOME = 
        "/QIBM/ProdData/Java400/jdk13";

}
