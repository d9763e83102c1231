package com.ibm.wps.services.finder;

import com.ibm.portal.admin.Client;
import com.ibm.wps.services.Service;

import java.util.Locale;

import javax.ccpp.Profile;
import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Provides access to resources requiring a path.
 * File locations depend on locale and device.
 *
 */
public abstract class FinderService extends Service
{
    /**
     * Gets the fully qualified path for the given resource of the theme.<br>
     *
     * @param request     the portlet request.
     * @param themeName     Name of the theme
     * @param imagePath        Optional. May be null.
     * @return             fully qualified path
     */
    public abstract String findThemeResource(PortletRequest request, String themeName, String imagePath );


    /**
     * Gets the fully qualified path for the given resource of the skin.<br>
     *
     * @param request         the portlet request.
     * @param skinName        Name of the skin.
     * @param imagePath        Optional. May be null.
     * @return                fully qualified path
     */
    public abstract String findSkinResource(PortletRequest request, String skinName, String imagePath );


    /**
     * Finds the correct template.
     * 
     * @param request        the portlet request.
     * @param themeName        Name of the theme.
     * @param templateName     Name of the template.
     * @return                            fully qualified path
     */
    public abstract String findThemeTemplate( PortletRequest request, String themeName, String templateName);
    

    /**
     * Finds the correct template.
     * 
     * @param request        the portlet request.
     * @param skinName        Name of the skin.
     * @param templateName     Name of the template.
     * @return                            fully qualified path
     */
    public abstract String findSkinTemplate( PortletRequest request, String skinName, String templateName);


    /** 
     * Finds the correctly resolved path to the screen template <br>
     * 
     * @param request             the portlet request.
     * @param screenTemplateName     name of the screen template
     * @return                            fully qualified path.
     */
    public abstract String findScreenTemplate( PortletRequest request, String screenTemplateName);


    /**
     * Resolves path and name into a fully qualified path.<br>
     * 
     * @param rootPath        (optional) starting location, may be null.
     * @param relativePath    (optional) relative location, may be null
     * @param name            (required)text of name, may not be null.
     * @return                fully qualified path to the normalized/canonical name.
     */
    public abstract String find(String rootPath, String relativePath, String name);


    /**
     * Resolves name using a correct path.<br>
     * 
     * @param rootPath            (optional) Starting location, may be null.
     * @param client            Device information, may be null.
     * @param locale            Locale, may be null.
     * @param relativePath        (optional) Relative location, may be null
     * @param name                (required) Text of name, may not be null.
     * @return                    fully qualified path to the canonical name.
     */
    public abstract String find(String rootPath, Client client, Locale locale, String relativePath, String name);


    /** 
     * Resolves name using a correct path.<br>
     * 
     * @param context             the servlet context.
     * @param rootPath             (optional) Starting location, may be null.
     * @param client            Device information, may be null.
     * @param locale            Locale, may be null.
     * @param relativePath        (optional) Relative location, may be null
     * @param name                (required) Text of name, may not be null.
     * @return                    fully qualified path to the canonical name.
     */
    public abstract String find(ServletContext context, String rootPath, Client client, Locale locale, String relativePath, String name);


    /**
     * Resolves path and name into a fully qualified path.
     * 
     * @param rootPath             (optional) starting location, may be null.
     * @param profile                ccpp profile
     * @param locale                (optional) locale, may be null.
     * @param relativePath        (optional) relative location, may be null
     * @param name                (required)text of name, may not be null.
     * @return                    fully qualified path to the normalized/canonical name.
     */
    public abstract String find(String rootPath, Profile profile, Locale locale, String relativePath, String name);


    /** 
     * Resolves name using a correct path.<br>
     * 
     * @param context                the servlet context.
     * @param rootPath             (optional) starting location, may be null.
     * @param profile                ccpp profile
     * @param locale                (optional) locale, may be null.
     * @param relativePath         (optional) relative location, may be null
     * @param name                (required) text of name, may not be null.
     * @return                    fully qualified path to the canonical name.
     */
    public abstract String find(ServletContext context, String rootPath, Profile profile, Locale locale, String relativePath, String name);


