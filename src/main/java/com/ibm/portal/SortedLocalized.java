package com.ibm.portal;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.utilities.collections.maps.MapAccessor;

import java.util.Locale;

/**
 * Sorted collection of localized.
 * 
 * <p>
 * This is a SortedMap indexed by locale, with list of Entry defining mapping between localized and sort key.
 * </p>
 * 
 * @see Localized
 * @see com.ibm.portal.SortedLocalizedListModel
 */
public interface SortedLocalized<T extends Localized> extends CountableIterableListModel<Locale>, MapAccessor<SortedLocalizedListModel<? extends T>> {

	/**
	 * Gets the sorted items that all share the same locale
	 * 
	 * @param locale
	 *            the locale
	 * @return the localized list model
	 */
	public SortedLocalizedListModel<? extends T> getItems(Locale locale);

}
