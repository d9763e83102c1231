package com.ibm.wps.datastore.projects;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.Constructor;

/**
 * Factory class to get a ProjectHelper
 * 
 */
public class ProjectHelperFactory
{
    /** Constant copyright string */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Example Vendor Inc. 2001, 2014 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Member object for logger
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(ProjectHelperFactory.class);

    /**
     * Name of the project helper class that the factory instantiates
     */
    private final static String IMPL_CLASS_NAME = 
        "com.ibm.wps.datastore.projects.ProjectHelperFilterChainImpl";
    
    /**
     * Shared helper, created on first successful getProjectHelper and cleared by
     * overwriteFilterChainElements. Both methods lock the class, so a reset and a creation never
     * interleave.
     */
    private static PortalProjectHelper projectHelper = null;
    /**
     * While null, the helper is built with the default constructor.
     */
    private static ProjectHelperFilter[] explicitFilterDefinition = null;

    /**
     * Used for initialization of the <code>projectHelper</code>:<br/>
     * <ul>
     * <li>Check explicitFilterDefinition</li>
     *   <ul>
     *   <li><b>explicitFilterDefinition == null</b> -> call default
     *       constructor of <code>IMPL_CLASS</code></li>
     *   <li><b>explicitFilterDefinition != null</b> -> call constructor of
     *       <code>IMPL_CLASS</code> accepting a filter array as parameter and
     *       hand over <code>explicitFilterDefinition</code></li>
     *   </ul>
     * </ul>
     * 
     * @return the project helper, or null if it could not be created
     */
    public synchronized static PortalProjectHelper getProjectHelper()
    {
        // Only a null helper triggers creation. After a failure it stays null, so the next call
        // tries again.
        if (projectHelper == null) {
            try {
                // Get class instance
                Class<?> implClass = Class.forName(IMPL_CLASS_NAME);
                if (explicitFilterDefinition == null) {
                    // Instantiate the project helper here, default constructor
                    projectHelper = (PortalProjectHelper) implClass.newInstance();
                    if (logger.isLogging(112)) {
                        logger.text(112, "getProjectHelper", "explicitFilterDefinition == null, "
                            + "projectHelper: " + projectHelper);
                    }
                } else {
                    // Instantiate the project helper here, constructor with explicitFilterDefinition as parameter
                    Constructor<?> explicitConstructor = implClass.getConstructor(explicitFilterDefinition.getClass());
                    // getConstructor requires a constructor taking exactly ProjectHelperFilter[].
                    // The array is wrapped in an Object[] so newInstance passes it as one argument
                    // instead of spreading its elements.
                    projectHelper = (PortalProjectHelper) explicitConstructor.newInstance(new Object[]{explicitFilterDefinition});
                    if (logger.isLogging(112)) {
                        logger.text(112, "getProjectHelper", "explicitFilterDefinition: " + explicitFilterDefinition + ", "
                            + "projectHelper: " + projectHelper);
                    }
                }
            } catch (Exception ex) {  
                // Any failure, including a missing class or constructor, is logged and swallowed,
                // and the caller receives null.
                logger.text(100, "getProjectHelper", "Exception occurred:", ex);
            }
        }
        return projectHelper;
    }


    /**
     * Sets the explicit filter chain and resets the projectHelper, so that the next call to
     * {@link #getProjectHelper()} creates it with these filters. 
     * @param explicitFilterChainElements the filter chain elements to use
     */
    public synchronized static void overwriteFilterChainElements(ProjectHelperFilter[] explicitFilterChainElements) {
        // The caller's array itself is stored, not a copy. Helpers already handed out stay in use;
        // only later getProjectHelper calls see the new filters.
        explicitFilterDefinition = explicitFilterChainElements;
        // unset projectHelper to enforce reloading it at next getProjectHelper() call
        projectHelper = null;
    }
}
