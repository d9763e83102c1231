/*
 * Builds function objects over Localized values for the Functional operator framework: operators
 * mapping a locale to its title, its description or a title/description array, and an operator
 * that snapshots a Localized. The snapshot reads every locale with its title and description once,
 * at construction, into an unmodifiable map and then answers lookups, iteration and size from that
 * map alone. The title and description operators instead keep the source and query it on every
 * call, so they see later changes to it.
 */
package com.ibm.wps;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.TitleDescriptionOperator;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class LocalizedUtils {
	
	/**
	 * Holds no state, so one shared instance is handed out by copy(); each call of unFct builds a
	 * fresh snapshot of its argument.
	 */
	final private static class CopyOperator implements Functional.UnaryOperator<Localized, Localized> {
		public Localized unFct(final Localized localized) throws StlException {
			return new LocalizedOnLocalizedCopy(localized);
		}
	}
	
	final private static class DescriptionOperator implements Functional.UnaryOperator<Locale, String> {
		private final Localized localized;
		private DescriptionOperator(final Localized localized) {
			this.localized = localized;
		}
		
		public String unFct(final Locale in) throws StlException {
			return localized.getDescription(in);
		}
	}
	
	/**
	 * Acts as its own locale list: getLocales returns this, and iterator and size both come from
	 * the map's key set.
	 */
	private static final class LocalizedOnLocalizedCopy implements Localized, CountableIterableListModel<Locale>, Serializable, Unmodifiable, Cloneable {
		
		private static final long serialVersionUID = 85L;

		/**
		 * Each locale maps to a pair whose key is the title and whose value is the description.
		 */
		private final UnmodifiableMap<Locale, Map.Entry<String, String>> titles;
		
		private LocalizedOnLocalizedCopy(final Localized localized) {
			final Map titles = Collections.newHashMap();
			
			// If reading the source throws ModelException, the error is logged and construction
			// still completes with the locales copied before the failure.
			try {
				for (Iterator<Locale> iterator = localized.getLocales().iterator(); iterator.hasNext();) {
					final Locale locale = iterator.next();
					titles.put(locale, Functional.pair(localized.getTitle(locale), localized.getDescription(locale)));
				}
			} catch (ModelException e) {
				ExceptionLogger.logThrowable(e);
			}
			
			this.titles = Maps.unmodifiableMap(titles, LocaleUtils.getComparator());			
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
		 */
		public String getDescription(final Locale locale) {
			// A locale missing from the snapshot yields null instead of throwing; getTitle behaves
			// the same way.
			final Map.Entry<String, String> current = titles.get(locale);
				
			return (current == null) ? null : current.getValue();
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.Localized#getLocales()
		 */
		public CountableIterableListModel<Locale> getLocales() {
			return this;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
		 */
		public String getTitle(final Locale locale) {
			final Map.Entry<String, String> current = titles.get(locale);
				
			return (current == null) ? null : current.getKey();
		}
		
		/**
		 * This is optimized to return this, because this class is Unmodifiable
		 * 
		 * @return This pointer
		 */
		@Override
		public LocalizedOnLocalizedCopy clone() {
			return this;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Iterable#iterator()
		 */
		public Iterator<Locale> iterator() {
			return titles.keySet().iterator();
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.portal.model.CountableModel#size()
		 */
		public int size() {
			return titles.size();
		}
	}
	
	private final static class TitleOperator implements Functional.UnaryOperator<Locale, String> {
		private final Localized localized;
		private TitleOperator(final Localized localized) {
			this.localized = localized;
		}
		
		public String unFct(final Locale in) throws StlException {
			return localized.getTitle(in);
		}
	}
	
	/**
	 * Shared safely because CopyOperator has no fields.
	 */
	private static final CopyOperator COPY_OPERATOR = new CopyOperator();
	protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	public static final Functional.UnaryOperator<Localized, Localized> copy() {
		return COPY_OPERATOR;
	}
	
	/**
	 * Takes the snapshot at once, whereas copy() with no argument returns an operator that
	 * snapshots each value later passed to it.
	 */
	public static final Localized copy(final Localized in) {
		return new LocalizedOnLocalizedCopy(in);
	}
	
	/**
	 * The returned operator keeps a reference to the given Localized and calls getDescription on
	 * it for each locale passed in.
	 */
	public static final Functional.UnaryOperator<Locale, String> description(final Localized localized) {
		return new DescriptionOperator(localized);
	}

	public static final Functional.UnaryOperator<Locale, String> title(final Localized localized) {
		return new TitleOperator(localized);
	}
	
	/**
	 * Returns a TitleDescriptionOperator over the given source, mapping a locale to a String
	 * array.
	 */
	public static final Functional.UnaryOperator<Locale, String[]> titleDescription(final Localized localized) {
		return new TitleDescriptionOperator(localized);
	}
}
