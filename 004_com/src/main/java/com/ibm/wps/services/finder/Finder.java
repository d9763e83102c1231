package com.ibm.wps.services.finder;

import com.ibm.portal.admin.Client;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.services.ServiceManager;

import java.util.Locale;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The Finder is used to find resources -- images, scripts and files that are normally part
 * of the document (or HTML) that a portlet has output instead of an application artifact.
 * All lookups are delegated to the {@link FinderService}.
 */
public class Finder {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    /**
     * Looked up once when the class is initialised. Every static method delegates to this
     * instance.
     */
    private static final FinderService cService = (FinderService)ServiceManager.getService(FinderService.class);

    /**
     * Finds a skin-specific resource for a Screen.
     * @param aRequest the Portlet request used by the application artifact
     * @param aSkinName The skin name to use
     * @param aResource The resource to find (i.e. image.gif, background.html)
     * @return the URL string to the resource
     */
    public static String findSkinResource(PortletRequest aRequest, String aSkinName, String aResource) {
        // The context and client come from the request's RunData, and the locale comes from the
        // request itself.
        RunData runData = RunData.from(aRequest);
        String result = null;
        String relativePath = cService.findSkinResource(runData.getContext(),
                runData.getClient(),
                aRequest.getLocale(),
                aSkinName,
                aResource);
        // A null from the service means not found and is returned as null. Otherwise the relative
        // path is made absolute with the request's base URL.
        if (relativePath != null)
            result = Tracker.getBaseURL(runData) + relativePath;
        return result;
    }

    /**
     * Finds a theme-specific resource for a Screen.
     * @param aRequest the Portlet request used by the application artifact
     * @param aThemeName the theme name to use
     * @param aResource the resource to find (i.e. image.gif, background.html)
     * @return the URL string for the resource
     */
    public static String findThemeResource(PortletRequest aRequest, String aThemeName, String aResource) {
        RunData runData = RunData.from(aRequest);
        String result = null;
        String relativePath = cService.findThemeResource(runData.getContext(), 
                runData.getClient(), 
                aRequest.getLocale(), 
                aThemeName, 
                aResource);
        if (relativePath != null)
            result = Tracker.getBaseURL(runData) + relativePath;
        return result;
    }

    /**
     * Find the path for the skin template to be used as a layout design for configuration information
     * of a cell.
     * @param aRequest the Portlet request used by the application artifact
     * @param aSkinName the skin to use
     * @param aTemplate the cell template configuration screen template to use (i.e. config.jsp)
     * @return the relative path of the template
     */
    public static String findSkinTemplate(PortletRequest aRequest, String aSkinName, String aTemplate) {
        RunData runData = RunData.from(aRequest);
        // Unlike the resource lookups, templates are returned as the service's relative path with
        // no base URL prefixed.
        String result = cService.findSkinTemplate(runData.getContext(),
                runData.getClient(),
                aRequest.getLocale(),
                aSkinName,
                aTemplate);
        return result;
    }

    /**
     * Find the path for the theme template to be used as a layout design for configuration information
     * of a cell.
     * @param aRequest the Portlet request used by the application artifact
     * @param aThemeName the theme to use
     * @param aTemplate the cell template configuration screen template to use (i.e. config.jsp)
     * @return the relative path of the template
     */
    public static String findThemeTemplate(PortletRequest aRequest, String aThemeName, String aTemplate) {
        RunData runData = RunData.from(aRequest);
        String result = cService.findThemeTemplate(runData.getContext(),
                runData.getClient(),
                aRequest.getLocale(),
                aThemeName,
                aTemplate);
        return result;
    }

    /**
     * Find the path to the screen template to be used as the single layout screen for a screen.
     * @param aRequest the Portlet request used by the application artifact
     * @param aTemplate the template to use
     * @return the relative path of the template
     */
    public static String findScreenTemplate(PortletRequest aRequest, String aTemplate) {
        RunData runData = RunData.from(aRequest);
        String result = cService.findScreenTemplate(runData.getContext(),
                runData.getClient(),
                aRequest.getLocale(),
                aTemplate);
        return result;
    }

    // -----------------------------------------------------------------------
    // The following methods take the context, client and locale directly
    // instead of deriving them from a portlet request.
    // -----------------------------------------------------------------------
    public static String find(String aRootPath, String aFilePath, String aFileName) {
        // Direct delegation. Arguments go to the service unchanged, so null handling is left to
        // the service.
        return cService.find(aRootPath, aFilePath, aFileName);
    }

    /**
     * aPath is passed in the service's aResource position and aFileName in its aTemplate position.
     */
    public static String find(String aRootPath, Client aClient, Locale aLocale, String aPath, String aFileName) {
        return cService.find(aRootPath, aClient, aLocale, aPath, aFileName);
    }

    public static String find(ServletContext aContext, String aRootPath, Client aClient, Locale aLocale, String aPath, String aFileName) {
        return cService.find(aContext, aRootPath, aClient, aLocale, aPath, aFileName);
    }
    
    /**
     * These declare Exception but only pass the call through. Results are relative paths with no
     * base URL added.
     */
    public static String findScreenTemplate(ServletContext aContext, Client aClient, Locale aLocale, String aTemplate)
            throws Exception {
        return cService.findScreenTemplate(aContext, aClient, aLocale, aTemplate);
    }

    public static String findSkinResource(ServletContext aContext, Client aClient, Locale aLocale, String aSkinName, String aResource)
            throws Exception {
        return cService.findSkinResource(aContext, aClient, aLocale, aSkinName, aResource);
    }

    public static String findSkinTemplate(ServletContext aContext, Client aClient, Locale aLocale, String aSkinName, String aTemplate)
            throws Exception {
        return cService.findSkinTemplate(aContext, aClient, aLocale, aSkinName, aTemplate);
    }

    public static String findThemeResource(ServletContext aContext, Client aClient, Locale aLocale, String aThemeName, String aResource)
            throws Exception {
        return cService.findThemeResource(aContext, aClient, aLocale, aThemeName, aResource);
    }

    public static String findThemeTemplate(ServletContext aContext, Client aClient, Locale aLocale, String aThemeName, String aTemplate)
            throws Exception {
        return cService.findThemeTemplate(aContext, aClient, aLocale, aThemeName, aTemplate);
    }

}
