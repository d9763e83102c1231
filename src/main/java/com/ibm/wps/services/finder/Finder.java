package com.ibm.wps.services.finder;

import com.ibm.portal.admin.Client;
import com.ibm.wps.services.ServiceManager;

import java.util.Locale;

import javax.ccpp.Profile;
import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A simple static accessor for the <code>FinderService</code>.
 *
 */
public class Finder
{
    /**
     * Gets the fully qualified path for the given resource of the theme.<br>
     *
     * @param request       the portlet request.
     * @param themeName     Name of the theme
     * @param path          Optional. May be null.
     * @return             fully qualified path
     */
    public static String findThemeResource(PortletRequest request, String themeName, String path )
    {
        // Every method in this class passes its arguments unchanged to the service looked up once
        // in the static block. Nothing is checked or altered here, so the service's rules on null
        // arguments apply directly.
        return cService.findThemeResource(request,themeName,path);
    }

    /**
     * Gets the fully qualified path for the given resource of the skin.<br>
     *
     * @param request         the portlet request.
     * @param skinName        Name of the skin
     * @param path            Optional. May be null.
     * @return                fully qualified path
     */
    public static String findSkinResource(PortletRequest request, String skinName, String path )
    {
        return cService.findSkinResource(request,skinName,path);
    }

    /**
     * Finds the correct template.
     * 
     * @param request       the portlet request.
     * @param themeName     Name of the theme.
     * @param templateName  Name of the template.
     * @return             fully qualified path
     */
    public static String findThemeTemplate( PortletRequest request,String themeName, 
    String templateName)
    {
        return cService.findThemeTemplate(request,themeName,templateName);
    }
    
    /**
     * Finds the correct template.
     * 
     * @param request         the portlet request.
     * @param skinName          Name of the skin.
     * @param templateName         Name of the template.
     * @return             fully qualified path
     */
    public static String findSkinTemplate( PortletRequest request,String skinName, 
    String templateName)
    {
        return cService.findSkinTemplate(request,skinName,templateName);
    }

    /** 
     * Finds the correctly resolved path to the screen template <br>
     * 
     * @param request             the portlet request.
     * @param screenTemplateName     name of the screen template
     * @return                 fully qualified path.
     */
    public static String findScreenTemplate( PortletRequest request,String screenTemplateName)
    {
        // The request-based methods declare no checked exception, unlike most ServletContext-based
        // ones, so callers need no try block.
        return cService.findScreenTemplate(request,screenTemplateName);
    }

    /**
     * Resolves path and name into a fully qualified path.
     * 
     * @param rootPath      (optional) starting location, may be null.
     * @param path            (optional) relative location, may be null
     * @param name            (required)text of name, may not be null.
     * @return             fully qualified path to the normalized/canonical name.
     */
    public static String find(String rootPath, String path, String name)
    {
        // This is the only overload with neither device nor locale.
        return cService.find(rootPath, path, name);
    }

    /**
     * Resolves name using a correct path.<br>
     * 
     * @param rootPath             (optional) Starting location, may be null.
     * @param client             Device information, may be null.
     * @param locale             (optional) Locale, may be null.
     * @param path                (optional) Relative location, may be null
     * @param name                (required) Text of name, may not be null.
     * @return                    fully qualified path to the canonical name.
     */
    public static String find(String rootPath, Client client, Locale locale, String path, String name)
    {
        // Overloads taking Client and Profile share every other parameter type. A literal null for
        // the device argument therefore does not compile without a cast to one of them.
        return cService.find(rootPath, client, locale, path, name);
    }

    /**
     * Resolves name using a correct path.<br>
     * 
     * @param context                 the servlet context.
     * @param rootPath             Optional. Starting location, may be null.
     * @param client                Device information, may be null.
     * @param locale             Optional. Locale, may be null.
     * @param path                Optional. Relative location, may be null
     * @param name                 Required. Text of name, may not be null.
     * @return                     fully qualified path to the canonical name.
     */
    public static String find(ServletContext context, String rootPath, Client client, Locale locale, 
    String path, String name)
    {
        // Same overload rule as above: a null device argument needs a cast to Client or Profile.
        return cService.find(context, rootPath, client, locale, path, name);
    }

