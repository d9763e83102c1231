package com.ibm.wps.app.catalog;

import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.net.URL;

/**
 * CompositeApplicationCatalogService is used to manage CompositeApplicationCatalog objects.
 */
public interface CompositeApplicationCatalogService {
	/**
	 * Returns the CompositeApplicationCatalog associated with the given catalogURL.
	 * If no catalog associatede with catalogURL returns null. <br>
	 * 
	 * Note: This method is not "synchronized" with the catalog.
	 * 
	 * @param catalogURL	The location of the catalog.
	 */
	public CompositeApplicationCatalog getCatalog(URL catalogURL);
	/**
	 * Creates a new CompositeApplicationCatalog object associated with the given catalogURL.
	 * If there is already a catalog opened a CompositeApplicationException is thrown. <br>
	 * 
	 * In case of file-based implementation a exist call with the given catalogURL will let the system
	 * load the catalog from the storage.
	 * 
	 * @param catalogURL	The location of the catalog.
	 * @throws CompositeApplicationException 
	 */
	public CompositeApplicationCatalog createCatalog(URL catalogURL) throws CompositeApplicationException;
	
	/**
	 * Returns an existent object associated with the given url, creates new one if necessary.<br>
	 * 
	 * @param catalogURL	The location of the catalog.
	 * @throws CompositeApplicationException 
	 */
	public CompositeApplicationCatalog getOrCreateCatalog(URL catalogURL) throws CompositeApplicationException;
	
	/**
	 * Closes the catalog and unbounds the CompositeApplicationCatalog object associated with the given url.<br>
	 * In case of file-based implementation the bounds on file are removed if any existed.
	 * 
	 * @param catalogURL	The location of the catalog.
	 * @return	The closed catalog, null if gien url unknown.
	 * @throws CompositeApplicationException in case of I/O problems for file-based implementations.
	 */
	public CompositeApplicationCatalog removeCatalog(URL catalogURL) throws CompositeApplicationException;
	/**
	 * Returns the CompositeApplicationEntry with given GUID throughout the catalogs served by this service.
	 * 
	 * @param id
	 * @return	the entry with the GUID, null if no entry with the id has been found.
	 */
	public CompositeApplicationEntry getApplicationByGUID(GUID id);

	/**
	 * Maps an application URL to the GUID of its entry, the reverse of getApplicationByGUID.
	 */
	public GUID getGuidFromApplicationUrl(URL url);
	

}
