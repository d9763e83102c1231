package com.ibm.wps.services.navigator;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.ServiceManager;

/**
 * Static entry point that hands every call to the NavigatorService resolved when the class loads.
 */
public class Navigator
{
/**
 * Resolved once, when the class loads. Only refresh checks it for null.
 */
private static final NavigatorService cService = (NavigatorService) ServiceManager.getService(NavigatorService.class);

    /**
     * common headers and settings for all public pages
     * @param aRunData run data object
     */
    public static void preparePublicPages(RunData aRunData)
    {
        cService.preparePublicPages(aRunData);
    }

    /**
     * common headers and settings for all protected pages
     * @param aRunData run data object
     */
    public static void prepareProtectedPages(RunData aRunData)
    {
        cService.prepareProtectedPages(aRunData);
    }
    

    /**
     * load and process layout/page markup for public pages
     * @param aRunData run data object
     * @throws Exception if loading fails
     */
    public static void loadPublicPages(RunData aRunData) throws Exception
   {
        cService.loadPublicPages(aRunData);
   }

    /**
     * load and process layout/page markup for protected pages
     * @param aRunData run data object
     * @throws Exception if loading fails
     */
    public static void loadProtectedPages(RunData aRunData) throws Exception
    {
        cService.loadProtectedPages(aRunData);
    }
    
    /**
     * Refresh the cache.
     */
    public static void refresh() throws Exception
    {
        // Throws IllegalStateException if the service could not be obtained when the class loaded.
        if (cService == null) {
            throw new IllegalStateException("Problem: Navigator service not started.");
        }
        cService.refresh();
    }

}
