package com.ibm.wps.app.cai.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Titles and descriptions stored by Locale built from "xx" or "xx-YY" strings; both maps share one
 * list of locales.
 */
public class LocalizedDescription extends NamedItem implements Localized, Serializable {
	static final long serialVersionUID = 5211486742957763071L;

	public LocalizedDescription(String name) {
        super(name);
    }

    public LocalizedDescription(String name, String guid) {
        super(name, guid);
    }

    public LocalizedDescription() {
        super();
    }

    private HashMap titles = new HashMap(1);

    private HashMap descriptions = new HashMap(1);

    /**
     * Locales in first-seen order; used as the last fallback order in DisplayLocalizedDescriptor.
     */
    private ArrayList locales = new ArrayList(1);

    // implement Localized
    public String getTitle(Locale locale) {
        // Exact Locale match only: a title stored under en-US is not found by a lookup for
        // English.
        return getLocalizedString(titles, locale);
    }

    // implement Localized
    public String getDescription(Locale locale) {
        return getLocalizedString(descriptions, locale);
    }

    // implement Localized
    public ListModel getLocales() {
        // Iterates the live internal list, so locales added later appear in new iterations.
        return new ListModel() {
            public Iterator iterator() throws ModelException {
                return locales.iterator();
            }
        };
    }

    public void addTitle(String language, String value) {
        addLocalizedString(titles, language, value);
    }

    public void addDescription(String language, String value) {
        addLocalizedString(descriptions, language, value);
    }

    // get the Locale for this language string and add it to our list of locales if it has not been seen before.
    Locale addLocale(String lang) {
        Locale locale;
        if (lang == null) {
            //use the system default if we have no language
            locale = Locale.getDefault();

        } else {
            locale = new Locale(lang);
            if (!locales.contains(locale)) {
                locales.add(locale);
            }

        }
        return locale;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name=");
        sb.append(this.name);
        sb.append(", title=");
        sb.append(this.titles);
        sb.append(", description=");
        sb.append(this.descriptions);
        return sb.toString();
    }

    private String getLocalizedString(Map map, Locale locale) {
        return (String) map.get(locale);
    }

    /**
     * A later value for the same language replaces the earlier one.
     */
    private void addLocalizedString(Map map, String lang, String data) {
        map.put(nlsToLocale(lang), data);
    }

    // This method can handle the standard NLS format of:
    // xx[-YY]
    // where xx is the language code
    // optionally followed by a '-' followed by
    // the country code

    // get the Locale for this language string and add it to our list of locales if it has not been seen before.
    private Locale nlsToLocale(String lang) {

        // A null language stores under the JVM default locale but does not add it to the locale
        // list, so getLocales never lists it.
        Locale locale = Locale.getDefault();

		if (lang != null) {
            String s_lang = lang;
            String s_country = "";
            int pos = lang.indexOf("-");
            // Only the first '-' splits: "en-US" gives en_US and "zh-Hant-TW" gives language zh
            // and country "Hant-TW". A leading '-' is not a separator.
            if (pos > 0) {
                s_lang = lang.substring(0, pos);
                s_country = lang.substring(pos + 1);
            }
            locale = new Locale(s_lang, s_country);
            if (!locales.contains(locale)) {
                locales.add(locale);
            }

        }
        return locale;
    }
}
