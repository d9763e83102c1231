/*
 * Holds a locale and a list of entries, each pairing an item with its localized string, and
 * compares entries by that string with the supplied comparator. The instance passes itself as the
 * comparator when the unmodifiable list is built. Iteration yields only the items, taken from the
 * first part of each entry. As a map entry its key is the locale and its value is the list, and
 * setValue is refused. The debug dump writes the locale and the list.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.Localized;
import com.ibm.portal.SortedLocalizedListModel;
import com.ibm.utilities.collections.AbstractUnmodifiableCollection;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.lists.Lists;
import com.ibm.utilities.collections.lists.UnmodifiableList;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SortedLocalizedListModelImpl<T extends Localized> extends AbstractUnmodifiableCollection<T> implements
		SortedLocalizedListModel<T>, Comparator<Map.Entry<? extends T, ? extends String>>, Unmodifiable, DebugParser
{
	protected static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

	private final Comparator<? super String> comparator;
	private final Locale locale;
	private final UnmodifiableList<? extends Entry<? extends T, ? extends String>> items;

	public SortedLocalizedListModelImpl(Locale aLocale, Comparator<? super String> aComparator,
			Collection<? extends Entry<? extends T, ? extends String>> aCollection)
	{
		super();
		locale = aLocale;
		// Passes this instance, whose compare orders entries by their strings, to the list factory
		// together with the given collection.
		comparator = aComparator;
		items = Lists.unmodifiableList(this, aCollection);
	}

	public SortedLocalizedListModelImpl<T> clone()
	{
		return this;
	}

	public int compare(Entry<? extends T, ? extends String> entry1,
			Entry<? extends T, ? extends String> entry2)
	{
		assert (entry1 != null);
		assert (entry2 != null);
		return comparator.compare(entry1.getValue(), entry2.getValue());
	}

	public Comparator<? super String> getComparator()
	{
		return comparator;
	}

	public XMLReader getDumpReader(final Map context)
	{
		return new DebugParserBase(this, context)
		{
			public void dump(Object content) throws SAXException,
					IOException
			{
				dumpObject("locale", locale);
				dumpList("items", items);
			}
		};
	}

	public Locale getKey()
	{
		return locale;
	}

	public UnmodifiableList<? extends Entry<? extends T, ? extends String>> getValue()
	{
		return items;
	}

	public Iterator<T> iterator()
	{
		return Algorithm.iterator(Functional.select1st(), items.iterator());
	}

	public UnmodifiableList<? extends Entry<? extends T, ? extends String>> setValue(
			UnmodifiableList<? extends Entry<? extends T, ? extends String>> aValue)
	{
		throw new UnsupportedOperationException();
	}

	public int size()
	{
		return items.size();
	}

	@Override
	public String toString()
	{
		return Helper.toDebugString(this);
	}
}
