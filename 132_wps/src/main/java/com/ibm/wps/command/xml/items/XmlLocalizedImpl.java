/*
 * Holds title and description pairs per locale. Entries are added one at a time through setAll and
 * found by a linear scan of that single list. Entries keep insertion order, and getLocales and
 * iterator walk the same list, so a locale added twice appears twice in both.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class XmlLocalizedImpl implements Localized, ListModel {
	class LocalizedStuff {
		String myTitle;
		String myDescription;
		Locale myLocale;
		public LocalizedStuff(String title, String descr, Locale locale) {
			myTitle = title;
			myDescription = descr;
			myLocale = locale;
		}
	}
	
	class Locales implements ListModel {
		ArrayList locales = new ArrayList(2);
		public Iterator iterator() throws ModelException {
			return locales.iterator();
		}
	}
		
	ArrayList myLocalized = new ArrayList(2);
	
	public void setAll(String title,String desc, Locale locale) {
		LocalizedStuff stuff = new LocalizedStuff(title,desc,locale);
		myLocalized.add(stuff);
	}
	
	public String getTitle(Locale aLocale) {
		for(Iterator it = myLocalized.iterator(); it.hasNext(); ) {
			LocalizedStuff stuff = (LocalizedStuff)it.next();
			// The first entry whose locale equals the argument wins, so a later setAll for the
			// same locale never replaces an earlier one. A stored null locale throws here when the
			// scan reaches it.
			if (stuff.myLocale.equals(aLocale))
				return stuff.myTitle;
		}
		
		return null;
	}

	public String getDescription(Locale aLocale) {
		for(Iterator it = myLocalized.iterator(); it.hasNext(); ) {
			LocalizedStuff stuff = (LocalizedStuff)it.next();
			if (stuff.myLocale.equals(aLocale))
				return stuff.myDescription;
		}
		
		return null;
	}

	public ListModel getLocales() {
		Locales locales = new Locales();
		for(Iterator it = myLocalized.iterator(); it.hasNext(); ) {
			LocalizedStuff stuff = (LocalizedStuff)it.next();
			locales.locales.add(stuff.myLocale);
		}
		
		return locales;
	}

	/**
	 * Yields the LocalizedStuff entries themselves, not the Locale objects that getLocales
	 * returns.
	 */
	public Iterator iterator() throws ModelException {
		return myLocalized.iterator();
	}

}
