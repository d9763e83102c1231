package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Factory and finder for application descriptors. Every finder declares DataBackendException;
 * create does not.
 */
public abstract interface ApplicationDescriptorHome extends ResourceHome<ApplicationDescriptor> {


	/**
	 * Find all records that are active.
	 * 
	 */
	
	public Collection<ApplicationDescriptor> findAllActive() throws DataBackendException;


	/**
	 * Returns a single descriptor for the portlet descriptor, while findByWebModule returns a
	 * list. So one web module can back several applications.
	 */
	public ApplicationDescriptor findByPortletDescriptor(
			final PortletDescriptor portletDescriptor) throws DataBackendException;
	/**
	 * All applications built on the given web module. countByWebModule gives the number of such
	 * applications as an int.
	 */
	public List<ApplicationDescriptor> findByWebModule(final WebModuleDescriptor webmod)
	throws DataBackendException;
	/**
	 * Returns count of applications using webmod.
	 * 
	 * @param webmod
	 * @return
	 * @throws DataBackendException
	 */
	public int countByWebModule(final WebModuleDescriptor webmod)
	throws DataBackendException;


	/**
	 * Search for a specific record by a guid column for which there is 
	 * a unique index on the should-be-unique column. 
	 * 
	 * @param guid the guid column in the table
	 * @return 
	 */
	
	public ApplicationDescriptor findByGUID(final java.lang.String guid) throws DataBackendException;
	

	/**
	 * Find any records that have a Title that contains the specified
	 * subString.
	 * 
	 * @param locale A Locale identifier for the title
	 * @param subString A String that is the searchKey columns.
	 * @return List<ObjectID> A list of the found records.  
	 */
	
	public List<com.ibm.portal.ObjectID> findByTitleContains(
			final java.util.Locale locale, final java.lang.String subString)
			throws DataBackendException;

	
	/**
	 * Find the record or records that show a LIKE entry to
	 * the search String.  
	 * 
	 * @param locale A Locale identifier for the title
	 * @param searchString A String that is the searchKey column.
	 * @return List<ObjectID> A list of the found records.  
	 */
	
	public List<com.ibm.portal.ObjectID> findByTitleStartsWith(
			final java.util.Locale locale, final java.lang.String searchString)
			throws DataBackendException;
	
	
	/**
	 * Find any records that have a Description that contains the specified
	 * subString.
	 * 
	 * @param locale A Locale identifier for the description
	 * @param subString A String that is the searchKey columns.
	 * @return List<ObjectID> A list of the found records.  
	 */
	
	public List<com.ibm.portal.ObjectID> findByDescriptionContains(
			final java.util.Locale locale, final java.lang.String subString)
			throws DataBackendException;

	
	/**
	 * Find the record or records that show a LIKE entry to
	 * the search String.  
	 * 
	 * @param locale A Locale identifier for the description
	 * @param searchString A String that is the searchKey column.
	 * @return List<ObjectID> A list of the found records.  
	 */
	
	public List<com.ibm.portal.ObjectID> findByDescriptionStartsWith(
			final java.util.Locale locale, final java.lang.String searchString)
			throws DataBackendException;
	
	
	/**
	 * Find any records that have a Keywords that contains the specified
	 * subString.
	 * 
	 * @param locale A Locale identifier for the keywords
	 * @param subString A String that is the searchKey columns.
	 * @return List<ObjectID> A list of the found records.  
	 */
	
	public List<com.ibm.portal.ObjectID> findByKeywordsContains(
			final java.util.Locale locale, final java.lang.String subString)
			throws DataBackendException;

	
	/**
	 * Find the record or records that show a LIKE entry to
	 * the search String.  
	 * 
	 * @param locale A Locale identifier for the keywords
	 * @param searchString A String that is the searchKey column.
	 * @return List<ObjectID> A list of the found records.  
	 */
	
	public List<com.ibm.portal.ObjectID> findByKeywordsStartsWith(
			final java.util.Locale locale, final java.lang.String searchString)
			throws DataBackendException;
	
	
	/**
	 * Find the record or records that show a LIKE entry to
	 * the search String.  
	 * 
	 * @param applicationName A String that is the searchKey column.
	 * @return List<ApplicationDescriptor>
	 */
	public List<ApplicationDescriptor> findByName(final String applicationName) throws DataBackendException;


	/**
	 * Builds a descriptor for the given web module. Unlike the finders, it declares no
	 * DataBackendException.
	 */
	public ApplicationDescriptor create(
			final WebModuleDescriptor webModuleDescriptor);

	/**
	 * Duplicates/clones this ApplicationDescriptor and any other app descriptors
	 * whose implementation needs to be clones as well. 
	 * 
	 * @param app the application descriptor to be cloned.
	 * @return the new ApplicationDescriptor in the current virtual portal.
	 * @throws DataBackendException
	 */
	public ApplicationDescriptor duplicate(ApplicationDescriptor app, com.ibm.portal.ObjectID virtualPortalOID)
			throws DataBackendException;

}
