package com.ibm.wps.command.portlets;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.DescriptorNotFoundException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.util.ModeConverter;
import com.ibm.wps.util.RemoteCacheInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This is a value object that exposes database information about portlet features.
 */
public class PortletStub implements Serializable, Identifiable {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
        + "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All "
        + "Rights reserved. US Government Users Restricted Rights - Use, duplication "
        + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private final static Logger logger =
        LogManager.getLogManager().getLogger(PortletStub.class);
    
    private PortletDescriptor pd = null;
    private ServletDescriptor sd = null;

    /**
     * Creates a new PortletStub instance from the passed descriptor.
     * @param newPortletDescriptor descriptor
     */
    public PortletStub(PortletDescriptor newPortletDescriptor)
        throws CommandException {
        // Rejecting null here keeps the invariant that exactly one descriptor is set.
        if (newPortletDescriptor == null)
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                new Object[] { "PortletStub" });
        pd = newPortletDescriptor;
        sd = null;
    }
    
    /**
     * Creates a new PortletStub instance from the passed descriptor.
     * @param newServletDescriptor descriptor
     */
    public PortletStub(ServletDescriptor newServletDescriptor)
        throws CommandException {
        if (newServletDescriptor == null)
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1,
                new Object[] { "PortletStub" });
        sd = newServletDescriptor;
        pd = null;
    }
    /**
     * Creates a new PortletStub instance. Tries to obtain the corresponding
     * descriptor from the registry, if not successful looks up the descriptor
     * in the database.
     * @param newObjectKey key of a portlet or servlet definition
     */
    
    public PortletStub(ObjectKey newObjectKey)
        throws CommandException {
        if (newObjectKey == null)
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_DESCRIPTOR_ERROR_1,
                new Object[] { "PortletStub" });
        // Both fields start as null so the check at the end can tell whether either lookup found
        // something. This includes a key of any other resource type, which skips both branches.
        pd = null;sd=null;
        // The registry is consulted first. The database is read only when the registry returns
        // null.
        if (newObjectKey.getResourceType() == ResourceType.PORTLET_DEFINITION){
            pd = PortletRegistry.getInstance().getPortletDescriptor(newObjectKey.getObjectID());
            if(pd == null){
                // The guard avoids building the message string when this log level is off.
                if (logger.isLogging(101)) {
                    logger.text(
                        111
                        ,"PortletStub("
                        +newObjectKey.getObjectID()
                        +")"
                        ,"Did not find PortletDescriptor in registry. Now looking up descriptor in DB."
                    );
                }
                // If the database lookup also leaves pd null, the final check below reports the
                // missing descriptor.
                try {
                   PortletDescriptorHome pdHome =
                        (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
                   pd = (PortletDescriptor)pdHome.find(newObjectKey.getObjectID());                
                }
                catch (DataBackendException ex) {
                    // Backend failures are wrapped so callers only see CommandException, with the
                    // cause attached.
                    throw new CommandException(
                    PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1,
                    new Object[] { "PortletStub" },
                    ex);
                }
            }
        }
        else if (newObjectKey.getResourceType() == ResourceType.SERVLET_DEFINITION){
            sd = null; // the servlet registry holds servlet definitions, not their descriptors
            if (sd==null){
                if (logger.isLogging(101)) {
                    logger.text(
                        111
                        ,"PortletStub("
                        +newObjectKey.getObjectID()
                        +")"
                        ,"Did not find ServletDescriptor in registry. Now looking up descriptor in DB."
                    );
                }
                try {
                   ServletDescriptorHome sdHome =
                        (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
                    sd = sdHome.find(newObjectKey.getObjectID());
                }
                catch (DataBackendException ex) {
                    throw new CommandException(
                    PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1,
                    new Object[] { "PortletStub" },
                    ex);
                }
            }
        } 
        // A key that matches neither definition type, or that neither lookup resolves, ends here.
        if (pd == null && sd == null)
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_DESCRIPTOR_ERROR_1,
                new Object[] { "PortletStub" });
    }

    /**
     *  Returns the ObjectID of the underlying portlet or servlet descriptor.
     */
    public ObjectID getObjectID() {
        // The else branch relies on the invariant that sd is set whenever pd is null.
        if(pd != null){
            return pd.getObjectID(); 
        }else{
            return sd.getObjectID();
        }
    }

    /**
     *  Gets an ObjectKey for the underlying portlet or servlet descriptor.
     */
    public ObjectKey getPortletKey() {
        if(pd != null){
            return ObjectKey.getObjectKey(pd.getObjectID()); 
        }else{
            return ObjectKey.getObjectKey(sd.getObjectID());
        }
    }

    /**
     *  Gets an ObjectKey of the containing application or web module.
     */
    public ObjectKey getApplicationKey() {
        // Portlets belong to an application descriptor and servlets to a web module descriptor, so
        // the key type differs by stub kind.
        if(pd != null){
            return ObjectKey.getObjectKey(pd.getApplicationDescriptorObjectID());
        }else{
            return ObjectKey.getObjectKey(sd.getWebModuleDescriptorObjectID());
        }
    }

    /**
     * Get Map of LocaleSettingsBeans
     */
    public Map getLocaleSettings() throws CommandException {
        // Only portlet stubs have locale data. Servlet stubs fail here instead of returning an
        // empty map.
        if(pd == null) {
             throw new CommandFailedException(
            PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,
            new Object[] { "getLocaleSettings"}
            );
        }
        Iterator enLoc = pd.getLocales().iterator();
        // Hashtable rejects null keys and values, so a null locale from the descriptor would throw
        // NullPointerException. If a locale repeats, the last bean for it wins.
        Map localeSettings = new Hashtable();
        
        while (enLoc.hasNext())
        {
           LocaleSettingsBean singleLocaleSetting = new LocaleSettingsBean();
           Locale locale = (Locale)enLoc.next();
           // Each bean gets its own stub around the same descriptor object. This cannot fail
           // because pd is known to be non-null here.
           singleLocaleSetting.setPortletStub(new PortletStub(pd));
           singleLocaleSetting.setLocale(locale);
           singleLocaleSetting.setTitle(pd.getTitle(locale));
           singleLocaleSetting.setShortTitle(pd.getShortTitle(locale));
           singleLocaleSetting.setDescription(pd.getDescription(locale));
           singleLocaleSetting.setKeywords(pd.getKeywords(locale));
           localeSettings.put(locale, singleLocaleSetting);
        }
        return localeSettings;
    }

    
    /** 
     * The title, in the specified locale, of this portlet.
     * Returns null, if no title was set for this particular locale.
     * This is a convenience method to keep 
     * the object model abstracted for controller commands.
     * 
     * Returns null if this stub represents a servlet definition.
     * 
     */
    public String getTitle(Locale aLocale) {
        // Servlet stubs log a warning and return null rather than throwing, unlike the locale and
        // configuration getters.
        if(pd == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "getTitle",
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        return pd.getTitle(aLocale);
    }


    /** 
     * The title, in the specified locale, of this portlet.
     * Returns null, if no title was set for this particular locale, and default doesn't work either
     * This is a convenience method to keep 
     * the object model abstracted for controller commands.
     */

    public String determineTitle(Locale aLocale) {
        if(pd == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "determineTitle",
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        
        }
        String result=null;
        // The first pass tries locales produced from the requested locale and the localizer
        // default. It stops at the first non-null title.
        LocaleIterator iterator = new LocaleIterator(aLocale,Localizer.getDefault());
        while (iterator.hasNext() && result==null){
            result=pd.getTitle(iterator.next());
        }
        // Only when nothing matched does the second pass try locales from the portlet's own
        // default locale. The result is null only if both passes find no title.
        if (result==null){
            iterator = new LocaleIterator(pd.getDefaultLocale());
            while (iterator.hasNext() && result==null){
                result=pd.getTitle(iterator.next());
        }
        }
        return result;
    
    }
    /** 
     * The short title, in the specified locale, of this portlet.
     * Returns null, if no short title was set for this particular locale.
     * This is a convenience method to keep 
     * the object model abstracted for controller commands.
     */
    public String getShortTitle(Locale aLocale) {
        if(pd == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "getShortTitle",
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        
        }
        return pd.getShortTitle(aLocale);
    }

    /**
     * The portlet or servlet name.
     */
    public String getName() {
        if(pd != null) {
          return pd.getPortletName();
        } else {
          return sd.getServletName();
        }
    }

    /** 
     * The short title, in the specified locale, of this portlet.
     * Includes fallback to the default locales, if the specified locale
     * hasn't worked out. Returns null, if no short title was found.
     * This is a convenience method to keep 
     * the object model abstracted for controller commands.
     */
    public String determineShortTitle(Locale aLocale) {
        if(pd == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "determineShortTitle",
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        
        }
        String result=null;
        // Same two-pass fallback as determineTitle, applied to the short title.
        LocaleIterator iterator = new LocaleIterator(aLocale,Localizer.getDefault());
        while (iterator.hasNext() && result==null){
            result=pd.getShortTitle(iterator.next());
        }
        if (result==null){
            iterator = new LocaleIterator(pd.getDefaultLocale());
            while (iterator.hasNext() && result==null){
                result=pd.getShortTitle(iterator.next());
        }
        }
        return result;



    }


    


    /** 
     * The description, in the specified locale, of this portlet.
     * Returns null, if no description was set for this particular locale.
     * This is a convenience method to keep 
     * the object model abstracted for controller commands.
     */
    public String getDescription(Locale aLocale) {
        if(pd == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "getDescription",
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        return pd.getDescription(aLocale);
    }

    /** 
     * The description, in the specified locale, of this portlet.
     * Includes fallback to the default locales, if the specified locale
     * hasn't worked out. Returns null, if no description was found.
     * This is a convenience method to keep 
     * the object model abstracted for controller commands.
     */
    public String determineDescription(Locale aLocale) {
        if(pd == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "determineDescription",
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        
        }
        String result=null;
        // Same two-pass fallback as determineTitle, applied to the description.
        LocaleIterator iterator = new LocaleIterator(aLocale,Localizer.getDefault());
        while (iterator.hasNext() && result==null){
            result=pd.getDescription(iterator.next());
        }
        if (result==null){
            iterator = new LocaleIterator(pd.getDefaultLocale());
            while (iterator.hasNext() && result==null){
                result=pd.getDescription(iterator.next());
        }
        }
        return result;

    
    }

    /** 
     * The keywords, in the specified locale, of this portlet.
     * Returns null, if no keywords were set for this particular locale.
     * This is a convenience method to keep 
     * the object model abstracted for controller commands.
     */
    public String getKeywords(Locale aLocale) {
        if(pd == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "getKeywords",
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        
        }
        return pd.getKeywords(aLocale);
    }


    /** 
     * The keywords, in the specified locale, of this portlet.
     * Includes fallback to the default locales, if the specified locale
     * hasn't worked out. Returns null, if no keywords were found.
     * This is a convenience method to keep 
     * the object model abstracted for controller commands.
     */
    public String determineKeywords(Locale aLocale) {
        if(pd == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "determineKeywords",
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        
        }
        String result=null;
        // Same two-pass fallback as determineTitle, applied to the keywords.
        LocaleIterator iterator = new LocaleIterator(aLocale,Localizer.getDefault());
        while (iterator.hasNext() && result==null){
            result=pd.getKeywords(iterator.next());
        }
        if (result==null){
            iterator = new LocaleIterator(pd.getDefaultLocale());
            while (iterator.hasNext() && result==null){
                result=pd.getKeywords(iterator.next());
        }
        }
        return result;
    }

    /** A List of the localeKeys set for this portlet 
     */
    public List getLocaleList() throws CommandException {
        if(pd == null) {
             throw new CommandFailedException(
            PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,
            new Object[] { }
            );
        }
        // The result is a new list, so changes to it do not touch the descriptor's collection.
        // Order follows the descriptor's iteration order.
        List localeList = new ArrayList();
        Iterator enLoc = pd.getLocales().iterator();
        while (enLoc.hasNext())
        {
           Locale locale = (Locale)enLoc.next();
           localeList.add(locale);
        }
        return localeList;
    }
    
    /** An iterator over the markups set for this servlet 
     */
    public Iterator getMarkups() throws CommandException {
        // Markups exist only on servlet definitions.
        if(sd == null) {
             throw new CommandFailedException(
            PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,
            new Object[] { }
            );
        }
        return sd.getMarkups().iterator();
    }

     
    /** The default locale of this portlet.
     */
    public Locale getDefaultLocale() throws CommandException {
        if(pd == null) {
             throw new CommandFailedException(
            PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,
            new Object[] { }
            );
        }
        return pd.getDefaultLocale();
    }
    
   
    /** The properties for this portlet.
     */
    public Map getConfiguration() throws CommandException {
        if(pd == null) {
            throw new CommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,
                    new Object[] { });
        }
        // HashMap is used because preference keys without values are stored with a null value,
        // which Hashtable would reject.
        Map properties = new HashMap();
        try {
          // Standard portlets expose preferences, and the others expose init parameters. The two
          // sources never mix in one result.
          if(isStandard()) {
             Iterator enPN = pd.getPreferenceNames().iterator();
             while (enPN.hasNext()){
                String key = (String)enPN.next();
                Collection values = pd.getPreferenceValue(key);
                // Multi-valued preferences are reduced to their first value. An empty or null
                // collection maps the key to null.
                if (values!= null && !values.isEmpty())
                    {
                    	// We only put the first one into map
                        properties.put(key, values.iterator().next());
                    } else 
                     {
                        properties.put(key, null);
                     }
                     
             }     
          } else{
             Iterator enPN = pd.getInitParameterNames().iterator();
             while (enPN.hasNext()){
                    String key = (String)enPN.next();
                    properties.put(key, pd.getInitParameterValue(key));
	         }
          }
        }
        catch (IOException e) {
            throw new CommandException(
            PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1,
            new Object[] { "PortletStub" },
            e);
        }
        return properties;
    }

    
    /** The activation status of this portlet.
     * @return true if the portlet or servlet is active.
     */
    public boolean getActivationStatus() {
        if(pd != null) {
           return pd.isActive();
        }else {
           return sd.isActive();
        }
    }
    
    /**
     * @return is this stub a stub for a concrete portlet (means, is not a proxy)
     */
    public boolean isConcrete(){
        // True exactly for stubs built on a portlet descriptor, given the one-descriptor
        // invariant.
        return sd == null;
    }
    
        
    /** The shared status of this servlet (only works, if this
     * stub represents a servlet definition, not for portlet definition
     * stubs).
     */
    public boolean getSharedStatus() throws CommandException
    {
        if(sd == null) {
              throw new CommandFailedException(
                      PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,
                      new Object[] { }
                      );
       }
       // Servlet-only attribute. Portlet stubs throw instead.
       return sd.isShared();
    }

   
    /** The expiration period of this servlet (only works, if this
     * stub represents a servlet definition, not for portlet definition
     * stubs).
     */
    public int getExpires() throws CommandException {
       if(sd == null) {
            throw new CommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,
                    new Object[] { }
                    );
   }
        return sd.getExpires();
    }
    
    
    /** The window states, this servlet supports (only works, if this
     * stub represents a servlet definition, not for portlet definition
     * stubs).
     */
    public int getWindowStates() throws CommandException {
       if(sd == null) {
            throw new CommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,
                    new Object[] { }
                    );
   }
        return sd.getWindowStates();
    }

       
    /** The modes this markup (only works, if this
     * stub represents a servlet definition, not for portlet definition
     * stubs) supports.
     *  @return bit pattern of the supported modes
     */
    public int getModes(String aMarkup) throws CommandException {
       if(sd == null) {
            throw new CommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,
                    new Object[] { }
                    );
     }
        // Starts at 0, so a markup with no modes yields 0.
        int modesBitPattern = 0;
        // Each mode description adds its bits by OR. For example, patterns 1 and 4 combine to 5,
        // and a repeated mode leaves the result unchanged.
        for (Iterator iter = sd.getModes(aMarkup).iterator(); iter.hasNext();) {
		    String modes = (String) iter.next();
            modesBitPattern |= ModeConverter.getBitPatternByDescription(modes);
	    }
        
        return modesBitPattern;
    }
    
            
    /** Returns the objectKey of the
     * servlet definition this portlet belongs to.
     */
    public ObjectKey getParentKey() throws CommandException {
        if(pd == null) {
             throw new CommandFailedException(
            PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,
            new Object[] { }
            );
        }
        // The parent of a portlet definition is the servlet definition it was derived from.
        return ObjectKey.getObjectKey(pd.getServletDescriptorObjectID());
    }

    /** Returns the objectKey of the
     * base definition of this portlet; same as getParentKey.
     */
    public ObjectKey getRootKey() throws CommandException {
        // Inherits getParentKey's check, so servlet stubs throw here too.
        return this.getParentKey();
    }


    /**
     * returns whether the underlying portlet is backed by a wsp implementation
     */
    public boolean isWspProvided() throws CommandException
    {
        if(pd == null) {
            throw new CommandFailedException(
                PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,
                new Object[] { }
            );
        }

        return pd.isWspProvided();
    }
    
    
    
    /** 
     * @return the handle of the attached WSC service factory
     */
    public String getWscHandle() throws CommandException {
        if(pd == null) {
            throw new CommandFailedException(
            PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,
            new Object[] { }
            );
        }
     return pd.getWscHandle();
    }
           
    /** 
     * toString operation.
     */
    public String toString(){
        StringBuffer buffer = new StringBuffer();
        if (pd != null) {
            // The portlet branch lists init parameters even for standard portlets, unlike
            // getConfiguration.
            buffer.append("portlet ID=" + pd.getObjectID().toString() + ";\n");
            buffer.append("Parent Application ID=" + pd.getApplicationDescriptorObjectID().toString() + ";\n");
            Iterator enLoc = pd.getLocales().iterator();
            Hashtable localeSettings = new Hashtable();
            buffer.append("locale settings=\n");
            while (enLoc.hasNext())
            {
                // These beans are built only for their text form and are not kept.
                LocaleSettingsBean singleLocaleSetting = new LocaleSettingsBean();
                Locale locale = (Locale)enLoc.next();
                singleLocaleSetting.setLocale(locale);
                singleLocaleSetting.setTitle(pd.getTitle(locale));
                singleLocaleSetting.setShortTitle(pd.getShortTitle(locale));
                singleLocaleSetting.setDescription(pd.getDescription(locale));
                singleLocaleSetting.setKeywords(pd.getKeywords(locale));
           
                buffer.append("  locale: " + locale.toString() + "-");
                buffer.append("  locale settings: " + singleLocaleSetting.toString() + "\n");

            }
            buffer.append(";\n");
            buffer.append("default locale=" + pd.getDefaultLocale().toString() + ";\n");
            Iterator enPN = pd.getInitParameterNames().iterator();
            buffer.append("properties=\n");
            while (enPN.hasNext()){
                String key = (String)enPN.next();
                buffer.append("  key: " + key + "-");
                buffer.append("  property: " + pd.getInitParameterValue(key) + "\n");
             }
            buffer.append(";\n");
            buffer.append(";\n");
            buffer.append("is active=" + pd.isActive() + ";\n");
        }
        else {
            // Servlet stubs print under the same "portlet ID" label as portlet stubs.
            buffer.append("portlet ID=" + sd.getObjectID().toString() + ";\n");
            buffer.append("markups=\n");
            String mk;
            for (Iterator iter = sd.getMarkups().iterator(); iter.hasNext();) {
                mk = (String) iter.next();
                buffer.append("  markup: " + mk + "\n");
            }
            buffer.append("is shared=" + sd.isShared() + ";\n");
            buffer.append("expires=" + sd.getExpires() + ";\n");
            buffer.append("window states=" + sd.getWindowStates() + ";\n");
            buffer.append(";\n");
            buffer.append("is active=" + sd.isActive() + ";\n");
        }
        return buffer.toString();
    }


	
	/*
	 * Returns the descriptor. Please pay attention to not change
	 * the values contained in the descriptor.
	 */
	PortletDescriptor getPortletDescriptor() {
		return pd;
	}

	/**
	 * Returns null for portlet stubs, just as getPortletDescriptor returns null for servlet stubs.
	 */
	ServletDescriptor getServletDescriptor() {
		return sd;
	}


    /**
     * Gets the portlet type, i.e. whether it is a JSR 168 type of portlet (returns <code>true</code>)
     * or (default) a legacy portlet service-based portlet (returns <code>false</code>).
     * @return true is portlet type is JSR 168, false if portlet type is service-based
     */
    public boolean isStandard() throws IOException {
        // Requires a portlet stub, because pd is dereferenced with no type check. Each call reads
        // the application and web module descriptors from the backend.
        try {
          WebModuleDescriptorHome wdHome =
                (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);

          ApplicationDescriptorHome adHome =
                (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);

          // The JSR flag lives on the web module, reached through the portlet's application
          // descriptor.
          ApplicationDescriptor ad = adHome.find(pd.getApplicationDescriptorObjectID());
          WebModuleDescriptor wd = wdHome.findByApplicationDescriptor(ad);

          return wd.isStandard();

        }catch (DataBackendException e) {
            logger.text(100, "isStandard", "databackend access failed", e);
            // Only the message of the backend exception is carried into the IOException. The full
            // exception goes to the log on the line above.
            throw new IOException(e.getMessage());
        }
    }

    /**
     * get portlet cache scope for remote caching.
     * @return Scope (SHARED or NON_SHARED)
     * @throws CommandFailedException in case of stub is for a concrete portlet.
     */
    public RemoteCacheInfo.Scope getRemoteCacheScope() throws CommandFailedException {
        // Remote cache settings exist only on servlet definitions.
        if (sd == null) {
            throw new CommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,
                    new Object[] { }
                    );
        }
        RemoteCacheInfo.Scope scope=null;
        // A private scope maps to NON_SHARED and anything else to SHARED, so this method never
        // returns null.
        if (sd.isRemoteCacheScopePrivate()) {
            scope = RemoteCacheInfo.Scope.NON_SHARED;
        } else {
            scope = RemoteCacheInfo.Scope.SHARED;
        }
        return scope;
    }

    /**
     * get portlet cache dynamic settings for remote caching.
     * @return boolean (dynamic or not).
     * @throws CommandFailedException in case of stub is for a concrete portlet.
     */
    public boolean getRemoteCacheDynamic () throws CommandFailedException {
        if (sd == null) {
            throw new CommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,
                    new Object[] { }
                    );
        }
        return sd.isRemoteCacheDynamic();
    }
}
