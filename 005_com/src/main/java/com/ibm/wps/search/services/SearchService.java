package com.ibm.wps.search.services;

import com.ibm.hrl.juru.JuruException;
import com.ibm.hrl.juruInterface.IndexDoesNotExistException;
import com.ibm.hrl.juruInterface.SearchQuery;
import com.ibm.hrl.juruInterface.SearchResult;
import com.ibm.wps.services.Service;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <p>
 * An abstract class defining the interface for accessing the <code>Sindex</code> search interface.
 * </p>
 */
public abstract class SearchService extends Service {

    /**
     * Constructs a new search object and sets it up.
     */
    public SearchService() {
        // Subclasses hold no index after construction. As setIndexDirectory documents, search and
        // closeIndex fail until that method has succeeded.
        super();
    }

    /**
     * Closes the directory containing the index.
     */
    public abstract void closeIndex()
        throws JuruException, ClassNotFoundException, IOException, InstantiationException, IllegalAccessException;

    /**
     * Performs a search over the index and returns the results.
     * @param searchParams A container containing all search parameters.
     * @return An array of <code>SearchResult</code>.
     */
    public abstract SearchResult[] search(SearchQuery searchParams)
        throws IOException, JuruException;

    /**
     * This function is used to assign a directory from which an index will be retrieved. 
     * It acts like a <code>getIndex()</code> method. Note that until this method is 
     * activated successfully, all other methods will result in an exception being thrown.
     *@param indexDir The directory containing the index.
     *@throws <code>getIndex()</code> exceptions (see details).
     */
    public abstract void setIndexDirectory(String indexDir)
        throws IOException, ClassNotFoundException, FileNotFoundException, IndexDoesNotExistException;
}
