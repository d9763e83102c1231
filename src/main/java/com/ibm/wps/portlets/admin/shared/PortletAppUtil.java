/*
 * Looks up portlet application descriptors, derives their display titles, lists their portlets,
 * answers access-control questions about them and saves new titles. Each lookup or write builds a
 * portal command, sets its key or stub and the request's user, executes it, and only then reads
 * the result, so that order must be kept. Every permission check goes through hasPermission: it
 * gets a permission collection for the application ID from the factory, and access control tests
 * it against a principal made from the request's user. Title saving writes the default locale's
 * entry before the request locale's entry. The only shared state is the static logger.
 */
package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.GetPortletApplicationPortletsCommand;
import com.ibm.wps.command.applications.LocaleSettingsBean;
import com.ibm.wps.command.applications.QueryPortletApplicationCommand;
import com.ibm.wps.command.applications.SetPortletApplicationLocaleCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.localizer.Localizer;

import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Utility helpers for querying portlet applications, checking permissions on them and saving their titles.
 */
public class PortletAppUtil
{
    private  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(PortletAppUtil.class);

    
    /**
     * Resolves the application through getPortletApplicationDescriptorStub and picks the title for
     * the request's locale. It returns null when the query gives no stub or determineTitle finds
     * no title, because unlike getTitle it has no fallback to the object key.
     */
    public static String getPortletAppTitle(PortletRequest request, ObjectID aPortletAppOid) throws CommandException
    {
        if(logger.isLogging(111))logger.entry(111,"getPortletAppDisplayname");
        String portletAppTitle = null;
        ApplicationDescriptorStub appStub = getPortletApplicationDescriptorStub(request,aPortletAppOid);
        if (appStub != null)
            portletAppTitle = appStub.determineTitle(request.getLocale());
        if(logger.isLogging(111))logger.exit(111,"getPortletAppDisplayname");
        return portletAppTitle;
    }


    /**
     * The key and user must be set before execute, since the stub is read back from the command
     * afterwards. The query runs as the request's user, and a CommandException from execute goes
     * to the caller.
     */
    public static ApplicationDescriptorStub getPortletApplicationDescriptorStub(PortletRequest request, ObjectID aPortletAppOid) throws CommandException
    {
        if(logger.isLogging(111))logger.entry(111,"getPortletApplicationDescriptorStub");
        QueryPortletApplicationCommand qpac = new QueryPortletApplicationCommand();
        qpac.setObjectKey(ObjectKey.getObjectKey(aPortletAppOid));
        qpac.setUser(AdminContextUtil.getUser(request));
        qpac.execute();
        ApplicationDescriptorStub appStub = qpac.getApplicationStub();
        if(logger.isLogging(111))logger.exit(111,"getPortletApplicationDescriptorStub");
        return appStub;
    }

    
    /**
     * Same query as the ObjectID overload, but the key is the portlet stub's application key, so
     * it returns the application that the portlet belongs to.
     */
    public static ApplicationDescriptorStub getPortletApplicationDescriptorStub(PortletRequest request, PortletStub pstub) throws CommandException
    {
        if(logger.isLogging(111))logger.entry(111,"getPortletApplicationDescriptorStub");
        QueryPortletApplicationCommand qpac = new QueryPortletApplicationCommand();
        qpac.setObjectKey(pstub.getApplicationKey());
        qpac.setUser(AdminContextUtil.getUser(request));
        qpac.execute();
        ApplicationDescriptorStub appStub = qpac.getApplicationStub();
        if(logger.isLogging(111))logger.exit(111,"getPortletApplicationDescriptorStub");
        return appStub;
    }

    
    /**
     * Always yields a displayable string for concrete stubs: the locale-specific title if there is
     * one, otherwise the object key's string form.
     */
    public static String getTitle(ApplicationDescriptorStub stub, Locale locale)
    {
        if(logger.isLogging(111))logger.entry(111,"getTitle");
        // Non-concrete stubs skip title lookup entirely and are shown by their object key string.
        if(!stub.isConcrete()){
            return ObjectKey.getObjectKey(stub.getObjectID()).toString();
        }
        String title = null;
        title = stub.determineTitle(locale);
        // For example, if a stub has no title for the given locale, determineTitle returns null
        // and the key string is shown instead of an empty label.
        if(title == null) title = ObjectKey.getObjectKey(stub.getObjectID()).toString();
        if(logger.isLogging(111))logger.exit(111,"getTitle");
        return title;
    }
    
    
    /**
     * Returns the map produced by the command for this stub, queried as the request's user.
     */
    public static Map getPortletApplicationPortletsList(PortletRequest request, ApplicationDescriptorStub astub) throws CommandException
    {
        GetPortletApplicationPortletsCommand gpapc = new GetPortletApplicationPortletsCommand();
        gpapc.setUser(AdminContextUtil.getUser(request));
        gpapc.setApplicationStub(astub);
        gpapc.execute();
        return gpapc.getPortletsList();
    }


