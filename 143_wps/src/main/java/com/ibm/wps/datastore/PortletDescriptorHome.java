/*
 * Declares lookup and creation operations for portlet descriptors, on top of the generic single
 * and bulk find, exists and delete inherited from ResourceHome. Finders come in two shapes: some
 * return loaded PortletDescriptor objects, and lighter ones return only ObjectID lists for callers
 * that need identities alone. Every finder and duplicate declares DataBackendException, while
 * create declares no checked exception.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public interface PortletDescriptorHome extends ResourceHome<PortletDescriptor> {

	public List<PortletDescriptor> findAllActive() throws DataBackendException;

	public List<PortletDescriptor> findAllProvided() throws DataBackendException;

	public List<PortletDescriptor> findProvided(Collection<? extends Identifiable> ids) throws DataBackendException;

	public List<PortletDescriptor> findByApplicationDescriptor(ApplicationDescriptor applicationDescriptor) throws DataBackendException;

	public List<PortletDescriptor> findByApplicationDescriptorOIDs(Collection<? extends Identifiable> applicationDescriptors)
			throws DataBackendException;

	/**
	 * Returns identities only, pairing with findByApplicationDescriptorOIDs, which takes the same
	 * input but loads full descriptors.
	 */
	public List<ObjectID> getOIDsByApplicationDescriptorOIDs(Collection<? extends Identifiable> applicationDescriptors)
			throws DataBackendException;

	/**
	 * Unlike the neighbouring bulk lookups, this parameter is Collection<Identifiable> rather than
	 * a wildcard, so a collection typed with a subtype of Identifiable will not compile here.
	 */
	public List<ObjectID> getOIDsByServletDescriptorOIDs(Collection<Identifiable>servletDescriptors)
			throws DataBackendException;

	public List<PortletDescriptor> findByServletDescriptor(ServletDescriptor servletDescriptor) throws DataBackendException;

	public List<ObjectID> findModifiedSince(Date date) throws DataBackendException;

	public PortletDescriptor findByPortletInstance(PortletInstance instance) throws DataBackendException;

	public List<PortletDescriptor> findByName(String portletName, ApplicationDescriptor portletApplicationDescriptor)
			throws DataBackendException;

	/**
	 * The title, description and keywords finders each take a locale, matching the per-locale
	 * values on PortletDescriptor, and come in contains and starts-with variants.
	 */
	public List<ObjectID> findByTitleContains(Locale locale, String title) throws DataBackendException;

	public List<ObjectID> findByTitleStartsWith(Locale locale, String title) throws DataBackendException;

	public List<ObjectID> findByDescriptionContains(Locale locale, String description) throws DataBackendException;

	public List<ObjectID> findByDescriptionStartsWith(Locale locale, String description) throws DataBackendException;

	public List<ObjectID> findByKeywordsContains(Locale locale, String keywords) throws DataBackendException;

	public List<ObjectID> findByKeywordsStartsWith(Locale locale, String keywords) throws DataBackendException;

	public List<PortletDescriptor> findByWSRPProducer(WSRPProducerDescriptor producerDescriptor) throws DataBackendException;

	public List<ObjectID> getOIDsByWSRPProducer(WSRPProducerDescriptor producerDescriptor) throws DataBackendException;

	/**
	 * Creates a portlet descriptor for the given servlet descriptor and application descriptor.
	 */
	public PortletDescriptor create(ServletDescriptor servletDescriptor, ApplicationDescriptor applicationDescriptor);

	/**
	 * Unlike PortletDescriptor.duplicate, the caller supplies the ObjectID the copy receives.
	 */
	public PortletDescriptor duplicate(PortletDescriptor portletDesc, ApplicationDescriptor appDesc, ObjectID newOID)
			throws DataBackendException;
	
	/** 
	 * Find all portlet descriptors with the supplied name.
	 */
	public List<PortletDescriptor> findByPortletName(String portletName) throws DataBackendException;

}
