package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Properties;

/**
 * A SearchRegDescriptorHome is a factory for SearchRegDescriptor objects. Use
 * this interface to retrieve existing SearchRegDescriptor object or create a new
 * SearchRegDescriptor object.
 */
public interface SearchRegDescriptorHome extends ResourceHome<SearchRegDescriptor> 
{

  
	/**
	 * Create a new SearchRegDesciptor and populate the new entry from the given arguments.
	 * 
	 * @param id the unique identifier
	 * @param type the type of the entry
	 * @param parameter the parameters of the entry
	 * @return the new SearchRegDesciptor
	 */ 
	SearchRegDescriptor create(String id, String type, Properties parameter);
	
		
	
	/**
	 * Find a SearchRegDesciptor with the unique identifier defined by a type.
     *   
	 * @param id the unique identifier
	 *            
	 * @param type the type of the entry
	 * @return the matching SearchRegDesciptor
	 * @throws DataBackendException
	 *             if there was an error in accessing the database
	 */
	SearchRegDescriptor find(String id, String type) throws DataBackendException;


    /**
     * Return all unique IDs for a given type.
     *
     * @param type the type if the search representation.
     * @return a list of unique IDs
     * @throws DataBackendException if there was an error in accessing the database
     */
    List<String> getIDs(String type) throws DataBackendException;

	
}