    /** 
     * Finds the correctly resolved path to the screen template.<br>
     * 
     * @param context             the servlet context.
     * @param client            Device information, may be null.
     * @param locale            Locale, may be null.
     * @param screenTemplateName    name of the screen template
     * @return                    fully qualified path.
     */
    public abstract String findScreenTemplate(ServletContext context, Client client, Locale locale, String screenTemplateName);


    /**
     * Profile counterpart of the Client overload above. Every ServletContext-based method comes in
     * both forms, so a literal null device argument needs a cast to pick one. Like every method in
     * this class it declares no checked exception, so implementations may throw only unchecked
     * ones. Each abstract method here must be implemented by every concrete subclass, and Finder
     * forwards to each one unchanged.
     */
    public abstract String findScreenTemplate(ServletContext context, Profile profile, Locale locale, String screenTemplateName);

    /**
     * Gets the fully qualified path for the given resource of the skin.<br>
     * 
     * @param context        the servlet context.
     * @param client          Device information, may be null.
     * @param locale        Locale, may be null.
     * @param skinName        Name of the skin
     * @param imagePath        Optional. May be null.
     * @return            fully qualified path
     */
    public abstract String findSkinResource(ServletContext context, Client client, Locale locale, String skinName, String imagePath);

    /**
     * Profile counterpart of findSkinResource with Client. A subclass must implement both, and a
     * null profile argument needs a cast to Profile to select this one.
     */
    public abstract String findSkinResource(ServletContext context, Profile profile, Locale locale, String skinName, String imagePath);




    /**
     * Finds the correct template.
     * 
     * @param context            the servlet context.
     * @param client            Device information, may be null.
     * @param locale            Locale, may be null.
     * @param skinName            Name of the skin.
     * @param templateName        Name of the template.
     * @return                    fully qualified path
     */
    public abstract String findSkinTemplate(ServletContext context,  Client client, Locale locale, String skinName, String templateName);


    /**
     * Profile counterpart of findSkinTemplate with Client. A subclass must implement both; no
     * checked exception may be thrown.
     */
    public abstract String findSkinTemplate(ServletContext context,  Profile profile, Locale locale, String skinName, String templateName);



    /**
     * Gets the fully qualified path for the given resource of the theme.<br>
     * 
     * @param context        the servlet context.
     * @param client            Device information, may be null.
     * @param locale            Locale, may be null.
     * @param themeName         Name of the theme
     * @param imagePath         Optional. May be null.
     * @return             fully qualified path
     */
    public abstract String findThemeResource(ServletContext context, Client client, Locale locale, String themeName, String imagePath);


    /**
     * Profile counterpart of findThemeResource with Client. A subclass must implement both; no
     * checked exception may be thrown.
     */
    public abstract String findThemeResource(ServletContext context, Profile profile, Locale locale, String themeName, String imagePath);


    /**
     * Finds the correct template.
     * 
     * @param context            the servlet context.
     * @param client            Device information, may be null.
     * @param locale            Locale, may be null.
     * @param themeName            Name of the theme.
     * @param templateName        Name of the template.
     * @return                    fully qualified path
     */
    public abstract String findThemeTemplate(ServletContext context, Client client, Locale locale, String themeName, String templateName);


    /**
     * Profile counterpart of findThemeTemplate with Client. A subclass must implement both; no
     * checked exception may be thrown.
     */
    public abstract String findThemeTemplate(ServletContext context, Profile profile, Locale locale, String themeName, String templateName);
    

    private static final String COPYRIGHT  =
    "Licensed Materials - "                                                      +
    "Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - "    +
    "All Rights reserved. US Government Users Restricted Rights - "              +
    "Use, duplication or disclosure restricted by GSA ADP Schedule "             +
    "Contract with Sample Vendor.";

}
