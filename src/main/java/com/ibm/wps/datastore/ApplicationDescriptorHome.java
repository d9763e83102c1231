package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Home for application descriptors. The title, description and keyword finders match text stored
 * for one locale and return object IDs rather than loaded descriptors, so callers resolve each ID
 * on their own. Every finder reports backend failures as DataBackendException, while create
 * declares no such exception and only builds a new descriptor bound to the given web module
 * descriptor. findByName returns all descriptors carrying the name, as a list; findByGUID returns
 * a single descriptor.
 */
public interface ApplicationDescriptorHome extends ResourceHome<ApplicationDescriptor>{

	  /**
	  * Gets all active application descriptors.
	  */
	 public abstract Collection<ApplicationDescriptor> findAllActive()
	     throws DataBackendException;

	 /**
	  * Gets all application descriptors with the given application name.
	  */
	 public abstract List<ApplicationDescriptor> findByName(String applicationName) throws DataBackendException;

	/**
	 * Returns a list of object IDs of application descriptors.
	 * @param locale
	 * @param query
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> findByTitleContains(Locale locale, String query)
	    throws DataBackendException;

	/**
	 * Returns a list of object IDs of application descriptors.
	 * @param locale
	 * @param query
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> findByTitleStartsWith(Locale locale, String query)
	    throws DataBackendException;

	/**
	 * Returns a list of object IDs of application descriptors.
	 * @param locale
	 * @param query
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> findByDescriptionContains(Locale locale, String query)
	    throws DataBackendException;

	/**
	 * Returns a list of object IDs of application descriptors.
	 * @param locale
	 * @param query
	 * @return
	 * @throws DataBackendException
	 */
	public abstract List<ObjectID> findByDescriptionStartsWith(Locale locale, String query)
	    throws DataBackendException;

     /**
     * Returns a list of object IDs of application descriptors.
     * @param locale
     * @param query
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> findByKeywordsContains(Locale locale, String query)
        throws DataBackendException;

    /**
     * Returns a list of object IDs of application descriptors.
     * @param locale
     * @param query
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> findByKeywordsStartsWith(Locale locale, String query)
        throws DataBackendException;
	 /**
	  * Creates new ApplicationDescriptor for the given web module descriptor.
	  */
	 public abstract ApplicationDescriptor create(WebModuleDescriptor webModuleDescriptor);

	 /**
	  * Creates new ApplicationDescriptor for the given web module descriptor, of the application that the given WSRP producer offers.
	  */
	 public abstract ApplicationDescriptor create(WebModuleDescriptor webModuleDescriptor, WSRPProducerDescriptor wsrpProducerDescriptor);

	 /**
	  * Retrieves the ApplicationDescriptor that belongs to a Portlet Descriptor.
	  */
	 public abstract ApplicationDescriptor findByPortletDescriptor(PortletDescriptor portletDescriptor)
	     throws DataBackendException;

	 /**
	  * Gets the ApplicationDescriptors that belong to a Web Module Descriptor.
	  */
	 public abstract List<ApplicationDescriptor> findByWebModule(WebModuleDescriptor webModuleDescriptor)
	     throws DataBackendException;

	 /**
	  * Gets the ApplicationDescriptors that belong to a WSRP Producer Descriptor.
	  */
	 public abstract List<ApplicationDescriptor> findByWSRPProducer(WSRPProducerDescriptor wsrpProducerDescriptor)
	     throws DataBackendException;

	 /**
	  * Retrieves an ApplicationDescriptor by GUID.
	  * @param guid the GUID
	  * @return the Application Descriptor
	  * @throws DataBackendException
	  */
	 public abstract ApplicationDescriptor findByGUID(String guid)
	     throws DataBackendException;

	/**
	 * Gets duplicate of the given application descriptor object.
	 * @param applicationDescriptor is the Application Descriptor object to duplicate
	 * @param newObjectID is the ObjectID used for the duplicate
	 * @return duplicate application descriptor object
	 * @throws DataBackendException
	 */
	public abstract ApplicationDescriptor duplicate(ApplicationDescriptor applicationDescriptor,
			ObjectID newObjectID) throws DataBackendException;
}
