package com.ibm.portal;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.utilities.collections.lists.UnmodifiableList;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

/**
 * Sorted collection of localized for single locale.
 * 
 * <p>
 * This points towards unmodifiable collection of Localized implementations.<br>
 * Behind the scenes, the collection is actually represented as list.
 * </p>
 * 
 * <p>
 * It is recommended to implement the collection as unmodifiable List, or better list with underlying sorted subset, so that inspection of only first items is fast.
 * </p>
 * 
 * <p>
 * It is possible to get comparator imposing sort ordering over its items. If comparator is missing, the natural ordering of seed key is used.
 * </p>
 * 
 * @see Localized
 */
public interface SortedLocalizedListModel<T extends Localized> extends CountableIterableListModel<T>, Map.Entry<Locale, UnmodifiableList<? extends Map.Entry<? extends T, ? extends String>>> {

	/**
	 * 
	 * @return the comparator ordering the sort keys
	 */
	public Comparator<? super String> getComparator();
}
