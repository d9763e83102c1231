/*
 * Wraps one datastore descriptor (a portlet application, a transformation application or a web
 * module) and offers one set of read-only attribute getters over it for the administration view.
 * Each getter checks which of the three descriptor fields is set and delegates to that descriptor.
 * Getters that make sense for only one kind log a warning and return null or false, or throw
 * DescriptorNotFoundException, when called on another kind. The public ObjectKey constructor loads
 * the descriptor from the backend. The package-private constructors wrap a descriptor the caller
 * already holds. Localized text getters walk a LocaleIterator fallback chain, and the determine
 * variants also try the descriptor's default locale.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.DescriptorNotFoundException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provides both the web module and concrete application attributes. <BR/>
 * This stub class allows the display of the application attributes for display in the Web administration view.
 */
public class ApplicationDescriptorStub implements com.ibm.portal.Identifiable {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared by all instances; every "method only allowed for" warning is guarded by isLogging so
     * that no message work is done when that level is off.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(ApplicationDescriptorStub.class);

    /**
     * Set for a portlet application. Each constructor assigns at most one of the three descriptor
     * fields, so the if/else chains below never have to decide between two set fields.
     */
    private ApplicationDescriptor portletAppDescr = null;

    /**
     * Set for a transformation application. Several text getters (short title, keywords) and
     * getWscGroupID do not support this kind and return null, log or throw instead.
     */
    private TransformationApplicationDescriptor transformationAppDescr = null;

    /**
     * Non-null if the descriptor is abstract.
     */
    private WebModuleDescriptor webDescr = null;

    /**
     * Passed as the single message argument to every CommandException and
     * DescriptorNotFoundException raised here, so the error text names this class as its source.
     */
    private static final String command = "ApplicationDescriptorStub";

    /**
     * Wraps an already loaded descriptor without a backend lookup. The argument is not
     * null-checked, so callers must pass a non-null descriptor or later delegating calls such as
     * getCreated will fail.
     */
    ApplicationDescriptorStub(ApplicationDescriptor newApplicationDescriptor) {
        portletAppDescr = newApplicationDescriptor;
        transformationAppDescr = null;
        webDescr = null;
    }

    /**
     * Same as the portlet constructor but for a transformation descriptor; getLocaleSettings uses
     * it to give each bean its own stub.
     */
    ApplicationDescriptorStub(TransformationApplicationDescriptor newApplicationDescriptor) {
        portletAppDescr = null;
        transformationAppDescr = newApplicationDescriptor;
        webDescr = null;
    }

    /**
     * Used by getParentDescriptorStub to wrap the web module found through an application's web
     * module object ID.
     */
    ApplicationDescriptorStub(WebModuleDescriptor newWebModuleDescriptor) {
        portletAppDescr = null;
        transformationAppDescr = null;
        webDescr = newWebModuleDescriptor;
    }
    
