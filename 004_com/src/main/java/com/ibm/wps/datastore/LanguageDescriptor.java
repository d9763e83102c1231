/*
 * Holds the languages configured in /config/language.properties. They are loaded lazily, once,
 * into an ordered list and a map keyed by Locale. Every static finder calls checkToLoad first,
 * then reads those shared collections. findMatching falls back step by step to a related locale,
 * then English, then the first loaded entry. getTitle localizes a language's name through the
 * nls.LocaleNames bundle, or falls back to the JDK display name.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class LanguageDescriptor {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //
    // Constants
    //

    private static final String PROPS_FILE = "/config/language.properties";

    /**
     * Bundle keys are the toString form of each configured locale, for example "pt_BR" for
     * Locale("pt", "BR").
     */
    private static final String NLS_NAMES_FILE = "nls.LocaleNames";

    //
    // Private Final Static Fields
    //

    private final static Logger logger =
        LogManager.getLogManager().getLogger((LanguageDescriptor.languageDescriptorClass == null) ? LanguageDescriptor.languageDescriptorClass = loadClass("com.ibm.wps.datastore.LanguageDescriptor") : LanguageDescriptor.languageDescriptorClass);

    //
    // Private Instance Fields
    //

    private Locale iLocale;

    //
    // Private Static Fields
    //
    private static volatile boolean cIsLoaded = false;
    /**
     * Filled together with cLanguagesByLocale, in the order that Properties.propertyNames
     * enumerates the keys. A locale configured twice appears twice here, but the map keeps only
     * the later entry.
     */
    private static List cLanguagesByOrder = new LinkedList();
    private static Map cLanguagesByLocale = new HashMap();

    //
    // Public Instance Methods
    //

    public Locale getLocale() {
        return iLocale;
    }

    /**
     * Returns the title of this language in the given locale, falling back to the JDK display name.
     */
    public String getTitle(Locale aLocale) {
        // A null locale becomes the Localizer default, for both the bundle lookup and the
        // display-name fallback.
        if (aLocale == null)
            aLocale = Localizer.getDefault();

        String returnValue = null;
        try {
            ResourceBundle rBundle = ResourceBundle.getBundle(NLS_NAMES_FILE, aLocale);
            // getString throws MissingResourceException when either the bundle or the key is
            // missing; the catch logs it and returnValue stays null.
            returnValue = rBundle.getString(iLocale.toString());
        } catch (MissingResourceException mrEx) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "getTitle",
                    DataStoreMessages.FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3,
                    new Object[] {
                        LanguageDescriptor.NLS_NAMES_FILE,
                        aLocale.toString(),
                        iLocale });
            }
        }
        if (returnValue == null) {
            if (logger.isLogging(101)) {
                logger.message(
                    101,
                    "getTitle",
                    DataStoreMessages.NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2,
                    new Object[] { iLocale.toString(), aLocale.toString()});
            }
            // Fallback, e.g. Locale "de" shown in an English locale gives "German".
            returnValue = iLocale.getDisplayName(aLocale);
        }
        return returnValue;
    }

    //
    // Static Methods
    //

    /**
     * Returns the best matching language, falling back to English and then to the first configured language.
     */
    public static LanguageDescriptor findMatching(Locale aLocale) {
        checkToLoad();

        LanguageDescriptor langDesc = (LanguageDescriptor) cLanguagesByLocale.get(aLocale);
        if (langDesc != null) {
            return langDesc;
        } else {
            // Walks the candidate locales that LocaleIterator derives from the requested and
            // default locales, and stops at the first one that is configured.
            LocaleIterator it = new LocaleIterator(aLocale, Localizer.getDefault());
            while (langDesc == null && it.hasNext()) {
                langDesc = (LanguageDescriptor) cLanguagesByLocale.get(it.next());
            }

            // Falls back to English, then to the first loaded entry. Returns null only when
            // nothing was configured at all.
            if (langDesc == null) {
                langDesc = (LanguageDescriptor) cLanguagesByLocale.get(new Locale("en", ""));
                if (langDesc == null && cLanguagesByOrder.size() > 0) {
                    langDesc = (LanguageDescriptor) cLanguagesByOrder.get(0);
                }
            }
        }

        return langDesc;
    }

    public static LanguageDescriptor find(Locale aLocale) {
        checkToLoad();
        // Exact match only, so a locale that is not configured gives null.
        return (LanguageDescriptor) cLanguagesByLocale.get(aLocale);
    }

    /**
     * Returns all configured languages, or <code>null</code> if there are none.
     */
    public static LanguageDescriptor[] findAll() {
        checkToLoad();
        // Gives null rather than an empty array when no language is loaded, e.g. when the
        // properties file is missing, so callers must check.
        LanguageDescriptor[] result = null;
        if (cLanguagesByOrder.size() > 0) {
            result = (LanguageDescriptor[]) cLanguagesByOrder.toArray(new LanguageDescriptor[cLanguagesByOrder.size()]);
        }
        return result;
    }

    //
    // Public Instance Methods
    //

    public String toString() {
        return iLocale.toString();
    }

    //
    // Private Static Methods
    //

    // Loads the configured languages once from the properties file.
    private static void checkToLoad() {
        // Double-checked locking: cIsLoaded is volatile, and it is written only after both
        // collections are filled, so an unsynchronized reader that sees true also sees the loaded
        // data.
        if (!cIsLoaded) {

            // Locks on this class's Class object, the same monitor that static synchronized
            // methods of the class would use.
            synchronized ((languageDescriptorClass == null) ? languageDescriptorClass = loadClass("com.ibm.wps.datastore.LanguageDescriptor") : languageDescriptorClass) {
                if (!cIsLoaded) {
                    Properties props = new Properties();
                    InputStream in = null;

                    try {
                        in =
                            ((languageDescriptorClass == null)
                                ? languageDescriptorClass = loadClass("com.ibm.wps.datastore.LanguageDescriptor")
                                : languageDescriptorClass)
                                .getResourceAsStream(
                                PROPS_FILE);
                        // getResourceAsStream returns null for a missing resource; turning that
                        // into an IOException sends it down the same logging path as a read
                        // failure.
                        if (in == null) {
                            throw new IOException(PROPS_FILE);
                        }
                        props.load(in);

                        String key;
                        String languageDesc;
                        StringTokenizer tokenizer;
                        LanguageDescriptor ld;
                        Enumeration e = props.propertyNames();

                        while (e.hasMoreElements()) {
                            key = (String) e.nextElement();
                            if (key.startsWith("language")) {
                                languageDesc = props.getProperty(key);
                                // Only the first comma-separated token of the value is used, as
                                // the locale; any further tokens are ignored.
                                tokenizer = new StringTokenizer(languageDesc, ",");

                                ld = new LanguageDescriptor();

                                try {
                                    // nextToken throws NoSuchElementException when the value is
                                    // empty or only commas; that entry is skipped and logged, and
                                    // loading continues.
                                    ld.iLocale = LocaleUtils.parseLocale(tokenizer.nextToken());

                                    cLanguagesByOrder.add(ld);
                                    cLanguagesByLocale.put(ld.iLocale, ld);
                                } catch (NoSuchElementException exc) {

                                    if (logger.isLogging(101)) {
                                        logger.message(
                                            101,
                                            "checkToLoad",
                                            DataStoreMessages.KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1,
                                            new Object[] { key });
                                    }
                                }
                            }
                        }
                    } catch (IOException exc) {
                        // After a failed load the collections stay as they were, usually empty,
                        // and the code still reaches the line that marks loading done.
                        if (logger.isLogging(100)) {
                            logger.message(
                                100,
                                "checkToLoad",
                                DataStoreMessages.FILE_NOT_FOUND_1,
                                new Object[] { PROPS_FILE },
                                exc);
                        }
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }

                    // Set even after an error, so the file is never read again in this class
                    // loader.
                    cIsLoaded = true;
                }
            }
        }
    }
    
    // Cached class object of this class, resolved lazily by loadClass().
    static Class languageDescriptorClass;

    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError, so the static field
     * initializer and the lock expression can call it without a throws clause.
     */
    static Class loadClass(String name) {
    	try {
        	return Class.forName(name);
    	} catch (ClassNotFoundException ex) {
        	throw new NoClassDefFoundError(ex.getMessage());
    	}
    }
}
