/*
 * Keeps a registry of content location factories, service handlers and URI scheme associators read
 * from three extension points, and answers lookups by URI, scheme, location type ID or service ID.
 * All registry maps live in an inner RegistryBean that is replaced copy-on-write: writers lock
 * writeLock, clone the current bean, change the clone and publish it through a volatile field,
 * while readers take the current bean without locking. A URI lookup tries the URI cache first,
 * then the factory cached for the URI's scheme, then the factories mapped to that scheme, and last
 * every factory, following factory redirects within a REDIRECT_LIMIT budget. The two caches belong
 * to the outer object and are shared by every bean snapshot, so changes to factories or scheme
 * mappings clear or invalidate them. A registry change listener, added after the first load and
 * removed on dispose, feeds extension additions and removals into the same copy-on-write path.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.spi.ContentLocation;
import com.ibm.content.operations.registry.spi.ContentLocationFactory;
import com.ibm.content.operations.registry.spi.URISchemeLocationTypeAssociator;
import com.ibm.portal.Disposable;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.cor.Context;
import com.ibm.portal.resolver.cor.ServiceHandler;
import com.ibm.wps.resolver.cor.exceptions.URISchemeMissingException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Default implementation of the content operations registry. Lookups by URI use a URI cache, the URI scheme
 * mappings and the {@link ContentLocationFactory#findByURI(URI)} method of the registered content location
 * factories to find the appropriate {@link ContentLocationFactory} object.
 */
public class ContentOperationsRegistryHomeImpl implements ContentOperationsRegistryHome, TimeStamped, Disposable, DebugParser
{
	/**
	 * Forwards registry events for the registry namespace to the outer object, which applies them
	 * to a fresh copy of the bean under the write lock.
	 */
	private final class ChangeListener implements IRegistryChangeListener
	{
		public void registryChanged(final IRegistryChangeEvent paramIRegistryChangeEvent)
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
				LOGGER.entering(LOG_CLASS, "registryChanged(event)", new Object[] { paramIRegistryChangeEvent });

			ContentOperationsRegistryHomeImpl.this.onRegistryChanged(paramIRegistryChangeEvent);

