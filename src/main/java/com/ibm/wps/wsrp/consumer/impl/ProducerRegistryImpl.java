/*
 * Stores and reads WSRP producer descriptors for the consumer through a lazily created singleton,
 * with a static cache keyed by ObjectID in front of the datastore home. Reads go through
 * getProducerDescriptor, which checks the cache first, then calls home().find and caches any hit.
 * create and modify write endpoint URLs, registration handle, locales, user attributes and
 * registration properties onto a descriptor, store it, and then put it in the cache; remove
 * deletes the descriptor and invalidates the cache entry. Callers receive ProducerImpl objects
 * built from the ObjectID alone. Datastore failures are turned into WSRPException with
 * DATA_BACKEND_ERROR.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.Property;

public class ProducerRegistryImpl implements ProducerRegistry
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Acme Vendor 2001, 2003" + " - All Rights reserved" + ". US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Acme Vendor."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
	protected Logger logger = LogManager.getLogManager().getLogger(getClass());
	/**
	 * Evaluated once when the instance is built, so entry and exit tracing follows the log level
	 * in effect at that moment.
	 */
	protected boolean isLoggingHigh = logger.isLogging(112);

	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static ProducerRegistry reg = null;
	/**
	 * Shared by all registry methods and the static lookup; entries map an ObjectID to its
	 * WSRPProducerDescriptor.
	 */
	private static final Cache cache = CacheManager.getCacheFactory().getCache("wsrp.cache.producer"); //$NON-NLS-1$

	/**
	 * Private, so getInstance is the only way to obtain a registry.
	 */
	private ProducerRegistryImpl()
	{
		// cannot be instanciated
	}

	/**
	 * Returns the singleton
	 * 
	 * @return ProducerRegistry 
	 */
	public static ProducerRegistry getInstance()
	{
		if (reg == null)
			reg = new ProducerRegistryImpl();
		return reg;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.ProducerRegistry#getProducer(com.ibm.portal.ObjectID)
	 */
	public Producer getProducer(ObjectID objectID) throws WSRPException
	{
		if (objectID == null)
			throw new IllegalArgumentException("A ObjectID must be provided."); //$NON-NLS-1$
		
		// exists loads the descriptor, and caches it, before the wrapper is built; an unknown ID
		// gives PRODUCER_NOT_AVAILABLE.
		if (exists(objectID))
			return new ProducerImpl(objectID);
		else
			throw new WSRPException(WSRPMessages.PRODUCER_NOT_AVAILABLE);
	}
		
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.ProducerRegistry#getAllProducers()
	 */
	public Iterator getAllProducers() throws WSRPException
	{
		final String mn = "getAllProducers()"; //$NON-NLS-1$ 
		if (isLoggingHigh)
			logger.entry(112, mn);
		List pDescs = null;
		try
		{
			// Loads every producer descriptor from the datastore in one call.
			pDescs = home().findWSCProducers();
			if (pDescs != null)
			{
				List producers = new ArrayList(pDescs.size());
				for (int i = 0; i < pDescs.size(); i++)
				{
					producers.add(new ProducerImpl(((WSRPProducerDescriptor) pDescs.get(i)).getObjectID()));
					// Caching each loaded descriptor lets later getProducerDescriptor calls for
					// these IDs skip the datastore.
					cache.put(((WSRPProducerDescriptor) pDescs.get(i)).getObjectID(), pDescs.get(i));
				}
				if (isLoggingHigh)
					logger.exit(112, mn);
				return producers.iterator();
			}
			else
			{
				if (isLoggingHigh)
					logger.exit(112, mn);
				// A null result from the datastore gives an empty iterator rather than null.
				return Collections.EMPTY_LIST.iterator();
			}
		}
		catch (DataBackendException dbe)
		{
			// Only backend errors from the load are mapped here; the result iterator is built from
			// the list already read.
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.ProducerRegistry#create(com.ibm.portal.Localized, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.Set, java.util.List)
	 */
	public Producer create(Localized aLocalized, String wsdlEndpoint, String descriptionEndpoint, String registrationEndpoint, String markupEndpoint, String portletManagementEndpoint, Set userAttributes, List registrationProperties, String registrationHandle) throws WSRPException
	{
		final String mn = "create(Localized, String, String, " + "String, String, String, Set, List)"; //$NON-NLS-1$ //$NON-NLS-2$ 
		if (isLoggingHigh)
			logger.entry(112, mn);
		// The new descriptor is not persisted until store() is called below.
		WSRPProducerDescriptor pDesc = home().create();
		pDesc.setWsdlURL(wsdlEndpoint);
		// Each endpoint is recorded as a nonsecure URL under its WSRP port type.
		pDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_SERVICE_DESCRIPTION, descriptionEndpoint);
		pDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_REGISTRATION, registrationEndpoint);
		pDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP, markupEndpoint);
		pDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_PORTLET_MANAGEMENT, portletManagementEndpoint);
		pDesc.setRegistrationHandle(registrationHandle);
		try
		{
			// Adds one entry per locale reported by aLocalized, with that locale's title and
			// description; aLocalized is dereferenced here, so it must not be null.
			Iterator loc = aLocalized.getLocales().iterator();
                        while (loc.hasNext())
			{
					Locale locale = (Locale) loc.next();
					String title = aLocalized.getTitle(locale);
					String descr = aLocalized.getDescription(locale);
					pDesc.addLocale(locale, title, descr);
			}
		}
		catch (ModelException me)
		{
		}	// locale data is left out if the model cannot be read
		// A null set leaves the attributes untouched; a non-null set replaces them after clearing.
		if (userAttributes != null)
		{
			pDesc.removeUserAttributes();
			Iterator i = userAttributes.iterator();
			while (i.hasNext())
			{
				String userAttrib = (String) i.next();
				pDesc.setUserAttribute(userAttrib);
			}
		}
			// Each property is saved by name with its string value; a null list adds none.
			if (registrationProperties != null)
			{
				Iterator iter = registrationProperties.iterator();
				while (iter.hasNext())
				{
					Property property = (Property) iter.next();
					pDesc.setRegistrationProperty(property.getName(), property.getStringValue());
				}
		}
		try
		{
			// The cache is filled only after store succeeds, so a failed store leaves no cache
			// entry for the new ID.
			pDesc.store();
			cache.put(pDesc.getObjectID(), pDesc);
			if (isLoggingHigh)
				logger.exit(112, mn);
			// The returned producer carries only the new descriptor's ObjectID.
			return new ProducerImpl(pDesc.getObjectID());
		}
		catch (DataBackendException e)
		{
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}
		catch (ConcurrentModificationException e)
		{
			// A concurrent change is reported with the same message as a backend error.
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.ProducerRegistry#exists(com.ibm.portal.ObjectID)
	 */
	public boolean exists(ObjectID objectID) throws WSRPException
	{
		if (objectID == null)
			throw new IllegalArgumentException("A ObjectID must be provided."); //$NON-NLS-1$
		
		// Goes through the cache-backed lookup, so a successful check also caches the descriptor.
		WSRPProducerDescriptor prodDesc = getProducerDescriptor(objectID);
		if (prodDesc != null)
		{
			return true;
		}
		else
			return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.ProducerRegistry#modify(com.ibm.portal.ObjectID, com.ibm.portal.Localized, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.Set, java.util.List)
	 */
	public void modify(ObjectID objectID, Localized aLocalized, String wsdlEndpoint, String descriptionEndpoint, String registrationEndpoint, String markupEndpoint, String portletManagementEndpoint, Set userAttributes, List registrationProperties, String registrationHandle) throws WSRPException
	{
		final String mn = "modify(ObjectID, Localized, String, " + "String, String, String, String, Set, List)"; //$NON-NLS-1$ //$NON-NLS-2$ 
		if (isLoggingHigh)
			logger.entry(112, mn);
		
		if (objectID == null)
			throw new IllegalArgumentException("A ObjectID must be provided."); //$NON-NLS-1$
		
		WSRPProducerDescriptor pDesc;
		try
		{
			// A missing producer raises PRODUCER_NOT_AVAILABLE before any field is changed.
			pDesc = getProducerDescriptor(objectID);
			if (pDesc == null)
				throw new WSRPException(WSRPMessages.PRODUCER_NOT_AVAILABLE);
			pDesc.setWsdlURL(wsdlEndpoint);
			pDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_SERVICE_DESCRIPTION, descriptionEndpoint);
			pDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_REGISTRATION, registrationEndpoint);
			pDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP, markupEndpoint);
			pDesc.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_PORTLET_MANAGEMENT, portletManagementEndpoint);
			pDesc.setRegistrationHandle(registrationHandle);
			// Locales are cleared first, so the result holds exactly aLocalized's locales; if
			// reading the model throws ModelException, the descriptor ends up with no locales.
			pDesc.removeLocales();
			
			try
			{
				Iterator loc = aLocalized.getLocales().iterator();
                                while (loc.hasNext())
				{
						Locale locale = (Locale) loc.next();
						String title = aLocalized.getTitle(locale);
						String descr = aLocalized.getDescription(locale);
						pDesc.addLocale(locale, title, descr);
				}
			}
			catch (ModelException me)
			{
			}	// locale data is left out if the model cannot be read
			// Unlike create, modify always clears user attributes, so a null set leaves the
			// producer with none.
			pDesc.removeUserAttributes();
			if (userAttributes != null)
			{
				Iterator i = userAttributes.iterator();
				while (i.hasNext())
				{
					String userAttrib = (String) i.next();
					pDesc.setUserAttribute(userAttrib);
				}
			}
			// Every existing registration property is removed, so only the properties passed in
			// remain after the update.
			Iterator iter = pDesc.getRegistrationProperties().keySet().iterator();
                        while (iter.hasNext())
			{
					pDesc.removeRegistrationProperty((String) iter.next());
			}
			if (registrationProperties != null)
			{
				iter = registrationProperties.iterator();
                        	while (iter.hasNext())
				{
						Property property = (Property) iter.next();
						pDesc.setRegistrationProperty(property.getName(), property.getStringValue());
				}
			}
			
			// Store first, then replace the cache entry, so the cache holds the updated descriptor
			// only once the write has succeeded.
			pDesc.store();
			cache.invalidate(objectID);
			cache.put(objectID, pDesc);
		}
		catch (DataBackendException e)
		{
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}
		catch (ConcurrentModificationException e)
		{
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}
		if (isLoggingHigh)
			logger.exit(112, mn);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.ProducerRegistry#remove(com.ibm.portal.ObjectID)
	 */
	public void remove(ObjectID objectID) throws WSRPException
	{
		final String mn = "remove(ObjectID)"; //$NON-NLS-1$ 
		if (isLoggingHigh)
			logger.entry(112, mn);
		
		if (objectID == null)
			throw new IllegalArgumentException("A ObjectID must be provided."); //$NON-NLS-1$
		
		WSRPProducerDescriptor prodDesc;
		try
		{
			// A missing descriptor is not an error; the cache entry is invalidated either way.
			prodDesc = getProducerDescriptor(objectID);
			if (prodDesc != null)
			{
				prodDesc.delete();
			}
			cache.invalidate(objectID);
		}
		catch (DataBackendException e)
		{
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}
		catch (ConcurrentModificationException e)
		{
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}
		if (isLoggingHigh)
			logger.exit(112, mn);
	}

	/**
	 * Cache-aside lookup used by exists, modify and remove; it returns null for an unknown ID
	 * rather than throwing.
	 */
	public static WSRPProducerDescriptor getProducerDescriptor(ObjectID oid) throws WSRPException
	{
		if (oid == null)
			throw new IllegalArgumentException("A ObjectID must be provided."); //$NON-NLS-1$
		
		// Only non-null results are cached, so an unknown ID reaches the datastore on every call.
		WSRPProducerDescriptor prodDesc = (WSRPProducerDescriptor) cache.get(oid);
		if (prodDesc == null)
		{
			try
			{
				prodDesc = home().find(oid);
				if (prodDesc != null)
					cache.put(oid, prodDesc);
			}
			catch (DataBackendException e)
			{
				throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
			}
		}
		return prodDesc;
	}

	/** The data store's home of the producer descriptors. */
	private static WSRPProducerDescriptorHome home()
	{
		// The home is fetched from the factory on each call rather than kept in a field.
		return (WSRPProducerDescriptorHome) ResourceHomeFactory.getResourceHome(WSRPProducerDescriptorHome.class);
	}
}
