package com.ibm.wps.propertybroker.common;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * A helper class which has common methods for objects that
 * can be localized
 *
 */
public abstract class LocalizedObject {

    /**
     * Cached class of this type, used to look up the logger.
     */
    static Class localizedObjectClass;

    /*
    Static initialization
    Instantiate the logger.
    */
    private static Logger log = LogManager.getLogManager().getLogger((localizedObjectClass == null)
            ? (localizedObjectClass = loadClass("com.ibm.wps.propertybroker.common.LocalizedObject"))
            : localizedObjectClass);

    /**
     * Storage for the titles.
     */
    protected HashMap titleMap = new HashMap();

    /**
     * Storage for the description.
     */
    protected HashMap descriptionMap = new HashMap();

    /**
     * Sets the localized title.
     * @param title The localized title to set.
     * @param locale Locale for the title.
     */
    public void setTitle(String title, Locale locale) {
        if (log.isLogging(112)) {
            log.entry(112, "setTitle",new Object[] {title, locale});
        }

        // A null locale makes this a no-op. A null title removes any stored title for that locale
        // instead of storing null.
        if (locale != null) {
            if (titleMap.containsKey(locale)) {
                titleMap.remove(locale);
            }
            if (title != null) {
                titleMap.put(locale, title);
                if (log.isLogging(112)) {
                    log.text(112, "setTitle", "setting locale and title in titleMap");
                }
            }
        }

        if (log.isLogging(112)) {
            log.exit(112, "setTitle");
        }
    }

    /**
     * Returns the title.
     * @param locale Locale to use when looking for a localization
     * of the title.
     * @return the localized title.
     */
    public String getTitle(Locale locale) {

        String rv = null;

        rv = getLocalizedString(locale, titleMap);
        return rv;
    }

    /**
     * Sets the localized description.
     * @param description The localized description to set.
     * @param locale The associated Locale.
     */
    public void setDescription(String description, Locale locale) {
        // Same rules as setTitle. A null locale does nothing, and a null description removes the
        // entry.
        if (locale != null) {
            if (descriptionMap.containsKey(locale)) {
                descriptionMap.remove(locale);
            }
            if (description != null) {
                descriptionMap.put(locale, description);
            }
        }

    }

    /**
     * Returns the description.
     * @param locale - the Locale to use to look
     * for a localization of the description
     * @return the description.
     */
    public String getDescription(Locale locale) {
        return getLocalizedString(locale, descriptionMap);
    }

    /**
     * Returns the locales for which a title or a description is known
     * to this object, each Locale listed only once.
     * @return an array of the locales supported by this object.
     */
    public Locale[] getSupportedLocales() {
        Vector list = new Vector();

        // Title locales go in first, then only those description locales not already listed, so
        // each locale appears once. For example, titles {en, de} and descriptions {de, fr} give
        // three locales. Order within each map follows HashMap iteration.
        Iterator it = titleMap.keySet().iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }

        it = descriptionMap.keySet().iterator();
        while (it.hasNext()) {
            Object potentialLocaleToAdd = it.next();
            if (!list.contains(potentialLocaleToAdd)) {
                list.add(potentialLocaleToAdd);
            }
        }
        // With no titles and no descriptions the result is a zero-length array.
        return (Locale[]) list.toArray(new Locale[] {});

    }

    /*
     * Look for a localized value of the property in the property map,
     * by looping through the Locales, to find a fit.
     */
    protected String getLocalizedString(Locale locale, HashMap map) {
        if (log.isLogging(112)) {
            log.entry(112, "getLocalizedString");
        }

        String rv = null;
        // A null locale, a null map or an empty map all yield null without creating the iterator.
        if (locale != null) {
            if (map != null) {
                if (!map.isEmpty()) {
                    // implement the lookup algorithm...
                    LocaleIterator it = new LocaleIterator(locale, Localizer.getDefault());

                    // get the first applicable one
                    while (it.hasNext() && rv == null) {
                        // The first locale in the iterator's sequence that has an entry wins. The
                        // loop stops as soon as rv is non-null.
                        Locale itLocale = (Locale) it.next();
                        if (log.isLogging(112)) {
                            log.exit(112, "getLocalizedString", "itLocale = " + itLocale);
                        }

                        rv = (String) map.get(itLocale);
                    }
                }
            }
        }

        if (log.isLogging(112)) {
            log.exit(112, "getLocalizedString", rv);
        }
        return rv;
    }

    static Class loadClass(String className) {
        // Class.forName loads and initializes the class. A missing class is rethrown as an Error,
        // so the static logger initializer needs no try block.
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