    /** 
     * Finds the correctly resolved path to the screen template.<br>
     * 
     * @param context                 the servlet context.
     * @param client                Device information, may be null.
     * @param locale             Optional. Locale, may be null.
     * @param screenTemplateName    name of the screen template
     * @return                     fully qualified path.
     * @exception                 Exception if problem occurs
     */
    public static String findScreenTemplate(ServletContext context, Client client, Locale locale, 
    String screenTemplateName)
    throws Exception
    {
        // The service method declares no checked exception. The throws clause only forces callers
        // to handle Exception; anything actually thrown is unchecked.
        return cService.findScreenTemplate(context, client, locale, screenTemplateName);
    }

    /**
     * Gets the fully qualified path for the given resource of the skin.<br>
     * 
     * @param context        the servlet context.
     * @param client          Device information, may be null.
     * @param locale        Optional. Locale, may be null.
     * @param skinName        Name of the skin
     * @param path           Optional. May be null.
     * @exception            Exception is something goes wrong
     * @return fully qualified path
     */
    public static String findSkinResource(ServletContext context, Client client, Locale locale, String skinName, 
    String path) 
    throws Exception
    {
        // Same as above: the service method declares no checked exception, so only unchecked ones
        // can come through.
        return cService.findSkinResource(context, client, locale, skinName, path);
    }

    /**
     * Finds the correct template.
     * 
     * @param context         the servlet context.
     * @param client        Device information, may be null.
     * @param locale         Locale, may be null.
     * @param skinName         Name of the skin.
     * @param templateName     Name of the template.
     * @return             fully qualified path
     * @exception Exception if something goes wrong
     */
    public static String findSkinTemplate(ServletContext context, Client client, Locale locale, String skinName, 
    String templateName)
    throws Exception
    {
        // The throws clause is wider than the service method's, which declares none.
        return cService.findSkinTemplate(context, client, locale, skinName, templateName); 
    }

    /**
     * Gets the fully qualified path for the given resource of the theme.<br>
     * 
     * @param context        the servlet context.
     * @param client          Device information, may be null.
     * @param locale            Optional. Locale, may be null.
     * @param themeName         Name of the theme
     * @param path            Optional. May be null.
     * @return             fully qualified path
     */
    public static String findThemeResource(ServletContext context, Client client, Locale locale, String themeName, 
    String path) 
    throws Exception
    {
        // The throws clause is wider than the service method's, which declares none.
        return cService.findThemeResource(context, client, locale, themeName, path);
    }

    /**
     * Finds the correct template.
     * 
     * @param context         the servlet context.
     * @param client        Device information, may be null.
     * @param locale         Locale, may be null.
     * @param themeName         Name of the theme.
     * @param templateName     Name of the template.
     * @return             fully qualified path
     * @exception Exception if something goes wrong
     */
    public static String findThemeTemplate( ServletContext context, Client client, Locale locale,String themeName, 
    String templateName) 
    throws Exception
    {
        // The throws clause is wider than the service method's, which declares none.
        return cService.findThemeTemplate(context, client, locale, themeName, templateName);
    }
    
    


    /**
     * Resolves path and name into a fully qualified path.
     * 
     * @param rootPath           (optional) starting location, may be null.
     * @param profile              profile
     * @param locale               (optional) locale, may be null.
     * @param path                 (optional) relative location, may be null
     * @param name                 (required)text of name, may not be null.
     * @return                     fully qualified path to the normalized/canonical name.
     */
    public static String find(String rootPath, Profile profile, Locale locale, String path, String name)
    {
        // Profile counterpart of the Client overload. A null profile must be cast to Profile to
        // select this method.
        return cService.find(rootPath, profile, locale, path, name);
    }


