package com.ibm.wps.search.services;

import com.ibm.hrl.juru.JuruException;
import com.ibm.hrl.juruInterface.IndexDoesNotExistException;
import com.ibm.hrl.juruInterface.SearchQuery;
import com.ibm.hrl.juruInterface.SearchResult;
import com.ibm.hrl.juruInterface.Sindex;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;

/**
 * <p>
 * Implementation class for the Juru SearchService.
 * </p>
 */
public class SearchServiceImpl extends SearchService {

    // String to define the error message in case another method is called without setting the index directory first
    public static final String NO_INDEX_ERR = "No index directory set. Use method setIndexDirectory() to set this value.";
    // The Sindex instance
    private Sindex index;


    /**
     * Constructs a new search object and sets it up.
     */
    public SearchServiceImpl() {
        super();
        // Null means no index is set, and both closeIndex and search throw until setIndexDirectory
        // succeeds.
        index = null;
    }

    /**
     * This function is used to assign a directory from which an index will be retrieved. It acts like a
     * <code>getIndex()</code> method. Note that until this method is activated successfully, all other methods will
     * result in an exception being thrown.
     * @param indexDir The directory containing the index.
     * @throws <code>IOException</code> <code>ClassNotFoundException</code> <code>FileNotFoundException</code>
     *         <code>IndexDoesNotExistException</code>(see details).
     */
    public void setIndexDirectory(String indexDir)
        throws IOException, ClassNotFoundException, FileNotFoundException, IndexDoesNotExistException {
        // If getIndex throws, the assignment does not happen and the earlier index, or null, stays
        // in place.
        index = Sindex.getIndex(indexDir);
    }

    /**
     * Initialize the service. No actions needed.
     */
    public void init(PortletServiceConfig conf) {
    }

    /**
     * Shutdown the service. No actions needed.
     */
    public void destroy() {
    }

    /**
     * Closes the directory containing the index.
     */
    public void closeIndex()
        throws JuruException, ClassNotFoundException, IOException, InstantiationException, IllegalAccessException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        // The field is not cleared, so search still reaches the closed Sindex instead of failing
        // at the guard.
        index.closeIndex();
    }

    /**
     * Performs a search over the index and returns the results.
     * @param searchParams A container containing all search parameters.
     * @return An array of <code>SearchResult</code>.
     */
    public SearchResult[] search(SearchQuery searchParams)
        throws IOException, JuruException {
        // A missing index is reported as the declared JuruException, with the NO_INDEX_ERR text,
        // rather than a NullPointerException.
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        return index.search(searchParams);
    }

}
