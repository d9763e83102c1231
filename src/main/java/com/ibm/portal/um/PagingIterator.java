package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;

import java.util.List;

/**
 * An <code>PagingIterator</code> is used for traversing search results. It offers different methods for iterating
 * through large search results by offering a paging approach.
 * <p>
 * {@code PagingIterator} contains methods for gathering information about the search results together with methods to
 * navigate through the search results.
 * <p>
 * 
 * @param <T>
 *            type of search result
 */
public interface PagingIterator<T> {
    /**
     * Returns the current page number used in the search results through {@code PagingIterator}.
     * 
     * @return int current page number of search results
     */
    int getCurrentPageNumber();

    /**
     * The number of pages from the limited number of total results.
     * 
     * @return int number of pages
     */
    int getNumberOfPages();

    /**
     * Returns the total number of results that can be iterated in the same ordering as provided.
     * 
     * @return number of total results
     */
    int getNumberOfTotalResults();

    /**
     * Returns whether this paging iterator can provide a next page.
     * 
     * @return true if next page is available
     */
    boolean hasNextPage();

    /**
     * Returns a list of objects in the next page of the search results.
     * 
     * @return A list of objects in the next page of the search results
     * @throws PumaModelException
     *             Is thrown if PUMA is not able to retrieve results.
     * @throws PumaSystemException
     *             Is thrown if PUMA is not able to retrieve results.
     */
    List<T> getNextPage(List<T> attributes) throws PumaModelException, PumaSystemException;

    /**
     * Returns whether this paging iterator can provide a previous page.
     * 
     * @return true if previous page is available
     */
    boolean hasPreviousPage();

    /**
     * Returns a list of objects in the previous page of the search results.
     * 
     * @return A list of objects in the previous page of the search results
     * @throws PumaModelException
     *             Is thrown if PUMA is not able to retrieve results.
     * @throws PumaSystemException
     *             Is thrown if PUMA is not able to retrieve results.
     */
    List<T> getPreviousPage(List<T> attribute) throws PumaModelException, PumaSystemException;

    /**
     * Returns a list of objects in the first page of the search results.
     * 
     * @return A list of objects in the first page of the search results
     * @throws PumaModelException
     *             Is thrown if PUMA is not able to retrieve results.
     * @throws PumaSystemException
     *             Is thrown if PUMA is not able to retrieve results.
     */
    List<T> getFirstPage(List<T> attribute) throws PumaModelException, PumaSystemException;

    /**
     * Returns a list of objects in the last page of the search results.
     * 
     * @return A list of objects in the last page of the search results
     * @throws PumaModelException
     *             Is thrown if PUMA is not able to retrieve results
     * @throws PumaSystemException
     *             Is thrown if PUMA is not able to retrieve results.
     */
    List<T> getLastPage(List<T> attribute) throws PumaModelException, PumaSystemException;

    /**
     * Returns a list of objects in the given page of the search results.
     * 
     * @param pageNumber
     *            number of the requested page
     * @return List of search results
     * @throws PumaModelException
     *             Is thrown if PUMA is not able to retrieve results.
     * @throws PumaSystemException
     *             Is thrown if PUMA could not retrieve results
     */
    List<T> getPage(List<T> attributes, int pageNumber) throws PumaModelException, PumaSystemException;
}
