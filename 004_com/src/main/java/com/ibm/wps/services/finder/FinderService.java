package com.ibm.wps.services.finder;

import com.ibm.portal.admin.Client;
import com.ibm.wps.services.Service;

import java.util.Locale;

import javax.servlet.ServletContext;

/**
 * The Finder is used to find resources -- images, scripts and files that are normally part
 * of the document (or HTML) that a portlet has output instead of an application artifact.
 */
public abstract class FinderService extends Service {
    /**
     * Finder's request-based methods supply the context and client from RunData and the locale
     * from the request. Finder prefixes a base URL to non-null results of findSkinResource and
     * findThemeResource, and passes null through as not found.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Find a skin-specific resource for a Screen.
     * @param context the servlet context
     * @param client the client
     * @param locale the locale
     * @param skin The skin name to use
     * @param resource The resource to find (i.e. image.gif, background.html)
     * @return the relative path to the resource
     */
    public abstract String findSkinResource(ServletContext context, Client client, Locale locale, String skin, String resource);

    /**
     * Find a theme-specific resource for a Screen.
     * @param context the servlet context
     * @param client the client
     * @param locale the locale
     * @param theme the theme name to use
     * @param resource the resource to find (i.e. image.gif, background.html)
     * @return the relative path to the resource
     */
    public abstract String findThemeResource(ServletContext context,
            Client client,
            Locale locale,
            String theme,
            String resource);

    /**
     * Find the path for the skin template to be used as a layout design for configuration information
     * of a cell.
     * @param context the servlet context
     * @param client the client
     * @param locale the locale
     * @param skin the skin to use
     * @param resource the cell template configuration screen template to use (i.e. config.jsp)
     * @return the relative path of the template
     */
    public abstract String findSkinTemplate(ServletContext context, Client client, Locale locale, String skin, String resource);

    /**
     * Find the path for the theme template to be used as a layout design for configuration information
     * of a cell.
     * @param context the servlet context
     * @param client the client
     * @param locale the locale
     * @param theme the theme to use
     * @param resource the cell template configuration screen template to use (i.e. config.jsp)
     * @return the relative path of the template
     */
    public abstract String findThemeTemplate(ServletContext context, Client client, Locale locale, String theme, String resource);

    /**
     * Find the path to the screen template to be used as the single layout screen for a screen.
     * @param context the servlet context
     * @param client the client
     * @param locale the locale
     * @param resource the template to use
     * @return the relative path of the template
     */
    public abstract String findScreenTemplate(ServletContext context, Client client, Locale locale, String resource);

    /**
     * This method can be used to find a resource based on a root path, a file path and a fileName
     * to find.
     * @param aRootPath Path under Transformer to start looking for files
     * @param aFilePath Path to add to aRootPath
     * @param aFileName File name to match
     */
    public abstract String find(String aRootPath, String aFilePath, String aFileName);
    /**
     * Finder passes its aPath argument as aResource and its aFileName as aTemplate, so here
     * aResource is an extra path segment and aTemplate is the file name being searched for.
     */
    public abstract String find(ServletContext aContext, String aRootPath, Client aClient, Locale aLocale, String aResource, String aTemplate);
    /**
     * Same argument mapping as the variant above, without a ServletContext. Finder passes its
     * arguments through unchanged.
     */
    public abstract String find(String aRootPath, Client aClient, Locale aLocale, String aResource, String aTemplate);
}
