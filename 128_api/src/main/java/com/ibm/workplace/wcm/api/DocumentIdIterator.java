package com.ibm.workplace.wcm.api;

import java.util.Iterator;

/**
 * An interface which allows iteration over DocumentId objects.
 * 
 * @param <T> Type of the document
 */
public interface DocumentIdIterator<T extends Document> extends Iterator<DocumentId<T>> {

	/**
	 * Return true if the iterator has more elements.
	 *
	 * @return boolean  true if the iterator has more elements
	 */
	@Override
	public boolean hasNext();

	/**
	 * Return the id of the next element.
	 * 
	 * @return The next element
	 */
	public DocumentId<T> next();

	/**
	 * Return the next object of the iterator.
	 * <p>
	 * This method has been deprecated in favour of next().
	 * </p>
	 * 
	 * @return The next element
	 */
	@Deprecated
	public DocumentId<T> nextId();

	/**
	 * Redeclared abstract, so every implementation has to supply remove itself. The Iterator
	 * default that throws UnsupportedOperationException does not apply here.
	 */
	@Override
	public void remove();

	/**
	 * Return the count.
	 * <p>
	 * This method is deprecated without a replacement.
	 * </p>
	 * 
	 * @return Size of the iterator
	 */
	@Deprecated
	public int getCount();

}
