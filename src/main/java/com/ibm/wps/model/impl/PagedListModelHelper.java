package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.Collection;
import java.util.Iterator;

/**
 * A collection of factories to create and work with PagedListModels.
 */
public final class PagedListModelHelper {

	private static final String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	/**
	 * No instances are made; all members are static.
	 */
	private PagedListModelHelper() {
		// private constructor to prevent instantiation.
	}

	/**
	 * A null or empty collection returns the shared EMPTY_LIST. Otherwise the collection's
	 * iterator is taken once, at this point.
	 */
	public static <E> PagedListModel<E> from(Collection<E> collection) {
		if (collection == null || collection.isEmpty())
			return EMPTY_LIST;
		return new PagedListModelImpl<E>(
				collection);
	}

	/**
	 * Create a PagedListModel for the elements in the specified Iterator.
	 * 
	 * @param iterator
	 *            the elements for the PagedListModel.
	 * @return the PagedListModel.
	 */
	public static final <E> PagedListModel<E> from(Iterator<E> iterator) {
		// Emptiness is tested with hasNext only. A non-empty iterator is passed on without any
		// element taken from it.
		if (iterator == null || (!iterator.hasNext()))
			return emptyPagedListModel();
		return new PagedListModelImpl<E>(
				iterator);
	}

	/**
	 * Returns empty {@link PagedListModel}
	 */
	public static final <T> PagedListModel<T> emptyPagedListModel() {
		return EMPTY_LIST;
	}

	/**
	 * Return an empty PagedListModel.  The PagedListModel
	 * returned by this method is a constant and is thread safe.
	 * 
	 * @param <T> the type of this PagedListModel.
	 * @return the PagedListModel.
	 */
	public static final <T> PagedListModel<T> emptyPagedIterator() {
		// This returns the same constant as emptyPagedListModel.
		return EMPTY_LIST;
	}
	
	/**
	 * Return a PagedIterator that wraps an Iterator.
	 * 
	 * @param iterator the immutable wrapped Iterator.
	 * @return the PagedIterator.
	 */
	public static final <T> PagedIterator<T> pagedIterator(Iterator<T> iterator) {
		return new DefaultPagedIterator<T>(iterator);
	}

	/**
	 * This wraps one iterator, which both iterator() and pagedIterator() share. The model can be
	 * walked only once, and a later call sees just the remaining elements.
	 */
	private static class PagedListModelImpl<T> implements PagedListModel<T> {

		private final Iterator<T> iterator;

		/**
		 * 
		 * @param collection
		 *            the collection whose iterator is wrapped.
		 */
		public PagedListModelImpl(Collection<T> collection) {
			this.iterator = collection.iterator();
		}

		/**
		 * 
		 * @param iterator
		 *            the iterator to wrap.
		 */
		public PagedListModelImpl(Iterator<T> iterator) {
			this.iterator = iterator;
		}

		/**
		 * @see PagedListModel#pagedIterator()
		 */
		public PagedIterator<T> pagedIterator() throws ModelException {
			return new DefaultPagedIterator<T>(iterator()); 
		}

		/**
		 * @see com.ibm.portal.ListModel#iterator()
		 */
		public Iterator<T> iterator() throws ModelException {
			return iterator;
		}

		@Override
		public String toString() {
			return "PagedListModelImpl - " + iterator.toString();
		}

	}
		
	/**
	 * A single raw, stateless constant shared by every element type.
	 */
	public final static PagedListModel EMPTY_LIST = new PagedListModel() {

		public PagedIterator pagedIterator() throws ModelException {
			// EMPTY_PAGED_ITERATOR is declared below, but it is read only when this method runs,
			// which is after class initialization has set both fields.
			return EMPTY_PAGED_ITERATOR;
		}

		public Iterator iterator() throws ModelException {
			return Collections.emptyIterator();
		} 
		
	};

	public final static PagedIterator EMPTY_PAGED_ITERATOR = new PagedIterator() {
		
		// Fills nothing and always reports 0 elements, whatever the tray size.
		public int next(Object[] tray) {
			return 0;
		}

		@Override
		public int skip(int offset) {
			return 0;
		}
	};

}
