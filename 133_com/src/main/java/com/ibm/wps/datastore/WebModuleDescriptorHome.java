package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/** 
 * WebModuleDescriptorHome
 * 
 * @see WebModuleDescriptor
 */
public interface WebModuleDescriptorHome extends ResourceHome {
	
	/**
	 * Browse all the WebModuleDescriptor entries where active == true
	 * @return list of WebModuleDescriptor
	 * 
	 * @throws DataBackendException
	 */
	List findAllActive() throws DataBackendException;

	/**
	 * Find the WebModuleDescriptor entry associated to a servlet
	 * descriptor
	 * @param servletDescriptor
	 * @return WebModuleDescriptor
	 * 
	 * @throws DataBackendException
	 */
	WebModuleDescriptor findByServletDescriptor(ServletDescriptor servletDescriptor) throws DataBackendException;
	
	/**
	 * Find the WebModuleDescriptor entry associated to an application 
	 * descriptor
	 * @param applicationDescriptor
	 * @return WebModuleDescriptor
	 * 
	 * @throws DataBackendException
	 */
	WebModuleDescriptor findByApplicationDescriptor(ApplicationDescriptor applicationDescriptor) throws DataBackendException;

	/**
	 * Find the WebModuleDescriptor entry with the given guid
	 * @param GUID
	 * @return WebModuleDescriptor
	 * 
	 * @throws DataBackendException
	 */
	WebModuleDescriptor findByGUID(String GUID) throws DataBackendException;
	
	/**
	 * Find the WebModuleDescriptor entry with the given contextRoot
	 * @param contextRoot
	 * @return WebModuleDescriptor 
	 * 
	 * @throws DataBackendException
	 */
	WebModuleDescriptor findByContextRoot(String contextRoot) throws DataBackendException;
	
	/**
	 * Browse all the WebModuleDescriptor entries where fileName like contains
	 * @param fileName
	 * @return collection of WebModuleDescriptor
	 * 
	 * @throws DataBackendException
	 */
	public Collection findByFileNameContains(String fileName) throws DataBackendException;

	/**
	 * Browse all the WebModuleDescriptor entries where fileName like startsWith
	 * @param fileName
	 * @return collection of WebModuleDescriptor
	 * 
	 * @throws DataBackendException
	 */
	public Collection findByFileNameStartsWith(String fileName) throws DataBackendException;
	
	
	/**
	 * Unlike every finder here, create declares no DataBackendException. The lookups by servlet,
	 * application, GUID and context root each return a single descriptor. The two file-name
	 * searches return a Collection rather than a List, so index access cannot be relied on for
	 * them.
	 */
	WebModuleDescriptor create();
}
