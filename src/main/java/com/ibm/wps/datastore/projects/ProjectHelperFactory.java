/*
 * Builds one PortalProjectHelper lazily by reflection from a fixed implementation class name and
 * caches it in a static field. overwriteFilterChainElements stores a filter array and clears the
 * cache, so the next getProjectHelper call builds a new helper through the constructor that takes
 * that array. Both methods are synchronized on the class, so a reset cannot interleave with a
 * creation. If creation fails, the error is logged, null is returned, and the cache stays null, so
 * the next call tries again.
 */
package com.ibm.wps.datastore.projects;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A factory for the {@link PortalProjectHelper}
 */
public class ProjectHelperFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = ProjectHelperFactory.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final String IMPL_CLASS_NAME = "com.ibm.wps.datastore.projects.ProjectHelperFilterChainImpl";

    /**
     * Null means no helper has been built yet or the cache was cleared by
     * overwriteFilterChainElements.
     */
    private static PortalProjectHelper projectHelper = null;
    /**
     * When null, the helper is built with its no-argument constructor; otherwise this array is
     * passed to its array constructor.
     */
    private static ProjectHelperFilter[] explicitFilterDefinition = null;

    public static synchronized PortalProjectHelper getProjectHelper()
    {
        if (ProjectHelperFactory.projectHelper == null)
        {
            try
            {
                Class<?> projectHelperFilterChainClass = Class.forName(IMPL_CLASS_NAME);
                if (explicitFilterDefinition == null)
                {                    
                    ProjectHelperFactory.projectHelper = (PortalProjectHelper) projectHelperFilterChainClass.newInstance();
                }
                else
                {
                    // The array is wrapped in an Object array so that it reaches the constructor
                    // as a single argument instead of being spread as separate arguments.
                    ProjectHelperFactory.projectHelper = (PortalProjectHelper) projectHelperFilterChainClass.getConstructor(explicitFilterDefinition.getClass()).newInstance(new Object[]{explicitFilterDefinition});
                }
            }
            catch (Exception e)
            {
                // Any failure, such as the class being absent or lacking the needed constructor,
                // is only logged, so callers must handle a null result.
                LOGGER.log(Level.SEVERE, "getProjectHelper", e);
            }
        }
        return ProjectHelperFactory.projectHelper;
    }
    
    /**
     * When called, sets the filters within the projecthelperfilterchainimpl to the given instances. 
     * As a result, only these filter classes will be called.
     * @param explicitFilterDefinitions The filters to be used within the ProjectHelperFilterChain
     */
    public static synchronized void overwriteFilterChainElements(ProjectHelperFilter[] explicitFilterDefinitions)
    {
        // The reference is kept without copying, so changes made to the array before the next
        // getProjectHelper call are used; passing null restores the no-argument construction.
        ProjectHelperFactory.explicitFilterDefinition = explicitFilterDefinitions;
        // Clearing the cache is what forces the next getProjectHelper call to apply the new
        // filters.
        ProjectHelperFactory.projectHelper = null;
    }
}