			if (bLoggable)
				LOGGER.exiting(LOG_CLASS, "registryChanged(event)");
		}
	}
	/**
	 * Holds one consistent snapshot of all registrations; the mutating methods are called by the
	 * outer class only on a clone that readers cannot see yet.
	 */
	private final class RegistryBean implements DebugParser, Cloneable
	{
		/**
		 * Scheme to associator implementation class name to associator proxy; one scheme can carry
		 * several associators, told apart by class name.
		 */
		private final Map<String, Map<String, ExtensionProxy<URISchemeLocationTypeAssociator>>> assocMap;

		/**
		 * Location type ID to factory proxy; when an ID is declared twice, the first registration
		 * is kept.
		 */
		private final Map<String, ExtensionProxy<ContentLocationFactory>> clfMap;

		/**
		 * Trimmed, interned scheme to the set of location type IDs that listed it in
		 * match.uri.scheme; narrows URI lookups before all factories are scanned.
		 */
		private final Map<String, Set<String>> uriSchemeMap;

		/**
		 * Reverse of clfMap keyed by proxy identity rather than equals, so a proxy found through a
		 * cache or a redirect can be mapped back to its location type ID.
		 */
		private final Map<ExtensionProxy<ContentLocationFactory>, String> locationMap;

		/**
		 * Location type ID to service ID to handler; removeServiceHandler drops an inner map once
		 * it is empty, so the key set lists only types that still have handlers.
		 */
		private final Map<String, Map<String, ServiceHandlerImpl>> serviceMap;

		/**
		 * Replaced with the current time whenever a registry change event is applied;
		 * getLastModified reads it from the published bean.
		 */
		private Date lastModified = new Date();

		/**
		 * Creates an empty bean, used as the initial snapshot and by the outer clear.
		 */
		private RegistryBean()
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "RegistryBean()");
			}

			this.assocMap = newHashMap();
			this.clfMap = newHashMap();
			this.uriSchemeMap = newHashMap();
			this.locationMap = newIdentityHashMap();
			this.serviceMap = newHashMap();
		}

		/**
		 * Copy constructor behind clone: every map, nested maps and sets included, is copied so
		 * changes to the clone never reach the published bean, while proxies and handlers are
		 * shared by both.
		 */
		private RegistryBean(final RegistryBean aBean)
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "RegistryBean(aBean)");
			}

			this.assocMap = cloneAssocMap(aBean.assocMap);
			this.clfMap = cloneClfMap(aBean.clfMap);
			this.uriSchemeMap = cloneUriSchemeMap(aBean.uriSchemeMap);
			this.locationMap = cloneLocationMap(aBean.locationMap);
			this.serviceMap = cloneServiceMap(aBean.serviceMap);

			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "RegistryBean(aBean)");
			}
		}

		/**
		 * Registers one factory proxy per contentLocationType element. An element without a usable
		 * id is skipped; an id already present keeps its first proxy and the duplicate is logged
		 * at WARNING. For example, two extensions both declaring id "a" leave the first proxy in
		 * clfMap and locationMap, and only the first one's match.uri.scheme value gets mapped. The
		 * URI cache is emptied at the end because a new factory may claim URIs that were cached
		 * for another one.
		 */
		private final void addContentLocationFactory(final Collection<IConfigurationElement> coll)
		{
			assert coll != null;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
				LOGGER.entering(LOG_CLASS, "addContentLocationFactory(coll)", new Object[] { coll });

			for (final IConfigurationElement ce : coll)
			{
				assert ce != null;
				assert ce.isValid();
				assert ce.getName().equals(CONTENT_LOCATION_TYPE);
				assert ce.getDeclaringExtension() != null;
				assert ce.getDeclaringExtension().getExtensionPointUniqueIdentifier().equals(EXTPOINT_LOCATION_TYPE_CONTRIB);

				final ExtensionProxy<ContentLocationFactory> clf = new ExtensionProxy<ContentLocationFactory>(ATTR_CLASS, ce, ContentLocationFactory.class, ContentOperationsRegistryHomeImpl.this.dependencies);

				final String locationTypeID = this.getAttribute(ATTR_ID, ce, true);
				if (locationTypeID != null)
				{
					if (!this.clfMap.containsKey(locationTypeID))
					{
						this.clfMap.put(locationTypeID, clf);
						this.locationMap.put(clf, locationTypeID);
						if (bLoggable)
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "addContentLocationFactory(coll)", "Registering [{0}].", new Object[] { locationTypeID });

						// The scheme attribute is optional, so getAttribute is told not to log its
						// absence; a value such as "http, https" becomes two scheme mappings.
						final String scheme = this.getAttribute(ATTR_MATCH_URI_SCHEME, ce, false);
						if (scheme != null)
						{
							this.addUriSchemeMappings(scheme, locationTypeID);
							if (bLoggable)
							{
								LOGGER.logp(LOG_LEVEL, LOG_CLASS, "addContentLocationFactory(coll)", "Registering scheme(s) [{0}] with [{1}].", new Object[] { scheme, locationTypeID });
							}
						}
					}
					else
					{
						LOGGER.logp(Level.WARNING, LOG_CLASS, "addContentLocationFactory(coll)", "The location type ID [{0}] has already been registered.", new Object[] { locationTypeID });
					}
				}
			}
			ContentOperationsRegistryHomeImpl.this.uriCache.clear();

			if (bLoggable)
				LOGGER.exiting(LOG_CLASS, "addContentLocationFactory(coll)");
		}

		/**
		 * Routes an added extension to the matching add method by its extension point ID,
		 * collecting only elements with the name expected for that point; extensions of other
		 * points in the namespace are ignored.
		 */
		private final void addExtension(final IExtension ext)
		{
			assert ext != null;
			assert ext.isValid();

			final Collection<IConfigurationElement> coll = createConfigurationElementCollection();
			assert coll != null;

			final String extPointId = ext.getExtensionPointUniqueIdentifier();
			if (EXTPOINT_LOCATION_TYPE_CONTRIB.equals(extPointId))
			{
				this.addContentLocationFactory(ContentOperationsRegistryHomeImpl.getConfigurationElements(coll, CONTENT_LOCATION_TYPE, ext));
			}
			else if (EXTPOINT_LOCATION_SERVICE_HANDLER.equals(extPointId))
			{
				this.addServiceHandler(ContentOperationsRegistryHomeImpl.getConfigurationElements(coll, SERVICE_HANDLER, ext));
			}
			else if (EXTPOINT_URI_SCHEME_LOCATION_TYPE_ASSOCIATOR.equals(extPointId))
			{
				this.addUriSchemeAssociator(ContentOperationsRegistryHomeImpl.getConfigurationElements(coll, URI_SCHEME_LOCATION_TYPE_ASSOCIATOR, ext));
			}
		}

		/**
		 * Creates a handler for every serviceHandler element that has both locationTypeId and id
		 * and files it under location type, then service ID. A handler may name a location type
		 * that has no factory; it is still stored, and that type then shows up in
		 * findContentLocationTypeIDs.
		 */
		private final void addServiceHandler(final Collection<IConfigurationElement> coll)
		{
			assert coll != null;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
				LOGGER.entering(LOG_CLASS, "addServiceHandler(coll)");

			for (final IConfigurationElement ce : coll)
			{
				assert ce != null;
				assert ce.isValid();
				assert ce.getName().equals(SERVICE_HANDLER);
				assert ce.getDeclaringExtension() != null;
				assert ce.getDeclaringExtension().getExtensionPointUniqueIdentifier().equals(EXTPOINT_LOCATION_SERVICE_HANDLER);

				final String locationTypeId = this.getAttribute(ATTR_LOCATION_TYPE_ID, ce, true);
				if (locationTypeId != null)
				{
					final String serviceId = this.getAttribute(ATTR_ID, ce, true);
					if (serviceId != null)
					{
						Collections.put(locationTypeId, serviceId, new ServiceHandlerImpl(serviceId, locationTypeId, ce, ContentOperationsRegistryHomeImpl.this.dependencies), this.serviceMap);
						if (bLoggable)
						{
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "addServiceHandler(coll)", "Added service [{0}] for the location type [{1}].", new Object[] { serviceId, locationTypeId });
						}
					}
				}
			}
			if (bLoggable)
				LOGGER.exiting(LOG_CLASS, "addServiceHandler(coll)");
		}

		/**
		 * Builds an associator proxy for each element that has both schemes and class attributes
		 * and registers it under every scheme in the comma-separated list; an element missing
		 * either attribute is skipped with an INFO message.
		 */
		private final void addUriSchemeAssociator(final Collection<IConfigurationElement> coll)
		{
			assert coll != null;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

			for (final IConfigurationElement ce : coll)
			{
				assert ce != null;
				assert ce.isValid();
				assert ce.getName().equals(URI_SCHEME_LOCATION_TYPE_ASSOCIATOR);
				assert ce.getDeclaringExtension() != null;
				assert ce.getDeclaringExtension().getExtensionPointUniqueIdentifier().equals(EXTPOINT_URI_SCHEME_LOCATION_TYPE_ASSOCIATOR);

				final String scheme = this.getAttribute(ATTR_SCHEMES, ce, true);
				if (scheme != null)
				{
					final String implClass = this.getAttribute(ATTR_CLASS, ce, true);
					if (implClass != null)
					{
						final ExtensionProxy<URISchemeLocationTypeAssociator> extAssoc = new ExtensionProxy<URISchemeLocationTypeAssociator>(ATTR_CLASS, ce, URISchemeLocationTypeAssociator.class, ContentOperationsRegistryHomeImpl.this.dependencies);
						this.addUriSchemeAssociators(scheme, implClass, extAssoc);
						if (bLoggable)
						{
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "addUriSchemeAssociator(coll)", "Added URI associator [{0}] for the schemes [{1}].", new Object[] { implClass, scheme });
						}
					}
				}
			}
		}

		/**
		 * Stores the proxy under scheme and class name and drops that scheme's cached factory, so
		 * the next lookup for the scheme is resolved again.
		 */
		private final void addUriSchemeAssociator(final String scheme, final String implClass, final ExtensionProxy<URISchemeLocationTypeAssociator> extAssoc)
		{
			assert scheme != null;
			assert implClass != null;
			assert extAssoc != null;

			Collections.put(scheme, implClass, extAssoc, this.assocMap);

			ContentOperationsRegistryHomeImpl.this.uriSchemeCache.invalidate(scheme);
		}

		/**
		 * Each part of the list is trimmed and interned, so " https" and "https" end up as the
		 * same key.
		 */
		private final void addUriSchemeAssociators(final String scheme, final String implClass, final ExtensionProxy<URISchemeLocationTypeAssociator> extAssoc)
		{
			assert scheme != null;
			assert implClass != null;
			assert extAssoc != null;

			for (final String s : splitSchemes(scheme))
			{
				this.addUriSchemeAssociator(s.trim().intern(), implClass, extAssoc);
			}
		}

		/**
		 * Adds the location type to the scheme's set and invalidates the scheme's cache entry,
		 * since the cached factory was chosen from the old set.
		 */
		private final void addUriSchemeMapping(final String scheme, final String locationTypeId)
		{
			assert scheme != null;
			assert locationTypeId != null;

			Collections.add(scheme, locationTypeId, this.uriSchemeMap);

			ContentOperationsRegistryHomeImpl.this.uriSchemeCache.invalidate(scheme);
		}

		/**
		 * For "ftp,sftp" and type "t", uriSchemeMap gains ftp with t and sftp with t, and both
		 * schemes' cache entries are invalidated.
		 */
		private final void addUriSchemeMappings(final String scheme, final String locationTypeId)
		{
			assert scheme != null;
			assert locationTypeId != null;

			for (final String s : splitSchemes(scheme))
			{
				this.addUriSchemeMapping(s.trim().intern(), locationTypeId);
			}
		}

		/**
		 * Empties the factory, reverse, scheme and associator maps and both shared caches, so init
		 * starts without factory registrations or cached lookups.
		 */
		private final void clear()
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "clear()");
			}

			this.clfMap.clear();
			this.uriSchemeMap.clear();
			ContentOperationsRegistryHomeImpl.this.uriSchemeCache.clear();
			ContentOperationsRegistryHomeImpl.this.uriCache.clear();

			this.locationMap.clear();

			this.assocMap.clear();

			ContentOperationsRegistryHomeImpl.this.uriCache.clear();
			ContentOperationsRegistryHomeImpl.this.uriSchemeCache.clear();

			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "clear()");
			}
		}

		/**
		 * The outer class clones before every change; maps are copied, proxies and handlers are
		 * not.
		 */
		@Override
		public RegistryBean clone()
		{
			return new RegistryBean(this);
		}


		/**
		 * Gathers the handlers of every location type into one array; an empty registry gives an
		 * empty array rather than null.
		 */
		private final ServiceHandler[] findAllServiceHandlers()
		{
			final Collection<ServiceHandler> coll = newList();
			for (final Map<String, ServiceHandlerImpl> map : this.serviceMap.values())
			{
				coll.addAll(map.values());
			}
			return createArray(coll);
		}

		/**
		 * Resolves the factory for the ID and asks it for the location of that same ID; null when
		 * no factory is registered. A CoreException from the proxy or the factory is passed on to
		 * the caller.
		 */
		private final ContentLocation findContentLocationByLocationTypeID(final String locationTypeID) throws CoreException
		{
			final ContentLocationFactory clf = this.findContentLocationFactoryByLocationTypeID(locationTypeID);

			final ContentLocation location;
			if (clf != null)
			{
				location = clf.getContentLocation(locationTypeID);
			}
			else
			{
				location = null;
			}
			return location;
		}

		/**
		 * Entry point for URI lookups: starts the search with the full redirect budget and unwraps
		 * the proxy, giving null when no factory accepts the URI.
		 */
		private final ContentLocationFactory findContentLocationFactory(final URI aURI) throws CoreException
		{
			final ExtensionProxy<ContentLocationFactory> clf = this.internalFindCLF(REDIRECT_LIMIT, aURI);

			return clf != null ? clf.getExtension() : null;
		}

		/**
		 * Exact lookup by location type ID that bypasses both caches; on a miss the requested ID
		 * is logged together with all known IDs.
		 */
		private final ContentLocationFactory findContentLocationFactoryByLocationTypeID(final String locationTypeID) throws CoreException
		{
			final ExtensionProxy<ContentLocationFactory> clf = this.getContentLocationFactory(locationTypeID);
			final ContentLocationFactory factory;
			if (clf != null)
			{
				factory = clf.getExtension();
			}
			else
			{
				if (LOGGER.isLoggable(LOG_LEVEL))
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "findContentLocationFactoryByLocationTypeID(locationTypeID)", "ContentLocationFactory not found for locationTypeID [{0}], available factories are [{1}].", new Object[] { locationTypeID, this.clfMap.keySet() });
				factory = null;
			}
			return factory;
		}

		/**
		 * Returns a new set of the location type IDs that have at least one service handler;
		 * changing it does not affect the registry.
		 */
		private final Set<String> findContentLocationTypeIDs()
		{
			return newSet(this.serviceMap.keySet());
		}

		/**
		 * Gives null rather than an empty array when the scheme is unknown or its set is empty.
		 */
		private final String[] findContentLocationTypeIDsByScheme(final String scheme)
		{
			final Set<String> s = this.uriSchemeMap.get(scheme);
			return (s != null) && !s.isEmpty() ? createStringArray(s) : null;
		}

		/**
		 * All schemes that have an entry in uriSchemeMap, in HashMap order.
		 */
		private final String[] findSchemes()
		{
			return createStringArray(this.uriSchemeMap.keySet());
		}

		/**
		 * Scans every scheme entry because uriSchemeMap is keyed by scheme only; returns an empty
		 * array, not null, when the ID has no schemes.
		 */
		private final String[] findSchemesByLocationTypeID(final String locationTypeID)
		{
			final Set<String> hs = Collections.newHashSet();
			for (final Map.Entry<String, Set<String>> entry : this.uriSchemeMap.entrySet())
			{
				if (entry.getValue().contains(locationTypeID))
				{
					hs.add(entry.getKey());
				}
			}
			return createStringArray(hs);
		}

		/**
		 * Plain two-key lookup with no URI resolution and no cache use.
		 */
		private final ServiceHandler findServiceHandler(final String locationTypeID, final String serviceID)
		{
			assert locationTypeID != null;
			assert serviceID != null;
			return Collections.get(locationTypeID, serviceID, this.serviceMap);
		}

		/**
		 * Resolves the URI to a factory, then picks the handler with the given service ID for that
		 * factory's location type. A URI without a scheme, such as the relative "docs/a", throws
		 * URISchemeMissingException here, whereas findServiceHandlers returns null for it.
		 */
		private final ServiceHandler findServiceHandler(final String serviceID, final URI aURI) throws CoreException
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "findServiceHandler(serviceID, uri)", new Object[] { serviceID, aURI });
			}

			ServiceHandler returnVal = null;
			if (ContentOperationsRegistryHomeImpl.this.isValidURI(aURI))
			{
				returnVal = this.internalFindSH(serviceID, aURI);
				if (bLoggable)
				{
					LOGGER.exiting(LOG_CLASS, "findServiceHandler(serviceID, uri)", returnVal);
				}
			}
			else
			{
				returnVal = null;
				if (bLoggable)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "findServiceHandler(serviceID, uri)", "The URI [{0}] is invalid.", aURI);
				}

				throw new URISchemeMissingException(aURI);
			}
			return returnVal;
		}

		/**
		 * Returns every handler of the location type whose factory accepts the URI, or null when
		 * the URI has no scheme, no factory accepts it, or the matched type has no handlers.
		 */
		private final ServiceHandler[] findServiceHandlers(final URI aURI) throws CoreException
		{
			ServiceHandler[] returnVal;
			if (ContentOperationsRegistryHomeImpl.this.isValidURI(aURI))
			{
				final Collection<ServiceHandlerImpl> coll = this.internalFindSHs(aURI);
				returnVal = createArray(coll);
			}
			else
			{
				returnVal = null;
			}
			return returnVal;
		}

		/**
		 * Null when the type has no handlers; otherwise an array copy of its inner map's values.
		 */
		private final ServiceHandler[] findServiceHandlersByLocationTypeID(final String locationTypeId)
		{
			assert locationTypeId != null;

			final Map<String, ServiceHandlerImpl> map = this.serviceMap.get(locationTypeId);
			final ServiceHandler[] returnVal;
			if (map != null)
			{
				returnVal = createArray(map.values());
			}
			else
			{
				returnVal = null;
			}
			return returnVal;
		}

		/**
		 * Unions the handlers of all location types mapped to the scheme without asking any
		 * factory; nothing matching gives an empty array.
		 */
		private final ServiceHandler[] findServiceHandlersByScheme(final String scheme)
		{
			assert scheme != null;

			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "findServiceHandlersByScheme(scheme)", new Object[] { scheme });
			}

			final List<ServiceHandler> l = Collections.newList();
			final Set<String> s = this.uriSchemeMap.get(scheme);
			if (s != null)
			{
				for (final String locationTypeID : s)
				{
					final Map<String, ServiceHandlerImpl> map = this.serviceMap.get(locationTypeID);
					if (map != null)
					{
						l.addAll(map.values());
					}
				}
			}
			final ServiceHandler[] returnVal = createArray(l);

			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "findServiceHandlersByScheme(scheme)");
			}
			return returnVal;
		}

		/**
		 * A service ID may be registered under several location types, so every inner map is
		 * checked; the result holds at most one handler per type.
		 */
		private final ServiceHandler[] findServiceHandlersByServiceID(final String serviceId)
		{
			assert serviceId != null;

			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "findServiceHandlersByServiceID(serviceID)", new Object[] { serviceId });
			}

			final List<ServiceHandler> l = newList();
			for (final Map<String, ServiceHandlerImpl> map : this.serviceMap.values())
			{
				final ServiceHandlerImpl sh = map.get(serviceId);
				if (sh != null)
				{
					l.add(sh);
				}
			}

			final ServiceHandler[] returnVal = createArray(l);

			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "findServiceHandlersByServiceID(serviceID)", l);
			}

			return returnVal;
		}

		private final void flush()
		{
		}

		/**
		 * Returns the trimmed, interned attribute value, or null when it is missing or blank. For
		 * example "  img " yields "img", while "   " passes the first non-empty check, trims to ""
		 * and fails the second, so it is handled like a missing attribute. With bWarn set, a
		 * missing value is logged at INFO with the element name, extension and extension point.
		 */
		private final String getAttribute(final String key, final IConfigurationElement ce, final boolean bWarn)
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "getAttribute(key, ce, bWarn)", new Object[] { key, ce, Boolean.valueOf(bWarn) });
			}

			String returnVal = ce.getAttribute(key);
			if (StringUtils.isStringNonEmpty(returnVal))
			{
				returnVal = returnVal.trim().intern();
				if (StringUtils.isStringNonEmpty(returnVal))
				{
					if (bLoggable)
					{
						LOGGER.exiting(LOG_CLASS, "getAttribute(key, ce, bWarn)", returnVal);
					}
					return returnVal;
				}
			}

			if (bWarn)
			{
				LOGGER.logp(Level.INFO, LOG_CLASS, "getAttribute(key, ce, bWarn)",
					"Attribute [{0}] missing for config element [{1}] in extension [{2}]" + " for extension point [{3}].",
					new Object[] { key, ce.getName(), ce.getDeclaringExtension().getUniqueIdentifier(),
						ce.getDeclaringExtension().getExtensionPointUniqueIdentifier() });
			}
			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "getAttribute(key, ce, bWarn)");
			}
			return null;
		}

		/**
		 * Appends to coll the named elements of every extension of the given extension point; a
		 * null ID, or an ID for which the extension registry has no extension point, leaves coll
		 * unchanged.
		 */
		private final Collection<IConfigurationElement> getConfigurationElements(final Collection<IConfigurationElement> coll, final String elementName, final String extensionId)
		{
			assert coll != null;
			assert elementName != null;
			if (extensionId != null)
			{
				final IExtensionPoint extPoint = ContentOperationsRegistryHomeImpl.this.extReg.getExtensionPoint(extensionId);
				ContentOperationsRegistryHomeImpl.getConfigurationElements(coll, elementName, extPoint);
			}
			return coll;
		}

		private final ExtensionProxy<ContentLocationFactory> getContentLocationFactory(final String locationTypeID)
		{
			assert locationTypeID != null;
			return this.clfMap.get(locationTypeID);
		}

		/**
		 * Dumps this bean's maps together with the outer validity flag and both shared caches, so
		 * a bean dump also shows cache contents.
		 */
		public XMLReader getDumpReader(final Map params)
		{
			return new DebugParserBase(this, params)
			{
				public void dump(final Object object) throws SAXException, IOException
				{
					dumpObject("isValid", ContentOperationsRegistryHomeImpl.this.bIsValid);
					dumpObject("identityHashCode", System.identityHashCode(ContentOperationsRegistryHomeImpl.this));
					dumpObject("contentLocationFactories", RegistryBean.this.clfMap);
					dumpObject("locationMap", RegistryBean.this.locationMap);
					dumpObject("serviceMap", RegistryBean.this.serviceMap);
					dumpObject("assocMap", RegistryBean.this.assocMap);
					dumpObject("uriSchemeMap", RegistryBean.this.uriSchemeMap);
					dumpObject("uriCache", ContentOperationsRegistryHomeImpl.this.uriCache);
					dumpObject("uriSchemeCache", ContentOperationsRegistryHomeImpl.this.uriSchemeCache);
				}
			};
		}

		/**
		 * Identity lookup used only for log messages; a proxy not registered in this snapshot
		 * gives null.
		 */
		private final String getLocationTypeID(final ExtensionProxy<ContentLocationFactory> extClf)
		{
			assert extClf != null;
			return this.locationMap.get(extClf);
		}

		/**
		 * Live key set of clfMap in HashMap order, so when several factories accept a URI, which
		 * one the full scan returns does not follow registration order.
		 */
		private final Collection<String> getLocationTypeIDs()
		{
			return this.clfMap.keySet();
		}

		/**
		 * Clears everything, then loads factories, service handlers and associators from their
		 * extension points. The shared list is cleared before each reuse because
		 * getConfigurationElements only appends to it; without that, the second call would also
		 * receive the factory elements.
		 */
		private final void init()
		{
			this.clear();

			final Collection<IConfigurationElement> coll = createConfigurationElementCollection();
			coll.clear();

			this.addContentLocationFactory(this.getConfigurationElements(coll, CONTENT_LOCATION_TYPE, EXTPOINT_LOCATION_TYPE_CONTRIB));

			coll.clear();
			this.addServiceHandler(this.getConfigurationElements(coll, SERVICE_HANDLER, EXTPOINT_LOCATION_SERVICE_HANDLER));

			coll.clear();

			this.addUriSchemeAssociator(this.getConfigurationElements(coll, URI_SCHEME_LOCATION_TYPE_ASSOCIATOR,
				EXTPOINT_URI_SCHEME_LOCATION_TYPE_ASSOCIATOR));
		}

		/**
		 * Three-stage search: a URI cache hit is returned at once; otherwise the scheme-based
		 * search runs, and if it finds nothing every registered location type is tried. A found
		 * proxy is written to the URI cache and a full-scan miss invalidates the URI's entry. The
		 * level argument is the redirect budget still left.
		 */
		private final ExtensionProxy<ContentLocationFactory> internalFindCLF(final int level, final URI aURI) throws CoreException
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "internalFindCLF(level, uri)", new Object[] { Integer.valueOf(level), aURI });
			}

			ExtensionProxy<ContentLocationFactory> returnVal = getFromCache(aURI, ContentOperationsRegistryHomeImpl.this.uriCache);
			if (returnVal != null)
			{
				// With assertions enabled a cache hit is checked again: the cached factory must
				// still map the URI to itself.
				assert returnVal.getExtension() != null;
				assert returnVal.getExtension().findByURI(aURI) == aURI;

				if (bLoggable)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalFindCLF(level, uri)", "Found [{0}] for [{1}] via direct URI match.", new Object[] {
						this.getLocationTypeID(returnVal), aURI });
				}
			}
			else
			{
				returnVal = this.internalFindCLFByScheme(level, aURI);
				if (returnVal != null)
				{
					returnVal = updateURICache(aURI, returnVal);

					if (bLoggable)
					{
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalFindCLF(level, uri)", "Found [{0}] via URI scheme match [{1}].", new Object[] {
							this.getLocationTypeID(returnVal), ContentOperationsRegistryHomeImpl.getScheme(aURI) });
					}
				}
				else
				{
					// Last resort: every registered factory is tried in clfMap key order.
					returnVal = this.internalFindCLF(level, aURI, this.getLocationTypeIDs());
					returnVal = updateURICache(aURI, returnVal);
				}
			}

			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "internalFindCLF(level, uri)");
			}
			return returnVal;
		}

		/**
		 * Tries each listed location type's factory in turn and returns the first proxy that
		 * accepts the URI, directly or through redirects. A null or empty list, or a negative
		 * level after the redirect budget is spent, gives null.
		 */
		private final ExtensionProxy<ContentLocationFactory> internalFindCLF(final int level, final URI aURI, final Collection<String> locationTypeIDs) throws CoreException
		{
			assert aURI != null;

			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "internalFindCLF(level, uri, locationTypeIDs)", new Object[] { Integer.valueOf(level), aURI, locationTypeIDs });
			}

			ExtensionProxy<ContentLocationFactory> returnVal = null;

			if (((locationTypeIDs != null) && (level >= 0)) && !locationTypeIDs.isEmpty())
			{
				for (final String locationTypeId : locationTypeIDs)
				{
					returnVal = this.internalFindCLF(level, aURI, this.getContentLocationFactory(locationTypeId));

					if (returnVal != null)
					{
						if (bLoggable)
						{
							LOGGER.exiting(LOG_CLASS, "internalFindCLF(level, uri, locationTypeIDs)", returnVal);
						}
						return returnVal;
					}
				}
			}
			else if (bLoggable)
			{
				if (level < 0)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalFindCLF(level, uri, locationTypeIDs)", "The maximum recursion limit has been reached.");
				}
				else
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalFindCLF(level, uri, locationTypeIDs)", "No locationTypeIDs available.");
				}
			}

			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "internalFindCLF(level, uri, locationTypeIDs)", returnVal);
			}
			return returnVal;
		}

		/**
		 * Asks one factory to map the URI. The same URI back means this proxy owns it; a different
		 * URI is a redirect that restarts the whole search, caches included, with one level less;
		 * null means the factory declines. For example, with REDIRECT_LIMIT 10, a chain a to b to
		 * c, where c's factory returns c, resolves at level 8, and the proxy owning c is returned
		 * and cached for a.
		 */
		private final ExtensionProxy<ContentLocationFactory> internalFindCLF(final int level, final URI aURI, final ExtensionProxy<ContentLocationFactory> aProxy) throws CoreException
		{
			assert level >= 0;
			assert aURI != null;
			assert aProxy != null;

			ExtensionProxy<ContentLocationFactory> returnVal;
			final ContentLocationFactory clf = aProxy.getExtension();
			if (clf != null)
			{
				final URI redirectedURI = clf.findByURI(aURI);
				if (redirectedURI != null)
				{
					if (aURI.equals(redirectedURI))
					{
						/* This ExtensionProxy instance has to be returned. */
						returnVal = aProxy;
					}
					else
					{
						/* The factory redirects to another URI; follow it with one level less. */
						returnVal = internalFindCLF(level - 1, redirectedURI);
					}
				}
				else
				{
					returnVal = null;
				}
			}
			else
			{
				returnVal = null;
			}

			return returnVal;
		}

		/**
		 * Uses the factory last cached for the URI's scheme as a first guess and checks it by
		 * calling it. If the guess owns the URI the cache stays; if it redirects to a URI owned by
		 * another proxy, the scheme cache is pointed at that proxy; if it declines, the scheme's
		 * location types are scanned and the cache updated with the result, or invalidated when
		 * nothing matches. Without a cached guess the scan runs directly.
		 */
		private final ExtensionProxy<ContentLocationFactory> internalFindCLFByScheme(final int level, final URI aURI) throws CoreException
		{
			assert aURI != null;
			assert level >= 0;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "internalFindCLFByScheme(level, uri)", new Object[] { Integer.valueOf(level), aURI });
			}

			final String scheme = ContentOperationsRegistryHomeImpl.getScheme(aURI);

			assert scheme != null;
			ExtensionProxy<ContentLocationFactory> returnVal;
			ExtensionProxy<ContentLocationFactory> value = getFromCache(scheme, ContentOperationsRegistryHomeImpl.this.uriSchemeCache);
			if (value != null)
			{
				ExtensionProxy<ContentLocationFactory> r = this.internalFindCLF(level, aURI, value);

				// Identity test: getting the very same proxy object back means the cached guess
				// was itself the result.
				if (r == value)
				{
					returnVal = value;

					if (bLoggable)
					{
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalFindCLFByScheme(level, uri)", "Cache hit for [{0}] and scheme [{1}].", new Object[] {
							this.getLocationTypeID(value), scheme });
					}
				}
				else if (r != null)
				{
					returnVal = updateSchemeCache(scheme, r);
				}
				else
				{
					final Set<String> locationTypeIds = this.uriSchemeMap.get(scheme);
					/* locationTypeIDs may be null, but internalFind will check it for null. */
					r = this.internalFindCLF(level, aURI, locationTypeIds);
					returnVal = updateSchemeCache(scheme, r);
				}
			}
			else
			{
				value = this.internalFindCLF(level, aURI, this.uriSchemeMap.get(scheme));
				returnVal = updateSchemeCache(scheme, value);
			}

			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "internalFindCLFByScheme(level, uri)", returnVal);
			}
			return returnVal;
		}

		/**
		 * Maps URI to factory proxy, proxy to location type ID and that ID plus the service ID to
		 * a handler. When no factory matches, the proxy is null and the identity map returns null
		 * for it, as no null key is ever stored there.
		 */
		private final ServiceHandler internalFindSH(final String aServiceID, final URI aURI) throws CoreException
		{
			return Collections.get(this.locationMap.get(this.internalFindCLF(REDIRECT_LIMIT, aURI)), aServiceID, this.serviceMap);
		}

		private final Collection<ServiceHandlerImpl> internalFindSHs(final URI aURI) throws CoreException
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "internalFindSH(uri)", new Object[] { aURI });
			}
			// serviceMap.get of a null type ID yields null because every stored type ID is
			// non-null, so an unmatched URI and a type without handlers both give a null
			// collection.
			final Map<String, ServiceHandlerImpl> map = this.serviceMap.get(this.locationMap.get(this.internalFindCLF(REDIRECT_LIMIT, aURI)));
			final Collection<ServiceHandlerImpl> coll = map != null ? map.values() : null;
			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "internalFindSH(uri)");
			}
			return coll;
		}

		/**
		 * Applies each delta of the event in order: additions and removals go to the
		 * per-extension-point handlers, and other delta kinds are ignored. It runs only on a
		 * clone, so readers never see a half-applied event.
		 */
		private final void onRegistryChanged(final IRegistryChangeEvent aEvent)
		{
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
			if (bLoggable)
			{
				LOGGER.entering(LOG_CLASS, "onRegistryChanged(event)", new Object[] { aEvent });
			}

			final IExtensionDelta[] deltas = aEvent.getExtensionDeltas();
			for (final IExtensionDelta delta : deltas)
			{
				switch (delta.getKind())
				{
					case IExtensionDelta.ADDED:
						this.addExtension(delta.getExtension());
						break;
					case IExtensionDelta.REMOVED:
						this.removeExtension(delta.getExtension());
						break;
					default:
						break;
				}
			}
			this.lastModified = new Date();
			if (bLoggable)
			{
				LOGGER.exiting(LOG_CLASS, "onRegistryChanged(event)", this);
			}
		}

		/**
		 * Unregisters the factory for each element's id and removes the scheme mappings it
		 * declared, which invalidates those schemes' cache entries. The URI cache is emptied
		 * afterwards because cached URIs may still point at a removed proxy.
		 */
		private final void removeContentLocationFactory(final Collection<IConfigurationElement> coll)
		{
			assert coll != null;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

			for (final IConfigurationElement ce : coll)
			{
				assert ce != null;
				assert ce.isValid();
				assert ce.getDeclaringExtension() != null;
				assert ce.getDeclaringExtension().getExtensionPointUniqueIdentifier().equals(EXTPOINT_LOCATION_TYPE_CONTRIB);

				final String locationTypeID = this.getAttribute(ATTR_ID, ce, true);
				if (locationTypeID != null)
				{
					final ExtensionProxy<ContentLocationFactory> extClf = this.clfMap.remove(locationTypeID);
					this.locationMap.remove(extClf);

					if (bLoggable)
					{
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "removeContentLocationFactory(coll)", "Removing location type ID [{0}].", new Object[] { locationTypeID });
					}

					final String scheme = this.getAttribute(ATTR_MATCH_URI_SCHEME, ce, false);
					if (scheme != null)
					{
						this.removeUriSchemeMappings(scheme, locationTypeID);
						if (bLoggable)
						{
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "removeContentLocationFactory(coll)", "Removing scheme(s) [{0}] with [{1}].", new Object[] { scheme, locationTypeID });
						}
					}
				}
			}
			ContentOperationsRegistryHomeImpl.this.uriCache.clear();
		}

		/**
		 * Mirrors addExtension: routes a removed extension's elements to the matching remove
		 * method by extension point ID; other points are ignored.
		 */
		private final void removeExtension(final IExtension ext)
		{
			assert ext != null;
			assert ext.isValid();

			final Collection<IConfigurationElement> coll = createConfigurationElementCollection();
			assert coll != null;

			final String extPointId = ext.getExtensionPointUniqueIdentifier();
			if (EXTPOINT_LOCATION_TYPE_CONTRIB.equals(extPointId))
			{
				this.removeContentLocationFactory(ContentOperationsRegistryHomeImpl.getConfigurationElements(coll, CONTENT_LOCATION_TYPE, ext));
			}
			else if (EXTPOINT_LOCATION_SERVICE_HANDLER.equals(extPointId))
			{
				this.removeServiceHandler(ContentOperationsRegistryHomeImpl.getConfigurationElements(coll, SERVICE_HANDLER, ext));
			}
			else if (EXTPOINT_URI_SCHEME_LOCATION_TYPE_ASSOCIATOR.equals(extPointId))
			{
				this.removeUriSchemeAssociator(ContentOperationsRegistryHomeImpl.getConfigurationElements(coll, URI_SCHEME_LOCATION_TYPE_ASSOCIATOR, ext));
			}
		}

		/**
		 * Removes the handler named by locationTypeId and id, and drops the location type's inner
		 * map once it is empty so the type disappears from findContentLocationTypeIDs and the
		 * by-type lookups return null.
		 */
		private final void removeServiceHandler(final Collection<IConfigurationElement> coll)
		{
			assert coll != null;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

			for (final IConfigurationElement ce : coll)
			{
				assert ce != null;
				assert ce.isValid();
				assert ce.getName().equals(SERVICE_HANDLER);
				assert ce.getDeclaringExtension() != null;
				assert ce.getDeclaringExtension().getExtensionPointUniqueIdentifier().equals(EXTPOINT_LOCATION_SERVICE_HANDLER);

				final String locationTypeId = this.getAttribute(ATTR_LOCATION_TYPE_ID, ce, true);
				if (locationTypeId != null)
				{
					final String serviceId = this.getAttribute(ATTR_ID, ce, true);
					if (serviceId != null)
					{
						final Map<String, ServiceHandlerImpl> m = this.serviceMap.get(locationTypeId);
						if (m != null)
						{
							m.remove(serviceId);
							if (m.isEmpty())
							{
								this.serviceMap.remove(locationTypeId);
							}
							if (bLoggable)
							{
								LOGGER.logp(LOG_LEVEL, LOG_CLASS, "removeServiceHandler(coll)", "Removed service [{0}] for the location type [{1}].", new Object[] { serviceId, locationTypeId });
							}
						}
					}
				}
			}
		}

		/**
		 * Mirrors addUriSchemeAssociator: for each element with schemes and class, removes the
		 * associator under every listed scheme.
		 */
		private final void removeUriSchemeAssociator(final Collection<IConfigurationElement> coll)
		{
			assert coll != null;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

			for (final IConfigurationElement ce : coll)
			{
				assert ce != null;
				assert ce.isValid();
				assert ce.getName().equals(URI_SCHEME_LOCATION_TYPE_ASSOCIATOR);
				assert ce.getDeclaringExtension() != null;
				assert ce.getDeclaringExtension().getExtensionPointUniqueIdentifier().equals(EXTPOINT_URI_SCHEME_LOCATION_TYPE_ASSOCIATOR);

				final String scheme = this.getAttribute(ATTR_SCHEMES, ce, true);
				if (scheme != null)
				{
					final String implClass = this.getAttribute(ATTR_CLASS, ce, true);
					if (implClass != null)
					{
						this.removeUriSchemeAssociators(scheme, implClass);
						if (bLoggable)
						{
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "removeUriSchemeAssociator(coll)", "Removed URI associator [{0}] for the schemes [{1}].", new Object[] { implClass, scheme });
						}
					}
				}
			}
		}

		/**
		 * Removes the associator by scheme and class name and invalidates the scheme's cached
		 * factory.
		 */
		private final void removeUriSchemeAssociator(final String scheme, final String implClass)
		{
			assert scheme != null;
			assert implClass != null;

			Collections.removeFromMap(scheme, implClass, this.assocMap);
			ContentOperationsRegistryHomeImpl.this.uriSchemeCache.invalidate(scheme);
		}

		private final void removeUriSchemeAssociators(final String scheme, final String implClass)
		{
			assert scheme != null;
			assert implClass != null;

			for (final String s : splitSchemes(scheme))
			{
				this.removeUriSchemeAssociator(s.trim().intern(), implClass);
			}
		}

		/**
		 * Removes the type from the scheme's set and invalidates the scheme's cached factory,
		 * since it may have been that type's proxy.
		 */
		private final void removeUriSchemeMapping(final String scheme, final String locationTypeId)
		{
			assert scheme != null;
			assert locationTypeId != null;

			Collections.removeFromSet(scheme, locationTypeId, this.uriSchemeMap);
			ContentOperationsRegistryHomeImpl.this.uriSchemeCache.invalidate(scheme);
		}

		/**
		 * Parts are only trimmed; HashMap keys compare by equals, so they still match the interned
		 * keys stored when the mappings were added.
		 */
		private final void removeUriSchemeMappings(final String scheme, final String locationTypeId)
		{
			assert scheme != null;
			assert locationTypeId != null;

			for (final String s : splitSchemes(scheme))
			{
				this.removeUriSchemeMapping(s.trim(), locationTypeId);
			}
		}

		@Override
		public String toString()
		{
			return Helper.toString(this);
		}

		/**
		 * Caches a found proxy for the scheme or, for null, invalidates the scheme's entry, and
		 * returns its argument so callers can cache and assign in one step.
		 */
		private final ExtensionProxy<ContentLocationFactory> updateSchemeCache(final String scheme, final ExtensionProxy<ContentLocationFactory> anExtProxy)
		{
			assert scheme != null;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

			if (anExtProxy != null)
			{
				ContentOperationsRegistryHomeImpl.this.uriSchemeCache.put(scheme, anExtProxy);
				if (bLoggable)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "removeContentLocationFactory(coll)", "Updating scheme cache: [{0}] -> [{1}].", new Object[] {
						scheme, this.getLocationTypeID(anExtProxy) });
				}
			}
			else
			{
				ContentOperationsRegistryHomeImpl.this.uriSchemeCache.invalidate(scheme);
				if (bLoggable)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "removeContentLocationFactory(coll)", "Invalidating scheme cache: [{0}].", new Object[] { scheme });
				}
			}
			return anExtProxy;
		}

		/**
		 * Same pattern for the URI cache: a proxy is stored, null invalidates the URI's entry, and
		 * the argument is returned.
		 */
		private final ExtensionProxy<ContentLocationFactory> updateURICache(final URI aURI, final ExtensionProxy<ContentLocationFactory> anExtProxy)
		{
			assert aURI != null;
			final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

			if (anExtProxy != null)
			{
				ContentOperationsRegistryHomeImpl.this.uriCache.put(aURI, anExtProxy);
				if (bLoggable)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateURICache(uri, clf)", "Updating URI cache: [{0}] -> [{1}].", new Object[] {
						aURI, this.getLocationTypeID(anExtProxy) });
				}
			}
			else
			{
				ContentOperationsRegistryHomeImpl.this.uriCache.invalidate(aURI);
				if (bLoggable)
				{
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateURICache(uri, clf)", "Invalidating URI cache: [{0}].", new Object[] { aURI });
				}
			}
			return anExtProxy;
		}
	}
	/**
	 * Supplies the collaborators the constructor reads once; the extension registry and both
	 * caches must be non-null.
	 */
	public interface Parameters
	{
		ContentOperationsRegistryDependencies getContentOperationsRegistryDependencies();

		IExtensionRegistry getExtensionRegistry();

		/**
		 * Cache values are typed Object; getFromCache treats anything that is not an
		 * ExtensionProxy as a miss.
		 */
		Cache<URI, Object> getUriCache();

		Cache<String, Object> getUriSchemeCache();
	}
	/**
	 * Attribute names read from configuration elements of the three extension points.
	 */
	public static final String ATTR_CLASS = "class";

	public static final String ATTR_ID = "id";

	public static final String ATTR_LOCATION_TYPE_ID = "locationTypeId";

	/**
	 * Optional comma-separated list of URI schemes a location type declares, split into
	 * uriSchemeMap entries.
	 */
	public static final String ATTR_MATCH_URI_SCHEME = "match.uri.scheme";

	public static final String ATTR_SCHEMES = "schemes";

	/**
	 * Element names collected from each extension point; elements with other names are ignored.
	 */
	public static final String CONTENT_LOCATION_TYPE = "contentLocationType";

	public static final String EXTPOINT_LOCATION_SERVICE_HANDLER = "com.ibm.content.operations.registry.locationServiceHandler";

	public static final String EXTPOINT_LOCATION_TYPE_CONTRIB = "com.ibm.content.operations.registry.locationTypeContribution";

	/**
	 * Namespace the change listener is registered for; events for all of its extension points
	 * arrive, and addExtension and removeExtension act only on the three known ones.
	 */
	public static final String EXTPOINT_NAMESPACE = "com.ibm.content.operations.registry";

	public static final String EXTPOINT_URI_SCHEME_LOCATION_TYPE_ASSOCIATOR = "com.ibm.content.operations.registry.uriSchemeLocationTypeAssociator";

	private static final String LOG_CLASS = ContentOperationsRegistryHomeImpl.class.getCanonicalName();

	/**
	 * Level for entering, exiting and detail trace messages; WARNING and INFO messages are logged
	 * independently of it.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Starting redirect budget for URI lookups; each redirect costs one level, and the search
	 * stops once the level goes negative.
	 */
	public static final int REDIRECT_LIMIT = 10;

	public static final String SERVICE_HANDLER = "serviceHandler";

	public static final String URI_SCHEME_LOCATION_TYPE_ASSOCIATOR = "uriSchemeLocationTypeAssociator";

	/**
	 * Copies the outer map and each inner map so a clone can add or remove associators without
	 * touching the original; the proxies are shared.
	 */
	private static final Map<String, Map<String, ExtensionProxy<URISchemeLocationTypeAssociator>>> cloneAssocMap(final Map<String, Map<String, ExtensionProxy<URISchemeLocationTypeAssociator>>> map)
	{
		assert map != null;

		final Map<String, Map<String, ExtensionProxy<URISchemeLocationTypeAssociator>>> m = newHashMap(map.size());
		for (final Map.Entry<String, Map<String, ExtensionProxy<URISchemeLocationTypeAssociator>>> entry : map.entrySet())
		{
			final Map<String, ExtensionProxy<URISchemeLocationTypeAssociator>> mm = newHashMap(entry.getValue().size());
			mm.putAll(entry.getValue());
			m.put(entry.getKey(), mm);
		}
		return m;
	}

	/**
	 * Flat copy sharing the proxies, which keeps identity lookups in the copied locationMap valid
	 * for them.
	 */
	private static final Map<String, ExtensionProxy<ContentLocationFactory>> cloneClfMap(final Map<String, ExtensionProxy<ContentLocationFactory>> map)
	{
		assert map != null;
		final Map<String, ExtensionProxy<ContentLocationFactory>> returnVal = newHashMap(map.size());
		returnVal.putAll(map);
		return returnVal;
	}

	/**
	 * Copies into a new identity map so the reverse lookup keeps comparing proxies by reference,
	 * as the original does.
	 */
	private static final Map<ExtensionProxy<ContentLocationFactory>, String> cloneLocationMap(final Map<ExtensionProxy<ContentLocationFactory>, String> map)
	{
		assert map != null;
		final Map<ExtensionProxy<ContentLocationFactory>, String> returnVal = newIdentityHashMap(map.size());
		returnVal.putAll(map);
		return returnVal;
	}

	/**
	 * Copies each inner map so removing a handler in the clone leaves the published bean's inner
	 * map intact.
	 */
	private static final Map<String, Map<String, ServiceHandlerImpl>> cloneServiceMap(final Map<String, Map<String, ServiceHandlerImpl>> map)
	{
		assert map != null;

		final Map<String, Map<String, ServiceHandlerImpl>> returnVal = newHashMap(map.size());
		for (final Map.Entry<String, Map<String, ServiceHandlerImpl>> entry : map.entrySet())
		{
			final Map<String, ServiceHandlerImpl> m = newHashMap(entry.getValue().size());
			m.putAll(entry.getValue());
			returnVal.put(entry.getKey(), m);
		}

		return returnVal;
	}

	/**
	 * Each scheme's set is copied with newSet for the same reason.
	 */
	private static final Map<String, Set<String>> cloneUriSchemeMap(final Map<String, Set<String>> map)
	{
		assert map != null;

		final Map<String, Set<String>> returnVal = newHashMap(map.size());
		for (final Map.Entry<String, Set<String>> entry : map.entrySet())
		{
			returnVal.put(entry.getKey(), newSet(entry.getValue()));
		}

		return returnVal;
	}

	/**
	 * Null in, null out; this is how find methods turn "no handlers found" into a null result.
	 */
	private static final ServiceHandler[] createArray(final Collection<? extends ServiceHandler> coll)
	{
		return coll != null ? coll.toArray(new ServiceHandler[coll.size()]) : null;
	}

	/**
	 * A fresh list for collecting elements; the getConfigurationElements overloads only append to
	 * it.
	 */
	private static final Collection<IConfigurationElement> createConfigurationElementCollection()
	{
		return newList();
	}

	private static final String[] createStringArray(final Collection<String> coll)
	{
		return coll != null ? coll.toArray(new String[coll.size()]) : null;
	}

	/**
	 * Appends the valid elements called name from one extension; a null or invalid extension, or a
	 * null or invalid element, adds nothing.
	 */
	private static Collection<IConfigurationElement> getConfigurationElements(final Collection<IConfigurationElement> coll, final String name, final IExtension extension)
	{
		assert coll != null;
		assert name != null;

		if ((extension != null) && extension.isValid())
		{
			for (final IConfigurationElement ce : extension.getConfigurationElements())
			{
				if ((ce != null) && ce.isValid())
				{
					if (name.equals(ce.getName()))
					{
						coll.add(ce);
					}
				}
			}
		}
		return coll;
	}

	/**
	 * Applies the single-extension overload to each extension; a null array adds nothing.
	 */
	private static Collection<IConfigurationElement> getConfigurationElements(final Collection<IConfigurationElement> coll, final String name, final IExtension[] extensions)
	{
		assert coll != null;
		assert name != null;
		if (extensions != null)
		{
			for (final IExtension ext : extensions)
			{
				getConfigurationElements(coll, name, ext);
			}
		}
		return coll;
	}

	/**
	 * Expands an extension point into its extensions; a null point adds nothing.
	 */
	private static Collection<IConfigurationElement> getConfigurationElements(final Collection<IConfigurationElement> coll, final String name, final IExtensionPoint ep)
	{
		assert coll != null;
		assert name != null;

		if (ep != null)
		{
			getConfigurationElements(coll, name, ep.getExtensions());
		}
		return coll;
	}

	/**
	 * Interned so the key matches the interned scheme keys stored on add; the URI must have a
	 * scheme.
	 */
	private static final String getScheme(final URI aURI)
	{
		assert aURI != null;
		assert aURI.getScheme() != null;
		return aURI.getScheme().intern();
	}

	private static final <K, V> Map<K, V> newHashMap()
	{
		return new HashMap<K, V>();
	}

	private static final <K, V> Map<K, V> newHashMap(final int initialCapacity)
	{
		return new HashMap<K, V>(initialCapacity);
	}

	private static final <K, V> Map<K, V> newIdentityHashMap()
	{
		return new IdentityHashMap<K, V>();
	}

	private static final <K, V> java.util.Map<K, V> newIdentityHashMap(final int initialCapacity)
	{
		return new java.util.IdentityHashMap<K, V>(initialCapacity);
	}

	private static final <T> List<T> newList()
	{
		return Collections.newList();
	}

	private static final <T> Set<T> newSet(final Collection<? extends T> aCollection)
	{
		return new HashSet<T>(aCollection);
	}

	/**
	 * Splits on commas only and leaves surrounding spaces for callers to trim; String.split drops
	 * trailing empty parts, so "a,b," gives two parts.
	 */
	private static final String[] splitSchemes(final String scheme)
	{
		assert scheme != null;

		return scheme.split(",");
	}

	/**
	 * Current snapshot; volatile so a bean published by setRegistryBean is fully visible to
	 * readers, which never take a lock.
	 */
	private volatile RegistryBean registryBean = new RegistryBean();

	/**
	 * Becomes true at the end of the constructor and false in dispose; reported by isValid and in
	 * dumps.
	 */
	private volatile boolean bIsValid;

	private final Date created;

	/**
	 * One context instance, returned by both getContext and createContext.
	 */
	private final Context ctx;

	private final ContentOperationsRegistryDependencies dependencies;

	private final IExtensionRegistry extReg;

	private final IRegistryChangeListener listener;

	/**
	 * URI to the factory proxy that owns it; shared by every bean snapshot.
	 */
	private final Cache<URI, Object> uriCache;

	/**
	 * Interned scheme to the factory proxy that last resolved a URI with that scheme; treated as a
	 * guess that is checked on each use.
	 */
	private final Cache<String, Object> uriSchemeCache;

	/**
	 * Serialises writers (construction, reload and registry events) so no two clones are built
	 * from the same bean with one of them lost.
	 */
	private final Object writeLock = new Object();

	/**
	 * Reads the collaborators, loads all registrations, then starts listening for registry
	 * changes, creates the context and marks the instance valid.
	 */
	public ContentOperationsRegistryHomeImpl(final Parameters aParam)
	{
		assert aParam != null;

		final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (bLoggable)
		{
			LOGGER.entering(LOG_CLASS, "ContentOperationsRegistryHomeImpl(aParam)", new Object[] { aParam });
		}

		this.extReg = aParam.getExtensionRegistry();
		this.uriSchemeCache = aParam.getUriSchemeCache();
		this.uriCache = aParam.getUriCache();
		this.dependencies = aParam.getContentOperationsRegistryDependencies();

		assert this.extReg != null;
		assert this.uriSchemeCache != null;
		assert this.uriCache != null;

		if (bLoggable)
		{
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ContentOperationsRegistryHomeImpl(aParam)", "UriSchemeCache: [{0}].", new Object[] { this.uriSchemeCache });
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ContentOperationsRegistryHomeImpl(aParam)", "UriCache: [{0}].", new Object[] { this.uriCache });
		}

		this.listener = new ChangeListener();

		// init runs under writeLock and publishes the first full snapshot before the listener is
		// added.
		this.init();
		this.extReg.addRegistryChangeListener(this.listener, EXTPOINT_NAMESPACE);
		this.ctx = new ContextImpl(this);

		this.bIsValid = true;
		this.created = new Date();

		if (bLoggable)
		{
			LOGGER.exiting(LOG_CLASS, "ContentOperationsRegistryHomeImpl(aParam)", this);
		}
	}

	/**
	 * Publishes an empty bean and empties both caches; used by dispose.
	 */
	private final void clear()
	{
		final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (bLoggable)
		{
			LOGGER.entering(LOG_CLASS, "clear()");
		}

		this.setRegistryBean(new RegistryBean());
		this.uriCache.clear();
		this.uriSchemeCache.clear();

		if (bLoggable)
		{
			LOGGER.exiting(LOG_CLASS, "clear()");
		}
	}

	@Override
	@Deprecated
	public Context createContext()
	{
		assert this.ctx != null;
		return this.ctx;
	}

	/**
	 * The listener is removed first so no later event refills the registry; afterwards lookups run
	 * against an empty bean.
	 */
	public void dispose()
	{
		assert this.extReg != null;
		assert this.listener != null;

		final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (bLoggable)
		{
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		this.extReg.removeRegistryChangeListener(this.listener);
		this.clear();

		this.bIsValid = false;

		if (bLoggable)
		{
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * Each public lookup reads the current snapshot once and delegates to it, so a single call
	 * sees one consistent set of maps even if a new snapshot is published meanwhile.
	 */
	public ServiceHandler[] findAllServiceHandlers()
	{
		return this.getRegistryBean().findAllServiceHandlers();
	}

	public ContentLocation findContentLocationByLocationTypeID(final String locationTypeID) throws CoreException
	{
		return this.getRegistryBean().findContentLocationByLocationTypeID(locationTypeID);
	}

	public ContentLocationFactory findContentLocationFactory(final URI uri) throws CoreException
	{
		return this.getRegistryBean().findContentLocationFactory(uri);
	}

	public ContentLocationFactory findContentLocationFactoryByLocationTypeID(final String locationTypeID) throws CoreException
	{
		return this.getRegistryBean().findContentLocationFactoryByLocationTypeID(locationTypeID);
	}

	public Set<String> findContentLocationTypeIDs()
	{
		return this.getRegistryBean().findContentLocationTypeIDs();
	}

	public String[] findContentLocationTypeIDsByScheme(final String scheme)
	{
		return this.getRegistryBean().findContentLocationTypeIDsByScheme(scheme);
	}

	public String[] findSchemes()
	{
		return this.getRegistryBean().findSchemes();
	}

	public String[] findSchemesByLocationTypeID(final String locationTypeID)
	{
		return this.getRegistryBean().findSchemesByLocationTypeID(locationTypeID);
	}

	public ServiceHandler findServiceHandler(final String locationTypeID, final String serviceID)
	{
		return this.getRegistryBean().findServiceHandler(locationTypeID, serviceID);
	}

	public ServiceHandler findServiceHandler(final String serviceID, final URI uri) throws CoreException
	{
		return this.getRegistryBean().findServiceHandler(serviceID, uri);
	}

	public ServiceHandler[] findServiceHandlers(final URI uri) throws CoreException
	{
		return this.getRegistryBean().findServiceHandlers(uri);
	}

	public ServiceHandler[] findServiceHandlersByLocationTypeID(final String locationTypeID)
	{
		return this.getRegistryBean().findServiceHandlersByLocationTypeID(locationTypeID);
	}

	public ServiceHandler[] findServiceHandlersByScheme(final String scheme)
	{
		return this.getRegistryBean().findServiceHandlersByScheme(scheme);
	}

	public ServiceHandler[] findServiceHandlersByServiceID(final String serviceID)
	{
		return this.getRegistryBean().findServiceHandlersByServiceID(serviceID);
	}

	@Override
	public Context getContext()
	{
		assert this.ctx != null;
		return this.ctx;
	}

	public ContentOperationsRegistryDependencies getDependencies()
	{
		return this.dependencies;
	}

	public Date getCreated()
	{
		return this.created;
	}

	/**
	 * Dumps the validity flag, the current bean, which dumps itself, and both shared caches.
	 */
	public XMLReader getDumpReader(final Map params)
	{
		return new DebugParserBase(this, params)
		{
			public void dump(final Object object) throws SAXException, IOException
			{
				dumpObject("isValid", ContentOperationsRegistryHomeImpl.this.bIsValid);
				dumpObject("identityHashCode", System.identityHashCode(ContentOperationsRegistryHomeImpl.this));
				dumpObject("registry", ContentOperationsRegistryHomeImpl.this.getRegistryBean());
				dumpObject("uriCache", ContentOperationsRegistryHomeImpl.this.uriCache);
				dumpObject("uriSchemeCache", ContentOperationsRegistryHomeImpl.this.uriSchemeCache);
			}
		};
	}

	/**
	 * Typed read of a cache entry; null or non-proxy values count as a miss. The cast is
	 * unchecked, so callers must store only proxies of the expected extension type.
	 */
	@SuppressWarnings("unchecked")
	private <K, V> ExtensionProxy<V> getFromCache(final K key, final Cache<K, Object> aCache)
	{
		final Object object = aCache.get(key);

		return (object != null && object instanceof ExtensionProxy) ? (ExtensionProxy<V>) object : null;
	}

	/**
	 * Comes from whichever bean is published now, so it changes whenever a new snapshot replaces
	 * the old one.
	 */
	public Date getLastModified()
	{
		return this.getRegistryBean().lastModified;
	}

	private final RegistryBean getRegistryBean()
	{
		return this.registryBean;
	}

	/**
	 * Builds the new snapshot on a clone, which the bean's init empties first, so readers keep the
	 * old snapshot until the fully loaded one replaces it.
	 */
	private final void init()
	{
		synchronized (this.writeLock)
		{
			final RegistryBean registry = this.getRegistryBean().clone();

			registry.init();

			this.setRegistryBean(registry);
		}
	}

	public boolean isValid()
	{
		return this.bIsValid;
	}

	/**
	 * A URI counts as valid only with a non-empty scheme; null or a relative URI such as "a/b" is
	 * invalid.
	 */
	private boolean isValidURI(final URI aURI)
	{
		return (aURI != null) ? StringUtils.isStringNonEmpty(aURI.getScheme()) : false;
	}

	/**
	 * Copy-on-write handling of registry events: the current bean is cloned, the event applied to
	 * the clone, and the clone published, all under writeLock.
	 */
	private final void onRegistryChanged(final IRegistryChangeEvent aEvent)
	{
		assert aEvent != null;

		final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (bLoggable)
		{
			LOGGER.entering(LOG_CLASS, "onRegistryChanged(event)", new Object[] { aEvent });
		}

		synchronized (this.writeLock)
		{
			final RegistryBean registry = this.getRegistryBean().clone();

			registry.onRegistryChanged(aEvent);

			this.setRegistryBean(registry);
		}

		if (bLoggable)
		{
			LOGGER.exiting(LOG_CLASS, "onRegistryChanged(event)");
		}
	}

	/**
	 * Rebuilds every registration from the extension registry through the same path as
	 * construction; the bean's clear also empties both caches.
	 */
	public void reload()
	{
		this.init();
	}

	/**
	 * Publishing is the write to the volatile field; the bean is returned to the caller.
	 */
	private final RegistryBean setRegistryBean(final RegistryBean aBean)
	{
		aBean.flush();
		this.registryBean = aBean;
		return aBean;
	}

	@Override
	public String toString()
	{
		return Helper.toString(this);
	}
}