    /**
     * Resolves name using a correct path.<br>
     * 
     * @param context                the servlet context.
     * @param rootPath                (optional) starting location, may be null.
     * @param profile                 ccpp profile
     * @param locale                 (optional) locale, may be null.
     * @param path                    (optional) relative location, may be null
     * @param name                    (required) text of name, may not be null.
     * @return                     fully qualified path to the canonical name.
     */
    public static String find(ServletContext context, String rootPath, Profile profile, Locale locale, String path, 
    String name)
    {
        // Profile counterpart of the Client overload with a servlet context; the same null-cast
        // rule applies.
        return cService.find(context, rootPath, profile, locale, path, name);
    }


    /** 
     * Finds the correctly resolved path to the screen template.<br>
     * 
     * @param context                the servlet context.
     * @param profile                Device profile.
     * @param locale            Optional. Locale, may be null.
     * @param screenTemplateName    name of the screen template
     * @return                    fully qualified path.
     * @exception                 Exception
     */
    public static String findScreenTemplate(ServletContext context, Profile profile, Locale locale, 
    String screenTemplateName)
    throws Exception
    {
        // As with the Client version, the service declares no checked exception here.
        return cService.findScreenTemplate(context,profile, locale, screenTemplateName);
    }


    /**
     * Gets the fully qualified path for the given resource of the skin.<br>
     * 
     * @param context        the servlet context.
     * @param profile         Device Profile.
     * @param locale        Optional. Locale, may be null.
     * @param skinName        Name of the skin
     * @param path            Optional. May be null.
     * @exception            Exception if something goes wrong.
     * @return                fully qualified path
     */
    public static String findSkinResource(ServletContext context, Profile profile, Locale locale, String skinName, 
    String path) 
    throws Exception
    {
        // As with the Client version, the service declares no checked exception here.
        return cService.findSkinResource(context, profile, locale, skinName, path);
    }


    /**
     * Finds the correct template.
     * 
     * @param context                the servlet context.
     * @param profile                 Device Profile.
     * @param locale                 Locale, may be null.
     * @param skinName             Name of the skin.
     * @param templateName             Name of the template.
     * @return                     fully qualified path
     * @exception Exception if something goes wrong
     */
    public static String findSkinTemplate(ServletContext context, Profile profile, Locale locale, String skinName, 
    String templateName)
    throws Exception
    {
        // As with the Client version, the service declares no checked exception here.
        return cService.findSkinTemplate(context,profile, locale,  skinName, templateName); 
    }


    /**
     * Gets the fully qualified path for the given resource of the theme.<br>
     * 
     * @param context        the servlet context.
     * @param profile         Device profiles
     * @param locale        Optional. Locale, may be null.
     * @param themeName        Name of the theme
     * @param path            Optional. May be null.
     * @return            fully qualified path
     * @exception         Exception if something goes wrong
     */
    public static String findThemeResource(ServletContext context, Profile profile, Locale locale, String themeName, 
    String path) 
    throws Exception
    {
        // As with the Client version, the service declares no checked exception here.
        return cService.findThemeResource(context,profile, locale,  themeName, path);
    }


    /**
     * Finds the correct template.
     * 
     * @param context                the servlet context.
     * @param profile                Device Profile.
     * @param locale                Optional. Locale, may be null.
     * @param themeName                Name of the theme.
     * @param templateName             Name of the template.
     * @exception Exception if something goes wrong
     * @return                        fully qualified path
     */
    public static String findThemeTemplate(ServletContext context, Profile profile, Locale locale, String themeName, 
    String templateName) 
    throws Exception
    {
        // As with the Client version, the service declares no checked exception here.
        return cService.findThemeTemplate(context,profile,locale,themeName,templateName);
    }


    // ==========================================================================
    // Static Data
    // ==========================================================================
    private static final FinderService cService;

    private static final String COPYRIGHT  =
    "Licensed Materials - "                                                      +
    "Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - "    +
    "All Rights reserved. US Government Users Restricted Rights - "              +
    "Use, duplication or disclosure restricted by GSA ADP Schedule "             +
    "Contract with Sample Vendor.";

    /**
     * Runs once, at class initialization. If the lookup returns null, every method here throws
     * NullPointerException. If it returns another type, the cast fails and the class cannot be
     * initialized.
     */
    static
    {
        cService = (FinderService)ServiceManager.getService(FinderService.class);
    }



}
