package com.ibm.wps.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletRequest;

/**
 * Deprecated locale fallback helpers. When that logging is on, each public method logs a stack
 * trace so the calling code can be found.
 */
public class LocaleHelper {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private LocaleHelper() { }
	
	/**
	 * Returns an iterator over the given locales followed by the fallback locales.
	 * The end of the Iteration will return the system's default locale.
	 * 
	 * @param aSupportedLocales the locales to start the iteration with
	 * @return An iterator over a number of locales.
	 * @deprecated This class is deprecated and will be removed. If you want to keep the old way of locale resolution use com.ibm.portal.model.LocalizedContext,
	 *             which offers a similar functionality.
	 */
	public static Iterator<Locale> getFallbackLocales(final List<Locale> aSupportedLocales) {
	    // A stack trace, not a plain message, so the log shows who still calls this method.
	    if (LOGGER.isLogging(110)) {
	        LOGGER.stackTrace(110, "getFallbackLocales", "LocaleHelper is deprecated and will be removed. Fix the calling code, use com.ibm.portal.model.LocalizedContext");
	    }
	    // Order is the given locales, then the Localizer default, then the system default. Nulls
	    // are skipped but duplicates are kept. Example: [de, fr] with default en and system en
	    // gives de, fr, en, en. The extra two slots fit the two defaults. A null list throws
	    // NullPointerException at size().
	    final ArrayList<Locale> result = new ArrayList<Locale>(aSupportedLocales.size() + 2);
	    result.addAll(aSupportedLocales);
		
		@SuppressWarnings("deprecation")
        final Locale defaultLocale = Localizer.getDefault();
		@SuppressWarnings("deprecation")
        final Locale systemDefault = Localizer.getSystemDefault();
	    if (defaultLocale != null) result.add(defaultLocale);
	    if (systemDefault != null) result.add(systemDefault);
		
		return result.iterator();
	}
	/**
	 * Returns an iterator over the given locale followed by the fallback locales.
	 * The end of the Iteration will return the system's default locale.
	 * 
	 * @param aLocale the locale to start the iteration with
	 * @return An iterator over a number of locales.
	 * @deprecated This class is deprecated and will be removed. If you want to keep the old way of locale resolution use com.ibm.portal.model.LocalizedContext,
     *             which offers a similar functionality.
	 */
	public static Iterator<Locale> getFallbackLocales(Locale aLocale) {
	    if (LOGGER.isLogging(110)) {
	        LOGGER.stackTrace(110, "getFallbackLocales", "LocaleHelper is deprecated and will be removed. Fix the calling code, use com.ibm.portal.model.LocalizedContext");
	    }
	    // A null locale is skipped, so the iteration starts at the default locale. The capacity of
	    // 3 fits the locale and both defaults.
	    final ArrayList<Locale> result = new ArrayList<Locale>(3);
	    if (aLocale != null) {
	        result.add(aLocale);
	    }
		
	    @SuppressWarnings("deprecation")
        final Locale defaultLocale = Localizer.getDefault();
	    @SuppressWarnings("deprecation")
        final Locale systemDefault = Localizer.getSystemDefault();
	    if (defaultLocale != null) {
	        result.add(defaultLocale);
	    }
	    if (systemDefault != null) {
	        result.add(systemDefault);
	    }
		return result.iterator();
	}
	
	/**
	 * Returns an iterator over all the fallback locales.
	 * The Iteration will start with the default locale and end with the system's default locale.
	 * 
     * @return An iterator over a number of locales.
	 * @deprecated This class is deprecated and will be removed. If you want to keep the old way of locale resolution use com.ibm.portal.model.LocalizedContext,
     *             which offers a similar functionality.
	 */
	public static Iterator<Locale> getFallbackLocales() {
	    if (LOGGER.isLogging(110)) {
	        LOGGER.stackTrace(110, "getFallbackLocales", "LocaleHelper is deprecated and will be removed. Fix the calling code, use com.ibm.portal.model.LocalizedContext");
	    }
	    // Gives an empty iterator when Localizer reports neither default.
	    final ArrayList<Locale> result = new ArrayList<Locale>(2);
	    
	    @SuppressWarnings("deprecation")
        final Locale defaultLocale = Localizer.getDefault();
	    @SuppressWarnings("deprecation")
        final Locale systemDefault = Localizer.getSystemDefault();
	    if (defaultLocale != null) {
	        result.add(defaultLocale);
	    }
	    if (systemDefault != null) {
	        result.add(systemDefault);
	    }
	    return result.iterator();
	}
	
