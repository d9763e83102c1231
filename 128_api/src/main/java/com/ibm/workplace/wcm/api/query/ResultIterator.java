package com.ibm.workplace.wcm.api.query;

import java.util.Iterator;

/**
 * An iterator of generic objects with a size provider
 * 
 * @see Query
 */
public interface ResultIterator<E> extends Iterator<E> {

	/**
	 * Get the size of the iterator. This method can be much faster than iterating through the whole list.
	 * 
	 * 
	 * <P>The number returned by this method may or may not be fully 
	 * accurate, depending on whether the API has retreieved additional 
	 * count completion information from the back end.</p>
	 * 
	 * @return the size 
	 * 
	 * <p>
	 * -1 may be returned if the total
	 * could not be determined or if completion information is disabled or skipped.
	 * The alternative would be iterating the query to get the return count,
	 * which may be slower than just returning all the data.
	 * </p>
	 * 
	 * @deprecated Valid count not always available
	 */
	@Deprecated
	public int getSize();
}