    /**
     * Fetches the factory from the access control service on every call rather than caching it, so
     * each permission check uses whatever factory the service currently returns.
     */
    public static PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory()
    {
        if(logger.isLogging(111))logger.entry(111,"getPortletApplicationDefinitionPermissionFactory");
        AccessControl ac = ACManager.getAccessControl();
        return ac.getPortletApplicationDefinitionPermissionFactory();
    }

    
    /**
     * Returns true only when access control grants every check in pc to the request's user.
     */
    public static boolean hasPermission(PortletRequest request, PermissionCollection pc)
    {
        if(logger.isLogging(111))logger.entry(111,"hasPermission");
        AccessControl ac = ACManager.getAccessControl();
        try
        {
            // A principal is created from the current user on each call, so the result reflects
            // that user's permissions at the time of the call.
            return ac.hasPermission(ac.createPrincipal(AdminContextUtil.getUser(request)), pc);
        }
        catch (AuthorizationDataException ae)
        {
            // A failure to read authorization data counts as "not permitted", so callers see a
            // denial rather than an exception.
            return false;
        }
    }

    
    /**
     * Asks for the factory's delete-setting permissions on this application.
     */
    public static boolean hasDeletePortletApplicationSettingsPermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasDeletePortletApplicationSettingsPermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getDeletePortletApplicationSettingPermissions(portletApplicationId));
    }

    
    /**
     * Adding settings is checked against the factory's set-setting permissions.
     */
    public static boolean hasAddPortletApplicationSettingsPermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasDeletePortletApplicationSettingsPermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getSetPortletApplicationSettingPermissions(portletApplicationId));
    }

    
    /**
     * Reading settings is checked against the factory's get-settings permissions.
     */
    public static boolean hasGetPortletApplicationSettingsPermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasDeletePortletApplicationSettingsPermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getGetPortletApplicationSettingsPermissions(portletApplicationId));
    }
    
    
    /**
     * Copying is checked against the factory's duplicate permissions.
     */
    public static boolean hasCopyPortletApplicationPermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasCopyPortletApplicationPermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getDuplicatePortletApplicationPermissions(portletApplicationId));
    }
    
    
    public static boolean hasEditPortletApplicationPermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasEditPortletApplicationPermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getEditPortletApplicationPermissions(portletApplicationId));
    }
    
    
    /**
     * Deleting the application itself is a separate check from deleting its settings.
     */
    public static boolean hasDeletePortletApplicationPermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasDeletePortletApplicationPermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getDeletePortletApplicationPermissions(portletApplicationId));
    }
    

    /**
     * Setting permissions on the application is checked against its change-access-rights
     * permissions.
     */
    public static boolean hasSetPermissionsPortletApplicationPermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasSetPermissionsPortletApplicationPermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getChangeAccessRightsPermissions(portletApplicationId));
    }
    
    
    /**
     * The four locale checks below map add, delete, set and set-default locale operations one to
     * one onto the matching factory permissions.
     */
    public static boolean hasAddPortletApplicationLocalePermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasAddPortletApplicationLocalePermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getAddPortletApplicationLocalePermissions(portletApplicationId));
    }


    public static boolean hasDeletePortletApplicationLocalePermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasDeletePortletApplicationLocalePermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getDeletePortletApplicationLocalePermissions(portletApplicationId));
    }


    public static boolean hasSetPortletApplicationLocalePermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasSetPortletApplicationLocalePermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getSetPortletApplicationLocalePermissions(portletApplicationId));
    }
    
    
    public static boolean hasSetDefaultPortletApplicationLocalePermission(PortletRequest request, ObjectID portletApplicationId)
    {
        if(logger.isLogging(111))logger.entry(111,"hasSetDefaultPortletApplicationLocalePermission");
        PortletApplicationDefinitionPermissionFactory ppf = getPortletApplicationDefinitionPermissionFactory();
        return hasPermission(request, ppf.getSetPortletApplicationDefaultLocalePermissions(portletApplicationId));
    }
    
    
    /**
     * Writes newTitle into the stub's locale settings for the request locale and, when the request
     * locale differs from the portal default, for the default locale first. Each write is a
     * separate execute of the same command, so a CommandException on the default-locale write
     * stops the request-locale write.
     */
    public static void savePortletAppTitle(ApplicationDescriptorStub stub, PortletRequest request, String newTitle) throws CommandException
    {
        if(logger.isLogging(111))logger.entry(111,"saveTitle", newTitle);
        Map locSettings =null;                
        Locale loc = request.getLocale();
        Locale defaultLoc = Localizer.getDefault();
        User user = AdminContextUtil.getUser(request);
        
        // Locale settings are looked up by Locale key, and an existing bean is reused so its other
        // fields are written back unchanged.
        locSettings = stub.getLocaleSettings();
        // One command instance serves both writes; setLocaleBean replaces the bean before each
        // execute.
        SetPortletApplicationLocaleCommand splc = new SetPortletApplicationLocaleCommand();
        splc.setUser(user);
                 
        /* Save the new title for the default locale regardless of what the current request locale is. 
         * This ensures the default locale will always be set prior to any other locales.
         */
        if (loc != defaultLoc && (loc == null || !loc.equals(defaultLoc))) {
            // The identity test skips the extra write when both references are the same object,
            // and equals catches distinct but equal locales. For example, a request in German with
            // an English default writes the English entry here, then the German entry below; a
            // request in English writes only once.
            LocaleSettingsBean deflsbean = (LocaleSettingsBean)locSettings.get(defaultLoc);
            // A locale that has no settings yet gets a fresh bean bound to this stub and locale,
            // so the title is created rather than updated.
            if(deflsbean == null){
                deflsbean = new LocaleSettingsBean();
                deflsbean.setLocale(defaultLoc);
                deflsbean.setApplicationStub(stub);
            }
            deflsbean.setTitle(newTitle); // modify just the title field, keep description and keywords the same.
            splc.setLocaleBean(deflsbean);
            splc.execute();
        }
        
        // Now set the title for the portal's current request locale                
        LocaleSettingsBean lsbean = (LocaleSettingsBean)locSettings.get(loc);
    
        // Same creation rule for the request locale; when the request locale is the default, this
        // is the only write performed.
        if(lsbean == null){
            lsbean = new LocaleSettingsBean();
            lsbean.setLocale(loc);
            lsbean.setApplicationStub(stub);
        }
        lsbean.setTitle(newTitle); // modify just the title field, keep description and keywords the same.
        splc.setLocaleBean(lsbean);
        // This second execute sends the request-locale bean, which replaced the default-locale
        // bean on the command.
        splc.execute();
        
        if(logger.isLogging(111))logger.exit(111,"saveTitle");
    }
}