	/**
	 * Returns the localized title for the given node. The algorithm tries to get the title in as many
	 * languages as possible:
	 * 1. all languages for the given language in the Locale
	 * 2. all languages for the default language (depending on Localizer)
	 * 3. all languages for the system language (depending on Localizer)
	 * And if all of them failed, it extracts the name for the Locale or the Object ID
     * 
     * @param aLocalizedNode The node to be localized
     * @param aLocale the Locale for which the node should be localized
     * @return The title of the node in the negotiated locale
     * @deprecated This class is deprecated and will be removed. If you want to keep the old way of locale resolution use com.ibm.portal.model.LocalizedContext,
     *             which offers a similar functionality.
     */
	public static String getTitle(final Localized aLocalizedNode, Locale aLocale) {
	    if (LOGGER.isLogging(110)) {
	        LOGGER.stackTrace(110, "getTitle", "LocaleHelper is deprecated and will be removed. Fix the calling code, use com.ibm.portal.model.LocalizedContext");
	    }
	    String title = null;
		
		// The search order is every locale LocaleIterator yields for aLocale, then the same for
		// each fallback locale. The first non-null title wins. A null locale goes straight to the
		// fallbacks.
		if (aLocale != null)
		{
			for (Iterator<Locale> liLocalesForLocale = new LocaleIterator(aLocale); liLocalesForLocale.hasNext(); )
			{
				title = aLocalizedNode.getTitle(liLocalesForLocale.next());
				if (title != null) return title;
			}
		}
		
		// The fallbacks come from the no-argument getFallbackLocales, so this step also logs its
		// own stack trace.
		for (Iterator<Locale> itFallbackLocales = getFallbackLocales(); itFallbackLocales.hasNext(); )
		{
			for (Iterator<Locale> liLocalesForLocale = new LocaleIterator(itFallbackLocales.next()); liLocalesForLocale.hasNext(); )
			{
				title = aLocalizedNode.getTitle(liLocalesForLocale.next());
				if (title != null) return title;
			}
		}
		
        // A Language node falls back to the display name of its own locale, first in aLocale and
        // then in the default locale. An empty name counts as missing.
        if (aLocalizedNode instanceof Language) {
            title = ((Language) aLocalizedNode).getLocale().getDisplayName(aLocale);
            if (title != null && !"".equals(title))
                return title;

            title = ((Language) aLocalizedNode).getLocale().getDisplayName();
            if (title != null && !"".equals(title))
                return title;
        }

		// Last resort is the object ID's unique name, or else its toString. A node that is neither
		// localized nor Identifiable gets an empty string.
		if (aLocalizedNode instanceof Identifiable)
		{
			ObjectID identifier = ((Identifiable)aLocalizedNode).getObjectID();
            title = identifier.getUniqueName();
            if (title == null) {
                title = identifier.toString();
            }

		} else {
            title = "";
        }
        
		return title;
	}
	
