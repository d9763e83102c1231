package com.ibm.wps.model.impl;

import com.ibm.portal.PagedIterator;

import java.util.Iterator;

/**
 * Default implementation of the {@code PagedIterator} interface. This
 * implementation provides no thread synchronization.
 * <p>
 * 
 * @param <T> the type of elements returned by this iterator.
 * 
 * @see com.ibm.portal.PagedIterator
 */
public class DefaultPagedIterator<T> implements PagedIterator<T> {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	private final Iterator<T> iterator;

	public DefaultPagedIterator(final Iterator<T> iterator) {
		super();

		this.iterator = iterator;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.PagedIterator#next(T[])
	 */
	public int next(final T[] chunk) {
		if (chunk == null) {
			throw new IllegalArgumentException(
					"The parameter \"chunk\" must not be null.");
		}

		// An empty chunk returns 0 without advancing the iterator.
		if (chunk.length == 0) {
			return 0;
		}

		int index = 0;

		while ((index < chunk.length) && iterator.hasNext()) {
			chunk[index++] = iterator.next();
		}

		final int size = index;

		// Clear the unused tail so leftovers in a reused array are not read as results; e.g. a
		// chunk of 5 with 2 elements left returns 2 and nulls slots 2 to 4.
		while (index < chunk.length) {
			chunk[index++] = null;
		}

		return size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.PagedIterator#skip(int)
	 */
	public int skip(final int number) {
		if (number <= 0) {
			throw new IllegalArgumentException(
					"The parameter \"number\" must not be negative or zero.");
		}

		int count = 0;

		// May stop short when the iterator runs out; the return value is the count actually
		// skipped, which can be less than number.
		while ((count < number) && iterator.hasNext()) {
			count++;

			iterator.next();
		}

		return count;
	}
}
