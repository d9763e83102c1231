package com.ibm.wps.command.portlets;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.DescriptorNotFoundException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.util.ModeConverter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wrapper class for the portlet and servlet descriptor and the related knowledge
 * to provide minimum informatin for clients to work with the portlet and servlet definitions
 */
public class PortletStub implements Serializable, Identifiable {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76" +
                                            " and 5724-E77, (C) Copyright IBM Corp. 2001," +
                                            " 2003" +
                                            " - All Rights reserved. US Government Users " + 
                                            "Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletStub.class);

    /**
     * connected portlet descriptor
     */
    private PortletDescriptor pd = null;
    
    /**
     * connected servlet descriptor, only not null if portlet descriptor is null
     */
    private ServletDescriptor sd = null;
   
    private static final String command = "PortletStub";


    /**
     * Constructor, builds a portlet stub instance
     *
     * @param pd the portlet descriptor
     */
    public PortletStub(PortletDescriptor pd) throws CommandException {
        // Invariant for every constructor: exactly one of pd and sd is non-null. Most methods
        // branch on this or throw for the wrong kind.
        if (pd == null)
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,new Object[] { command });
        this.pd = pd;
        this.sd = null;
    }
    
    /**
     * Constructor, builds a portlet stub instance
     *
     * @param sd the servlet descriptor
     */
    public PortletStub(ServletDescriptor sd) throws CommandException {
        if (sd == null)
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1,new Object[] { command });
        this.sd = sd;
        this.pd = null;
    }
    
    /**
     * Constructor, builds a portlet stub instance by loading a portlet or servlet descriptor by key
     *
     * @param key given key the servlet descriptor
     */
    public PortletStub(ObjectKey key) throws CommandException {
        if (key == null)
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_DESCRIPTOR_ERROR_1,new Object[] { command });
        this.pd = null;
        this.sd = null;
        // The resource type picks which descriptor table is searched. Any other type leaves both
        // null and fails below.
        if (key.getResourceType() == ResourceType.PORTLET_DEFINITION) {
            try {
                this.pd = PortletDescriptor.find(key);
            } catch (DataBackendException ex) {
                throw new CommandException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1,new Object[] { command }, ex);
            }
        } else if (key.getResourceType() == ResourceType.SERVLET_DEFINITION) {
            try {
                this.sd = ServletDescriptor.find(key);
            } catch (DataBackendException ex) {
                throw new CommandException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1,new Object[] { command }, ex);
            }
        }
        // Also reached when find returns no descriptor for the key.
        if ((this.pd == null) && (this.sd == null)) {
            throw new DescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_DESCRIPTOR_ERROR_1,new Object[] { command });
        }
    }
    
    /**
     * Get identification
     *
     * @return ObjectID of the portlet or servlet descriptor.
     */
    public ObjectID getObjectID() {
        // Relies on the constructor invariant that sd is set whenever pd is null.
        if (this.pd != null) {
            return pd.getObjectID();
        } else {
            return sd.getObjectID();
        }
    }

    /**
     * Get portlet key.
     *
     * @return key of the portlet or servlet descriptor.
     */
    public ObjectKey getPortletKey() {
        if (this.pd != null) {
            return ObjectKey.getObjectKey(pd.getObjectID());
        } else {
            return ObjectKey.getObjectKey(sd.getObjectID());
        }
    }

    /**
     * Get application key
     *
     * @return application key.
     */
    public ObjectKey getApplicationKey() {
        if (this.pd != null) {
            // Portlets belong to an application descriptor; servlets belong to a web module
            // descriptor.
            return ObjectKey.getObjectKey(pd.getApplicationDescriptorObjectID());
        } else {
            return ObjectKey.getObjectKey(sd.getWebModuleDescriptorObjectID());
        }
    }

    /**
     * Builds one LocaleSettingsBean per locale of the portlet descriptor. Throws for servlet
     * stubs.
     */
    public Map getLocaleSettings() throws CommandException {
        if (this.pd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,new Object[] { "getLocaleSettings" });
        }
        final Iterator enLoc = pd.getLocales().iterator();
        LocaleSettingsBean singleLocaleSetting = null;
        // Hashtable refuses null keys, so a null locale from the descriptor would throw
        // NullPointerException.
        final Map localeSettings = new Hashtable();
        while (enLoc.hasNext()) {
            singleLocaleSetting = new LocaleSettingsBean();
            Locale locale = (Locale) enLoc.next();
            // Each bean gets its own stub wrapping the same portlet descriptor.
            singleLocaleSetting.setPortletStub(new PortletStub(pd));
            singleLocaleSetting.setLocale(locale);
            singleLocaleSetting.setTitle(this.pd.getTitle(locale));
            singleLocaleSetting.setShortTitle(this.pd.getShortTitle(locale));
            singleLocaleSetting.setDescription(this.pd.getDescription(locale));
            singleLocaleSetting.setKeywords(this.pd.getKeywords(locale));
            localeSettings.put(locale, singleLocaleSetting);
        }
        return localeSettings;
    }

    /**
     * Retrieve the Title in the specified Locale.
     *
     * @param aLocale The Locale of the Title to be retrieved.
     * @return the Title in the requested locale, or null when no Title exists in the specified locale.
     */
    public String getTitle(Locale aLocale) {
        // Unlike the locale and configuration methods, the text getters log a warning and return
        // null for servlet stubs instead of throwing.
        if (this.pd == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "getTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        return pd.getTitle(aLocale);
    }

    
    /**
     * Try to get a title by iterating over the locale chain.
     * @param aLocale
     * @return the title in the right locale
     */
    public String determineTitle(Locale aLocale) {
        if (this.pd == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "determineTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        String result = null;
        // First pass walks the LocaleIterator built from the requested locale and the Localizer
        // default. The first non-null title wins.
        LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
        while (iterator.hasNext() && result == null) {
            result = this.pd.getTitle(iterator.next());
        }
        
        // Second pass runs only if the first found nothing; it starts from the descriptor's
        // default locale. The result can still be null.
        if (result == null) {
            iterator = new LocaleIterator(this.pd.getDefaultLocale());
            while (iterator.hasNext() && result == null) {
                result = this.pd.getTitle(iterator.next());
            }            
        }
        return result;
    }

    /**
     * Retrieve the short Title in the specified Locale.
     *
     * @param aLocale The Locale of the shrot Title to be retrieved.
     * @return the short Title in the requested locale, or null when no short Title exists in the specified locale.
     */
    public String getShortTitle(Locale aLocale) {
        if (this.pd == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "getShortTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        return pd.getShortTitle(aLocale);
    }

    /**
     * Get name.
     *
     * @return the portlet name or the servlet name
     */    
    public String getName() {
        if (this.pd != null) {
            return pd.getPortletName();
        } else {
            return sd.getServletName();
        }
    }

    /**
     * Try to get a short title by iterating over the locale chain.
     * @param aLocale
     * @return the short title in the right locale
     */
    public String determineShortTitle(Locale aLocale) {
        if (this.pd == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "determineShortTitle", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        String result = null;
        // Same two-pass lookup as determineTitle, for the short title.
        LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
        while (iterator.hasNext() && result == null) {
            result = this.pd.getShortTitle(iterator.next());
        }
        
        if (result == null) {
            iterator = new LocaleIterator(this.pd.getDefaultLocale());
            while (iterator.hasNext() && result == null) {
                result = this.pd.getShortTitle(iterator.next());
            }            
        }
        return result;
    }

    /**
     * Retrieve the description in the specified Locale.
     *
     * @param aLocale The Locale of the description to be retrieved.
     * @return the description in the requested locale, or null when no description exists in the specified locale.
     */
    public String getDescription(Locale aLocale) {
        if (this.pd == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "getDescription", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        return pd.getDescription(aLocale);
    }

    /**
     * Try to get a description by iterating over the locale chain.
     * @param aLocale
     * @return the description in the right locale
     */
    public String determineDescription(Locale aLocale) {
        if (this.pd == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "determineDescription", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        String result = null;
        // Same two-pass lookup as determineTitle, for the description.
        LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
        while (iterator.hasNext() && result == null) {
            result = this.pd.getDescription(iterator.next());
        }
        
        if (result == null) {
            iterator = new LocaleIterator(this.pd.getDefaultLocale());
            while (iterator.hasNext() && result == null) {
                result = this.pd.getDescription(iterator.next());
            }            
        }
        return result;
    }
    
    /**
     * Retrieve the keywords in the specified Locale.
     *
     * @param aLocale The Locale of the keywords to be retrieved.
     * @return the keywords in the requested locale, or null when no keywords exist in the specified locale.
     */
    public String getKeywords(Locale aLocale) {
        if (this.pd == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "getKeywords", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        return pd.getKeywords(aLocale);
    }
    
    /**
     * Try to get a keywords by iterating over the locale chain.
     * @param aLocale
     * @return the keywords in the right locale
     */
    public String determineKeywords(Locale aLocale) {
        if (this.pd == null) {
            if (logger.isLogging(101)) {
                logger.message(101, "determineKeywords", PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0);
            }
            return null;
        }
        String result = null;
        // Same two-pass lookup as determineTitle, for the keywords.
        LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
        while (iterator.hasNext() && result == null) {
            result = this.pd.getKeywords(iterator.next());
        }
        
        if (result == null) {
            iterator = new LocaleIterator(this.pd.getDefaultLocale());
            while (iterator.hasNext() && result == null) {
                result = this.pd.getKeywords(iterator.next());
            }            
        }
        return result;
    }

    /**
     * Returns a new list in the descriptor's locale iteration order. Throws for servlet stubs.
     */
    public List getLocaleList() throws CommandException {
        if ((this.pd == null)) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,new Object[] {});
        }
		final ArrayList<Locale> localeList = new ArrayList<Locale>();
        final Iterator enLoc = pd.getLocales().iterator();
        while (enLoc.hasNext()) {
            Locale locale = (Locale) enLoc.next();
			localeList.add(locale);
        }
		return localeList;
    }

    /**
     * Get markup iterator.
     *
     * @return iterator over markups of this servlet descriptor.
     */
    public Iterator getMarkups() throws CommandException {
        // Markups exist only on servlet descriptors.
        if ((this.sd == null)) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,new Object[] {});
        }
        return sd.getMarkups().iterator();
    }

    /**
     * Returns the defaultLocale of the wrapped PortletDescriptor
     * 
     * @return the default locale
     * @throws com.ibm.wps.command.CommandException
     *            if the portletstub represents no portlet descriptor.
     */
    public Locale getDefaultLocale() throws CommandException {
        if (this.pd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,new Object[] {});
        } else {
            return pd.getDefaultLocale();
        }
    }

    /**
     * Get the preferences (standard portlets) or init properties from the portlet descriptor.
     *
     * @return map of String(key for property), value of the property
     */
    public Map getConfiguration() throws CommandException {
        if (this.pd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,new Object[] {});
        }
		final Map properties = new HashMap();
		try{
			// Preferences are read for standard portlets, init parameters otherwise. If the
			// standard check throws IOException, a CommandException is thrown.
			if (isStandard()){
		        String key;
		        Iterator enPN = pd.getPreferenceNames().iterator();
		        while (enPN.hasNext()) {
		            key = (String) enPN.next();
		            // Keeps only the first value of each preference. A preference with no values
		            // is mapped to null.
		            Iterator values = pd.getPreferenceValue(key).iterator();
		            properties.put(key, values.hasNext() ? values.next() : null);
		        }
			}else{
		        String key;
		        Iterator enPN = pd.getInitParameterNames().iterator();
		        while (enPN.hasNext()) {
		            key = (String) enPN.next();
		            properties.put(key, pd.getInitParameterValue(key));
		        }				
			}
		}catch (IOException e){
			throw new CommandException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1,new Object[] { command }, e);
		}
        return properties;
    }

    /**
     * Returns the status.
     *
     * @return <code>true</code> when the portlet is active, <code>false</code> when the portlet is inactive.
     */
    public boolean getActivationStatus() {
        boolean active;
        if (this.pd != null) {
            active = pd.isActive();
        } else {
            active = sd.isActive();
        }
        return active;
    }

    /**
     * Returns true when the stub represents a concrete portlet, false when it represents a servlet.
     */
    public boolean isConcrete() {
        // By the constructor invariant, a null sd means a portlet descriptor is wrapped.
        return (this.sd == null);
    }
    
    /**
     * get the shared flag if this is a servlet descriptor.
     *
     * @return the shared flag
     */
    public boolean getSharedStatus() throws CommandException {
        if (this.sd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,new Object[] {});
        }
        return sd.isShared();
    }

    /**
     * get the expires period if this is a servlet descriptor.
     *
     * @return the expires period
     */
    public int getExpires() throws CommandException {
        if (this.sd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,new Object[] {});
        }
        return sd.getExpires();
    }

    /**
     * get the supported window states if this is a servlet descriptor.
     *
     * @return the supported window states
     */
    public int getWindowStates() throws CommandException {
        if (this.sd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,new Object[] {});
        }
        return sd.getWindowStates();
    }

    /**
     * get the supported modes bit pattern if this is a servlet descriptor.
     *
     * @return the supported modes bit pattern
     */
    public int getModes(String aMarkup) throws CommandException {
        if (this.sd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1,new Object[] {});
        }
        // An empty mode list yields 0.
        int modesBitPattern = 0;
        Iterator iter = sd.getModes(aMarkup).iterator();
        while (iter.hasNext()) {
            String modes = (String)iter.next();
			// Modes are OR-ed together, so duplicates have no effect. If two descriptions map to
			// 0x1 and 0x2, the result is 0x3.
			modesBitPattern |= ModeConverter.getBitPatternByDescription(modes);
        }
        return modesBitPattern;
    }

    /**
     * Get parent object key.
     *
     * @return key of the servlet descriptor the portlet belongs to.
     */
    public ObjectKey getParentKey() throws CommandException {
        if (this.pd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,new Object[] {});
        }
        return ObjectKey.getObjectKey(pd.getServletDescriptorObjectID());
    }

    /**
     * Get root key
     *
     * @return key of root.
     */
    public ObjectKey getRootKey() throws CommandException {
        // Same as the parent key, so it also throws for servlet stubs.
        return getParentKey();
    }

    /**
     * Is this a WSP provided portlet definition.
     * @return true iff this is a WSP provided portlet definition.
     */
    public boolean isWspProvided() throws CommandException {
        if (this.pd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,new Object[] {});
        }
        return this.pd.isWspProvided();
    }
    
    /**
     * Get the WSC handle string for a WSC portlet.
     * @return WSC handle string or null if this is not a WSC portlet
     */
    public String getWscHandle() throws CommandException {
        if (this.pd == null) {
            throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1,new Object[] {});
        }
        return this.pd.getWscHandle();
    }
    
    /**
     * Encode descriptor data in string representation
     *
     * @return portlet stub data as string
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        if (pd != null) {
            buffer.append("portlet ID=" + pd.getObjectID().toString() + ";\n");

            buffer.append("Parent Application ID=" + pd.getApplicationDescriptorObjectID().toString() + ";\n");

            /**
             * Get Locale Info
             */
            final Iterator enLoc = pd.getLocales().iterator();
            LocaleSettingsBean singleLocaleSetting = null;
            final Map localeSettings = new Hashtable();
            buffer.append("locale settings=\n");
            while (enLoc.hasNext()) {
                singleLocaleSetting = new LocaleSettingsBean();
                Locale locale = (Locale) enLoc.next();
                singleLocaleSetting.setLocale(locale);
                singleLocaleSetting.setTitle(this.pd.getTitle(locale));
                singleLocaleSetting.setShortTitle(this.pd.getShortTitle(locale));
                singleLocaleSetting.setDescription(this.pd.getDescription(locale));
                singleLocaleSetting.setKeywords(this.pd.getKeywords(locale));
                buffer.append("  locale: " + locale.toString() + "-");
                buffer.append("  locale settings: " + singleLocaleSetting.toString() + "\n");
            }
            buffer.append(";\n");
            buffer.append("default locale=" + pd.getDefaultLocale().toString() + ";\n");

            /**
             * Get init properties Info
             */
            String key;
            // Lists init parameters even for standard portlets, not preferences.
            Iterator enPN = pd.getInitParameterNames().iterator();
            buffer.append("properties=\n");
            while (enPN.hasNext()) {
                key = (String) enPN.next();
                buffer.append("  key: " + key + "-");
                buffer.append("  property: " + pd.getInitParameterValue(key) + "\n");
            }
            buffer.append(";\n");
            buffer.append(";\n");

            /**
             * Get Status Info
             */
            buffer.append("is active=" + pd.isActive() + ";\n");
        } else {
            buffer.append("portlet ID=" + sd.getObjectID().toString() + ";\n");

            /**
             * Get Markups Info
             */
            buffer.append("markups=\n");
            Iterator iter = sd.getMarkups().iterator();
            while (iter.hasNext()) {
                String mk = (String) iter.next();
                buffer.append("  markup: " + mk + "\n");
            }

            buffer.append("is shared=" + sd.isShared() + ";\n");

            /**
             * Get Expires Info
             */
            buffer.append("expires=" + sd.getExpires() + ";\n");
            /**
             * Get Window States
             */
            buffer.append("window states=" + sd.getWindowStates() + ";\n");

            buffer.append(";\n");

            /**
             * Get Status Info
             */
            buffer.append("is active=" + sd.isActive() + ";\n");
        }

        return buffer.toString();
    }

    /**
     * Internal accessor for the wrapped portlet descriptor.
     */
    PortletDescriptor getPortletDescriptor() {
        return this.pd;
    }

    /**
     * Internal accessor for the wrapped servlet descriptor.
     */
    ServletDescriptor getServletDescriptor() {
        return this.sd;
    }
    
    public boolean isStandard() throws IOException{
    	PortletDefinition pdef = null;
		// Only valid on a stub wrapping a portlet descriptor; this.pd is used without a null
		// check.
		pdef = PortletRegistry.getInstance().getPortletDefinition(this.pd.getObjectID()); 
		// A portlet with no registry definition counts as non-standard.
		if (pdef != null)
			return pdef.isStandard();
    	return false;
    	
    }
}
