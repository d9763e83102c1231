package com.ibm.workplace.wcm.api.query;

/**
 * <p>An Iterator of {@link ResultIterator}<code>'s</code>, which can be used to sequence 
 * through the paged execution results of a {@link Query}.
 */
public interface PageIterator {

	/**
	 * Returns the number of objects per page.
	 * @return a int
	 */
	int getPageSize();
	
	/**
	 * <p>Seeks to the page, zero-based, in the paged results.</p>
	 * <p>There is precondition that this query must already have been executed once with 
	 * execute( query, pageSize, pageNum). i.e. the first or any other page iteration of results.</p>
	 * 
	 * @param pageNumber a zero-based page number.
	 * @return ResultIterator for the page.
	 * @throws QueryStructureException
	 * @throws IllegalArgumentException if the query has not been executed previously or it's a bad page num
	 */
	ResultIterator seekToPage( int pageNumber ) throws QueryStructureException, IllegalArgumentException;

	/**
	 * Indicates if more pages are available to iterate.
	 * @return a boolean
	 */
	boolean hasNext();
	
	/**
	 * <p>Returns the next <code>ResultIterator</code> for the result set.</p>
	 * 
	 * @return a ResultIterator
	 * @throws QueryStructureException
	 */
	ResultIterator next() throws QueryStructureException;
}