    /**
     * Chooses the datastore home by resource type and looks up the object ID there. A resource
     * type other than the three handled here matches no branch and ends in the not-found check at
     * the bottom.
     */
    public ApplicationDescriptorStub(ObjectKey newObjectKey) throws CommandException {
        portletAppDescr = null;
        transformationAppDescr = null;
        webDescr = null;

        if (newObjectKey.getResourceType() == ResourceType.PORTLET_APPLICATION_DEFINITION) {
            try {
                // Find PortletApplicationDefinition
                ApplicationDescriptorHome appHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
                // The home is fetched on every construction rather than cached, so each stub built
                // from a key costs one home lookup plus one find.
                portletAppDescr = appHome.find(newObjectKey.getObjectID());
            }
            catch (DataBackendException ex) {
                // A backend failure is wrapped with this class's name as the message argument and
                // the original exception as cause, so callers see only CommandException.
                throw new CommandException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1, new Object[] {command}, ex);
            }
        }
        else if (newObjectKey.getResourceType() == ResourceType.TRANSFORMATION_APPLICATION_DEFINITION) {
            try {
                // Find TransformationApplicationDefinition
                TransformationApplicationDescriptorHome appHome = (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class, null);
                // Same lookup pattern as the portlet branch, against the transformation home.
                transformationAppDescr = appHome.find(newObjectKey.getObjectID());
            }
            catch (DataBackendException ex) {
                throw new CommandException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1, new Object[] {command}, ex);
            }
        }
        else if (newObjectKey.getResourceType() == ResourceType.WEB_MODULE) {
            try {
                // Find WebModuleDefinition
                WebModuleDescriptorHome webModHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
                // A web module key fills webDescr, which makes isConcrete false for this stub.
                webDescr = webModHome.find(newObjectKey.getObjectID());
            }
            catch (DataBackendException ex) {
                throw new CommandException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1, new Object[] {command}, ex);
            }

        }

        // Covers both an unsupported resource type and a find that yielded null. After this check
        // a key-built stub holds exactly one descriptor.
        if (portletAppDescr == null && transformationAppDescr == null && webDescr == null) {
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_DESCRIPTOR_ERROR_1, new Object[] {command});
        }
    }

    /**
     * Method getContextRoot.
     * 
     * @return String Context Root requested.
     */
    public String getContextRoot() {
        // Only web modules carry a context root; for either application kind the call logs a
        // warning when enabled and returns null instead of throwing.
        if (webDescr == null) {
            if (logger.isLogging(101))
                logger.message(101, "getContextRoot", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0);
            return null;
        }
        return webDescr.getContextRoot();
    }

    /**
     * Method getCreated.
     * 
     * @return Date Date object which represents creation time.
     */
    public Date getCreated() {
        // The final else assumes the transformation field is set; a stub built with a null
        // argument would fail there with a NullPointerException.
        if (webDescr != null) {
            return webDescr.getCreated();
        }
        else if(portletAppDescr != null) {
            return portletAppDescr.getCreated();
        }
        else {
            // transformationAppDescr != null
            return transformationAppDescr.getCreated();            
        }
    }

    /**
     * Method getLastModified.
     * 
     * @return Date Date object which represents modification/update time.
     */
    public Date getLastModified() {
        // Same dispatch as getCreated; the order of checks does not matter because at most one
        // field is non-null.
        if (webDescr != null) {
            return webDescr.getLastModified();
        }
        else if(portletAppDescr != null) {
            return portletAppDescr.getLastModified();
        }
        else {
            // transformationAppDescr != null
            return transformationAppDescr.getLastModified();            
        }
    }

    /**
     * Method getObjectKey.
     * 
     * @return ObjectKey Returns the corresponding ObjectKey.
     */
    public ObjectKey getObjectKey() {
        // Same value as getObjectID but converted through ObjectKey.getObjectKey, so callers can
        // feed it back to the ObjectKey constructor to rebuild an equivalent stub.
        if (webDescr != null) {
            return ObjectKey.getObjectKey(webDescr.getObjectID());
        }
        else if(portletAppDescr != null) {
            return ObjectKey.getObjectKey(portletAppDescr.getObjectID());
        }
        else {
            // transformationAppDescr != null
            return ObjectKey.getObjectKey(transformationAppDescr.getObjectID());            
        }

    }

    /**
     * Satisfies Identifiable by returning the wrapped descriptor's own ID unchanged.
     */
    public ObjectID getObjectID() {
        if (webDescr != null) {
            return webDescr.getObjectID();
        }
        else if(portletAppDescr != null) {
            return portletAppDescr.getObjectID();
        }
        else {
            // transformationAppDescr != null
            return transformationAppDescr.getObjectID();            
        }
    }

    /**
     * Method getParameterNames.
     * 
     * @return Collection
     */
    public Collection getParameterNames() {
        // Returns null, not an empty collection, for a web module, so callers must null-check
        // before iterating.
        Collection col = null;
        if (portletAppDescr != null) {
            col = portletAppDescr.getParameterNames();
        }
        else if (transformationAppDescr != null) {
            col = transformationAppDescr.getParameterNames();
        }
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "getParameterNames", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }
        }
        return col;
    }

    /**
     * Method getParameterValue.
     * 
     * @param name String
     * @return String
     */
    public String getParameterValue(String name) {
        if (portletAppDescr != null) {
            // The descriptor value is cast to String; a non-String parameter value would raise
            // ClassCastException here. Unknown names give whatever the descriptor returns for
            // them.
            return (String) portletAppDescr.getParameterValue(name);
        }
        else if (transformationAppDescr != null) {
            return (String) transformationAppDescr.getParameterValue(name);
        }
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "getParameterValue", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }
            return null;
        }

    }

    /**
     * Method getParentObjectKey. Returns the object key of its parent (which is always a web module def), or null
     * for a web module.
     * 
     * @return ObjectKey
     */
    public ObjectKey getParentObjectKey() {
        // The parent is identified by the web module object ID stored on the application
        // descriptor. No backend lookup is made, so the key is returned even if that web module no
        // longer exists.
        if (portletAppDescr != null) {
            return ObjectKey.getObjectKey(portletAppDescr.getWebModuleDescriptorObjectID());
        }
        else if (transformationAppDescr != null) {
            return ObjectKey.getObjectKey(transformationAppDescr.getWebModuleDescriptorObjectID());
        }
        else {
            // A web module has no parent here, so null ends any upward walk.
            return null;
        }
    }

    /**
     * Method getResourceRoot.
     * 
     * @return String
     */
    public String getResourceRoot() {
        // The resource root is the web module's file name; application descriptors log a warning
        // and yield null.
        if (webDescr == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "getResourceRoot", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0);
            }
            return null;
        }
        return webDescr.getFileName();
    }

    /**
     * Method hashCode.
     * 
     * @return int
     */
    @Override
    public int hashCode() {
        // Delegates to the wrapped descriptor, so two stubs around the same descriptor object give
        // the same hash code.
        if (portletAppDescr != null) {
            return portletAppDescr.hashCode();
        }
        else if (transformationAppDescr != null) {
            return transformationAppDescr.hashCode();
        }
        else {
            return webDescr.hashCode();
        }

    }

    /**
     * Method isActive.
     * 
     * @return boolean
     */
    public boolean isActive() {
        // Unlike the text getters, activity is answered for all three kinds.
        if (portletAppDescr != null) {
            return portletAppDescr.isActive();
        }
        else if (transformationAppDescr != null) {
            return transformationAppDescr.isActive();
        }
        else {
            return webDescr.isActive();
        }
    }

    /**
     * Method isConcrete.
     * 
     * @return boolean
     */
    public boolean isConcrete() {
        // Concrete means "not a web module": both application kinds return true, and a stub whose
        // fields are all null would also report true.
        return webDescr == null;
    }

    /**
     * Method isRemovable.
     * 
     * @return boolean
     */
    public boolean isRemovable() {
        // For application descriptors the answer is false with a warning, not an exception;
        // callers cannot tell that case apart from a web module that is not removable.
        if (webDescr == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "isRemovable", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0);
            }
            return false;
        }
        return webDescr.isRemovable();
    }

    /**
     * Method isPredeployed.
     * 
     * @return boolean
     */
    public boolean isPredeployed() {
        // Same pattern as isRemovable: false plus a warning unless this stub wraps a web module.
        if (webDescr == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "isPredeployed", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0);
            }
            return false;
        }
        return webDescr.isPredeployed();
    }

    /**
     * Method toString.
     * 
     * @return String
     */
    public String toString() {
        // Delegates to the wrapped descriptor, so log output shows the descriptor's own text
        // rather than a stub marker.
        if (portletAppDescr != null) {
            return portletAppDescr.toString();
        }
        else if (transformationAppDescr != null) {
            return transformationAppDescr.toString();
        }
        else {
            return webDescr.toString();
        }
    }

    /**
     * Returns the GUID of the application.
     * 
     * @return String The application GUID.
     */
    public String getGUID() {
        // Every kind has a GUID, so no warning branch is needed.
        if (portletAppDescr != null) {
            return portletAppDescr.getGUID();
        }
        else if (transformationAppDescr != null) {
            return transformationAppDescr.getGUID();
        }
        else {
            return webDescr.getGUID();
        }
    }

    /**
     * Get the major version of an application.
     * 
     * @return The major version of the application.
     */
    public Integer getMajorVersion() {
        // A stub without a web module descriptor resolves its owning web module through the
        // portlet or transformation application descriptor. Backend failures are logged and
        // turned into a null result rather than thrown.
        if (webDescr == null) {
            try {

                WebModuleDescriptorHome webModHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
                // A portlet application's web module is found through findByApplicationDescriptor,
                // while a transformation application's is found by its stored web module object
                // ID. Each call repeats the lookup, with no caching.
                WebModuleDescriptor wd = (portletAppDescr != null) ? webModHome.findByApplicationDescriptor(portletAppDescr)
                        : webModHome.find(transformationAppDescr.getWebModuleDescriptorObjectID());
                return wd.getMajorVersion();
            }
            catch (DataBackendException e) {
                // Logged without an isLogging guard and under the name getVersion, shared with
                // getMinorVersion; a null return therefore means either a backend failure or a
                // null version on the web module.
                logger.message(101, "getVersion", PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_0, e);
                return null;
            }
        }
        else {
            return webDescr.getMajorVersion();
        }

    }

    /**
     * Get the minor version of an application.
     * 
     * @return The minor version of the application.
     */
    public Integer getMinorVersion() {
        // Mirrors getMajorVersion. Reading both versions costs two separate backend lookups for an
        // application stub.
        if (webDescr == null) {
            try {

                WebModuleDescriptorHome webModHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
                WebModuleDescriptor wd = (portletAppDescr != null) ? webModHome.findByApplicationDescriptor(portletAppDescr)
                        : webModHome.find(transformationAppDescr.getWebModuleDescriptorObjectID());
                // Reached only after a successful lookup; the version comes from the owning web
                // module, not from the application descriptor.
                return wd.getMinorVersion();
            }
            catch (DataBackendException e) {
                logger.message(101, "getVersion", PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_0, e);
                return null;
            }
        }
        else {
            return webDescr.getMinorVersion();
        }

    }

    /*
     * Returns all the exposed LocaleSettingsBeans.
     * @return Map Returns a map containing LocaleSettingsBeans. The map is indexed by the locale value.
     */
    public Map getLocaleSettings() throws CommandException {
        // Builds one LocaleSettingsBean per locale the descriptor declares, keyed by that Locale.
        // Each bean's texts come from the fallback getters, so a title may come from a related
        // locale. A web module logs and returns null; it throws nothing despite the declared
        // CommandException.
        LocaleSettingsBean singleLocaleSetting;

        // An application with no locales yields an empty map, not null.
        if (portletAppDescr != null) {
            // For every App Definition locale.
            Iterator enLoc = portletAppDescr.getLocales().iterator();
            // Creates a hashtable to store the settings.
            Map localeSettings = new Hashtable();

            while (enLoc.hasNext()) {
                // For each locale.
                singleLocaleSetting = new LocaleSettingsBean();

                Locale locale = (Locale) enLoc.next();

                // Each bean gets a new stub around the same descriptor rather than this instance,
                // so beans do not share this stub object.
                singleLocaleSetting.setApplicationStub(new ApplicationDescriptorStub(portletAppDescr));
                singleLocaleSetting.setLocale(locale);
                singleLocaleSetting.setTitle(getTitle(locale));
                singleLocaleSetting.setShortTitle(getShortTitle(locale));
                singleLocaleSetting.setDescription(getDescription(locale));
                singleLocaleSetting.setKeywords(getKeywords(locale));

                // Hashtable rejects null keys, so a null entry in the descriptor's locale
                // collection would throw here.
                localeSettings.put(locale, singleLocaleSetting);
            }
            return localeSettings;
        }
        else if (transformationAppDescr != null) {
            // For a transformation application the beans' short title and keywords end up null,
            // because getShortTitle returns null and getKeywords only logs for this kind.
            Iterator enLoc = transformationAppDescr.getLocales().iterator();
            // Creates a hashtable to store the settings.
            Map localeSettings = new Hashtable();

            while (enLoc.hasNext()) {
                // For each locale.
                singleLocaleSetting = new LocaleSettingsBean();

                Locale locale = (Locale) enLoc.next();

                singleLocaleSetting.setApplicationStub(new ApplicationDescriptorStub(transformationAppDescr));
                singleLocaleSetting.setLocale(locale);
                singleLocaleSetting.setTitle(getTitle(locale));
                singleLocaleSetting.setShortTitle(getShortTitle(locale));
                singleLocaleSetting.setDescription(getDescription(locale));
                singleLocaleSetting.setKeywords(getKeywords(locale));

                localeSettings.put(locale, singleLocaleSetting);
            }
            return localeSettings;
        }
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "getLocaleSettings", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }
        }

        // Reached only for a web module, after the warning above.
        return null;
    }

    /**
     * Method getTitle.
     * 
     * @param aLocale Locale
     * @return String Localized Title.
     */
    public String getTitle(Locale aLocale) {
        String value = null;
        if (portletAppDescr != null) {
            // Walks the locales that LocaleIterator yields for aLocale and the localizer default,
            // stopping at the first non-null title. For example, if the first locale yields null
            // and the second a title, the loop stops after two lookups and returns that title. If
            // none match, null is returned.
            LocaleIterator iter = new LocaleIterator(aLocale, Localizer.getDefault());
            while (value == null && iter.hasNext()) {
                value = portletAppDescr.getTitle(iter.next());
            }
        }
        else if (transformationAppDescr != null) {
            // Same walk against the transformation descriptor; titles are supported for both
            // application kinds.
            LocaleIterator iter = new LocaleIterator(aLocale, Localizer.getDefault());
            while (value == null && iter.hasNext()) {
                value = transformationAppDescr.getTitle(iter.next());
            }            
        }
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "getTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        return value;
    }

    /**
     * Returns the unique name of the application
     * 
     * @return String unique name of the object.
     */
    public String getName() {
        // Application kinds report their application name and a web module its module name, so the
        // meaning of the result depends on isConcrete.
        if(portletAppDescr != null) {
            return portletAppDescr.getApplicationName();
        }
        else if(transformationAppDescr != null) {
            return transformationAppDescr.getApplicationName();
        }
        else {
            return webDescr.getWebModuleName();
        }
    }
    
    /**
     * Method determineTitle.
     * 
     * @param aLocale Locale
     * @return String First non-null localized title.
     */
    public String determineTitle(Locale aLocale) {
        // Runs in two phases. The first is the same walk as getTitle. If that finds nothing, a
        // second walk starts from the descriptor's own default locale, so a title still appears
        // when the requested locale and the localizer default both lack one.
        String result = null;
        
        if (portletAppDescr != null) {
            LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
            if (iterator != null) {
                while (iterator.hasNext() && result == null) {
                    Locale locale = iterator.next();
                    result = portletAppDescr.getTitle(locale);
                }
            }

            // The second phase is skipped when the descriptor has no default locale, and the
            // result stays null.
            if (result == null) {
                if (portletAppDescr.getDefaultLocale() != null) {
                    // The one-argument LocaleIterator takes only the default locale, without the
                    // localizer default used in the first phase.
                    iterator = new LocaleIterator(portletAppDescr.getDefaultLocale());
                    while (iterator.hasNext() && result == null) {
                        Locale locale = iterator.next();
                        result = portletAppDescr.getTitle(locale);
                    }
                }
            }            
        }
        else if (transformationAppDescr != null) {
           // The same two-phase fallback for a transformation descriptor.
           LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
           if (iterator != null) {
               while (iterator.hasNext() && result == null) {
                   Locale locale = iterator.next();
                   result = transformationAppDescr.getTitle(locale);
               }
           }

           // The same default-locale fallback as the portlet branch.
           if (result == null) {
               if (transformationAppDescr.getDefaultLocale() != null) {
                   iterator = new LocaleIterator(transformationAppDescr.getDefaultLocale());
                   while (iterator.hasNext() && result == null) {
                       Locale locale = iterator.next();
                       result = transformationAppDescr.getTitle(locale);
                   }
               }
           }            
        }
        else {
            // A web module has no localized titles, so only a warning is produced and null
            // returned.
            if(logger.isLogging(101)) {
                logger.message(101, "determineTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        
        return result;        
    }
    
    /**
     * Method getShortTitle.
     * 
     * @param aLocale Locale
     * @return String Localized ShortTitle.
     */
    public String getShortTitle(Locale aLocale) {
        // The same fallback walk as getTitle, over short titles.
        String value = null;
        if (portletAppDescr != null) {
            LocaleIterator iter = new LocaleIterator(aLocale, Localizer.getDefault());
            while (value == null && iter.hasNext()) {
                value = portletAppDescr.getShortTitle(iter.next());
            }
        }
        else if (transformationAppDescr != null) {
            // transformation application not supported for this value
            return null;
        }
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "getShortTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        return value;
    }

    /**
     * Method determineShortTitle.
     * 
     * @param aLocale Locale
     * @return String First non-null localized Short Title.
     */
    public String determineShortTitle(Locale aLocale) {
        // The same two-phase fallback as determineTitle, over short titles, but only for portlet
        // applications.
        String result = null;

        if (portletAppDescr != null) {
            LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());

            if (iterator != null) {
                while (iterator.hasNext() && result == null) {
                    Locale locale = iterator.next();
                    result = portletAppDescr.getShortTitle(locale);
                }
            }

            // The default-locale phase runs only when the first walk found nothing and the
            // descriptor defines a default locale.
            if (result == null) {
                if (portletAppDescr.getDefaultLocale() != null) {
                    iterator = new LocaleIterator(portletAppDescr.getDefaultLocale());
                    while (iterator.hasNext() && result == null) {
                        Locale locale = iterator.next();
                        result = portletAppDescr.getShortTitle(locale);
                    }
                }
            }
        }
        else if (transformationAppDescr != null) {
            // transformation application not supported for this value
            if(logger.isLogging(101)) {
                // A transformation application logs the same "concrete only" warning as a web
                // module, even though it is a concrete application.
                logger.message(101, "determineShortTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "determineShortTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }

        return result;
    }
    
    /**
     * Method getDescription.
     * 
     * @param aLocale Locale
     * @return String Localized Description.
     */
    public String getDescription(Locale aLocale) {
        // Descriptions, unlike short titles and keywords, are supported for both application
        // kinds.
        String value = null;
        if (portletAppDescr != null) {
            LocaleIterator iter = new LocaleIterator(aLocale, Localizer.getDefault());
            while (value == null && iter.hasNext()) {
                value = portletAppDescr.getDescription(iter.next());
            }
        }
        else if (transformationAppDescr != null) {
            // The same first-non-null walk against the transformation descriptor.
            LocaleIterator iter = new LocaleIterator(aLocale, Localizer.getDefault());
            while (value == null && iter.hasNext()) {
                value = transformationAppDescr.getDescription(iter.next());
            }            
        }        
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "getDescription", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        return value;
    }

    /**
     * Method determineDescription.
     * 
     * @param aLocale Locale
     * @return String First non-null localized description.
     */
    public String determineDescription(Locale aLocale) {
        // The same two-phase fallback as determineTitle, applied to descriptions for both
        // application kinds.
        String result = null;

        if (portletAppDescr != null) {            
           LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
           if (iterator != null) {
               while (iterator.hasNext() && result == null) {
                   Locale locale = iterator.next();
                   result = portletAppDescr.getDescription(locale);
               }
           }

           // Runs only when no description was found for aLocale or the localizer default.
           if (result == null) {
               if (portletAppDescr.getDefaultLocale() != null) {
                   iterator = new LocaleIterator(portletAppDescr.getDefaultLocale());
                   while (iterator.hasNext() && result == null) {
                       Locale locale = iterator.next();
                       result = portletAppDescr.getDescription(locale);
                   }
               }
           }            
        }
        else if (transformationAppDescr != null) {
            // Mirrors the portlet branch for the transformation descriptor.
            LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
            if (iterator != null) {
                while (iterator.hasNext() && result == null) {
                    Locale locale = iterator.next();
                    result = transformationAppDescr.getDescription(locale);
                }
            }

            // The same default-locale fallback for the transformation branch.
            if (result == null) {
                if (transformationAppDescr.getDefaultLocale() != null) {
                    iterator = new LocaleIterator(transformationAppDescr.getDefaultLocale());
                    while (iterator.hasNext() && result == null) {
                        Locale locale = iterator.next();
                        result = transformationAppDescr.getDescription(locale);
                    }
                }
            }            
        }
        else {
            // The web module branch only warns; the result stays null.
            if(logger.isLogging(101)) {
                logger.message(101, "determineDescription", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        
        return result;
    }

    /**
     * Method getKeywords.
     * 
     * @param aLocale Locale
     * @return String Localized Keywords.
     */
    public String getKeywords(Locale aLocale) {
        // Keywords are resolved only for portlet applications; both other kinds log a warning and
        // return null.
        String value = null;
        if (portletAppDescr != null) {
            LocaleIterator iter = new LocaleIterator(aLocale, Localizer.getDefault());
            while (value == null && iter.hasNext()) {
                value = portletAppDescr.getKeywords(iter.next());
            }
        }
        else if (transformationAppDescr != null) {
            // Unlike getShortTitle, this transformation branch logs before returning null.
            if(logger.isLogging(101)) {
                logger.message(101, "getKeywords", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "getKeywords", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }        
        return value;
    }

    /**
     * Method determineKeywords.
     * 
     * @param aLocale Locale
     * @return String First non-null localized keywords.
     */
    public String determineKeywords(Locale aLocale) {
        // The same two-phase fallback as determineTitle, over keywords, for portlet applications
        // only.
        String result = null;

        if (portletAppDescr != null) {
            LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());  
            
            if (iterator != null) {
                while (iterator.hasNext() && result == null) {
                    Locale locale = iterator.next();
                    result = portletAppDescr.getKeywords(locale);
                }
            }

            // The default-locale phase is tried only after the first walk returned null
            // throughout.
            if (result == null) {
                if (portletAppDescr.getDefaultLocale() != null) {
                    iterator = new LocaleIterator(portletAppDescr.getDefaultLocale());
                    while (iterator.hasNext() && result == null) {
                        Locale locale = iterator.next();
                        result = portletAppDescr.getKeywords(locale);
                    }
                }
            }            
        }
        else if (transformationAppDescr != null) {
            // A transformation application gets the same warning as a web module.
            if(logger.isLogging(101)) {
                logger.message(101, "determineKeywords", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        else {
            if(logger.isLogging(101)) {
                logger.message(101, "determineKeywords", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0);
            }            
        }
        
        return result;
    }
    
    /**
     * Returns a list of all locales used in the application.
     * 
     * @return List All locales used in the application.
     */
    public List getLocaleList() throws CommandException {
        // Copies the descriptor's locales into a new list in their iteration order, so changes to
        // the list do not reach the descriptor. No locales gives an empty list.
        ArrayList localeList = new ArrayList();

        if (portletAppDescr != null) {
            // For every App Definition locale.
            Iterator enLoc = portletAppDescr.getLocales().iterator();

            while (enLoc.hasNext()) {
                // For each locale.                
                Locale locale = (Locale) enLoc.next();
                localeList.add(locale);
            }
        }
        else if (transformationAppDescr != null) {
            // For every App Definition locale.
            Iterator enLoc = transformationAppDescr.getLocales().iterator();

            while (enLoc.hasNext()) {
                // For each locale.                
                Locale locale = (Locale) enLoc.next();
                localeList.add(locale);
            }                        
        }
        else {
            // Unlike getLocaleSettings, which returns null for a web module, this method throws.
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1, new Object[] { command });
        }
        return localeList;
    }
    
    
    /**
     * Returns the default locale.
     * @return A Locale that is set to be this application's default.
     * @throws CommandException
     */
    public Locale getDefaultLocale() throws CommandException {
        
        // May return null if the application defines no default locale; the determine methods
        // check for that case.
        if(portletAppDescr != null) {
            return portletAppDescr.getDefaultLocale();
        }
        else if(transformationAppDescr != null) {
            return transformationAppDescr.getDefaultLocale();
        }
        else {
          // A web module has no default locale, so this throws rather than returning null.
          throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1, new Object[] { command });  
        }
    }
    
    /**
     * Returns the Web Service Client group ID.
     * @return A String containing the Client Group ID (client group entity ID).
     */
    public String getWscGroupID() throws CommandException {
        // Only portlet applications carry a web service client group ID.
        if(portletAppDescr != null) {
            return portletAppDescr.getWscGroupID();
        }
        else if(transformationAppDescr != null) {
            // Uses a separate message from the web module case below, so the error tells which
            // kind of descriptor was wrong.
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1, new Object[] { command }); 
        }
        else {
          throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1, new Object[] { command });  
        }
    }
    
    /**
     * Method getParentDescriptorStub.
     */
    public ApplicationDescriptorStub getParentDescriptorStub() throws DataBackendException {

        // For either application kind this looks up the owning web module by stored object ID and
        // wraps it. For a web module, id stays null and null is returned with no backend access.
        WebModuleDescriptor myDescr = null;
        ApplicationDescriptorStub stub = null;
        ObjectID id = null;
        
        if(portletAppDescr != null) {
            id = portletAppDescr.getWebModuleDescriptorObjectID();
        }
        else if(transformationAppDescr != null) {
            id = transformationAppDescr.getWebModuleDescriptorObjectID();
        }
        
        if(id != null) {
            WebModuleDescriptorHome webModHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
            // DataBackendException from the home or the find is passed on unwrapped, unlike the
            // ObjectKey constructor, which wraps it in CommandException.
            myDescr = webModHome.find(id);
            // A missing web module yields a null stub rather than an exception.
            if(myDescr != null) {
                stub = new ApplicationDescriptorStub(myDescr);
            }
        }
        
        return stub;            
    }

    /**
     * Method getRootDescriptorStub.
     */    
    public ApplicationDescriptorStub getRootDescriptorStub() throws DataBackendException {
        // Because an application's parent is a web module and a web module's parent is null, the
        // root is the same as the parent here; a web module stub gets null.
        return getParentDescriptorStub();
    }

    /**
     * Method getApplicationDescriptor. Gets the underlying application descriptor.
     * 
     * @return ApplicationDescriptor
     */
    public ApplicationDescriptor getApplicationDescriptor() {
        // Null unless this stub wraps a portlet application; exactly one of the three accessors
        // returns non-null for a key-built stub.
        return portletAppDescr;
    }

    /**
     * Method getTransformationApplicationDescriptor. Gets the underlying transformation application descriptor.
     * 
     * @return TransformationApplicationDescriptor
     */
    public TransformationApplicationDescriptor getTransformationApplicationDescriptor() {
        // Null unless this stub wraps a transformation application.
        return transformationAppDescr;
    }
    
    /**
     * Method getWebModuleDescriptor. Gets the underlying Web Module descriptor.
     * 
     * @return WebModuleDescriptor
     */
    public WebModuleDescriptor getWebModuleDescriptor() {
        // Null unless this stub wraps a web module; in that case isConcrete returns false.
        return webDescr;
    }
}