	/**
	 * Returns the localized title for the given node, based on the Locales from the request.
	 * The algorithm checks first whether one of the locales from the HTTP request is available.
	 * If that does not give a result, it uses the method getTitle(Localized, java.util.Locale). 
     * 
     * @param aLocalizedNode The node to be localized
     * @param aServletRequest the servlet request for which the node should be localized
     * @return The title of the node in the negotiated locale
     * @deprecated This class is deprecated and will be removed. If you want to keep the old way of locale resolution use com.ibm.portal.model.LocalizedContext,
     *             which offers a similar functionality.
     */
	@SuppressWarnings("deprecation")
    public static String getTitle(final Localized aLocalizedNode, ServletRequest aServletRequest) {
	    if (LOGGER.isLogging(110)) {
	        LOGGER.stackTrace(110, "getTitle", "LocaleHelper is deprecated and will be removed. Fix the calling code, use com.ibm.portal.model.LocalizedContext");
	    }
	    
		// Each request locale is tried exactly, without LocaleIterator expansion. Only if none
		// matches does the search move to the request's preferred locale with its expansions and
		// fallbacks.
		for (Enumeration<Locale> eLocales = aServletRequest.getLocales(); eLocales.hasMoreElements(); )
		{
			String title = aLocalizedNode.getTitle(eLocales.nextElement());
			
			if (title != null) return title;
		}
		
		return getTitle(aLocalizedNode, aServletRequest.getLocale());
	}
	
    /**
     * Returns the localized description for the given node. The algorithm tries to get the description in as many
     * languages as possible:
     * 1. all languages for the given language in the Locale
     * 2. all languages for the default language (depending on Localizer)
     * 3. all languages for the system language (depending on Localizer)
     * 
     * @param aLocalizedNode The node to be localized
     * @param aLocale the Locale for which the node should be localized
     * @return The description of the node in the negotiated locale
     * @deprecated This class is deprecated and will be removed. If you want to keep the old way of locale resolution use com.ibm.portal.model.LocalizedContext,
     *             which offers a similar functionality.
     */
    public static String getDescription(final Localized aLocalizedNode, Locale aLocale) {
        if (LOGGER.isLogging(110)) {
            LOGGER.stackTrace(110, "getDescription", "LocaleHelper is deprecated and will be removed. Fix the calling code, use com.ibm.portal.model.LocalizedContext");
	    }
        // Same search as getTitle, but with no display name or ID fallback after the fallback
        // locales.
        String description = "";
        
        if (aLocale != null)
        {
            for (Iterator<Locale> liLocalesForLocale = new LocaleIterator(aLocale); liLocalesForLocale.hasNext(); )
            {
                description = aLocalizedNode.getDescription(liLocalesForLocale.next());
                if (description != null) return description;
            }
        }
        
        for (Iterator<Locale> itFallbackLocales = getFallbackLocales(); itFallbackLocales.hasNext(); )
        {
            for (Iterator<Locale> liLocalesForLocale = new LocaleIterator(itFallbackLocales.next()); liLocalesForLocale.hasNext(); )
            {
                description = aLocalizedNode.getDescription(liLocalesForLocale.next());
                if (description != null) return description;
            }
        }
        
        return description;
    }
    
    /**
     * Returns the localized description for the given node, based on the Locales from the request.
     * The algorithm checks first whether one of the locales from the HTTP request is available.
     * If that does not give a result, it uses the method getDescription(Localized, Locale). 
     * 
     * @param aLocalizedNode The node to be localized
     * @param aServletRequest the servlet request for which the node should be localized
     * @return The description of the node in the negotiated locale
     * @deprecated This class is deprecated and will be removed. If you want to keep the old way of locale resolution use com.ibm.portal.model.LocalizedContext,
     *             which offers a similar functionality.
     */
    public static String getDescription(final Localized aLocalizedNode, ServletRequest aServletRequest) {
        if (LOGGER.isLogging(110)) {
            LOGGER.stackTrace(110, "getDescription", "LocaleHelper is deprecated and will be removed. Fix the calling code, use com.ibm.portal.model.LocalizedContext");
        }
        // Each request locale is tried exactly, as in getTitle. Then the search runs again from
        // the request's preferred locale through getDescription(Localized, Locale).
        for (Enumeration<Locale> eLocales = aServletRequest.getLocales(); eLocales.hasMoreElements(); )
        {
            String description = aLocalizedNode.getDescription(eLocales.nextElement());
            
            if (description != null) return description;
        }
        
        return getDescription(aLocalizedNode, aServletRequest.getLocale());
    }
    
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(LocaleHelper.class);
	private static final String EMPTY = "";
}
