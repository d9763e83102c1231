/*
 * Describes one language held only in memory: a main and an alternative locale, a title map keyed
 * by locale, an object ID, and active, bidi and default flags, all filled through setters. The
 * persistence-style methods report no stored state, and store, touch and delete throw
 * UnsupportedOperationException. getTitle resolves a display title in three steps: a title set for
 * the locale, then the nls.LocaleNames bundle, then the JDK display name of the main locale.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * IMPLEMENTATION CLASS for {@link LanguageDescriptor}.
 */
public class LanguageDescriptorImpl implements LanguageDescriptor {


	/**
	 * Property file 
	 */
	private static final String PROPS_FILE = "/config/language.properties";

	/**
	 * nls file for the LocaleNames
	 */
	private static final String NLS_NAMES_FILE = "nls.LocaleNames";

	/**
	 * The logger of this class.
	 */
	private static final Logger logger = 
		LogManager.getLogManager().getLogger(LanguageDescriptorImpl.class);


	/**
	 * The locale this descriptor describes.
	 */	
	private Locale iLocale;




	/**
	 * @see com.ibm.wps.datastore.LanguageDescriptor#getLocale()
	 */
	public Locale getLocale() {
		return iLocale;
	}

	/**
	 * Sets the locale.
	 */
	public void setLocale(Locale aLocale) {
		iLocale = aLocale;
	}

	/**
	 * The alternative locale of the language, the titles set for locales, and the flags. The
	 * descriptors are read from the language properties file, so they live in memory only.
	 */
	private Locale iLocaleAlt;
	/**
	 * Keys are the locales added, in insertion order; a null value marks a locale added without a
	 * title, which getTitle then resolves from the bundle or the JDK.
	 */
	private final Map<Locale, String> iTitles = new LinkedHashMap<Locale, String>();
	/**
	 * New descriptors start active; bidi and default start false.
	 */
	private boolean iActive = true;
	private boolean iBidi;
	private boolean iDefault;
	private ObjectID iObjectID;

	public Locale getLocaleAlt() {
		return iLocaleAlt;
	}

	public void setLocaleAlt(Locale aLocale) {
		iLocaleAlt = aLocale;
	}

	public boolean isActive() {
		return iActive;
	}

	public void setActive(boolean active) {
		iActive = active;
	}

	public boolean isBidi() {
		return iBidi;
	}

	public void setBidi(boolean bidi) {
		iBidi = bidi;
	}

	public boolean isDefault() {
		return iDefault;
	}

	public void setDefault(boolean defaultLocale) {
		iDefault = defaultLocale;
	}

	public void setTitle(Locale aLocale, String aTitle) {
		iTitles.put(aLocale, aTitle);
	}

	public void addLocale(Locale aLocale, String aTitle) {
		iTitles.put(aLocale, aTitle);
	}

	public void addLocale(Locale aLocale) {
		// Registers the locale with no title, so getTitle falls through to the bundle lookup for
		// it.
		iTitles.put(aLocale, null);
	}

	public Collection<Locale> getLocales() {
		// Returns the map's key set view, so removing a locale from it also removes that locale's
		// title.
		return iTitles.keySet();
	}

	public void removeLocale(Locale aLocale) {
		iTitles.remove(aLocale);
	}

	public void removeLocales() {
		iTitles.clear();
	}

	public ObjectID getObjectID() {
		return iObjectID;
	}

	public void setObjectID(ObjectID anObjectID) {
		iObjectID = anObjectID;
	}

	public Date getCreated() {
		return null;
	}

	public Date getLastModified() {
		return null;
	}

	public boolean existsInDB() {
		return false;
	}

	public void store() {
		throw new UnsupportedOperationException("Languages are read from " + PROPS_FILE);
	}

	public void touch() {
		throw new UnsupportedOperationException("Languages are read from " + PROPS_FILE);
	}

	public void delete() {
		throw new UnsupportedOperationException("Languages are read from " + PROPS_FILE);
	}



	/**
	 * @see com.ibm.wps.datastore.LanguageDescriptor#getTitle(Locale)
	 */
	public String getTitle(Locale aLocale) {
        // A title set for the locale comes first.
        if (iTitles.get(aLocale) != null) {
            return iTitles.get(aLocale);
        }
        if (aLocale == null) {
            // A null locale is replaced only after the title map lookup, so a title stored under a
            // null key still wins; the bundle lookup then uses the default locale.
            aLocale = Localizer.getDefault();
        }
        String returnValue = null;
        try {
            ResourceBundle rBundle = ResourceBundle.getBundle(NLS_NAMES_FILE, aLocale);
            // The bundle is loaded in the requested locale and looked up by this descriptor's
            // locale string; for example, with iLocale "de" and a request for "en", key "de" is
            // read from the English bundle.
            returnValue = rBundle.getString(iLocale.toString());
        } catch (MissingResourceException mrEx) {
            if (logger.isLogging(101)) {
                logger.message(101,
                    "getTitle", 
                    DataStoreMessages.FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3,
                    new Object[] { NLS_NAMES_FILE, aLocale.toString(), iLocale});
            }
        }
        // Only a MissingResourceException leaves the value null here, so one failed lookup logs
        // both messages at the same level.
        if (returnValue == null) {
            if (logger.isLogging(101)) {
                logger.message(101, 
                    "getTitle",
                    DataStoreMessages.NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2, 
                    new Object[] {iLocale.toString(), aLocale.toString()});
            }
            // JDK fallback: for locale de asked for in en, this yields "German".
            returnValue = iLocale.getDisplayName(aLocale);
        }
        return returnValue;
	}


	/**
	 * Object.toString()
	 */
	public String toString() {
		// Prints only the main locale, such as en_US.
		return iLocale.toString();
	}
}
