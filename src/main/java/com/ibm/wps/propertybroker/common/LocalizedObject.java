/*
 * Keeps titles and descriptions per locale in two maps and answers lookups with locale fallback.
 * Setters replace or clear the entry for one locale, and getters search for the closest stored
 * value. The supported locales are the union of both maps' keys.
 */
package com.ibm.wps.propertybroker.common;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public abstract class LocalizedObject {

    private static Logger log =  LogManager.getLogManager().getLogger(LocalizedObject.class);

    protected HashMap titleMap = new HashMap();
    protected HashMap descriptionMap = new HashMap();

    /**
     * A null title removes any existing entry for that locale instead of storing null, so setting
     * null clears the title.
     */
    public void setTitle(String aTitle, Locale aLocale) {

	if(log.isLogging(112)) {
	    log.entry(112,"setTitle", new Object[]{aTitle, aLocale});
	}
	
	if (aLocale != null) { //  no unique value -> no insert
	    if (titleMap.containsKey(aLocale)) {
		titleMap.remove(aLocale);
	    }
	    if (aTitle != null) {
		titleMap.put(aLocale,aTitle);
		if(log.isLogging(112)) {
		    log.text(112,"setTitle", "setting locale and title in titleMap");
		}
	    }
	}
	
	if(log.isLogging(112)) {
	    log.exit(112,"setTitle");
	}
    }
    
    public String getTitle(Locale aLocale) {
	return getLocalizedString(aLocale, titleMap);
    }   

    /**
     * Follows the same rule as setTitle: a null description clears the entry, and a null locale
     * changes nothing.
     */
    public void setDescription(String aDesc, Locale aLocale) {
	if (aLocale != null) { // no unique value -> no insert
	    if (descriptionMap.containsKey(aLocale)) {
		descriptionMap.remove(aLocale);
	    }
	    if (aDesc != null) {
		descriptionMap.put(aLocale, aDesc);
	    }
	}
    }

    public String getDescription(Locale aLocale) {
	return getLocalizedString(aLocale, descriptionMap);
    }

    /**
     * Title locales come first, then any description locales not already present. The order within
     * each group follows HashMap iteration and is not fixed.
     */
    public Locale[] getSupportedLocales() {
	Vector vec = new Vector();
	Iterator it = titleMap.keySet().iterator();
	while (it.hasNext()) {
	    vec.add(it.next());
	}
	it = descriptionMap.keySet().iterator();
	while (it.hasNext()) {
	    Object key = it.next();
	    if (!vec.contains(key)) {
		vec.add(key);
	    }
	}
	return (Locale[]) vec.toArray(new Locale[0]);
    }

    /**
     * Walks the locales that LocaleIterator yields from the requested locale and the Localizer
     * default, stopping at the first one with a stored value. A null locale, a null or empty map,
     * or no match gives null.
     */
    protected String getLocalizedString(Locale aLocale, HashMap stringMap) {
	
	if(log.isLogging(112)) {
	    log.entry(112,"getLocalizedString");
	}
	
	String result = null;
	if (aLocale != null) {
	    if (stringMap != null && !stringMap.isEmpty()) {
		LocaleIterator it = new LocaleIterator(aLocale, Localizer.getDefault());
		while (it.hasNext() && result == null) {
		    Locale itLocale = it.next();
		    if(log.isLogging(112)) {
			log.exit(112, "getLocalizedString", "itLocale = "+itLocale);
		    }
		    result = (String) stringMap.get(itLocale);
		}
	    }
	}
	if(log.isLogging(112)) {
	    log.exit(112, "getLocalizedString", result);
	}
	
	return result;
    }

}
